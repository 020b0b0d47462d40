/*
 * Drives the Android shell end to end under Robolectric. Each test boots the game with Play.boot,
 * then taps screen points or named actors, runs frames, and checks GameState, the save file, the
 * text of the host's dialog and toasts, or the intents MainActivity starts. openMenu writes today
 * as the last sign-in date before it opens the menu, and shows polls frames until a named actor
 * appears. Game state sits in statics that outlive each test in this JVM, so the tests that touch
 * the save write the fresh bytes back and reload them before they end.
 */
package com.elvitec.game.ltzj2014;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.elvitec.game.ltzj2014.core.ProgressFlags;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.SaveFile;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Upgrade;
import com.elvitec.game.ltzj2014.host.Play;
import com.elvitec.game.ltzj2014.levelselect.MainMenuScreen;
import com.elvitec.game.ltzj2014.levelselect.PlaneUnlockScreen;

import java.util.Calendar;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/** The Android shell's jobs, each from the start through the real MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
	@After
	public void release() {
		// Runs after every test, passed or failed, and sets the security manager back to null.
		System.setSecurityManager(null);
	}

	/** Boots and opens the main menu of a player who has already signed in today. */
	static void menu() throws Exception {
		Play.boot();
		openMenu();
	}

	static void openMenu() throws Exception {
		// One Calendar instance supplies both the year and the day, so they cannot come from
		// opposite sides of midnight.
		Calendar now = Calendar.getInstance();
		GameState.setSignYear(now.get(Calendar.YEAR));
		GameState.setSignDayOfYear(now.get(Calendar.DAY_OF_YEAR));
		// At 60 frames a second, the rate that shows assumes (600 frames for 10 s), this is one
		// second.
		Play.frames(60);
		// Battle.boot makes the same tap after booting; here it is the tap that opens the menu.
		Play.tap(240, 600);
		Play.frames(60);
	}

	/** Runs frames until something shows the given name (see Play.find), for at most 10 s of game time. */
	static boolean shows(String name) throws Exception {
		// The check runs before each frame, so a name already on screen returns true without
		// running a frame; after 600 misses the last find decides.
		for (int i = 0; i < 600 && Play.find(name) == null; i++)
			Play.frames(1);
		return Play.find(name) != null;
	}

	@Test
	public void shopPurchaseFailsUnpaidAndGrantsOnlyWhenPaid() throws Exception {
		// two items kept in the store that each billing answer takes its last one from
		SharedPreferences store = RuntimeEnvironment.getApplication().getSharedPreferences("zx", 0);
		// commit writes synchronously, so both items are in the store before the game boots.
		store.edit().putString("item0", "A").putString("item1", "B").commit();
		menu();
		int bombs = GameState.getBombsLeft();
		FileHandle save = Gdx.files.local("sg_game_ld2014_0");
		// The save is deleted so its presence shows whether a purchase saved: the failed order
		// must leave it absent and the paid one must create it.
		save.delete();
		Play.tapOn("[shop1]");
		Play.tap(340, 211); // the shop's first row: 必杀X5
		// Play.dump is the failure message, so a miss prints the whole scene.
		assertTrue(Play.dump(), shows("\"购买失败！\""));
		assertEquals(bombs, GameState.getBombsLeft());
		assertFalse(save.exists());
		// Waits at most one second of wall time, and stops as soon as item1 is gone; the assertion
		// below reports it if it never goes.
		for (long end = System.currentTimeMillis() + 1000; store.contains("item1") && System.currentTimeMillis() < end;)
			Thread.sleep(1); // the billing's own thread takes the item
		// Only item0 is left, so the failed answer took exactly one item, the last one.
		assertEquals(java.util.Collections.singleton("item0"), store.getAll().keySet());

		// From here the billing answers paid, so the same two taps must grant five bombs and write
		// the save.
		Purchase.answerPaid();
		Play.tapOn("[shop1]");
		Play.tap(340, 211);
		assertTrue(Play.dump(), shows("\"获得必杀X5!\""));
		assertEquals(bombs + 5, GameState.getBombsLeft());
		assertTrue(save.exists());
	}

	@Test
	public void activationCodeButtonOpensTheDialogAndAWrongCodeGrantsNothing() throws Exception {
		menu();
		// Crystals before the attempt; a wrong code must leave them unchanged.
		int money = GameState.getCrystals();
		Play.tap(10, 809); // the visible edge of the activation-code button "001"
		// Play.dialog's text starts with the open dialog and ends with the latest toast line,
		// which is what these asserts check.
		assertTrue(Play.dialog(), Play.dialog().startsWith("dialog: 请输入激活码："));
		// OK with an empty field must be refused with the prompt toast.
		Play.press("positive");
		assertTrue(Play.dialog(), Play.dialog().endsWith("toast: 请输入激活码！\n"));
		Play.tap(10, 809);
		Play.type("WRONGCODE");
		Play.press("positive");
		assertTrue(Play.dialog(), Play.dialog().endsWith("toast: 激活码不正确！\n"));
		// Two frames give the game loop the chance to apply any grant before crystals are
		// compared.
		Play.frames(2);
		assertEquals(money, GameState.getCrystals());
	}

	@Test
	public void exitButtonAndItsConfirmQuit() throws Exception {
		menu();
		// [019] opens the exit dialog and [007] is its OK.
		Play.tapOn("[019]");
		Play.frames(30);
		Play.tapOn("[007]"); // the exit dialog's OK
		Play.frames(2);
		assertTrue(Play.quit);
	}

	@Test
	public void rankingAsksForANicknameAndSavesIt() throws Exception {
		Play.boot();
		GameState.setPlayerName(""); // a player who has no nickname yet
		openMenu();
		Play.tapOn("[01]");
		Play.frames(30);
		String asked = Play.dialog();
		assertTrue(asked, asked.startsWith("dialog: 请输入昵称："));
		Play.press("negative"); // 随机取名
		String filled = Play.dialog();
		// Random naming changes the field while the dialog stays open, so its text must differ
		// from the first one.
		assertNotEquals(asked, filled);
		// The name is the text between "field: " (7 characters) and the toast line.
		String name = filled.substring(filled.indexOf("field: ") + 7, filled.indexOf("\ntoast"));
		Play.press("positive");
		// "dialog: none" means no dialog is open after OK.
		assertTrue(Play.dialog().startsWith("dialog: none"));
		Play.frames(1);
		// The name is blanked in memory before the reload, so a match proves it was written to the
		// save and not only kept in memory.
		GameState.setPlayerName("");
		SaveFile.load();
		assertEquals(name, GameState.getPlayerName());
	}

	@Test
	public void chinaMobileSimShowsTheNewbieGift() throws Exception {
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// A ready SIM with an IMSI that starts with 46000, which operatorFollowsTheImsiPrefix maps
		// to operator 0.
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(phone).setSubscriberId("460001234567890");
		menu();
		assertNotNull(Play.dump(), Play.find("[030]"));
	}

	@Test
	public void forumButtonOpensTheForumPage() throws Exception {
		Play.boot();
		RewardManager.bannerShown = true;
		openMenu();
		Play.tap(10, 724); // the visible edge of the forum button "024"
		// The tap must start an activity at once, and its intent must be a VIEW of an http
		// address.
		Intent page = shadowOf(MainActivity.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(page.getDataString(), page.getDataString().startsWith("http"));
	}

	@Test
	public void gameMessageShowsAsAToast() throws Exception {
		Play.boot();
		// LevelScene's call when a stage is cleared for the first time.
		GameApplication.host.showToast("第2周目第1关");
		// One frame lets the toast reach Play.dialog.
		Play.frames(1);
		assertTrue(Play.dialog(), Play.dialog().endsWith("toast: 第2周目第1关\n"));
	}

	@Test
	public void progressSurvivesARestart() throws Exception {
		Play.boot();
		FileHandle file = Gdx.files.local("sg_game_ld2014_0");
		SaveFile.save();
		// The save of a new player, written back at the end.
		byte[] fresh = file.readBytes();
		// A player's progress: a cleared stage, a maxed upgrade, an achievement, a redeemed code,
		// sound off and a nickname.
		int stage = GameState.getReachedStage();
		// Raises the reached stage by one, which the assertion after the restart checks as stage +
		// 1.
		GameState.advanceChapter();
		Upgrade.upgrades[2].maxOut();
		Achieve.unlock(40);
		ProgressFlags.setFlag(120);
		GameState.setMuted(true);
		GameState.setPlayerName("Ace7");
		SaveFile.save();
		byte[] played = file.readBytes();
		// The game's statics outlive the activity in this JVM: loading a fresh save stands for
		// the memory of a new process.
		file.writeBytes(fresh, false);
		SaveFile.load();
		// With the played bytes back on disk, the boot below must read the progress from the file,
		// because the fresh load has reset the statics.
		file.writeBytes(played, false);

		Play.boot();
		assertEquals(stage + 1, GameState.getReachedStage());
		assertEquals(Upgrade.MAX_UPGRADE_COUNT, Upgrade.upgrades[2].getLevel());
		assertTrue(Achieve.get(40).isUnlocked());
		assertTrue(ProgressFlags.isFlagSet(120));
		assertFalse(GameState.isSoundOn());
		assertEquals("Ace7", GameState.getPlayerName());
		file.writeBytes(fresh, false); // the next tests start from a fresh player again
		SaveFile.load();
	}

	@Test
	public void operatorFollowsTheImsiPrefix() {
		// The activity is built but not created, which is enough for getSimOperator to read the
		// telephony service.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setSubscriberId("460001234567890");
		phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		// An absent SIM gives -1 even though the IMSI has a known prefix.
		assertEquals(-1, activity.getSimOperator());
		phone.setSimState(TelephonyManager.SIM_STATE_READY);
		// Parallel arrays: each prefix with the operator it must give; 46011 and 31026 show that
		// an unlisted prefix gives -1.
		String[] prefixes = { "46000", "46002", "46007", "898600", "46003", "46005", "46001", "46006", "46011", "31026" };
		int[] operators = { 0, 0, 0, 0, 1, 1, 2, 2, -1, -1 };
		for (int i = 0; i < prefixes.length; i++) {
			phone.setSubscriberId(prefixes[i] + "1234567890");
			// The prefix is the failure message, so a miss names its case.
			assertEquals(prefixes[i], operators[i], activity.getSimOperator());
		}
		phone.setSubscriberId(null);
		assertEquals(-1, activity.getSimOperator());
		phone.setSubscriberId("460001234567890");
		phone.setReadPhoneStatePermission(false); // Android 10 and later refuse the IMSI
		assertEquals(-1, activity.getSimOperator());
	}

	@Test
	public void nicknameTakesOnlyUpToElevenLettersAndDigits() throws Exception {
		Play.boot();
		// Opens the name dialog straight from the host, with no menu.
		GameApplication.host.showNameDialog();
		Play.frames(1);
		// Parallel arrays: each refused name with its toast: empty, a space, letters that are not
		// ASCII, and twelve characters.
		String[] names = { "", "a b", "名字", "abcdefghij12" };
		String[] refusals = { "请输入名称", "名称不合法", "名称不合法", "名称过长。" };
		for (int i = 0; i < names.length; i++) {
			Play.type(names[i]);
			Play.press("positive");
			String shown = Play.dialog();
			// After a refusal the dialog stays open, so the next name goes into the same dialog.
			assertTrue(shown, shown.startsWith("dialog: 请输入昵称：") && shown.endsWith("toast: " + refusals[i] + "\n"));
		}
		// Eleven characters is the longest accepted, here with a capital and a digit.
		Play.type("Abcdefghij1");
		Play.press("positive");
		assertTrue(Play.dialog().startsWith("dialog: none"));
		assertEquals("Abcdefghij1", GameState.getPlayerName());
	}

	@Test
	public void saveAndLoadAgreeFieldByField() throws Exception {
		Play.boot();
		FileHandle file = Gdx.files.local("sg_game_ld2014_0");
		SaveFile.save();
		byte[] fresh = file.readBytes();
		// Every field of the save gets a value of its own, in SaveFile's order.
		GameState.setSignDayOfMonth(GameState.getSignDayOfMonth() + 11);
		GameState.setSignYear(GameState.getSignYear() + 12);
		MainMenuScreen.signDays++;
		PlaneUnlockScreen.firstEntry = !PlaneUnlockScreen.firstEntry;
		MainMenuScreen.introPending = !MainMenuScreen.introPending;
		GameState.setReachedStage(GameState.getReachedStage() + 3);
		GameState.setLivesLeft(GameState.getLivesLeft() + 4);
		GameState.addKill();
		GameState.setShieldsLeft(GameState.getShieldsLeft() + 5);
		GameState.addMoney(6);
		GameState.addCoins(7);
		GameState.setBombsLeft(GameState.getBombsLeft() + 8);
		for (int i = 0; i < GameState.getEnergyCapacity(); i++)
			GameState.setUnlockFlag(i, GameState.getUnlockFlag(i) + 1 + i % 3);
		for (int i = 0; i < 10; i++) {
			GameState.setSelectedSlot(i);
			GameState.recordHit();
			GameState.clearFlag(i);
		}
		for (int i = 0; i < 20; i++) {
			GameState.setAchievedFlag(i, !GameState.isAchieved(i));
			RewardManager.rewardClaimed[i] = !RewardManager.rewardClaimed[i];
		}
		for (int i = 0; i < Achieve.ACHIEVE_COUNT; i++) {
			Achieve.unlock(i);
			Achieve.get(i).claimReward();
		}
		for (Upgrade upgrade : Upgrade.upgrades)
			upgrade.upgradeLevel();
		for (int i = 0; i < 146; i++)
			ProgressFlags.setFlag(i);
		GameState.setPlayerName(GameState.getPlayerName() + "Z9");
		GameState.setChapter((byte) (GameState.getChapter() + 2));
		GameState.setMuted(!GameState.isMuted());
		GameState.setSignDayOfYear(GameState.getSignDayOfYear() + 13);
		// Snapshot of the scalars before saving, compared after the reload.
		String state = scalars();
		SaveFile.save();
		byte[] played = file.readBytes();

		// Loading the fresh save first resets the statics, so the second load alone must restore
		// each field.
		file.writeBytes(fresh, false);
		SaveFile.load();
		file.writeBytes(played, false);
		SaveFile.load();
		assertEquals(state, scalars());
		SaveFile.save();
		// A second save of the loaded state must equal the first byte for byte, which catches
		// fields that load and save handle differently.
		assertArrayEquals(played, file.readBytes());
		file.writeBytes(fresh, false); // the next tests start from a fresh player again
		SaveFile.load();
	}

	static String scalars() {
		// All scalars are joined with spaces so one assertEquals compares them and a mismatch
		// prints every value.
		return GameState.getSignDayOfMonth() + " " + GameState.getSignYear() + " " + MainMenuScreen.signDays + " "
				+ PlaneUnlockScreen.firstEntry + " " + MainMenuScreen.introPending + " " + GameState.getReachedStage() + " "
				+ GameState.getLivesLeft() + " " + GameState.getSelectedSlot() + " " + GameState.getKillCount() + " "
				+ GameState.getShieldsLeft() + " " + GameState.getCrystals() + " " + GameState.getTotalCrystals() + " "
				+ GameState.getCoinTotal() + " " + GameState.getBombsLeft() + " " + GameState.getPlayerName() + " "
				+ GameState.getChapter() + " " + GameState.isSoundOn() + " " + GameState.getSignDayOfYear();
	}
}
