/*
 * Checks the rules behind the menu jobs by setting GameState directly and reading the result off
 * the screens or the state: plane and boss locks, the daily streak, upgrade prices and what
 * SaveFile.save and load give back. The show helper rebuilds a screen through its GameApplication
 * factory so a changed state is read afresh. signedDaysAgo writes the sign-in date the way a claim
 * would. Tests that need a new player carry their own Config.
 */
package com.elvitec.game.ltzj2014.levelselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.SaveFile;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;
import com.elvitec.game.ltzj2014.data.Upgrade;
import com.elvitec.game.ltzj2014.host.Play;

import java.util.Calendar;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the menu jobs rest on: locks, the daily sign-in, upgrade costs and what the save gives back. */
@RunWith(RobolectricTestRunner.class)
public class MenuRulesTest {
	@After
	public void release() {
		// Drops any security manager the run installed, so later tests in this JVM run without it.
		System.setSecurityManager(null);
	}

	/** Shows the screen that the GameApplication factory of this name builds, as the game goes to it from another one. */
	static void show(String factory) throws Exception {
		// The named factory builds a new screen on each call. Going by way of the achievement
		// screen first means the target is always entered from another screen.
		Play.screen().setScreen(GameApplication.createAchievementScreen());
		// The factory must be a public static method with no arguments; a wrong name fails with
		// NoSuchMethodException. Two frames let the new screen settle.
		Play.screen().setScreen((BaseScreen) GameApplication.class.getMethod(factory).invoke(null));
		Play.frames(2);
	}

	@Test
	@Config(instrumentedPackages = "menus.new.player.4")
	public void planesUnlockWithTheStageReachedAndPlaneFourWithAllUpgradesAtFour() throws Exception {
		Play.boot();
		// Each pair is a reached stage and the first plane still locked at it. At stage 7, planes
		// 1 and 2 are open and 3 and 4 locked. At 13, plane 4 stays locked because it waits on the
		// upgrades, not on the stage.
		int[][] firstLockedAt = { { 1, 1 }, { 2, 2 }, { 7, 3 }, { 11, 4 }, { 13, 4 } };
		for (int[] at : firstLockedAt) {
			GameState.setReachedStage(at[0]);
			show("createPlaneWheelScreen");
			for (int plane = 1; plane <= 4; plane++)
				assertEquals("lives " + at[0] + " plane " + plane, plane >= at[1], GameState.isUnlocked(plane)); // true: locked
		}
		// The lock text for plane 4 ends in 4, the level every upgrade must reach.
		assertTrue(MenuSteps.shows(Message2.locked2.getText() + "4"));
		// Raising every track to level 4 with upgradeLevel spends no crystals. The next wheel
		// opens plane 4 and achievement 44, and the one after it no longer shows the lock text.
		for (Upgrade upgrade : Upgrade.upgrades)
			while (upgrade.getLevel() < 4)
				upgrade.upgradeLevel();
		show("createPlaneWheelScreen");
		assertFalse(GameState.isUnlocked(4));
		assertTrue(Achieve.get(44).isUnlocked());
		show("createPlaneWheelScreen");
		assertFalse(MenuSteps.shows(Message2.locked2.getText() + "4"));
	}

	@Test
	@Config(instrumentedPackages = "menus.new.player.5")
	public void aBossWithStarsEarnedOpensItsDifficultiesOnlyAfterThePaidUnlockAndOneAfterAnother() throws Exception {
		Play.boot();
		GameState.setReachedStage(3);
		GameState.setAchievedFlag(13, true);
		GameState.setUnlockFlag(0, 1); // easy cleared on boss 1
		MenuSteps.title();
		Play.tapOn("[008]");
		MenuSteps.waitFor(LevelSelectScreen.class);
		// Before the paid unlock, [005] on boss 1 brings up a pay dialog and no difficulty button
		// [043]; cancelling it changes nothing.
		Play.tapOn("[005]");
		Play.frames(30);
		assertNull(Play.find("[043]"));
		Play.tapOn("[002]"); // the pay dialog's cancel
		Play.frames(10);
		// From here the billing answers paid, so the second [005] and buy make RewardManager mark
		// reward 0 as claimed.
		Purchase.answerPaid();
		Play.tapOn("[005]");
		Play.frames(10);
		Play.tapOn("[003]"); // buy
		// The answer comes on another thread, so frames run until the flag is set or 10 s pass.
		// The assertion after the loop then fails, rather than the loop spinning forever.
		for (long end = System.currentTimeMillis() + 10000; !RewardManager.rewardClaimed[0] && System.currentTimeMillis() < end;)
			Play.frames(1); // the billing answers on a thread of its own
		assertTrue(RewardManager.rewardClaimed[0]);
		// stage 3 not reached but on show (achievement 49): its easy button refuses it with a toast
		GameState.setReachedStage(2);
		Achieve.unlock(49);
		Play.tapOn("[s3]");
		Play.frames(30);
		Play.tapOn("[005]");
		Play.frames(30);
		Play.tapOn("[043]");
		assertTrue(MenuSteps.shows(Message2.locked.getText()));
		assertTrue(Play.screen() instanceof LevelSelectScreen);
		// With stage 3 back and easy cleared on boss 1, hard still shows locked1 while normal goes
		// on to the plane wheel with difficulty 1: each difficulty opens only after the one before
		// it.
		GameState.setReachedStage(3);
		Play.frames(30);
		Play.tapOn("[s1]");
		Play.frames(30);
		Play.tapOn("[005]");
		Play.frames(30);
		Play.tap(120, 590); // hard, beside its lock cover
		assertTrue(MenuSteps.shows(Message2.locked1.getText()));
		Play.tap(120, 508); // normal
		MenuSteps.waitFor(PlaneWheelScreen.class);
		assertEquals(1, com.elvitec.game.ltzj2014.effects.LevelScene.getDifficulty());
		// the map opens on the last boss too
		GameState.setChallengeStage(24);
		// LoadingScreen.open with 1 reopens the map, which must then show a button for challenge
		// stage 24.
		LoadingScreen.open(1, Play.screen());
		MenuSteps.waitFor(LevelSelectScreen.class);
		assertNotNull(Play.find("[s24]"));
	}

	/** The sign-in date as the day's claim saves it, days days ago. */
	static void signedDaysAgo(int days) {
		// Calendar.add crosses the year boundary: one day before January 1 is December 31 with the
		// year one lower, so the three saved fields name the same day.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_YEAR, -days);
		GameState.setSignYear(day.get(Calendar.YEAR));
		GameState.setSignDayOfYear(day.get(Calendar.DAY_OF_YEAR));
		GameState.setSignDayOfMonth(day.get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void theSignInStreakGrowsDayByDayBreaksOnAGapAndKeepsTheSeventhDayInItsBigCell() throws Exception {
		Play.boot();
		MenuSteps.title();
		int[][] streaks = { { 1, 2, 3 }, { 2, 4, 0 }, { 1, 6, 7 } }; // days ago, streak saved, streak shown
		// Claimed yesterday with a saved streak of 2 gives 3; a two-day gap at 4 gives 0;
		// yesterday at 6 gives 7. newRun lets the panel show again for each row.
		for (int[] streak : streaks) {
			signedDaysAgo(streak[0]);
			MainMenuScreen.signDays = streak[1];
			MenuSteps.newRun();
			show("createHomeScreen");
			assertTrue(MainMenuScreen.instance.fadeMask.isVisible());
			assertEquals(streak[2], MainMenuScreen.signDays);
		}
		// day 8 on: all seven cells are marked, the seventh in the big cell
		int marked = 0;
		// Marked cells are the children named [012] in the private signGroup, and each must sit at
		// a positive x, the seventh included.
		for (Actor cell : ((Group) MenuSteps.field(MainMenuScreen.instance, "signGroup")).getChildren())
			if ("[012]".equals(Play.nameOf(cell))) {
				marked++;
				assertTrue(cell.getX() > 0);
			}
		assertEquals(7, marked);
	}

	@Test
	@Config(instrumentedPackages = "menus.new.player.8")
	public void eachUpgradeLevelCostsItsPriceUpToTheTenthAfterWhichTheTrackShowsMax() throws Exception {
		Play.boot();
		GameState.setAchievedFlag(8, true);
		show("createStrengthenScreen");
		// Track 2's tab is [037] (35 + 2). Crystals are set to the sum of its prices from the
		// current level up to MAX_UPGRADE_COUNT, so the last purchase leaves exactly 0. If the
		// last three prices were 100, 200 and 300, the sum would be 600.
		Upgrade track = Upgrade.upgrades[2];
		int price = 0;
		for (int level = track.getLevel(); level < Upgrade.MAX_UPGRADE_COUNT; level++)
			price += track.getValue(level);
		GameState.subtractMoney(GameState.getCrystals());
		GameState.addMoney(price);
		Play.tapOn("[037]");
		// Buying repeats until [048] is gone; at the top level the track shows [056] instead.
		while (Play.find("[048]") != null) {
			Play.tapOn("[048]");
			Play.frames(2);
		}
		assertEquals(Upgrade.MAX_UPGRADE_COUNT, track.getLevel());
		assertEquals(0, GameState.getCrystals());
		assertNotNull(Play.find("[056]"));
	}

	@Test
	public void theSaveGivesBackWhatTheMenusShow() throws Exception {
		Play.boot();
		GameState.setChapter((byte) 2);
		GameState.setUnlockFlag(20, 3);
		GameState.setSelectedSlot(1);
		MainMenuScreen.introPending = false;
		MainMenuScreen.signDays = 5;
		signedDaysAgo(0);
		// After the save, every value is set to what a new process would hold, with the date 400
		// days back, so each check after the load proves the save carried that value.
		SaveFile.save();
		// what a new process has before it reads the save
		GameState.setChapter((byte) 1);
		GameState.setUnlockFlag(20, 0);
		GameState.setSelectedSlot(0);
		MainMenuScreen.introPending = true;
		MainMenuScreen.signDays = 0;
		signedDaysAgo(400);
		SaveFile.load();
		assertEquals(2, GameState.getChapter());
		assertEquals(3, GameState.getUnlockFlag(20));
		assertEquals(1, GameState.getSelectedSlot());
		assertFalse(MainMenuScreen.introPending);
		assertEquals(5, MainMenuScreen.signDays);
		Calendar today = Calendar.getInstance();
		assertEquals(today.get(Calendar.YEAR), GameState.getSignYear());
		assertEquals(today.get(Calendar.DAY_OF_YEAR), GameState.getSignDayOfYear());
		assertEquals(today.get(Calendar.DAY_OF_MONTH), GameState.getSignDayOfMonth());
	}
}
