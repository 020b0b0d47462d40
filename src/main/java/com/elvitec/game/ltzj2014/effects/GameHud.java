/*
 * Builds and drives the in-game HUD through one shared instance plus static fields. loadPacks must
 * run before init, which reads the supply, pause and play atlases and adds to the ui layer the
 * coin and crystal panels, bomb and shield buttons, the boss health bar, the power timer bar, the
 * lives row, a bomb hint and the dimmer. update copies GameState counters into the labels and
 * resizes the two clipped bars. The static dialog methods pause the stage and show revive or pause
 * dialogs over the dimmer, CountdownAction and FillBarAction use its fields to finish those flows,
 * and unloadPacks tears it all down.
 */
package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.ButtonFactory;
import com.elvitec.game.ltzj2014.core.ClipGroup;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionHelper;
import com.elvitec.game.ltzj2014.engine.scene.actions.ParticleAction;
import com.elvitec.game.ltzj2014.engine.actors.ColorRect;
import com.elvitec.game.ltzj2014.engine.ui.NumberLabel;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.enemy.BombPlane;
import com.elvitec.game.ltzj2014.enemy.BossEnemy;
import com.elvitec.game.ltzj2014.enemy.PlayerPlane;

public final class GameHud {
	/**
	 * The single shared instance; its fields hold the boss-bar and timer-bar actors that init
	 * builds.
	 */
	private static GameHud instance = new GameHud();
	public static BaseScreen screen;
	static boolean hasTarget;
	static boolean hasBonus;
	static TextureAtlas atlas;
	public static NumberLabel scoreLabel, coinLabel, bombLabel, shieldLabel;
	
	public static Group tutorialGroup;
	
	public static boolean isOpen;
	
	public static Group reviveDialog;
	
	public static byte lastMode;
	
	public static boolean isGameOver;
	
	public static Group giftDialog;
	
	static TextureAtlas pauseAtlas;
	public static ColorRect dimmer;
	private ClipGroup barClip;
	private ClipGroup timerClip;
	private Image timerIcon;
	static String[] titleRegions = {"005", "006", "007", "012", "012"};//复活的大标题
	private static String[] hintRegions = {"018", "017", "016", "014", "014"};//复活提示
	private static String[] dropRegions = {"05", "05", "05", "03", "03"};
	
	Image barIcon;
	Image barFrame;
	Image barFill;
	Group barGroup;
	static Group livesGroup;
	boolean firstFrame;
	TextureAtlas supplyAtlas;
	/**
	 * Set by CountdownAction for the length of the countdown; FillBarAction skips the revive
	 * dialog while it is set.
	 */
	static boolean isCountingDown;
	
	/**
	 * The actor that the returned action is added to is removed from its parent when the countdown
	 * ends; dialog may be null.
	 */
	public static ActionHelper newCountdown(Group dialog) {
		ActionHelper ret = ActionHelper.create(new CountdownAction(dialog));
		return ret;
	}
	
	/**
	 * Each call also sets GameApplication.sceneId to 7.
	 */
	public static GameHud getInstance() {
		GameApplication.sceneId = 7;
		return instance;
		
	}
	
	/**
	 * Shows the revive dialog, or applies the matching reward directly while effects are off.
	 */
	public static void showRevive(int reviveType) {
		// Both branches show the dimmer and add the dialog at scale 0; only the effects-on branch
		// fills the dialog and scales it up.
		dimmer.setVisible(true);
		reviveDialog = new Group();
		reviveDialog.setScale(0);
		Image bg;
		// Types 3 and 4 use the gift background 001 and have their own hint and button positions.
		if (isGiftPack(reviveType)) {
			bg = new Image(instance.supplyAtlas.findRegion("001"));
		} else {
			bg = new Image(instance.supplyAtlas.findRegion("002"));
		}
		reviveDialog.setHeight(bg.getHeight());
		reviveDialog.setWidth(bg.getWidth());
		// Centres the dialog on the 480-wide screen: x is 240 minus half its width.
		reviveDialog.setPosition(240-reviveDialog.getWidth()/2, GameApplication.scaledHeight/2-reviveDialog.getHeight()/2);
		reviveDialog.setOrigin(reviveDialog.getWidth()/2, reviveDialog.getHeight()/2);
		LayerManager.add(Layer.ui, reviveDialog);
		// With effects off, no buttons are built and the type maps straight to a reward id: 1 to
		// 2, 2 to 4 (also setting lastMode to 1), 3 to 12, 4 to 13, and anything else to 3.
		if (!RewardManager.effectsOn) {
			int rewardId;
			if (reviveType == 1) {
				rewardId = 2;
			} else if (reviveType == 2) {
				rewardId = 4;
				lastMode = 1;
			} else if (reviveType == 3) {
				rewardId = 12;
			} else if (reviveType == 4) {
				rewardId = 13;
			} else {
				rewardId = 3;
			}
			RewardManager.applyReward(rewardId);
		} else {
			reviveDialog.addActor(bg);
			// Title and hint regions are picked by reviveType, which must be 0 to 4 to index the
			// five-entry arrays.
			Image title = new Image(instance.supplyAtlas.findRegion(titleRegions[reviveType]));
			title.setPosition(reviveDialog.getWidth()/2-title.getWidth()/2, 22);
			reviveDialog.addActor(title);
			Image hint = new Image(instance.supplyAtlas.findRegion(hintRegions[reviveType]));
			if (isGiftPack(reviveType)) {
				hint.setPosition(30, 53);
			} else {
				hint.setPosition(5, 53);
			}
			reviveDialog.addActor(hint);
			Button buyBtn = ButtonFactory.create(instance.supplyAtlas.findRegion("003"));
			if (isGiftPack(reviveType)) {
				buyBtn.setPosition(92, 287);
			} else {
				buyBtn.setPosition(76, 207);
			}
			buyBtn.addListener(new MenuItemListener(reviveType));
			Button backBtn = ButtonFactory.create(instance.supplyAtlas.findRegion("004"));
			if (isGiftPack(reviveType)) {
				backBtn.setPosition(308, 20);
			} else {
				backBtn.setPosition(279, 20);
			}
			backBtn.addListener(new ReviveBackListener(reviveType));
			// Grows from 0 to full size over 0.3 s about the centre origin set above.
			reviveDialog.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
			reviveDialog.addActor(buyBtn);
			Popups.attachEffect(buyBtn, "ui_get", reviveDialog);
			reviveDialog.addActor(backBtn);
		}
	}
	
	// Forgets the pause dialog; its closing action keeps running on it.
	public static void closeGiftDialog() {
		giftDialog = null;
	}

	public static void loadPacks() {
		Assets.loadPack("ui/supply.pack");
		Assets.loadPack("ui/pause.pack");
		Assets.loadPack("ui/play.pack");
	}
	
	private static boolean isGiftPack(int reviveType) {
		return reviveType == 3 || reviveType == 4;
	}

	public static void useBomb() {
		// The sound plays even when a bombing is already running and the press does nothing else.
		SoundManager.playSound("sure.ogg");
		if (!BombPlane.isBombing()) {
			if (GameState.getBombsLeft() > 0) {
				// Using the last bomb past stage 1 shows the hint, as init does when the count is
				// already 0.
				if (GameState.getBombsLeft() == 1 && GameState.getReachedStage() > 1) {
					tutorialGroup.setVisible(true);
				}
				GameState.setBombsLeft(GameState.getBombsLeft()-1);
				BombPlane.startBombing();
				GameState.recordHit();
			} else {
				// With no bombs left, the press opens revive type 1 (reward 2 when effects are
				// off) and pauses the stage and sound.
				showRevive(1);
				StageLayers.setPaused(true);
				SoundManager.pauseAll();
			}
		}
	}
	
	public static void useShield() {
		SoundManager.playSound("shield.ogg");
		if (GameState.getShieldsLeft() > 0) {
			GameState.previousShield();
			// The player gets a particle action on the sprite layer, a revive timer of 1 and a
			// useshield effect at its position, and the background is hidden.
			ParticleAction action = ParticleAction.create(Layer.sprite);
			PlayerPlane player = StageLayers.getPlayer();
			LevelScene.setBackgroundVisible(false);
			player.addAction(action);
			player.setReviveTimer(1);
			player.updateShield();
			StageLayers.spawnEffect("useshield", StageLayers.getBottomLayer(), player.getX(), player.getY(), false);
		} else {
			// Without shields, this pauses first and then opens revive type 0, which maps to
			// reward 3 when effects are off.
			StageLayers.setPaused(true);
			SoundManager.pauseAll();
			showRevive(0);
		}
	}
	
	/**
	 * 关卡的提示
	 */
	public static void showMissionText() {
		int y = GameApplication.scaledHeight/2-50;
		Group parent = StageLayers.getGlowLayer();
		StageLayers.spawnEffect("mission", parent, 240, y, false);
		int levelId;
		// Mode 0 shows the chosen level. Other modes show the boss challenge's stage.
		if (LevelScene.getGameMode() == 0) {
			levelId = GameState.getSelectedLevel();
		} else {
			levelId = GameState.getChallengeStage();
		}
		NumberLabel level = new NumberLabel(atlas.findRegion("14"), levelId, -15);
		level.setScale(0.2f);
		level.refreshLayout();
		// The label starts 150 px below y, transparent at scale 0.2. After 0.1 s it rises to y
		// while fading in and growing for 0.5 s, holds for 1.1 s, slides 300 px right in 0.5 s and
		// removes itself, 2.2 s in all.
		level.setColor(1, 1, 1, 0);
		level.setPosition(340, y-150);
		parent.addActor(level);
		SequenceAction sequence = Actions.sequence();
		sequence.addAction(Actions.delay(0.1f));
		sequence.addAction(Actions.parallel(Actions.moveBy(0, 150, 0.5f, Interpolation.pow3Out), Actions.fadeIn(0.5f), Actions.scaleTo(1, 1, 0.5f)));
		sequence.addAction(Actions.delay(1.1f));
		sequence.addAction(Actions.moveBy(300, 0, 0.5f));
		sequence.addAction(Actions.removeActor());
		level.addAction(sequence);
	}


	/**
	 * Pauses the game and opens the dialog with the pause menu buttons.
	 */
	public static void showPauseMenu() {
		// Does nothing while already paused or once the player's health is 0 or less.
		if (!StageLayers.getPaused() && StageLayers.getPlayer().getHealth() > 0) {
			giftDialog = new Group();
			if (giftDialog.getActions().size <= 0) {
				giftDialog.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.elasticOut));
				dimmer.setVisible(true);
				StageLayers.setPaused(true);
				SoundManager.pauseAll();
				// The dialog spans the 480 px width and is 415 high at y 100; it scales out of 0
				// from its centre with an elastic ease.
				giftDialog.setPosition(0, 100);
				giftDialog.setWidth(480);
				giftDialog.setHeight(415);
				giftDialog.setOrigin(giftDialog.getWidth()/2, giftDialog.getHeight()/2);
				giftDialog.setScale(0);
				Popups.addNewbieGift(240, 0, giftDialog, false);
				Popups.addShopIcon(190, 600, giftDialog, true);
				Button giftBtn = ButtonFactory.create(pauseAtlas.findRegion("007"));
				giftBtn.setPosition(240-giftBtn.getWidth()/2, 50);
				giftBtn.addListener(new GiftPackButtonListener(giftBtn));
				giftDialog.addActor(giftBtn);
				Popups.attachEffect(giftBtn, "ui_libao", giftDialog);
				
				Button pauseBtn;
				// Five buttons using regions 001 to 005 are centred at y = i*80+150, which gives
				// 150, 230, 310, 390 and 470, and each listener gets its index.
				for (int i = 0; i < 5; i++) {
					if (i == 2) {
						// the third button shows the current sound state
						if (!GameState.isSoundOn()) {
							pauseBtn = ButtonFactory.createToggle(pauseAtlas.findRegion("00"+(i+1)+"-3"), pauseAtlas.findRegion("00"+(i+1)+"-4"), 
									pauseAtlas.findRegion("00"+(i+1)), pauseAtlas.findRegion("00"+(i+1)+"-2"));
						} else {
							pauseBtn = ButtonFactory.createToggle(pauseAtlas.findRegion("00"+(i+1)), pauseAtlas.findRegion("00"+(i+1)+"-2"), 
									pauseAtlas.findRegion("00"+(i+1)+"-3"), pauseAtlas.findRegion("00"+(i+1)+"-4"));
						}
					} else {
						pauseBtn = ButtonFactory.create(pauseAtlas.findRegion("00"+(i+1)));
					}
					pauseBtn.setPosition(240-pauseBtn.getWidth()/2, i*80+150);
					pauseBtn.addListener(new DialogButtonListener(i, pauseBtn));
					giftDialog.addActor(pauseBtn);
				}
				
				giftDialog.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.elasticOut));
				dimmer.setVisible(true);
				StageLayers.setPaused(true);
				SoundManager.pauseAll();
				LayerManager.add(Layer.ui, giftDialog);
			} else {
				giftDialog.remove();
			}
		}
	}
	
	
	
	public static void refreshLifeIcons() {
		// Rebuilds the row from scratch on each call; livesGroup is created in init, so this must
		// run after init.
		if (livesGroup.getChildren().size > 0) {
			livesGroup.clear();
		}
		// One ship region per selectable slot, so getSelectedSlot must be 0 to 4.
		String[] lifeRegions = {"022-2", "023-2", "024-2", "025-2", "027"};
		// While a boss is set, the row is lifted 30 px to clear the power bar near y 46.
		float offset = GameState.getBoss() != null? 30:0;
		livesGroup.setPosition(10, 50+offset);
		int lives = GameState.getLivesLeft();
		// Above six lives, the row collapses to one ship and a gold count label (9 lives reads
		// X9); otherwise there is one ship per life with 2 px gaps, and none when lives is 0.
		if (lives > 6) {
			Image ship = new Image(atlas.findRegion(lifeRegions[GameState.getSelectedSlot()]));
			ship.setPosition(2, 0);
			livesGroup.addActor(ship);
			Color fontColor = new Color(0xfdda50ff);
			Label text = Popups.createLabel("X"+lives, fontColor, 1);
			text.setPosition(ship.getWidth(), 10);
			livesGroup.addActor(text);
		} else {
			for (int i = 0; i < lives; i++) {
				Image img = new Image(atlas.findRegion(lifeRegions[GameState.getSelectedSlot()]));
				img.setPosition(i*(img.getWidth()+2), 0);
				img.setOrigin(img.getWidth()/2, img.getHeight()/2);
				livesGroup.addActor(img);
			}
		}
		// The shop icon is added again on every rebuild because clear removed it.
		Popups.addShopIcon(443, 50, livesGroup, false);
	}
	
	/***
	 * 游戏Layer销毁时 释放掉所有 ui组件对应的 atlas
	 */
	public static void unloadPacks() {
		// Clears the ui layer before unloading the packs its actors draw from.
		LayerManager.clear(Layer.ui);
		Assets.unload("ui/supply.pack");
		Assets.unload("ui/pause.pack");
		Assets.unload("ui/play.pack");
		Assets.finishLoading();
		GameState.setBoss(null);
		atlas = null;
		GameApplication.setSceneId(-1);
	}
	
	public final void init(BaseScreen screen) {
		// Needs loadPacks to have loaded all three packs; these atlases are shared with the static
		// dialog methods.
		supplyAtlas = Assets.getAtlas("ui/supply.pack");
		pauseAtlas = Assets.getAtlas("ui/pause.pack");
		atlas = Assets.getAtlas("ui/play.pack");
		
		firstFrame = true;
		livesGroup = new Group();
		StageLayers.setPaused(false);
		GameHud.screen = screen;
		
		TextureRegion bankFrame = atlas.findRegion("10");
		TextureRegion scoreFrame = atlas.findRegion("9");
		
		Image bankImg = new Image(bankFrame);
		Image scoreImg = new Image(scoreFrame);
		Button offers = ButtonFactory.create(atlas.findRegion("13-2"));
		Button bombBtn = ButtonFactory.create(atlas.findRegion("5"));
		Button shieldBtn = ButtonFactory.create(atlas.findRegion("7"));
		
		// scoreLabel shows the crystal count; the bomb and shield labels sit beside their buttons
		// near the top.
		coinLabel = new NumberLabel(atlas.findRegion("12"), GameState.getCoinTotal(), -3);
		scoreLabel = new NumberLabel(atlas.findRegion("12"), GameState.getCrystals(), -3);
		bombLabel = new NumberLabel(atlas.findRegion("11"), GameState.getBombsLeft(), 0, (byte)0);
		shieldLabel = new NumberLabel(atlas.findRegion("11"), GameState.getShieldsLeft(), 0, (byte)6);
		
		bankImg.setPosition(1,0);
		coinLabel.setPosition(bankImg.getX()+65, 13);
		scoreImg.setPosition(171, 0);
		scoreLabel.setPosition(scoreImg.getX()+65, 13);
		offers.setPosition(426, 0);
		bombBtn.setPosition(6, GameApplication.scaledHeight-65);
		shieldBtn.setPosition(383, GameApplication.scaledHeight-65);
		bombLabel.setPosition(bombBtn.getX()+55, GameApplication.scaledHeight-25);
		shieldLabel.setPosition(shieldBtn.getX()+40, GameApplication.scaledHeight-25);
		
		LayerManager.add(Layer.ui, bankImg);
		// The crystal panel is added only when the score panel is not hidden, though update still
		// sets its label.
		if (!GameState.isScorePanelHidden()) {
			LayerManager.add(Layer.ui, scoreImg);
			LayerManager.add(Layer.ui, scoreLabel);
		}
		LayerManager.add(Layer.ui, coinLabel);
		LayerManager.add(Layer.ui, offers);
		LayerManager.add(Layer.ui, bombBtn);
		LayerManager.add(Layer.ui, shieldBtn);
		LayerManager.add(Layer.ui, bombLabel);
		LayerManager.add(Layer.ui, shieldLabel);
		
		offers.addListener(new PauseToggleListener(this, offers));
		bombBtn.addListener(new BombButtonListener(this));
		shieldBtn.addListener(new ShieldButtonListener(this));
		
		// The full-screen dimmer starts hidden at 0.8 alpha and goes into the ui layer after every
		// other HUD actor here; the dialogs and the countdown show and fade it.
		dimmer = new ColorRect();
		dimmer.setRect(0, 0, 480, GameApplication.scaledHeight);
		dimmer.setColor(0, 0, 0, 0.8f);
		dimmer.setVisible(false);
		
		barGroup = new Group();
		
		barIcon = new Image(atlas.findRegion("1"));
		barIcon.setPosition(11, 46);
		barIcon.setVisible(false);
		
		barFrame = new Image(atlas.findRegion("2-2"));
		
		barFill = new Image(atlas.findRegion("2"));
		// (66,47) is also barClip's position, so the fill lines up whether it sits in barGroup or
		// at (0,0) inside the clip.
		barFill.setPosition(66, 47);
		barFill.setVisible(false);
		
		// The clip takes the frame's size, and the fill waits hidden in barGroup until a boss
		// appears.
		barClip = new ClipGroup();
		barClip.setPosition(66, 47);
		barClip.setWidth(barFrame.getWidth());
		barClip.setHeight(barFrame.getHeight());
		barClip.setVisible(false);
		
		barGroup.addActor(barFill);
		barGroup.addActor(barClip);
		
		LayerManager.add(Layer.ui, barIcon);
		
		// The power timer bar is an icon plus a fill inside timerClip, so update can shorten it by
		// narrowing the clip.
		timerIcon = new Image(atlas.findRegion("3"));
		timerIcon.setPosition(110, GameApplication.scaledHeight-30);

		Image timerFill = new Image(atlas.findRegion("4"));
		
		timerClip = new ClipGroup();
		timerClip.setVisible(false);
		timerClip.setPosition(163, GameApplication.scaledHeight-27);
		timerClip.setWidth(timerFill.getWidth());
		timerClip.setHeight(timerFill.getHeight());
		timerClip.addActor(timerFill);
		
		LayerManager.add(Layer.ui, timerIcon);
		LayerManager.add(Layer.ui, timerClip);
		
		refreshLifeIcons();
		
		LayerManager.add(Layer.ui, barGroup);
		LayerManager.add(Layer.ui, livesGroup);
		
		tutorialGroup = new Group();
		// The bomb hint starts visible when no bombs are left past stage 1.
		if (GameState.getBombsLeft() == 0 && GameState.getReachedStage() > 1) {
			tutorialGroup.setVisible(true);
		} else {
			tutorialGroup.setVisible(false);
		}
		Image icon = new Image(atlas.findRegion("026"));
		icon.setPosition(3, GameApplication.scaledHeight-105);
		
		// A looping tishi animation from the stage's effect templates, together with icon 026,
		// makes up the hint.
		AnimActor anim = StageLayers.findEffectTemplate("tishi").spawn(tutorialGroup, 33, GameApplication.scaledHeight-32);
		anim.setLooping(true);
		tutorialGroup.addActor(anim);
		tutorialGroup.addActor(icon);
		LayerManager.add(Layer.ui, tutorialGroup);
		
		LayerManager.add(Layer.ui, dimmer);
		
		Popups.initBannerTop();
	}
	
	public final void update() {
		coinLabel.setValue(GameState.getCoinTotal());
		scoreLabel.setValue(GameState.getCrystals());
		bombLabel.setValue(GameState.getBombsLeft());
		shieldLabel.setValue(GameState.getShieldsLeft());
		hasTarget = GameState.getBoss() != null;
		hasBonus = GameState.getPowerTimer() > 0;
		
		// The timer bar's width is the remaining share of the power duration: 5 of 10 on a 120 px
		// bar gives 60 px, never below 1.
		float barWidth = GameState.getPowerTimer()*timerClip.getWidth()/GameState.getPowerDuration();
		if (barWidth < 1) {
			barWidth = 1;
		}
		if (hasTarget) {
			// Runs once each time a boss arrives. It resets the fill, starts FillBarAction
			// after 4 s, and moves the life row up.
			if (firstFrame) {
				barFill.setPosition(66, 47);
				barFill.setVisible(false);
				barGroup.addActor(barFill);
				// The frame stays out of the clip until FillBarAction puts it back.
				barClip.removeActor(barFrame);
				ActionHelper bar = ActionHelper.create(new FillBarAction(this, barClip));
				barClip.addAction(Actions.sequence(Actions.delay(4), bar));
				refreshLifeIcons();
				firstFrame = false;
			}
			
			barClip.setVisible(true);
			
			BossEnemy boss = GameState.getBoss();
			// Above the threshold, the clip tracks health between threshold and max: with max
			// 1000, threshold 400 and health 700, a 200 px bar gets 300*200/600 = 100 px.
			if (boss.getHealth() > boss.getThreshold()) {
				float realWidth = (boss.getHealth()-boss.getThreshold())*barClip.getWidth()/(boss.getMaxHealth()-boss.getThreshold());
				if (realWidth < 1) {
					realWidth = 1;
				}
				barClip.setClipBounds(0, 0, realWidth, barClip.getHeight());
			} else {
				// At or below the threshold, the fill moves into the clip and the width scales
				// from 0 to threshold: health 200 of 400 gives 100 px on a 200 px bar.
				float realWidth = boss.getHealth()*barClip.getWidth()/boss.getThreshold();
				if (realWidth < 1) {
					realWidth = 1;
				}
				if (barFill.getParent() != barClip) {
					barFill.setPosition(0, 0);
					barClip.addActor(barFill);
				}
				barClip.setClipBounds(0, 0, realWidth, barClip.getHeight());
			}
		} else {
			// When the boss is cleared, the life row drops back and firstFrame re-arms the
			// next fill animation.
			if (!firstFrame) {
				refreshLifeIcons();
			}
			barIcon.setVisible(false);
			barClip.setVisible(false);
			firstFrame = true;
		}
		
		// The timer icon and bar show only while the power timer is above 0.
		if (hasBonus) {
			timerIcon.setVisible(true);
			timerClip.setClipBounds(0, 0, barWidth, timerClip.getHeight());
			timerClip.setVisible(true);
		} else {
			timerIcon.setVisible(false);
			timerClip.setVisible(false);
		}
	}
}
