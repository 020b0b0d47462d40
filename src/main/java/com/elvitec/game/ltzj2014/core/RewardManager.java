/*
 * Delivers the items, unlocks and screen changes that follow a reward request, and persists which
 * rewards were claimed. applyReward records the request id, sets busy, and hands a derived mode to
 * the host's setStage. The outcome arrives through grantReward, completePurchase or failPurchase,
 * which clear busy, adjust GameState counts, update rewardClaimed, animate or close HUD dialogs,
 * show a toast and save. purchasePending chooses between two branches in completePurchase and
 * failPurchase, and rewardId chooses the case inside each branch. The static tables of titles,
 * names and codes are not read anywhere in this class.
 */
package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.data.Upgrade;
import com.elvitec.game.ltzj2014.levelselect.LoadingScreen;
import com.elvitec.game.ltzj2014.levelselect.MainMenuScreen;
import com.elvitec.game.ltzj2014.levelselect.MissionResultScreen;
import com.elvitec.game.ltzj2014.levelselect.PlaneWheelScreen;
import com.elvitec.game.ltzj2014.levelselect.PlaneUnlockScreen;
import com.elvitec.game.ltzj2014.levelselect.StrengthenScreen;
import com.elvitec.game.ltzj2014.effects.GameHud;
import com.elvitec.game.ltzj2014.effects.StageLayers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class RewardManager {

	/**
	 * Written only by applyReward; completePurchase and failPurchase switch on it, so it must hold
	 * the current request when either runs.
	 */
	public static int rewardId;
	/**
	 * Nothing in this class sets it to true; completePurchase and failPurchase test it, clear it,
	 * and then take their short branch.
	 */
	public static boolean purchasePending;
	/**
	 * applyReward's parameter has the same name and shadows this field, so that method leaves it
	 * unchanged.
	 */
	public static int rewardStep;

	static {
		// Wire up "messageUpdate" broadcast to refresh reward status
		LayerManager.register("messageUpdate", new MessageUpdateListener());
	}
	
	/**
	 * Twenty flags that make up the first part of the save record; the grant paths set only
	 * indices 0, 1, 16 and 17.
	 */
	public static boolean[] rewardClaimed = new boolean[20];
	/**
	 * True from applyReward until grantReward, completePurchase or failPurchase clears it.
	 */
	static boolean busy = false;
	
	/**
	 * resetFlags leaves soundOn, touchEnabled and tutorialDone unchanged.
	 */
	public static boolean soundOn = true;
	public static boolean effectsOn = true;
	public static boolean musicOn = true;
	private static boolean tutorialDone = false;
	public static boolean vipUnlocked = false;
	public static boolean bonusUnlocked = false;
	public static boolean hintShown = false;
	public static boolean autoSave = true;
	public static boolean adEnabled = true;
	public static boolean giftSent = false;
	public static boolean bannerShown = false;
	public static boolean touchEnabled = true;
	public static boolean dailyReset = false;
	
	/**
	 * Stored as a 16-bit short by writeState, so only its low 16 bits survive a save and reload.
	 */
	private static int savedCounter;
	
	/**
	 * Nineteen entries, the same count as featureTitles and featureNames.
	 */
	public static final int[] rewardLevels = { 4, 4, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 15, 15, 15, 29, 1, 1, 49 };

	/**
	 * Longer descriptions, in the same order as the shorter labels in featureNames.
	 */
	public static final String[] featureTitles = { "开启高级功能,赠送必杀*1, 量子护盾*1, 宝石*1000",
		"提前开启魔装机神", "获得必杀X5", "获得量子护盾X5", "玩家原地复活，并额外获得两条生命", "宝石x10000",
		"宝石转化回收功能升到满级5级", "僚机支援功能升到满级5级", "粒子光炮功能升到满级5级",
		"变身攻击功能升到满级5级", "量子护盾功能升到满级5级", "必杀功能升到满级5级",
		"宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石15万必杀15护盾15生命3",
		"宝石2888必杀1护盾1", "宝石X4888，必杀X2，护盾X2", "宝石30W，必杀X30，护盾X30，生命X5" };
	
	public static final String[] featureNames = { "开启高级功能" , "魔装机神", "必杀X5", "护盾X5", 
		"死亡复活生命X2", "宝石X10000", "升至满级（宝石转化）", "升至满级（僚机支援）", "升至满级（粒子光炮）", "升至满级（变身攻击）",
		"升至满级（量子护盾）", "升至满级（必杀攻击）", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1",
		"宝石15万必杀15护盾15生命3", "宝石2888必杀1护盾1", "宝石X4888必杀X2护盾X2", "宝石30W必杀X30护盾X30生命X5" };

	/**
	 * The code tables hold 16 to 18 entries each, and in every table positions 12 to 14 repeat one
	 * code; grantReward likewise gives the same bundle for states 12, 13 and 14.
	 */
	public static final String[] codesA = {
		"001",	"002",	"003",	"004",	"005",	"006",	"007",	"008",
		"009",	"010",	"011",	"012",	"007",	"007",	"007",	"008",	"009"
	};

	public static final String[] codesB = {
		"PAYCODE_B01",	"PAYCODE_B02",	"PAYCODE_B03",
		"PAYCODE_B04",	"PAYCODE_B05",	"PAYCODE_B06",	"pacodenull",	"pacodenull",
		"pacodenull",     	"pacodenull",       "pacodenull",       "pacodenull",       "PAYCODE_B07",   "PAYCODE_B07",
		"PAYCODE_B07", 	"PAYCODE_B08",   "PAYCODE_B09"
	};

	public static final String[] codesC = {
		"PAYCODE_C01",	"PAYCODE_C02",	"PAYCODE_C03",
		"PAYCODE_C04",	"PAYCODE_C05",	"PAYCODE_C06",	"PAYCODE_C07",	"PAYCODE_C08",
		"PAYCODE_C09",	"PAYCODE_C10",	"PAYCODE_C11",	"PAYCODE_C12",	"PAYCODE_C13", 
		"PAYCODE_C13", "PAYCODE_C13", "PAYCODE_C14", "PAYCODE_C15"
	};
	
	public static final String[] codesD = {
		"PAYCODE_D01", "PAYCODE_D02", "PAYCODE_D03", "PAYCODE_D04", "PAYCODE_D05", "PAYCODE_D06", "PAYCODE_D07", "PAYCODE_D08",
		"PAYCODE_D09", "PAYCODE_D10", "PAYCODE_D11", "PAYCODE_D12", "PAYCODE_D13", "PAYCODE_D13", "PAYCODE_D13", "PAYCODE_D14", "PAYCODE_D15"
	};
	
	public static final String[] codesE = {
		"PAYCODE_E01",	"PAYCODE_E02",	"PAYCODE_E03",
		"PAYCODE_E04",	"PAYCODE_E05",	"PAYCODE_E06",	"PAYCODE_E07",	"PAYCODE_E08",
		"PAYCODE_E09",	"PAYCODE_E10",	"PAYCODE_E11",	"PAYCODE_E12",	"PAYCODE_E07", 
		"PAYCODE_E07", "PAYCODE_E07", "PAYCODE_E08", "PAYCODE_E09"
	};
	
	public static final String[] codesF = {
		"PAYCODE_F01",	"PAYCODE_F02",	"PAYCODE_F03",
		"PAYCODE_F04",	"PAYCODE_F05",	"PAYCODE_F06",	"PAYCODE_F07",	"PAYCODE_F08",
		"PAYCODE_F09",	"PAYCODE_F10",	"PAYCODE_F11",	"PAYCODE_F12",	"PAYCODE_F07", 
		"PAYCODE_F07", "PAYCODE_F07", "PAYCODE_F08", "PAYCODE_F09"
	};
	
	public static final String[] codesG = {
		"PAYCODE_G01",	"PAYCODE_G02",	"PAYCODE_G03",
		"PAYCODE_G04",	"PAYCODE_G05",	"PAYCODE_G06",	"PAYCODE_G07",	"PAYCODE_G08",
		"PAYCODE_G09",	"PAYCODE_G10",	"PAYCODE_G11",	"PAYCODE_G12",	"PAYCODE_G13", 
		"PAYCODE_G13", "PAYCODE_G13", "PAYCODE_G14"
	};
	
	public static final String[] codesH = {
		"PAYCODE_H01",	"PAYCODE_H02",	"PAYCODE_H03",
		"PAYCODE_H04",	"PAYCODE_H05",	"PAYCODE_H06",	"PAYCODE_H07",	"PAYCODE_H08",
		"PAYCODE_H09",	"PAYCODE_H10",	"PAYCODE_H11",	"PAYCODE_H12",	"PAYCODE_H13", 
		"PAYCODE_H13", "PAYCODE_H13", "PAYCODE_H14"
	};
	
	public static final String[] codesI = {
		"PAYCODE_I01",		"PAYCODE_I02",		"PAYCODE_I03",		"PAYCODE_I04",		"PAYCODE_I05",		"PAYCODE_I06",     	"PAYCODE_I07",
		"PAYCODE_I08",     "PAYCODE_I09",     "PAYCODE_I10",     "PAYCODE_I11",     "PAYCODE_I12",     "PAYCODE_I13",			"PAYCODE_I13", 
		"PAYCODE_I13",     "PAYCODE_I14",     "PAYCODE_I02"
	};
	
	
	public static final String[] codesJ = {
		"001",	"002",	"003",	"004",	"005",	"006",  "007",	"008",	"009",	"010",	"011",	"012",	"013",	"013", 
		"013",	"014",	"015"
	};
	
	public static final String[] codesK = {
		"001",	"002",	"003",	"004",	"005",	"006",  "007",	"008",	"009",	"010",	"011",	"012",	"013",	"013", 
		"013",	"014",	"015"
	};
	
	public static final String[] codesL = {
		"014",	"015",	"016",	"017",	"018",	"019",	"020",	"021",	"022", "023", "024", "025", "026", "026",
		"026",	"027",	"028",	"029"
	};
	
	public static final String[] codesM = {
		"PAYCODE_M01",	"PAYCODE_M02",	"PAYCODE_M03",	"PAYCODE_M04",	"PAYCODE_M05",	"PAYCODE_M06",	"PAYCODE_M07",	"PAYCODE_M08",	"PAYCODE_M09", "PAYCODE_M10", "PAYCODE_M11", "PAYCODE_M12", "PAYCODE_M13", "PAYCODE_M13", 
		"PAYCODE_M13",	"PAYCODE_M14"
	};
	
	public static final String[] codesN = {
		"PAYCODE_N01",	"PAYCODE_N02",	"PAYCODE_N03",	"PAYCODE_N04",	"PAYCODE_N05",	"PAYCODE_N06",	"PAYCODE_N07",	"PAYCODE_N08",	"PAYCODE_N09", "PAYCODE_N10", "PAYCODE_N11", "PAYCODE_N12", "PAYCODE_N13", "PAYCODE_N13", 
		"PAYCODE_N13",	"PAYCODE_N14"
	};
	
	/**
	 * Restores ten toggles to their defaults; rewardClaimed, savedCounter, soundOn, touchEnabled
	 * and tutorialDone are left as they are.
	 */
	public static void resetFlags() {
		musicOn = true;
		vipUnlocked = false;
		bonusUnlocked = false;
		hintShown = false;
		autoSave = true;
		adEnabled = true;
		giftSent = false;
		bannerShown = false;
		dailyReset = false;
		effectsOn = true;
	}
	
	public static void applyReward(int rewardStep) {
		busy = true;
		rewardId = rewardStep;

		// Reward 6 is offset by the selected plane, so with selectedPlane 2 the mode becomes 8.
		int mode = rewardStep;
		if (rewardStep == 6) {
			mode = 6 + StrengthenScreen.selectedPlane;
		}
		// Modes 13 and 14 fold into 12, and the check comes after the plane offset, so a plane
		// offset that lands on 13 also becomes 12; 15 and above pass through unchanged.
		if (mode > 12 && mode < 15) {
			mode = 12;
		}
		GameApplication.host.setStage(mode);
	}

	/**
	 * Must read fields in the same order writeState writes them: 20 booleans, then one short. A
	 * shorter stream throws EOFException partway through, leaving the earlier flags already
	 * overwritten.
	 */
	public static void readState(DataInputStream stream) throws IOException {
		for (int i = 0; i < rewardClaimed.length; ++i) {
			rewardClaimed[i] = stream.readBoolean();
		}
		// readShort sign-extends, so a counter saved as 40000 comes back as -25536.
		savedCounter = stream.readShort();
	}

	public static void writeState(DataOutputStream stream) throws IOException {
		for (int i = 0; i < rewardClaimed.length; ++i) {
			stream.writeBoolean(rewardClaimed[i]);
		}
		// writeShort keeps only the low 16 bits of the int.
		stream.writeShort(savedCounter);
	}	

	/**
	 * Starts at -1; setPending sets it to 1 and clearPending sets it to 0. No method here reads
	 * it.
	 */
	public static int pendingState = -1;

	public static void setPending() { pendingState = 1; }

	/**
	 * Clears busy first. A state of -1 grants nothing, shows no toast and skips the save. A state
	 * with no case, such as 17, still shows a toast with the empty message and still saves.
	 */
	public static void grantReward(int state) {
		busy = false;
		if (state != -1) {
			String msg = "";
			switch (state) {
			case 0: {
				rewardClaimed[0] = true;
				msg = "开启高级功能成功！";
			} break;
			case 1: {
				msg = "开启魔装机神成功!";
				// Case 100 repeats these same steps, together with marking flag 0.
				GameState.clearFlag(3);
				rewardClaimed[1] = true;
				Achieve.unlock(8);
			} break;
			case 2: {
				GameState.setBombsLeft(GameState.getBombsLeft() + 5);
				msg = "获得必杀X5!";
			} break;
			case 3: {
				msg = "获得护盾X5!";
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 5);
			} break;
			case 4: {
				msg = "获得生命X2";
				GameState.setLivesLeft(GameState.getLivesLeft() + 2);
				// completePurchase's case 4 sets the same lastMode value.
				GameHud.lastMode = 1;
			} break;
			case 5: {
				msg = " 获得宝石X10000";
				GameState.addMoney(10000);
			} break;
			case 6: // upgrade level 5
			case 7: // upgrade level 5
			case 8: // upgrade level 5
			case 9: // upgrade level 5
			case 10: // upgrade level 5
			case 11: // upgrade level 5
				msg = "强化成功!";
				// States 6 to 11 map onto upgrades 0 to 5; for example, state 9 maxes upgrades[3].
				Upgrade.upgrades[state - 6].maxOut();
				break;
				// 超值礼包
			case 12: {
				// Cases 12, 13 and 14 grant an identical bundle: one life, ten bombs, ten shields
				// and 50000 gems.
				msg = "获得超值礼包！";
				GameState.setLivesLeft(GameState.getLivesLeft() + 1);
				GameState.setBombsLeft(GameState.getBombsLeft() + 10);
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 10);
				GameState.addMoney(50000);
			} break;
			case 13: {
				msg = "获得超值礼包！";
				GameState.setLivesLeft(GameState.getLivesLeft() + 1);
				GameState.setBombsLeft(GameState.getBombsLeft() + 10);
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 10);
				GameState.addMoney(50000);
			} break;
			case 14: {
				msg = "获得超值礼包！";
				GameState.setLivesLeft(GameState.getLivesLeft() + 1);
				GameState.setBombsLeft(GameState.getBombsLeft() + 10);
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 10);
				GameState.addMoney(50000);
			} break;
			case 15: {	//土豪礼包
				msg = "获得土豪金礼包！";
				GameState.setBombsLeft(GameState.getBombsLeft() + 15);
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 15);
				GameState.addMoney(150000);
				GameState.setLivesLeft(GameState.getLivesLeft() + 3);
			} break;
			case 16: {	//新手礼包
				msg = "获得新手礼包,宝石X2888，必杀X1，护盾X1";
				GameState.setBombsLeft(GameState.getBombsLeft() + 1);
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 1);
				GameState.addMoney(2888);
				// Recording the claim in rewardClaimed makes it persist through writeState once
				// SaveFile.save runs below.
				rewardClaimed[16] = true;
				// hide the newbie gift entry once claimed
				Popups.getNewbieGiftGroup().setVisible(false);
			} break;
				//开启所有功能
			case 100: {
				// Combines the messages and flags of cases 0 and 1, so one toast reports both
				// unlocks.
				msg = "开启高级功能成功！" + "开启魔装机神成功!";
				GameState.clearFlag(3);
				rewardClaimed[1] = true;
				rewardClaimed[0] = true;
				Achieve.unlock(8);
			}break;
			}
			// Runs for every state other than -1, after the counts have changed, so the save below
			// captures the granted items.
			Popups.showTimedToast(msg,5f);
			SaveFile.save();
		}
	}

	public static void clearPending() { pendingState = 0; }

	public static void completePurchase() {
		busy = false;
		//SMS rewards
		String msg = "";
		// This branch only adds counts and hides the newbie gift entry; unlike the branch below,
		// it neither revives the player nor animates dialogs. Ids without a case here, such as 0
		// or 4, toast an empty message.
		if (purchasePending) {
			purchasePending = false;
			busy = false;
			switch (rewardId) {
			case 2: {
				GameState.setBombsLeft(GameState.getBombsLeft() + 5);
				msg = "获得必杀X5!";
			} break;
			case 3: {
				msg = "获得护盾X5!";
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 5);
			} break;
			case 5: {
				msg = " 获得宝石X10000";
				GameState.addMoney(10000);
			} break;
			// 超值礼包
			case 13: {
				msg = "获得超值礼包！";
				GameState.setLivesLeft(GameState.getLivesLeft() + 1);
				GameState.setBombsLeft(GameState.getBombsLeft() + 10);
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 10);
				GameState.addMoney(50000);
			} break;
			case 15: {	//土豪礼包
				msg = "获得土豪金礼包！";
				GameState.setBombsLeft(GameState.getBombsLeft() + 15);
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 15);
				GameState.addMoney(150000);
				GameState.setLivesLeft(GameState.getLivesLeft() + 3);
			} break;
			case 16: {	//新手礼包
				msg = "获得新手礼包,宝石X2888，必杀X1，护盾X1";
				GameState.setBombsLeft(GameState.getBombsLeft() + 1);
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 1);
				GameState.addMoney(2888);
				Popups.getNewbieGiftGroup().setVisible(false);
				rewardClaimed[16] = true;
			} break;
			case 17: {	//乐享礼包
				msg = "获得乐享礼包，宝石X4888，必杀X2，护盾X2";
				GameState.setBombsLeft(GameState.getBombsLeft() + 2);
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 2);
				GameState.addMoney(4888);
				rewardClaimed[17] = true;
			} break;
			case 18: {	//至尊礼包
				msg = "获得至尊礼包,宝石30W，必杀X30，护盾X30，生命X5";
				GameState.setBombsLeft(GameState.getBombsLeft() + 30);
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 30);
				GameState.addMoney(300000);
				GameState.setLivesLeft(GameState.getLivesLeft() + 5);
			}break;
			}
			Popups.showTimedToast(msg,3f);
			SaveFile.save();
		} else {
			// Every completion that reaches this branch adds 2; reward 0 adds 2 more, so a
			// completed reward 0 raises the counter by 4 in total.
			savedCounter += 2;
			switch (rewardId) {
			case 0: {
				savedCounter += 2;
				// May change screens depending on the current scene, then adds 1000 gems, one bomb
				// and one shield.
				grantShieldAndKill();
				rewardClaimed[rewardId] = true;
				msg = "开启高级功能成功！";
            } break;
			case 1: {
				msg = "成功获得魔装机神！";
				Popups.showDialog("恭喜您，\n成功获得魔装机神!", (byte)1);
				rewardClaimed[rewardId] = true;
				GameState.clearFlag(3);
				Achieve.unlock(8);
			} break;
			case 2: {
				GameState.setBombsLeft(GameState.getBombsLeft() + 5);
				// The two actions are added separately rather than in a sequence, so in scene2d
				// they run at the same time; the sequences further down wait for the shrink to
				// finish before the countdown starts.
				if (GameHud.reviveDialog != null) {
					GameHud.reviveDialog.addAction(Actions.scaleTo(0.0f, 0.0f, 0.1f));
					GameHud.reviveDialog.addAction(GameHud.newCountdown(GameHud.reviveDialog));
				}
				msg = "获得必杀X5！";
			} break;
			case 3: {
				msg = "获得护盾X5！";
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 5);
				if (GameHud.reviveDialog != null) {
					GameHud.reviveDialog.addAction(Actions.scaleTo(0.0f, 0.0f, 0.1f));
					GameHud.reviveDialog.addAction(GameHud.newCountdown(GameHud.reviveDialog));
				}
            } break;
			case 4: {
				msg = "成功获得生命X2";
				// Sets lives to exactly 2, whereas grantReward's case 4 adds 2 to the current
				// count.
				GameState.setLivesLeft(2);
				GameHud.refreshLifeIcons();
				// The player is revived before play resumes; the dimmer is then hidden and the
				// music resumed.
				StageLayers.getInstance().revivePlayer();
				StageLayers.getInstance().resumeAfterRevive();
				Achieve.unlock(7);
				GameHud.dimmer.setVisible(false);
				SoundManager.resumeMusic();
				GameHud.lastMode = 1;
            } break;
			case 5: {
				msg = " 获得宝石X10000";
				GameState.addMoney(10000);
				if(StrengthenScreen.instance != null){
					StrengthenScreen.instance.showGemEffect(0.0f, 0.0f);
				}
            } break;
			case 6: {
				msg = "强化成功!";
				StrengthenScreen.instance.levelUpToMax(StrengthenScreen.selectedPlane);
			} break;
			// 超值礼包
			case 12: {
				msg = "获得超值礼包！";
				
				// A dead player is revived instead of being given an extra life; a living player
				// gets +1 life. Either way, Achieve.unlock(7) runs again afterwards.
				if (StageLayers.getInstance().isPlayerAlive() == false) {
					StageLayers.getInstance().revivePlayer();
					StageLayers.getInstance().resumeAfterRevive();
					Achieve.unlock(7);
					GameHud.reviveDialog.addAction(Actions.scaleTo(0.0f, 0.0f, 0.1f));
					GameHud.dimmer.setVisible(false);
					SoundManager.resumeMusic();
					
				} else {
					GameState.setLivesLeft(GameState.getLivesLeft() + 1);
				}
				Achieve.unlock(7);
				GameState.setBombsLeft(GameState.getBombsLeft() + 10);
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 10);
				GameState.addMoney(50000);
				
				// Life icons are refreshed only when sceneId is 7.
				if (GameApplication.sceneId == 7) {
					GameHud.refreshLifeIcons();
				}
			} break;
			case 13: {
				msg = "获得超值礼包！";
				GameState.setLivesLeft(GameState.getLivesLeft() + 1);
				GameHud.refreshLifeIcons();
				GameState.setBombsLeft(GameState.getBombsLeft() + 10);
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 10);
				GameState.addMoney(50000);
				
				if (GameHud.giftDialog != null) {
					// Shrinks the gift dialog over 0.3 with elasticOut and starts the countdown
					// only once the shrink has finished.
					GameHud.giftDialog.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f, 0.3f, 
							Interpolation.elasticOut),
							GameHud.newCountdown(GameHud.giftDialog)));
				}
				
				if (GameHud.reviveDialog != null) {
					GameHud.reviveDialog.addAction(Actions.scaleTo(0.0f, 0.0f, 0.1f));
					GameHud.reviveDialog.addAction(GameHud.newCountdown(GameHud.reviveDialog));
				}
			} break;
			case 14: {
				msg = "获得超值礼包！";
				GameState.setLivesLeft(GameState.getLivesLeft() + 1);
				GameState.setBombsLeft(GameState.getBombsLeft() + 10);
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 10);
				GameState.addMoney(50000);
				if (StrengthenScreen.instance != null){
					StrengthenScreen.instance.showGemEffect(0.0f, 0.0f);
				}
			} break;
			case 15: {	//土豪礼包
				msg = "获得土豪金礼包！";
				GameState.setBombsLeft(GameState.getBombsLeft() + 15);
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 15);
				GameState.addMoney(150000);
				GameState.setLivesLeft(GameState.getLivesLeft() + 3);
				
				// In scene 7 this unpauses play and resumes the music; in any other scene it
				// shrinks the gift dialog and plays the gem effect instead.
				if (GameApplication.sceneId == 7) {
					StageLayers.setPaused(false);
					SoundManager.resumeMusic();
					GameHud.refreshLifeIcons();
					
				} else {
					if (GameHud.giftDialog != null) {
						GameHud.giftDialog.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f, 0.3f, 
								Interpolation.elasticOut),
								GameHud.newCountdown(GameHud.giftDialog)));
					}
					if (StrengthenScreen.instance != null) 
						StrengthenScreen.instance.showGemEffect(0.0f, 0.0f);
				}
			} break;
			case 16: {	//新手礼包
				msg = "获得新手礼包,宝石X2888，必杀X1，护盾X1";
				GameState.setBombsLeft(GameState.getBombsLeft() + 1);
				GameState.setShieldsLeft(GameState.getShieldsLeft() + 1);
				GameState.addMoney(2888);
				
				if (GameHud.giftDialog != null) {
					GameHud.giftDialog.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f, 0.3f, 
							Interpolation.elasticOut),
							GameHud.newCountdown(GameHud.giftDialog)));
				}
				if (StrengthenScreen.instance != null) 
					StrengthenScreen.instance.showGemEffect(0.0f, 0.0f);
				// Marks the gift as claimed and hides its entry, matching the other two newbie
				// gift paths.
				rewardClaimed[16] = true;
				Popups.getNewbieGiftGroup().setVisible(false);
			} break;
			}
			
			// Uses the untimed toast, unlike the timed toasts in grantReward and in the pending
			// branch.
			Popups.showToast(msg);
			SaveFile.save();
		}
	}
	
	/**
	 * Grants nothing. The pending branch shows a single failure toast; otherwise the matching case
	 * puts the UI back (shrinking dialogs, resuming play, reopening the revive prompt) before the
	 * same toast. Ids without a case, such as 1 or 5, only show the toast.
	 */
	public static void failPurchase() {
		busy = false;
  	  	if (purchasePending) {
  	  		purchasePending = false;
  	  		Popups.showToast("购买失败！");
		} else {
			switch (rewardId) {
            case 0: {
            	Popups.showDialog("开启高级功能失败！", (byte)2);
            } break;
            case 2: {
            	if (GameHud.reviveDialog != null) {
                    GameHud.reviveDialog.addAction(Actions.scaleTo(0.0f, 0.0f, 0.1f));
                    GameHud.reviveDialog.addAction(GameHud.newCountdown(GameHud.reviveDialog));
	            }
            } break;
            case 3: {
            	if (GameHud.reviveDialog != null) {
                    GameHud.reviveDialog.addAction(Actions.scaleTo(0.0f, 0.0f, 0.1f));
                    GameHud.reviveDialog.addAction(GameHud.newCountdown(GameHud.reviveDialog));
            	}
            } break;
            case 4: {
            	Popups.showDialog("挑战关卡失败！", (byte)3);
            }break;
			// Reopens the revive prompt with argument 2 rather than shrinking it.
			case 12: {
				GameHud.showRevive(2);
			}break;
			case 13: {
				if (GameHud.reviveDialog != null) {
                    GameHud.reviveDialog.addAction(Actions.scaleTo(0.0f, 0.0f, 0.1f));
                    GameHud.reviveDialog.addAction(GameHud.newCountdown(GameHud.reviveDialog));
            	}
			} break;
			case 14: {
				if (StrengthenScreen.instance != null) 
					StrengthenScreen.instance.showGemEffect(0, 0);
			} break;
			case 15: {	//土豪礼包
				if (GameApplication.sceneId == 7) {
					StageLayers.setPaused(false);
					SoundManager.resumeMusic();
				}
			} break;
			case 16: {	//新手礼包
				if (GameApplication.sceneId == 7) {
					if (GameHud.giftDialog != null) {
						// The Group is held before closeGiftDialog runs, so the shrink goes to
						// that Group whatever the close does to the field; the countdown, by
						// contrast, reads GameHud.giftDialog after the close.
						Group dialog = GameHud.giftDialog;
						ScaleToAction shrink = Actions.scaleTo(0.0f, 0.0f, 0.3f, Interpolation.elasticOut);
						GameHud.closeGiftDialog();
						dialog.addAction(Actions.sequence(shrink,
								GameHud.newCountdown(GameHud.giftDialog)));
					} else {
						// With no gift dialog to close, scene 7 unpauses and resumes the music
						// directly.
						StageLayers.setPaused(false);
						SoundManager.resumeMusic();
					}
				}
			}break;
            }
			
			// Shown after the per-id cleanup for every id in this branch, including ids without a
			// case.
			Popups.showToast("购买失败！");
			busy = false;
		}
	}
	
	/**
	 * Navigation depends on sceneId and only happens in scenes 1 and 5. The money, nextBomb and
	 * nextShield steps run in every scene.
	 */
	public static void grantShieldAndKill() {
    	switch (GameApplication.sceneId) {
    	case 1: {
    		LoadingScreen.open(1, MainMenuScreen.instance);
    	} break;
    	case 5: {
    		MissionResultScreen.fastTransition = false;
    		PlaneUnlockScreen.instance.setScreen(GameApplication.createMissionResultScreen());
    	} break;
    	}
    	// One nextBomb and one nextShield call, matching the counts reported in the toast.
    	GameState.addMoney(1000);
        GameState.nextBomb();
    	GameState.nextShield();
    	Popups.showToast("获得护盾X1,必杀X1,宝石X1000");
	}
	
	/**
	 * Reacts to the current scene without granting anything. Scene 1 only shows a toast, scene 5
	 * performs the same screen change as grantShieldAndKill, and scenes other than 1, 2, 3, 5 and
	 * 8 do nothing.
	 */
	public static void checkFeatureState() {
    	switch (GameApplication.sceneId) {
    	case 1: {
    		Popups.showToast("尚未开启高级功能！");
    	} break;
    	case 2: {
    		PlaneWheelScreen.instance.hideWheel();
    	} break;
    	case 3: {
    		// In scene 3 this only resets the flag, with no screen change, unlike scene 5.
    		MissionResultScreen.fastTransition = false;
    	} break;
    	case 5: {
    		MissionResultScreen.fastTransition = false;
    		PlaneUnlockScreen.instance.setScreen(GameApplication.createMissionResultScreen());
    	} break;
    	case 8: {
    		// In scene 8 the result screen is replaced by a newly created home screen.
    		MissionResultScreen.instance.setScreen(GameApplication.createHomeScreen());
    	} break;
    	}
	}
}
