/*
 * Builds and runs the plane strengthen screen. show() loads four atlases and lays out sliding
 * side, top and bottom panels, six plane tiles with ten-star level bars, the crystal counter, the
 * back and crystal buttons and an optional tutorial. The static selectedPlane, where -1 means
 * none, chooses the tile drawn on top and drives refreshInfo, which rebuilds the info panel with
 * the next upgrade price and the upgrade button. levelUp and levelUpToMax raise Upgrade.upgrades
 * levels, reveal stars and run checkUnlocks. show must run first, because every other method uses
 * the atlases and groups it creates, and dispose unloads them again.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionHelper;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.ButtonFactory;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.data.Upgrade;
import com.elvitec.game.ltzj2014.effects.StageLayers;
import com.elvitec.game.ltzj2014.engine.actors.ColorRect;
import com.elvitec.game.ltzj2014.engine.ui.NumberLabel;
import com.elvitec.game.ltzj2014.widget.anim.Effect;

public final class StrengthenScreen extends BaseScreen {

	private TextureAtlas strengthenAtlas;
	public TextureAtlas selectAtlas;
	/**
	 * Tile images and their groups, indexed by plane number, one entry for each row of
	 * planePositions.
	 */
	Image[] planeImages = new Image[6];
	public Group[] planeGroups = new Group[6];
	public Group contentGroup;
	public Image highlight;
	/**
	 * Static, so the selection outlives a screen instance; -1 means no plane is selected, and
	 * refreshInfo then leaves the info panel empty.
	 */
	public static int selectedPlane = -1;
	/**
	 * Set by the constructor and cleared to null in dispose.
	 */
	public static StrengthenScreen instance;
	/**
	 * Read by BackClickListener to choose between the mission result screen and the home screen.
	 */
	public static boolean fromMenu;
	private Group topPanel;
	private Group bottomPanel;
	private TextureAtlas bgAtlas;
	/**
	 * Offsets of the tile groups inside contentGroup, as two columns at x 5 and 270 over three
	 * rows.
	 */
	public int planePositions[][] = { { 5, 70 }, { 270, 70 },
			{ 5, 240 }, { 270, 240 }, { 5, 400 }, { 270, 400 } };
	private TextureAtlas supplyAtlas;
	private Group upgradeEffectGroup;
	public Group infoPanel;
	/**
	 * Title region for each popup type, indexed by the type passed to showUpgradePopup, so that
	 * type must be 0 to 3.
	 */
	String popupRegionNames[] = { "009", "008", "012", "012" };
	String popupSuffixes[] = { "05", "05", "03", "03" };
	private Group tutorialGroup;
	private Group barGroup;
	/**
	 * Star images for each plane and level step, filled by buildLevelBar and shown one by one as
	 * levels are bought.
	 */
	private Image[][] levelStars = new Image[6][10];
	private Group gemGroup;
	ColorRect dimmer;
	Group dialogGroup;
	private NumberLabel gemBar;
	private Group batchEffectGroup;

	public StrengthenScreen() {
		instance = this;
	}

	/**
	 * Needs planeGroups[selectedPlane] to exist and strengthenAtlas to be loaded. The parameter
	 * hides the static field and is the tile index. Stars sit 10 px apart from x 83, and those at
	 * or above the current level start hidden, so at level 3 stars 0 to 2 show and 3 to 9 wait for
	 * levelUp.
	 */
	private void buildLevelBar(final int selectedPlane) {

		final Upgrade upgrade;
		barGroup = new Group();
		upgrade = Upgrade.upgrades[selectedPlane];

		int currentLevel = upgrade.getLevel();

		for (int i = 0; i < 10; i++) {

			levelStars[selectedPlane][i] = new Image(
					strengthenAtlas.findRegion("newpoint" + (i + 1)));

			levelStars[selectedPlane][i].setPosition(
					83 + (i * 10),
					132);

			if (i >= currentLevel) {
				levelStars[selectedPlane][i].setVisible(false);
			}

			barGroup.addActor(levelStars[selectedPlane][i]);
		}

		planeGroups[selectedPlane].addActor(barGroup);

	}

	/**
	 * Achievement 19 is unlocked on every call. A plane at level 10 or more also unlocks 20 plus
	 * its index, so 20 to 25. The loop breaks at the first plane below level 10, so it reaches i
	 * == 5 and unlocks 26 only when all six are at level 10.
	 */
	private static void checkUnlocks(int selectedPlane) {

		Achieve.unlock(19);
		if (Upgrade.upgrades[selectedPlane].getLevel() >= 10) {
			Achieve.unlock(selectedPlane + 20);
		}
		for (int i = 0; i < 6; i++) {
			if (Upgrade.upgrades[i].getLevel() >= 10) {
				if (i == 5) {
					Achieve.unlock(26);
				}
				continue;
			} else
				break;
		}

	}

	@Override
	public void show() {
// LOAD ASSETS

		GameApplication.setSceneId(6);

		// The atlases load before any findRegion call below, because every image here takes its
		// regions from them.
		selectAtlas = Assets.loadAtlas("ui/select_plane.pack");
		bgAtlas = Assets.loadAtlas("ui/strenthen_plane_bg.pack");
		strengthenAtlas = Assets.loadAtlas("ui/strenthen_plane.pack");
		supplyAtlas = Assets.loadAtlas("ui/supply.pack");
// CREATE PARENT CONTENT GROUP
		bottomPanel = new Group();
		topPanel = new Group();

		contentGroup = new Group();
		// contentGroup shrinks to 0.9 around (240, half the height), the middle of the 480-wide
		// stage.
		contentGroup.setOriginX(240);
		contentGroup.setOriginY(GameApplication.scaledHeight / 2);
		contentGroup.setScale(0.9f);
		infoPanel = new Group();
// PRESELECT FIRST PLANE
		if (GameState.isAchieved(12)
				|| GameState.isAchieved(8)) {
			// A plane is preselected once achievement 12 or 8 is set; otherwise the value from an
			// earlier visit, possibly -1, is kept.
			StrengthenScreen.selectedPlane = 0;
		}

// BUILD BACKGROUND
		Image bgImage = new Image(bgAtlas.findRegion("024"));
		bgImage.setPosition(0, 164);
		LayerManager.add(Layer.ui, bgImage);

		StageLayers.findEffectTemplate("ui_strenth_dianci").spawn(LayerManager.getLayer(Layer.ui),
				240,
				350);
// LEFT PANEL
		Image leftPanel = new Image(selectAtlas.findRegion("003"));
		// With the default origin of 0, the flip draws the panel to the left of x 0, so it starts
		// mostly off screen; the moveBy of 17 slides it in, and the right panel at x 480 mirrors
		// this.
		leftPanel.setScaleX(-1);
		leftPanel.setPosition(0, 0);
		leftPanel.addAction(Actions.moveBy(17, 0, 0.9f));
		LayerManager.add(Layer.ui, leftPanel);

// RIGHT PANEL
		Image rightPanel = new Image(selectAtlas.findRegion("003"));
		rightPanel.setPosition(480, 0);
		rightPanel.addAction(Actions.moveBy(-17, 0, 0.9f));
		LayerManager.add(Layer.ui, rightPanel);

// BOTTOM PANEL
		Image bottomImage = new Image(selectAtlas.findRegion("001"));
		bottomImage.setPosition(0, -168);
		bottomPanel.addActor(bottomImage);

// TOP PANEL
		Image topImage = new Image(selectAtlas.findRegion("002"));

		// The top panel starts just above the screen and drops 192 (24 × 8) over the same 0.9 s.
		topPanel.setPosition(0, GameApplication.scaledHeight);
		topPanel.addActor(topImage);

		Image bottomLabel = new Image(strengthenAtlas.findRegion("001"));
		bottomLabel.setPosition(5, -158);
		bottomPanel.addActor(bottomLabel);

		bottomPanel.addAction(Actions.moveBy(0, 168, 0.9f));

		LayerManager.add(Layer.ui, bottomPanel);
		topPanel.addAction(Actions.moveBy(0, -24 * 8, 0.9f));
		LayerManager.add(Layer.ui, topPanel);
// GEM BAR
		showGemEffect(0.9f, 0.3f);

// PLANES
		highlight = new Image(strengthenAtlas.findRegion("050"));
		for (int i = 0; i < planePositions.length; i++) {

			final float planeX = planePositions[i][0];
			final float planeY = planePositions[i][1];

			planeGroups[i] = new Group();

			// Tile regions are "035" to "040", built by putting "0" before 35 + i.
			planeImages[i] = new Image(
					strengthenAtlas.findRegion("0" + (35 + i)));
			planeImages[i].setOrigin(planeImages[i].getWidth() / 2,
					planeImages[i].getHeight() / 2);
			planeImages[i].setPosition(0, 27);

			planeGroups[i].setPosition(planeX, planeY);
			planeGroups[i].setWidth(109);
			planeGroups[i].setHeight(144);
			planeGroups[i].setOrigin(planeGroups[i].getWidth() / 2,
					planeGroups[i].getHeight() / 2);
			planeImages[i].addListener(new TabSelectListener(this, i));
			planeGroups[i].addActor(planeImages[i]);
			// This runs after planeGroups[i] exists, since the bar is added into that group.
			buildLevelBar(i);

			// The selected tile is left out here and added after the loop, so it is drawn above
			// the other five.
			if (i != selectedPlane) {
				contentGroup.addActor(planeGroups[i]);
			}
		}
		highlight.setPosition(-10, 18);
		highlight.setScale(1.01f);
		// The highlight always goes behind tile 0's image, whatever plane is selected, and is
		// hidden when none is.
		planeGroups[0].addActorBefore(planeImages[0], highlight);
		if (selectedPlane == -1) {
			highlight.setVisible(false);
		}

		if (selectedPlane != -1) {
			contentGroup.addActor(planeGroups[selectedPlane]);
		}
		contentGroup.setColor(1, 1, 1, 0);
		contentGroup.addAction(Actions.fadeIn(0.9f));
		// refreshInfo adds infoPanel into contentGroup, so it must run after contentGroup is
		// created; contentGroup is added to the layer afterwards.
		refreshInfo();

		LayerManager.add(Layer.ui, contentGroup);

		Group buttonGroup = new Group();
		// Placed 60 below the top and moved down 192 with the top panel, so the buttons arrive
		// along with it.
		buttonGroup.setPosition(0, GameApplication.scaledHeight - (12 * 5));

		Button backButton = ButtonFactory.create(selectAtlas.findRegion("006"));
		backButton.setPosition(5, 192);
		backButton.addListener(new BackClickListener(this, backButton));
		buttonGroup.addActor(backButton);

		Button crystalButton = ButtonFactory.create(strengthenAtlas.findRegion("049"));
		crystalButton.setPosition(300, 168);
		crystalButton.addListener(new CrystalButtonListener(this, crystalButton));
		buttonGroup.addActor(crystalButton);

		Popups.addButtonEffect(crystalButton, buttonGroup);

		buttonGroup.addAction(Actions.moveBy(0, -24 * 8, 0.9f));
		LayerManager.add(Layer.ui, buttonGroup);
		Popups.addGoldBonus(buttonGroup);

// SHOW TUTORIAL SPECIFIC TO THIS SCREEN
		if (!GameState.isAchieved(8)) {
			// The tutorial appears only until achievement 8 is set, with a copy of the tile art
			// placed over tile 1 and passed to the dialog.
			tutorialGroup = new Group();

			Button tutorialButton = ButtonFactory.create(strengthenAtlas
					.findRegion("036"));
			tutorialButton.setPosition(0, 27);
			Image glow = new Image(strengthenAtlas.findRegion("036-2"));
			tutorialGroup.setPosition(planePositions[1][0], planePositions[1][1]);
			tutorialGroup.setWidth(109);
			tutorialGroup.setHeight(144);
			tutorialGroup.setOrigin(240,
					(GameApplication.scaledHeight / 2) + 50);
			tutorialGroup.addActor(tutorialButton);
			tutorialGroup.addActor(glow);
			MainMenuScreen.showDialog(StrengthenScreen.this,
					8,
					Message2.teach13.getText().split("\n"), tutorialGroup);
		}

		if (GameState.isAchieved(8)) {
			GameState.setAchievedFlag(12, true);
		}

		Popups.initBannerTop();
		Popups.addNewbieGift(250, (24 * -5), bottomPanel, false);
	}

	/**
	 * The previous gemGroup is removed first, so repeated calls replace the counter and do not
	 * stack it. The label starts at 1.5 times its size and springs to 1 over speed seconds. The
	 * gem icon sits just left of the label, and the whole group fades in after delay. levelUp
	 * passes 0 and 0, so the new total shows at once.
	 */
	public void showGemEffect(float delay, float speed) {
		if (gemGroup != null) {
			gemGroup.remove();
		}
		gemGroup = new Group();

		int currentPlayerTotal = GameState.getCrystals();

// BUILD MONEY BAR
		gemBar = new NumberLabel(strengthenAtlas.findRegion("002"), currentPlayerTotal,
				-8, (byte) 6);
		gemBar.setPosition(437, 10);
		gemBar.setOrigin(gemBar.getWidth() / 2, gemBar.getHeight() / 2);
		gemBar.setScale(1.5f);
		gemBar.addAction(Actions.scaleTo(1f, 1f, speed, Interpolation.elasticOut));
		gemGroup.addActor(gemBar);

		Image gemImage = new Image(strengthenAtlas.findRegion("052"));
		gemImage.setPosition(437 - gemBar.getWidth() - gemImage.getWidth(),
				3);

		Effect effect2 = StageLayers.findEffectTemplate("ui_baoshi");
		effect2.reset();
		ActionHelper sequence2 = Popups.animatedAction(effect2,
				gemImage.getX() + (gemImage.getWidth() / 2),
				gemImage.getY() + (gemImage.getHeight() / 2), gemGroup, 0);

		gemGroup.addAction(sequence2);
		gemGroup.addActor(gemImage);

		gemGroup.setColor(1, 1, 1, 0);
		gemGroup.addAction(Actions.sequence(Actions.delay(delay), Actions.fadeIn(speed)));

		LayerManager.add(Layer.ui, gemGroup);
	}

	public void showUpgradePopup(int selectedPlane, int type) {

		// Type 1 is not offered for a plane already at level 5 or more.
		int upgradeLevel = Upgrade.upgrades[selectedPlane].getLevel();

		boolean showPopup = true;
		if (type == 1) {
			if (upgradeLevel >= 5) {
				showPopup = false;
			}
		}

		if (!showPopup) {
			return;
		}

		if (!RewardManager.effectsOn) {
			// With effects off no dialog is shown and the reward goes straight through: type 0
			// gives 5, type 1 gives 6 and any other type gives 14.
			RewardManager
					.applyReward(type == 0 ? 5 : (type == 1 ? 6 : 14));
			return;
		}

		// The dimmer is 80 % black over the whole screen, behind the dialog added later on the
		// same layer.
		dimmer = new ColorRect();
		dimmer.setRect(0, 0, 480, GameApplication.scaledHeight);
		dimmer.setColor(0, 0, 0, 0.8f);
		LayerManager.add(Layer.ui, dimmer);

		Image bgImage = null;
		if (type == 0 || type == 1) {
			bgImage = new Image(supplyAtlas.findRegion("002"));
		} else {
			bgImage = new Image(supplyAtlas.findRegion("001"));
		}

		this.dialogGroup = new Group();

		dialogGroup.setHeight(bgImage.getHeight());
		dialogGroup.setWidth(bgImage.getWidth());
		dialogGroup.setPosition(
				240 - (dialogGroup.getWidth() / 2),
				(GameApplication.scaledHeight / 2) - (dialogGroup.getHeight() / 2));
		dialogGroup.setOrigin(dialogGroup.getWidth() / 2,
				dialogGroup.getHeight() / 2);
		dialogGroup.setScale(0f);

		dialogGroup.addActor(bgImage);

		Image titleImage = new Image(supplyAtlas.findRegion(popupRegionNames[type]));
		titleImage.setPosition((dialogGroup.getWidth() / 2)
				- (titleImage.getWidth() / 2), 22);
		dialogGroup.addActor(titleImage);

		if (type == 1) {

			// For type 1 the dialog shows the plane tile art and a level region "020" to "025"
			// chosen by plane index.
			Image plane = new Image(
					strengthenAtlas.findRegion("0" + (35 + selectedPlane)));
			plane.setPosition(40, 70);
			this.dialogGroup.addActor(plane);
			Image levelText = new Image(supplyAtlas.findRegion("0"
					+ (20 + selectedPlane)));
			levelText
					.setPosition(plane.getWidth() + 30 + 10, 70 + 15);
			this.dialogGroup.addActor(levelText);
		} else if (type == 0) {
			Image money = new Image(supplyAtlas.findRegion("019"));
			money.setPosition(5, 53);
			this.dialogGroup.addActor(money);
		} else if (type == 3) {
			Image money = new Image(supplyAtlas.findRegion("014"));
			money.setPosition(30, 53);
			this.dialogGroup.addActor(money);
		}

		Button okButton = ButtonFactory.create(supplyAtlas.findRegion("003"));

		if (type == 3) {

			okButton.setPosition(92, 287);
		} else {

			okButton.setPosition(76, 207);
		}

		// Both buttons get the popup type, and the cancel listener also gets the plane, so they
		// can act on what this popup offered.
		okButton.addListener(new ShieldPanelCloseListener(this, okButton, type));
		this.dialogGroup.addActor(okButton);
		Popups.attachEffect(okButton, "ui_get", this.dialogGroup);

		Button cancel = ButtonFactory.create(supplyAtlas.findRegion("004"));
		if (type == 3) {
			cancel.setPosition(308, 20);
		} else {
			cancel.setPosition(279, 20);
		}

		cancel.addListener(new BackPanelCloseListener(this, cancel, type,
				selectedPlane));
		this.dialogGroup.addActor(cancel);

		this.dialogGroup.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.exp10Out));

		LayerManager.add(Layer.ui, this.dialogGroup);

	}

	@Override
	public void update() {
		// gemBar is created in showGemEffect, so this needs show to have run.
		gemBar.setValue(GameState.getCrystals());
	}

	/**
	 * The Upgrade and level come from the static selectedPlane, while the effect and stars use
	 * shopIndex, so the two are expected to name the same plane. Nothing happens at level 10 or
	 * with no selection.
	 */
	public void levelUp(int shopIndex) {

		if (selectedPlane != -1) {
			upgradeEffectGroup = new Group();
			Achieve.unlock(19);
			Upgrade upgrade;
			int upgradeLevel;
			upgrade = Upgrade.upgrades[selectedPlane];
			upgradeLevel = upgrade.getLevel();
			if (upgradeLevel < 10) {
				Effect effect = StageLayers
						.findEffectTemplate("ui_strenth_uplevel");
				// The effect's x is level × 10 + 90, so at level 3 it is 120, next to star 3 at x
				// 113.
				ActionHelper sequence = Popups.animatedAction(effect,
						upgradeLevel * 10 + 90, 140,
						upgradeEffectGroup, 0);

				upgradeEffectGroup.addAction(sequence);

				planeGroups[shopIndex].addActor(upgradeEffectGroup);

				levelStars[shopIndex][upgradeLevel].setVisible(true);
				// The star is revealed and the price charged at the level before upgradeLevel()
				// raises it, so getValue reads the price of the step being bought.
				GameState.subtractMoney(upgrade.getValue(upgrade.getLevel()));

				gemGroup.remove();
				showGemEffect(0, 0);
				upgrade.upgradeLevel();
				// This runs after the increment, so a plane reaching level 10 counts toward
				// achievements 20 to 26.
				checkUnlocks(shopIndex);
			}
		}
	}

	public void levelUpToMax(int shopIndex) {
		if (selectedPlane != -1) {
			batchEffectGroup = new Group();
			Upgrade upgrade;
			int upgradeLevel;

			upgrade = Upgrade.upgrades[selectedPlane];
			upgradeLevel = upgrade.getLevel();

			if (upgradeLevel < 10) {
				final Effect effect = StageLayers
						.findEffectTemplate("ui_strenth_uplevel");
				// One effect per missing star, from 9 down to the current level, stacked at x 122
				// with y 45 + (9 − i) × 21. From level 7, for example, i is 9, 8 and 7, giving y
				// 45, 66 and 87.
				for (int i = 9; i >= upgradeLevel; i--) {
					ActionHelper sequence = Popups.animatedAction(effect, 50 + 70 + 2,
							45 + ((9 - i) * 21), batchEffectGroup, 0);

					batchEffectGroup.addAction(sequence);

					planeGroups[shopIndex].addActor(batchEffectGroup);

					levelStars[shopIndex][i].setVisible(true);

					upgrade.maxOut();
					checkUnlocks(shopIndex);
					refreshInfo();
				}
			}
		}
	}

	@Override
	public void dispose() {

		// The UI layer is cleared before the atlases whose regions its actors draw are unloaded.
		LayerManager.clear(Layer.ui);

		Assets.unload("ui/select_plane.pack");
		Assets.unload("ui/strenthen_plane_bg.pack");
		Assets.unload("ui/strenthen_plane.pack");
		Assets.unload("ui/supply.pack");
		GameApplication.setSceneId(-1);

		instance = null;
	}

	/**
	 * The selection is always moved to plane 1. If plane 1 is already selected, only the
	 * highlight, visibility and sound steps run. Otherwise the other tiles drop back to scale 1
	 * and tile 1 grows to 1.15 before the info panel is rebuilt.
	 */
	public void selectPlane() {
		highlight.setVisible(false);
		planeGroups[1].setVisible(true);
		SoundManager.playSound("button.ogg");
		if (selectedPlane == 1) {
			return;
		} else {
			selectedPlane = 1;
		}

		for (int i = 0; i < planePositions.length; i++) {
			if (i != selectedPlane) {
				planeGroups[i].setScale(1);
			}
		}
		planeGroups[1].setColor(1, 1, 1, 1);
		planeGroups[1].addAction(Actions.scaleTo(1.15f, 1.15f, 0.1f,
				Interpolation.swingOut));

		refreshInfo();
	}

	public void refreshInfo() {
		if (infoPanel != null) {
			// The panel is cleared before the early return, so with no selection it stays empty.
			infoPanel.clear();
		}
		if (selectedPlane == -1) {
			return;
		}
		infoPanel.setPosition(15, GameApplication.scaledHeight - 750);
		infoPanel.setOrigin(290, 610);
		infoPanel.setScale(0);

		// UPGRADE PANEL BG
		Image panelBackground = new Image(strengthenAtlas.findRegion("060"));
		panelBackground.setPosition(10, 517);

		// LEVEL AND PRICE OF THE NEXT UPGRADE
		int upgradeLevel = Math
				.min(9, Upgrade.upgrades[selectedPlane].getLevel());
		int value = Upgrade.upgrades[selectedPlane].getValue(upgradeLevel);

		// PLANE
		infoPanel.addActor(panelBackground);
		Image planeImage;
		if (selectedPlane == 1 || selectedPlane == 2) {
			// Planes 1 and 2 show region "043" or "044" at clamped levels 0, 2 and 4, and the "-2"
			// variant at any other level.
			if (upgradeLevel % 2 == 0 && upgradeLevel <= 5) {
				planeImage = new Image(strengthenAtlas.findRegion("0"
						+ (selectedPlane + 42)));
			} else
				planeImage = new Image(strengthenAtlas.findRegion("0"
						+ (selectedPlane + 42) + "-2"));
		} else {
			planeImage = new Image(strengthenAtlas.findRegion("0"
					+ (selectedPlane + 42)));
		}

		planeImage.setPosition(24, 532);
		infoPanel.addActor(planeImage);

		// MONEY ICON & PRICE
		NumberLabel group1 = new NumberLabel(strengthenAtlas.findRegion("025"), value,
				-5, (byte) 0);
		group1.setPosition(74, 610);
		Image costGem = new Image(strengthenAtlas.findRegion("059"));
		costGem.setPosition(44, 600);
		infoPanel.addActor(costGem);
		infoPanel.addActor(group1);

		// UPGRADE BUTTON
		if (Upgrade.upgrades[selectedPlane].getLevel() >= 10) {
			Image max = new Image(strengthenAtlas.findRegion("056"));
			max.setPosition(235, 600);
			infoPanel.addActor(max);
		} else {
			Button upgradeButton = ButtonFactory.create(strengthenAtlas.findRegion("048"));
			upgradeButton.setPosition(320, 600);
			// The listener gets the price worked out above, at the clamped level.
			upgradeButton.addListener(new UpgradeBuyListener(this, upgradeButton, value));
			infoPanel.addActor(upgradeButton);
			Popups.attachEffect(upgradeButton, "ui_strengthen", this.infoPanel);
			Button b3 = ButtonFactory.create(strengthenAtlas.findRegion("058"));
			b3.addListener(new ShieldUseListener(this, b3));
			b3.setPosition(300, 600);
		}

		// PLANE DESCRIPTION
		NumberLabel levelText1 = null;
		NumberLabel levelText2 = null;

		// This uses the real level, not the clamped one, so a plane at level 10 gives 11.
		int nextUpgradeLevel = Upgrade.upgrades[selectedPlane].getLevel() + 1;

		switch (selectedPlane) {
		case 0:
			levelText1 = new NumberLabel(strengthenAtlas.findRegion("013"), GameState
					.computeCrystalBonus(nextUpgradeLevel) + "%", "%", -5, 0);
			levelText1.setPosition(79, 558);
			break;

		// Planes 1 and 2 alternate their text. For plane 1, odd next levels below 6 show the wing
		// count and all others show the player bonus. For plane 2, odd next levels below 6 show
		// the max shot level plus 1 and all others show the wing bonus. Planes 4 and 5 get no
		// text.
		case 1:
			if (nextUpgradeLevel % 2 == 0 || nextUpgradeLevel >= 6) {
				levelText2 = new NumberLabel(strengthenAtlas.findRegion("013"), GameState
						.computePlayerBonus(nextUpgradeLevel) + "%", "%", -5,
						0);
				levelText2.setPosition(144, 527);
			} else {
				levelText1 = new NumberLabel(strengthenAtlas.findRegion("013"), GameState
						.computeWingCount(nextUpgradeLevel), "%", -5, 0);
				levelText1.setPosition(77, 527);
			}
			break;

		case 2:
			if (nextUpgradeLevel % 2 != 0 && nextUpgradeLevel < 6) {
				levelText1 = new NumberLabel(strengthenAtlas.findRegion("013"), GameState
						.computeMaxShotLevel(nextUpgradeLevel) + 1, "%", -5, 0);
				levelText1.setPosition(205, 527);
			} else {
				levelText2 = new NumberLabel(strengthenAtlas.findRegion("013"), GameState
						.computeWingBonus(nextUpgradeLevel) + "%", "%", -8, 0);
				levelText2.setPosition(192, 527);
			}
			break;

		case 3:
			levelText1 = new NumberLabel(strengthenAtlas.findRegion("013"), 1, "%",
					-5, 0);
			levelText1.setPosition(195, 527);
			break;

		}

		if (levelText1 != null)
			infoPanel.addActor(levelText1);
		if (levelText2 != null)
			infoPanel.addActor(levelText2);

		infoPanel.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));

		// scene2d moves an actor that already has a parent, so adding infoPanel again does not
		// duplicate it; it goes to the end of contentGroup and draws above the tiles.
		contentGroup.addActor(infoPanel);
	}
}
