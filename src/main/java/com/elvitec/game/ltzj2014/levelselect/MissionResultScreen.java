/*
 * Builds the post-mission result screen in show(). Frames, panels and the button bar slide in over
 * 0.5 s, and the mission board scales and fades in. After a 1 s delay, StarBurstCallback adds
 * counting number labels to the board. show() also stores the world rank, may open tutorial dialog
 * 6 or 7, picks a slot and unlocks achievements from the reached stage, and starts menu music. The
 * static instance points to this screen from construction until dispose, and the button listeners
 * call setScreen on it.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.ButtonFactory;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionHelper;
import com.elvitec.game.ltzj2014.engine.ui.NumberLabel;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.effects.StageLayers;

public final class MissionResultScreen extends BaseScreen {
	/**
	 * Filled from the selected level in show() and used in the "Mission" label text.
	 */
	public int missionNumber;
	private TextureAtlas selectPlaneAtlas;
	private TextureAtlas evaluationAtlas;
	private TextureAtlas menuBgAtlas;
	/**
	 * Package-private so that StarBurstCallback can add labels to missionGroup. tutorialGroup
	 * stays null unless the dialog 7 branch runs.
	 */
	Group missionGroup, tutorialGroup, buttonGroup;
	private Group lowerGroup;
	private Group upperGroup;
	/**
	 * Assigned in the constructor and cleared in dispose, so it is null once the screen has been
	 * disposed.
	 */
	public static MissionResultScreen instance;
	/**
	 * Chooses the count-up length passed to StarBurstCallback. When true, the counts last 1.5 s.
	 * When false, the duration is 0 and each label jumps to its target on its first update.
	 */
	public static boolean fastTransition;

	public MissionResultScreen() {
		instance = this;
	}

	/**
	 * Wraps a ValueTweenAction that counts the label from 0 to the given value over the duration.
	 */
	public static Action countAction(NumberLabel updating, int to, float duration) {
		return ActionHelper.create(new ValueTweenAction(to, duration, updating));
	}

	@Override
	public final void show() {
		this.missionNumber = GameState.getSelectedLevel();
		// Flags the world-rank screen for a rebuild and stores its current rank index in
		// GameState.
		WorldRankScreen.needsRebuild = true;
		GameState.setWorldRank(WorldRankScreen.currentRankIndex());

		this.selectPlaneAtlas = Assets.loadAtlas("ui/select_plane.pack");
		this.evaluationAtlas = Assets.loadAtlas("ui/evaluation.pack");
		this.menuBgAtlas = Assets.loadAtlas("ui/menu_bg.pack");
		this.upperGroup = new Group();
		this.lowerGroup = new Group();
		Image planeBgRegion = new Image(this.menuBgAtlas.findRegion("001"));
		LayerManager.add(Layer.ui, planeBgRegion);
		Image leftFrame = new Image(this.selectPlaneAtlas.findRegion("003"));
		// With the default origin at 0,0, a scale of -1 mirrors the frame so it extends left of x
		// = 0. The 17-unit move then slides it onto the screen, matching the right frame that
		// starts at x = 480 and moves 17 left.
		leftFrame.setScaleX(-1f);
		leftFrame.setPosition(0f, 0f);
		MoveByAction moveLeft = Actions.moveBy(17f, 0f, 0.5f);
		leftFrame.addAction(moveLeft);
		LayerManager.add(Layer.ui, leftFrame);
		Image rightFrame = new Image(this.selectPlaneAtlas.findRegion("003"));
		rightFrame.setPosition(480f, 0f);
		MoveByAction moveRight = Actions.moveBy(-17f, 0f, 0.5f);
		rightFrame.addAction(moveRight);
		LayerManager.add(Layer.ui, rightFrame);
		Image bottomPanel = new Image(this.selectPlaneAtlas.findRegion("001"));
		// Starts 168 below the bottom. The 168-unit upward move of upperGroup brings it to y = 0,
		// and the evaluation panel from -158 to 10.
		bottomPanel.setPosition(0f, -168f);
		this.upperGroup.addActor(bottomPanel);
		Image topPanel = new Image(this.selectPlaneAtlas.findRegion("002"));
		// Starts just above the top edge; the -192 move below leaves it 192 under the top.
		this.lowerGroup.setPosition(0f, GameApplication.scaledHeight);
		this.lowerGroup.addActor(topPanel);
		Image evaluationPanel = new Image(this.evaluationAtlas.findRegion("001"));
		evaluationPanel.setPosition(5f, -158f);
		this.upperGroup.addActor(evaluationPanel);
		MoveByAction moveUp = Actions.moveBy(0f, 168f, 0.5f);
		this.upperGroup.addAction(moveUp);
		LayerManager.add(Layer.ui, this.upperGroup);

		MoveByAction moveDown = Actions.moveBy(0f, -192f, 0.5f);
		this.lowerGroup.addAction(moveDown);
		LayerManager.add(Layer.ui, this.lowerGroup);

		this.buttonGroup = new Group();
		// The buttons sit at y = 168 inside this group, so they start at scaledHeight + 108. After
		// the -192 move they land at scaledHeight - 84, the same height as the tutorial skip
		// button.
		this.buttonGroup.setPosition(0f, GameApplication.scaledHeight - 60);
		Button backButton = ButtonFactory.create(MainMenuScreen.menuAtlas.findRegion("029"));
		backButton.setPosition(300f, 168f);
		backButton.addListener(new MissionResultBackListener(this, backButton));
		this.buttonGroup.addActor(backButton);
		Popups.addButtonEffect(backButton, this.buttonGroup);
		Button confirmButton = ButtonFactory.create(this.evaluationAtlas.findRegion("006"));
		confirmButton.setPosition(20f, 168f);
		confirmButton.addListener(new ConfirmExitListener(this, confirmButton));
		this.buttonGroup.addActor(confirmButton);
		this.buttonGroup.addAction(Actions.moveBy(0f, -192f, 0.5f));
		Popups.addButtonEffect(confirmButton, this.buttonGroup);
		LayerManager.add(Layer.ui, this.buttonGroup);
		this.missionGroup = new Group();
		this.missionGroup.setPosition(25f, 250f);
		this.missionGroup.setWidth(433f);
		this.missionGroup.setHeight(248f);
		// The origin is centred at (216.5, 124), so the scale from 0 grows outward from the
		// board's middle.
		this.missionGroup.setOrigin(this.missionGroup.getWidth() / 2f, this.missionGroup.getHeight() / 2f);
		this.missionGroup.setScale(0f);
		// Starts fully transparent; fadeIn(0.1) in the entry animation raises the alpha to 1.
		this.missionGroup.setColor(1f, 1f, 1f, 0f);
		Image missionBoard = new Image(this.selectPlaneAtlas.findRegion("007"));
		DelayAction noDelay = Actions.delay(0f);

		SequenceAction scaleAnim = Actions.sequence(noDelay,
				Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.swingOut));
		missionBoard.setOrigin(missionBoard.getWidth() / 2f, missionBoard.getHeight() / 2f);
		missionBoard.setPosition(0f, 0f);
		this.missionGroup.addActor(missionBoard);
		Image evaluationOverlay = new Image(
				this.selectPlaneAtlas.findRegion("019"));
		evaluationOverlay.setOrigin(evaluationOverlay.getWidth() / 2f, evaluationOverlay.getHeight() / 2f);
		evaluationOverlay.setPosition(10f, 6f);
		this.missionGroup.addActor(evaluationOverlay);
		Label missionLabel = Popups.createLabel("Mission " + this.missionNumber,
				new Color(0.54509807f, 0.9254902f, 0.9490196f, 1f), 1f);
		// Centred horizontally on the 433-wide board, 110 below its bottom edge.
		missionLabel.setPosition(this.missionGroup.getWidth() / 2f - missionLabel.getWidth() / 2f, -110f);
		this.missionGroup.addActor(missionLabel);
		Image ratingImage = new Image(this.evaluationAtlas.findRegion("002"));
		ratingImage.setPosition(103f, -80f);
		this.missionGroup.addActor(ratingImage);
		Image killsImage = new Image(this.evaluationAtlas.findRegion("003"));
		killsImage.setPosition(72f, 110f);
		this.missionGroup.addActor(killsImage);
		Image hitsImage = new Image(this.evaluationAtlas.findRegion("004"));
		hitsImage.setPosition(72f, 55f);
		this.missionGroup.addActor(hitsImage);
		Image livesImage = new Image(this.evaluationAtlas.findRegion("005"));
		livesImage.setPosition(72f, 165f);
		this.missionGroup.addActor(livesImage);
		this.missionGroup.addActor(ratingImage);
		Button starButton = ButtonFactory.create(MainMenuScreen.menuAtlas.findRegion("01"));
		// Centred above the board, 20 units over its 248 height, at y = 268.
		starButton.setPosition(this.missionGroup.getWidth() / 2f - starButton.getWidth() / 2f,
				this.missionGroup.getHeight() + 20f);
		starButton.addListener(new WorldRankingListener(this, starButton));
		this.missionGroup.addActor(starButton);
		StageLayers.findEffectTemplate("ui_worldranking").spawn(this.missionGroup, starButton.getX() + 45f,
				starButton.getY() + 25f);
		DelayAction countUpDelay = Actions.delay(1f);
		// Used as the count duration inside StarBurstCallback, not as a delay before it.
		float burstDelay = fastTransition ? 1.5f : 0f;
		// The labels appear 1 s in, while the 0.1 s fade and 0.3 s swing scale run alongside in
		// the parallel.
		SequenceAction burstTiming = Actions.sequence(noDelay, countUpDelay, ActionHelper.create(new StarBurstCallback(this, burstDelay)));
		SequenceAction entryAnimation = Actions.sequence(Actions.parallel(Actions.fadeIn(0.1f), scaleAnim, burstTiming));
		this.missionGroup.addAction(entryAnimation);
		LayerManager.add(Layer.ui, this.missionGroup);
		// Reset on every show. It is turned back on when dialog 6 is still pending, and
		// MissionResultBackListener can also set it.
		PlaneUnlockScreen.firstEntry = false;

		if (!GameState.isAchieved(6)) {
			PlaneUnlockScreen.firstEntry = true;
			MainMenuScreen.showDialog(this, 6, new String[] { Message2.teach1.getText() }, null);
		}
		// Requires achievement 6, so at most one of the two tutorial dialogs opens per show.
		if ((!GameState.isAchieved(7)) && (GameState.isAchieved(6))) {
			this.tutorialGroup = new Group();
			Button skipButton = ButtonFactory.create(this.evaluationAtlas.findRegion("006"));
			skipButton.setPosition(20f, GameApplication.scaledHeight - 84);
			// Goes to the strengthen screen without setting StrengthenScreen.fromMenu, unlike the
			// confirm button.
			skipButton.addListener(new TeachSkipListener(this));
			this.tutorialGroup.addActor(skipButton);
			Popups.addButtonEffect(skipButton, this.tutorialGroup);
			MainMenuScreen.showDialog(this, 7, new String[] { Message2.teach2.getText() }, this.tutorialGroup);
		}
		// Life counts 2, 7 and 11 each pick a slot. MissionResultBackListener checks the same three values.
		if (GameState.getReachedStage() == 2) {
			GameState.setSelectedSlot(1);
		}
		if (GameState.getReachedStage() == 7) {
			GameState.setSelectedSlot(2);
		}
		if (GameState.getReachedStage() == 11) {
			GameState.setSelectedSlot(3);
		}
		// Above 24, achievement 49 is unlocked and the stage is reset to 1. For example, 25
		// unlocks 49 only, while 20 to 24 unlock 43 below.
		if (GameState.getReachedStage() > 24) {
			Achieve.unlock(49);
			GameState.setReachedStage(1);
		}
		// Runs after that reset, so it reads the value left by setReachedStage(1).
		if (GameState.getReachedStage() > 19) {
			Achieve.unlock(43);
		}

		SoundManager.playMusic("bgm_menu.ogg");
		// Music is started and then resumed, in that order.
		SoundManager.resumeMusic();
		// Scene id 8 stays in effect while this screen is shown; dispose sets it back to -1.
		GameApplication.setSceneId(8);
		Popups.initBannerTop();
	}

	@Override
	public final void hide() {}

	@Override
	public final void dispose() {
		LayerManager.clear(Layer.ui);
		Assets.unload("ui/select_plane.pack");
		Assets.unload("ui/evaluation.pack");
		Assets.unload("ui/menu_bg.pack");
		GameApplication.setSceneId(-1);
		// Cleared last, after the ui layer and atlases have been released.
		instance = null;
	}
}
