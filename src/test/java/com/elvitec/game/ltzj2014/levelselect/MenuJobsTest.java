/*
 * Drives the menus through Robolectric as a player would. Each test boots the game with Play, sets
 * the static GameState it needs, taps named actors or screen points, and runs frames so fades and
 * transitions finish. It then checks which screen is current, what text shows and what GameState
 * holds. MenuSteps supplies the shared moves: leaving the title, waiting out loading and reading
 * labels. Tests without a Config of their own share one sandbox, so several set the stages and
 * flags they rely on before leaving the title. Screens reached only at the end of a stage are
 * entered directly through the GameApplication factories.
 */
package com.elvitec.game.ltzj2014.levelselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SaveFile;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;
import com.elvitec.game.ltzj2014.data.Upgrade;
import com.elvitec.game.ltzj2014.effects.GameHud;
import com.elvitec.game.ltzj2014.enemy.PlayerPlane;
import com.elvitec.game.ltzj2014.host.Play;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The jobs of the menus, each from the start as a player does them. A test marked with a Config of its own runs in a
 * sandbox of its own, so the game's static state is a new player's.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
	@After
	public void release() {
		// Runs after each test and drops any security manager the run left installed, so the next
		// test in the same JVM does not start under it.
		System.setSecurityManager(null);
	}

	@Test
	public void mainMenuPlaysItsMusicShowsTheVersionKeepsTheSoundSettingAndOpensHelp() throws Exception {
		// Sound is switched on before booting so the menu starts its music; MenuSteps.music reads
		// the playing track's name straight out of SoundManager.
		GameState.setSoundOn(true);
		Play.boot();
		MenuSteps.title();
		assertEquals("bgm_menu.ogg", MenuSteps.music());
		assertTrue(MenuSteps.shows(GameApplication.host.getVersion()));
		// Tapping [016] must stop the music at once, with no frames run in between.
		Play.tapOn("[016]");
		assertNull(MenuSteps.music());
		// Sound is turned back on in memory only. If isSoundOn is false after the load, the off
		// setting can only have come from the save that the tap wrote.
		GameState.setSoundOn(true);
		SaveFile.load();
		assertFalse(GameState.isSoundOn());
		// [014] shows the help group and [006] hides it again, all without leaving the main menu.
		Play.tapOn("[014]");
		assertTrue(MainMenuScreen.instance.helpGroup.isVisible());
		Play.tapOn("[006]");
		assertFalse(MainMenuScreen.instance.helpGroup.isVisible());
	}

	@Test
	public void exitAsksFirstAndBackStays() throws Exception {
		Play.boot();
		MenuSteps.title();
		// The exit request does not leave the game: after 20 frames a dialog actor named [4] is
		// up, [006] dismisses it, and the back key brings the same dialog up again.
		Play.tapOn("[019]");
		Play.frames(20);
		assertNotNull(Play.find("[4]"));
		Play.tapOn("[006]");
		assertNull(Play.find("[4]"));
		Play.back();
		Play.frames(20);
		assertNotNull(Play.find("[4]"));
	}

	@Test
	public void theSignInRewardIsTakenOnceADay() throws Exception {
		// newRun clears the once-a-run flags, and a sign year of 0 with no streak makes the last
		// claim look long past, so the sign-in panel must come up after the title.
		MenuSteps.newRun();
		GameState.setSignYear(0);
		MainMenuScreen.signDays = 0;
		Play.boot();
		int gems = GameState.getCrystals();
		Play.frames(60);
		// The title is left at the same point MenuSteps.title taps, but the claim is done by hand
		// here so the crystals can be checked around it.
		Play.tap(240, 600);
		Play.frames(60);
		assertNotNull(Play.find("[005-2]"));
		// Claiming the day's cell raises crystals by exactly 500, so 1200 before gives 1700. The
		// toast text is the gift message followed by X500.
		Play.tap(240, 723);
		Play.frames(90);
		assertEquals(gems + 500, GameState.getCrystals());
		assertTrue(MenuSteps.shows(Message2.gift1.getText() + "X500"));
		// Closing the panel hides the fade mask; only then is the menu behind it usable.
		Play.tap(240, 780);
		Play.frames(60);
		assertFalse(MainMenuScreen.instance.fadeMask.isVisible());
		// the same day, a new launch: the process remembers nothing but the save
		MenuSteps.newRun();
		GameState.setSignYear(0);
		GameState.setSignDayOfYear(0);
		// Crystals are zeroed and the sign date wiped in memory. Only a boot that reads the save
		// back can restore gems + 500 and the date that keeps the panel shut.
		GameState.subtractMoney(GameState.getCrystals());
		Play.boot();
		Play.frames(60);
		Play.tap(240, 600);
		Play.frames(60);
		assertFalse(MainMenuScreen.instance.fadeMask.isVisible());
		assertEquals(gems + 500, GameState.getCrystals());
	}

	@Test
	public void aFirstStoryPlayShowsTheIntroTheUnlockedPlaneAndItsStepsThenGoesIntoStageOne() throws Exception {
		Play.boot();
		// The intro flag, the first-entry flag and cleared achievement flags 1 and 2 make this
		// play look like a first one, although this test shares its sandbox with others.
		MainMenuScreen.introPending = true;
		PlaneUnlockScreen.firstEntry = true;
		GameState.setReachedStage(1);
		GameState.setSelectedSlot(0);
		GameState.setAchievedFlag(1, false);
		GameState.setAchievedFlag(2, false);
		MenuSteps.title();
		Play.tapOn("[007]");
		Play.frames(30);
		assertTrue(Play.screen() instanceof IntroCgScreen);
		// Each [skin] tap moves the intro on: first to its second picture group, then out to the
		// plane unlock screen, which also clears introPending.
		Play.tapOn("[skin]");
		Play.frames(60);
		assertTrue(((IntroCgScreen) Play.screen()).cg2Group.isVisible());
		Play.tapOn("[skin]");
		Play.frames(60);
		assertTrue(Play.screen() instanceof PlaneUnlockScreen);
		assertFalse(MainMenuScreen.introPending);
		assertTrue(MenuSteps.shows(Message2.teach3.getText()));
		// Taps step the teaching texts on. Only the first line of teach4's text is matched, as it
		// is split on line breaks.
		Play.tap(240, 780);
		Play.frames(240);
		assertTrue(MenuSteps.shows(Message2.teach4.getText().split("\n")[0]));
		Play.tap(240, 780);
		MenuSteps.waitFor(PlaneWheelScreen.class);
		Play.frames(120);
		// On the plane wheel, [005] goes on to stage selection, [s1] picks stage 1 and the next
		// [005] starts it. waitFor covers the loading, which runs on its own thread.
		Play.tapOn("[005]");
		MenuSteps.waitFor(RankSelectScreen.class);
		Play.frames(60);
		Play.tapOn("[s1]");
		Play.frames(30);
		Play.tapOn("[005]");
		MenuSteps.waitFor(GameScreen.class);
		assertEquals(1, GameState.getSelectedLevel());
	}

	/**
	 * Its own Config gives a fresh sandbox, so no stages, flags or planes from other tests carry
	 * in.
	 */
	@Test
	@Config(instrumentedPackages = "menus.new.player.1")
	public void storyModeChoosesAnUnlockedPlaneAndAnUnlockedStage() throws Exception {
		Play.boot();
		MainMenuScreen.introPending = false;
		GameState.setReachedStage(5);
		GameState.setAchievedFlag(13, true);
		MenuSteps.title();
		Play.tapOn("[007]");
		MenuSteps.waitFor(PlaneWheelScreen.class);
		Play.frames(120);
		// A 72 px drag to the left (300 to 228) turns the wheel one step: slot 1 after the first
		// drag, plane 2 after the second. Stage 5 leaves plane 2 locked, so start only shows the
		// lock toast.
		Play.drag(300, 490, 228, 490);
		Play.frames(30);
		assertEquals(1, GameState.getSelectedSlot());
		Play.drag(300, 490, 228, 490);
		Play.frames(30);
		assertEquals(2, PlaneWheelScreen.planeId);
		Play.tapOn("[005]");
		assertTrue(MenuSteps.shows(Message2.locked.getText()));
		// A 144 px drag to the right (228 to 372) turns the wheel back two steps, to plane 0,
		// which may start.
		Play.drag(228, 490, 372, 490);
		Play.frames(30);
		assertEquals(0, PlaneWheelScreen.planeId);
		Play.tapOn("[005]");
		MenuSteps.waitFor(RankSelectScreen.class);
		Play.frames(60);
		// The map opens on page 1. A tap at x 55 turns it to page 0, and one at x 425 turns it
		// back before the stage buttons are used.
		assertEquals(1, RankSelectScreen.scrollPage);
		Play.tap(55, 698);
		Play.frames(30);
		assertEquals(0, RankSelectScreen.scrollPage);
		Play.tap(425, 698);
		Play.frames(30);
		// Stage 6 lies past the reached stage 5, so its start only shows the lock toast. Stage 5
		// loads and becomes the selected level.
		Play.tapOn("[s6]");
		Play.frames(30);
		Play.tapOn("[005]");
		assertTrue(MenuSteps.shows(Message2.locked.getText()));
		Play.tapOn("[s5]");
		Play.frames(30);
		Play.tapOn("[005]");
		MenuSteps.waitFor(GameScreen.class);
		assertEquals(5, GameState.getSelectedLevel());
	}

	@Test
	@Config(instrumentedPackages = "menus.new.player.2")
	public void bossChallengeOpensWhenEarnedThenGoesFromBossAndDifficultyToPlaneSelectAndTheStage() throws Exception {
		Play.boot();
		// A name is set so that the trip through the ranking below does not stop at the nickname
		// dialog, which an empty name brings up.
		GameState.setPlayerName("Tester");
		MenuSteps.title();
		// Without the reached stage and flag 13, the challenge button only shows the lock toast
		// and the main menu stays.
		Play.tapOn("[009]");
		assertTrue(MenuSteps.shows(Message2.locked.getText()));
		assertTrue(Play.screen() instanceof MainMenuScreen);
		// stage 2 reached: back on the menu the challenge is open
		GameState.setReachedStage(3);
		GameState.setAchievedFlag(13, true);
		// Going to the ranking and back with [003] brings the main menu up again, after which
		// [008] opens the map with the stage and flag just set.
		Play.tapOn("[01]");
		Play.frames(30);
		Play.tapOn("[003]");
		Play.frames(60);
		Play.tapOn("[008]");
		MenuSteps.waitFor(LevelSelectScreen.class);
		Play.tapOn("[s2]");
		Play.frames(30);
		Play.tapOn("[005]");
		Play.frames(30);
		Play.tap(120, 508); // normal, on the part its lock cover leaves free
		assertTrue(MenuSteps.shows(Message2.locked1.getText()));
		assertTrue(Play.screen() instanceof LevelSelectScreen);
		// [043] is the difficulty that is open here. It leads through the plane wheel into the
		// stage with game mode 1 and challenge stage 2, the boss picked as [s2].
		Play.tapOn("[043]");
		MenuSteps.waitFor(PlaneWheelScreen.class);
		Play.frames(120);
		Play.tapOn("[005]");
		MenuSteps.waitFor(GameScreen.class);
		assertEquals(1, com.elvitec.game.ltzj2014.effects.LevelScene.getGameMode());
		assertEquals(2, GameState.getChallengeStage());
	}

	/**
	 * Its own Config gives a new player, so every track starts where a fresh save puts it.
	 */
	@Test
	@Config(instrumentedPackages = "menus.new.player.6")
	public void upgradesRaiseEachTrackWithCrystalsAndTooFewCrystalsOnlyOfferTheUnpaidPurchase() throws Exception {
		Play.boot();
		GameState.setReachedStage(3);
		GameState.setAchievedFlag(8, true);
		GameState.setAchievedFlag(13, true);
		MenuSteps.title();
		// Crystals are set to exactly 20000, whatever the new save starts with, so the running
		// total below can be checked to the crystal.
		GameState.subtractMoney(GameState.getCrystals());
		GameState.addMoney(20000);
		Play.tapOn("[010]");
		Play.frames(60);
		assertTrue(Play.screen() instanceof StrengthenScreen);
		int gems = 20000;
		// Track tabs are named from the index: track 0 gives "[0" + 35 + "]" = [035] and track 5
		// gives [040]. Each [048] tap buys one level at the price of the level held before it. If
		// that price were 300, crystals would go from 20000 to 19700, and so would the label
		// beside [052].
		for (int track = 0; track < 6; track++) {
			Upgrade upgrade = Upgrade.upgrades[track];
			int level = upgrade.getLevel();
			Play.tapOn("[0" + (35 + track) + "]");
			Play.frames(30);
			Play.tapOn("[048]");
			Play.frames(10);
			gems -= upgrade.getValue(level);
			assertEquals(level + 1, upgrade.getLevel());
			assertEquals(gems, GameState.getCrystals());
			assertEquals("" + gems, MenuSteps.numbers(Play.find("[052]").getParent()));
		}
		// Zeroing the crystals and loading the save gives the remaining total back, which shows
		// each purchase was saved as it was made.
		GameState.subtractMoney(gems);
		SaveFile.load();
		assertEquals(gems, GameState.getCrystals());
		// too few crystals: the offer to buy goes to the billing, which answers unpaid
		GameState.subtractMoney(gems);
		int level = Upgrade.upgrades[5].getLevel();
		Play.tapOn("[048]");
		Play.frames(30);
		assertNotNull(Play.find("[012]"));
		Play.tapOn("[003]");
		Play.frames(60);
		assertEquals(0, GameState.getCrystals());
		assertEquals(level, Upgrade.upgrades[5].getLevel());
	}

	/**
	 * Its own Config keeps achievement rewards claimed in other tests out of this one.
	 */
	@Test
	@Config(instrumentedPackages = "menus.new.player.3")
	public void achievementsShowTheBadgeAndPayAnAchievedRewardOnce() throws Exception {
		Play.boot();
		// Unlocking achievement 0 before the menu is built gives one waiting reward, read as the
		// number 1 in the menu's private redeemGroup.
		Achieve.unlock(0);
		MenuSteps.title();
		assertEquals("1", MenuSteps.numbers((Group) MenuSteps.field(MainMenuScreen.instance, "redeemGroup")));
		int gems = GameState.getCrystals();
		Play.tap(265, 750); // the achievements tab, beside the badge and the help button
		Play.frames(60);
		assertTrue(Play.screen() instanceof AchievementScreen);
		// [018] claims the reward: crystals rise, the toast names it, and the row's button turns
		// into [017] so it cannot be claimed twice.
		Play.tapOn("[018]");
		Play.frames(10);
		assertTrue(GameState.getCrystals() > gems);
		assertTrue(MenuSteps.shows(Message2.get.getText() + Achieve.get(0).getRewardText()));
		assertNull(Play.find("[018]"));
		assertNotNull(Play.find("[017]"));
		// a fling from where the list starts carries it on, slowing down
		Group list = ((AchievementScreen) Play.screen()).listGroup;
		// The fling goes straight to the list's first listener with a y velocity of -600. After 30
		// frames the list's y must have dropped by more than 30.
		float start = list.getY();
		((ScrollGestureListener) list.getListeners().first()).fling(null, 0, -600, 0);
		Play.frames(30);
		assertTrue(start - list.getY() > 30);
		gems = GameState.getCrystals();
		// Back on the menu the badge group is gone, and leaving paid nothing more.
		Play.tapOn("[006]");
		Play.frames(60);
		assertNull(MenuSteps.field(MainMenuScreen.instance, "redeemGroup"));
		assertEquals(gems, GameState.getCrystals());
	}

	@Test
	public void worldRankingAsksTheNicknameFirstThenListsThePlayersAroundAndOkGoesBack() throws Exception {
		Play.boot();
		// An empty name makes the ranking screen ask for a nickname before it shows the list
		// [007].
		GameState.setPlayerName("");
		// This sets the coin total to exactly 20000: a total of 1500 gets 18500 added.
		GameState.addCoins(20000 - GameState.getCoinTotal());
		MenuSteps.title();
		Play.tapOn("[01]");
		Play.frames(30);
		assertTrue(Play.screen() instanceof WorldRankScreen);
		assertNull(Play.find("[007]"));
		assertTrue(Play.dialog().contains("field: "));
		// Typing into the dialog's field and pressing its positive button saves the name. The list
		// then shows it together with the index that currentRankIndex works out.
		Play.type("Ace");
		Play.press("positive");
		Play.frames(30);
		assertNotNull(Play.find("[007]"));
		assertTrue(MenuSteps.shows("Ace"));
		assertTrue(MenuSteps.shows("" + WorldRankScreen.currentRankIndex()));
		Play.tapOn("[003]");
		Play.frames(10);
		assertTrue(Play.screen() instanceof MainMenuScreen);
	}

	@Test
	public void missionResultsCountUpAndTheirButtonsLeadToRankingUpgradesTheMapAndTheMenu() throws Exception {
		Play.boot();
		GameState.setPlayerName("Ace");
		GameState.setAchievedFlag(6, true);
		GameState.setAchievedFlag(7, true);
		GameState.setAchievedFlag(8, true);
		MenuSteps.title();
		// what stage 3, the newest, leaves (LevelScene and GameHud)
		GameState.setReachedStage(3);
		GameState.setSelectedLevel(3);
		GameState.advanceChapter();
		// With 1000 coins and a stage score of 700 set, the results have known totals to count up
		// to.
		GameState.addCoins(1000 - GameState.getCoinTotal());
		PlayerPlane.stageScore = 700;
		MissionResultScreen.fastTransition = true;
		// GameHud.screen is pointed at the current screen, as a stage would leave it, before the
		// results are entered straight through the factory.
		GameHud.screen = Play.screen();
		Play.screen().setScreen(GameApplication.createMissionResultScreen());
		assertTrue(MenuSteps.shows("Mission 3"));
		// At 105 frames the counters are still rising. Sixty frames on, they read kills, coin
		// total and 700, for example "12 1000 700", and the earlier reading must differ from that.
		Play.frames(105);
		String counting = MenuSteps.numbers(MissionResultScreen.instance.missionGroup);
		Play.frames(60);
		String total = GameState.getKillCount() + " " + GameState.getCoinTotal() + " 700";
		assertEquals(total, MenuSteps.numbers(MissionResultScreen.instance.missionGroup));
		assertFalse(counting, counting.equals(total));
		// [01] opens the ranking and [003] comes back to the results. [006] opens the upgrades,
		// and the upgrades' own [006] returns to the results.
		Play.tapOn("[01]");
		Play.frames(30);
		Play.tapOn("[003]");
		Play.frames(30);
		assertTrue(Play.screen() instanceof MissionResultScreen);
		Play.tapOn("[006]");
		Play.frames(60);
		assertTrue(Play.screen() instanceof StrengthenScreen);
		Play.tapOn("[006]");
		Play.frames(60);
		assertTrue(Play.screen() instanceof MissionResultScreen);
		// The back key on the results, followed by [007], ends on the main menu.
		Play.back();
		Play.frames(20);
		Play.tapOn("[007]");
		Play.frames(10);
		assertTrue(Play.screen() instanceof MainMenuScreen);
	}

	@Test
	public void aNewWorldRankShowsTheRankUpWhoseButtonsGoOnToTheResultsOrBackToTheMenu() throws Exception {
		Play.boot();
		GameState.setPlayerName("Ace");
		GameState.setAchievedFlag(6, true);
		GameState.setAchievedFlag(7, true);
		MenuSteps.title();
		// Coins are raised by 20000 first. The test needs the current rank index to differ from
		// RankUpScreen.score before the rank up screen is built.
		GameState.addCoins(20000);
		assertTrue(WorldRankScreen.currentRankIndex() != RankUpScreen.score);
		com.elvitec.game.ltzj2014.effects.LevelScene.setGameMode((byte) 0);
		Play.screen().setScreen(GameApplication.createRankUpScreen());
		// 180 frames let the rank up finish showing before its buttons are tapped. [009] goes on
		// to the mission results; [010] goes back to the main menu.
		Play.frames(180);
		assertTrue(MenuSteps.shows("Ace"));
		assertTrue(MenuSteps.shows("\u5f97\u5206:" + GameState.getCoinTotal()));
		Play.tapOn("[009]");
		Play.frames(30);
		assertTrue(Play.screen() instanceof MissionResultScreen);
		Play.screen().setScreen(GameApplication.createRankUpScreen());
		Play.frames(180);
		Play.tapOn("[010]");
		Play.frames(10);
		assertTrue(Play.screen() instanceof MainMenuScreen);
	}

	@Test
	public void continuingAfterStageTwelvePlaysTheEndingWhichIsSkippedOrWaitedOut() throws Exception {
		Play.boot();
		GameState.setAchievedFlag(6, true);
		GameState.setAchievedFlag(7, true);
		MenuSteps.title();
		// Chapter 1 with stage 12 reached and selected, followed by advanceChapter, is the state
		// in which the results' [029] leads into the ending.
		GameState.setChapter((byte) 1);
		GameState.setReachedStage(12);
		GameState.setSelectedLevel(12);
		GameState.advanceChapter();
		Play.screen().setScreen(GameApplication.createMissionResultScreen());
		Play.frames(60);
		Play.tapOn("[029]");
		Play.frames(60);
		assertTrue(Play.screen() instanceof CgScreen);
		// 60 * 26 = 1560 frames wait the ending out, after which it hands over to the plane wheel
		// by itself.
		Play.frames(60 * 26);
		assertTrue(Play.screen() instanceof PlaneWheelScreen);
		// A second ending, built through the factory, is skipped by a [skin] tap within 30 frames.
		Play.screen().setScreen(GameApplication.createCgScreen());
		Play.frames(60);
		Play.tapOn("[skin]");
		Play.frames(30);
		assertTrue(Play.screen() instanceof PlaneWheelScreen);
	}

	@Test
	public void backOnEachMenuScreenGoesWhereItsSceneLeads() throws Exception {
		Play.boot();
		// The intro is marked seen, and stage 3 with flags 7, 8 and 13 lets each screen below open
		// instead of showing a lock.
		MainMenuScreen.introPending = false;
		GameState.setReachedStage(3);
		GameState.setSelectedSlot(0);
		for (int flag : new int[] { 7, 8, 13 })
			GameState.setAchievedFlag(flag, true);
		MenuSteps.title();
		Play.tap(265, 750);
		Play.frames(30);
		assertTrue(Play.screen() instanceof AchievementScreen);
		// Back on each screen reached from the main menu returns to the menu with no frames run.
		// From stage selection it goes one step, to the plane wheel, and a second back reaches the
		// menu.
		Play.back();
		assertTrue(Play.screen() instanceof MainMenuScreen);
		Play.tapOn("[010]");
		Play.frames(30);
		assertTrue(Play.screen() instanceof StrengthenScreen);
		Play.back();
		assertTrue(Play.screen() instanceof MainMenuScreen);
		Play.tapOn("[008]");
		MenuSteps.waitFor(LevelSelectScreen.class);
		Play.back();
		assertTrue(Play.screen() instanceof MainMenuScreen);
		Play.tapOn("[007]");
		MenuSteps.waitFor(PlaneWheelScreen.class);
		Play.frames(120);
		Play.tapOn("[005]");
		MenuSteps.waitFor(RankSelectScreen.class);
		Play.back();
		assertTrue(Play.screen() instanceof PlaneWheelScreen);
		Play.back();
		assertTrue(Play.screen() instanceof MainMenuScreen);
	}

	@Test
	@Config(instrumentedPackages = "menus.new.player.7")
	public void continuingAfterStageOneShowsTheNewPlaneWhoseStartButtonGoesToTheMap() throws Exception {
		Play.boot();
		for (int flag : new int[] { 1, 2, 6, 7 })
			GameState.setAchievedFlag(flag, true);
		MenuSteps.title();
		GameState.setReachedStage(1);
		GameState.setSelectedLevel(1);
		// Running advanceChapter after stage 1 opens plane 1, so [029] on the results leads to the
		// plane unlock screen.
		GameState.advanceChapter();
		Play.screen().setScreen(GameApplication.createMissionResultScreen());
		Play.frames(60);
		Play.tapOn("[029]");
		Play.frames(40);
		assertTrue(Play.screen() instanceof PlaneUnlockScreen);
		assertFalse(GameState.isUnlocked(1)); // plane 1 open: the flag reads inverted
		Play.frames(60);
		Play.tapOn("[028]");
		Play.frames(40);
		assertTrue(Play.screen() instanceof PlaneWheelScreen);
	}
}
