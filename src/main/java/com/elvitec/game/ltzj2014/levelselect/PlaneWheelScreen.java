/*
 * Plane-selection screen: a five-slot carousel of plane icons, a clipped live preview of the
 * player plane firing, and back and confirm buttons. show loads the atlases, builds the frames and
 * panels, applies the saved slot and then calls buildPlaneView, which creates the wheel and
 * attaches PlaneSelectListener. The listener and spin actions turn the wheel through rotateWheel
 * and the static currentAngle and selectedIndex, and applySelection copies selectedIndex into
 * planeId. update cycles the preview's shot level, and dispose clears the UI layer and unloads
 * three atlases.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Sort;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionHelper;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.ButtonFactory;
import com.elvitec.game.ltzj2014.core.ClipGroup;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.SaveFile;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.data.Upgrade;
import com.elvitec.game.ltzj2014.effects.StageLayers;
import com.elvitec.game.ltzj2014.enemy.PlayerPlane;

import java.util.Comparator;

public final class PlaneWheelScreen extends BaseScreen {
	public PlaneWheelScreen() {
		instance = this;
	}

	/**
	 * Returns b - a wrapped so that its magnitude is the shortest distance between the two angles;
	 * callers only compare its absolute value. Java's % keeps the sign, so both signs are wrapped.
	 * Example: a 350, b 10 gives -340, which wraps to 20.
	 */
	public static float shortestAngle(float a, float b) {
		float diff = (b - a) % 360.0f;
		if ((Math.abs(diff)) > 180)
			if (diff >= 0) {
				diff = 360.0f - diff;
			} else
				diff = 360.0f + diff;

		return diff;
	}

	public static PlaneWheelScreen instance;
	public static int planeId;
	/**
	 * selectedIndex is the slot the wheel last snapped to, while planeId is the slot applied to
	 * the preview. show sets both, and applySelection copies the first into the second.
	 */
	public static int selectedIndex;
	static float currentAngle;

	Group planeGroup; // 飞机界面
	Group backGroup; // 背景Group
	Group topGroup; // 选择飞机工具Group
	Group effectGroup; //效果GROUP
	Group wheelGroup;

	static boolean backPressed;
	static Comparator angleComparator;
	AnimActor titleText; // 飞机名称文字动画

	TextureAtlas planeAtlas; // select_plane.pack
	TextureAtlas menuAtlas; // menu_bg.pack
	TextureAtlas supplyAtlas; // supply.pack

	public Image[] planeImages;
	Image planeImage; // 飞机图片
	Image wheelCenter;
	public Image selectedHighlight;

	/**
	 * Region names indexed by slot 0..4: planeRegionIds gives the large preview image and
	 * slotRegionIds the wheel icons; rankTexts follows the same slots.
	 */
	String[] planeRegionIds = new String[] { "010", "011", "012", "013", "021" };
	String[] slotRegionIds = new String[] { "015", "016", "017", "018", "020" };
	String[] rankTexts = new String[] { Message2.rank1.getText(), Message2.rank2.getText(),
			Message2.rank6.getText(), Message2.rank10.getText(),
			Message2.rank12.getText() };
	float idleTimer = 0.00f;
	float lastX;
	ClipGroup lightGroup;
	Image lockedBadge;

	/**
	 * Slot 0 always reports locked. Slot 3 reports locked once rewardClaimed[1] is set, and slot 4
	 * while isUnlocked(4) is false. Otherwise a slot reports unlocked if isUnlocked(idx) is true,
	 * or if idx is above 1 and Upgrade.minLevel() is below idx. Example: idx 2 with minLevel 1
	 * reports unlocked.
	 */
	static boolean isLocked(int idx) {
		boolean locked = true;
		if ((idx != 3 || !RewardManager.rewardClaimed[1])
				&& (idx != 4 || GameState.isUnlocked(4)) && idx != 0) {
			if (GameState.isUnlocked(idx)) {
				locked = false;
			} else if (Upgrade.minLevel() < idx && idx > 1) {
				locked = false;
			}
		}
		return locked;
	}

	/**
	 * True when rewardClaimed[1] is set, or when the slot is both not unlocked in GameState and
	 * locked by isLocked; PlaneSelectListener checks it for slot 3.
	 */
	static boolean canSelect(int idx) {
		return (RewardManager.rewardClaimed[1] || (!GameState.isUnlocked(idx) && isLocked(idx)));

	}

	static boolean needsTutorial() {
		return !RewardManager.rewardClaimed[0] && planeId != 0
				&& GameState.getReachedStage() > 1;
	}

	public static float getCurrentAngle() {
		return currentAngle;
	}

	/**
	 * Must run after show has created the groups, wheelCenter, selectedHighlight, the planeImages
	 * array and angleComparator, because it uses them all.
	 */
	private void buildPlaneView() {
		planeImage = new Image(this.planeAtlas.findRegion(planeRegionIds[planeId]));
		planeImage.setPosition(190, 920);
		this.effectGroup.addActor(this.planeImage);
		this.effectGroup.setPosition(0, 20.0f);
		MoveByAction mbAction = Actions.moveBy(0, -370, 1);
		RepeatAction rptAction = Actions.forever(Actions.sequence(
				Actions.moveBy(0, 5, 0.7F), Actions.moveBy(0, -5, 0.7F)));
		SequenceAction actions = Actions.sequence(
				Popups.soundAction("platrate.ogg"), mbAction,rptAction);
		this.effectGroup.addAction(actions);
		LayerManager.add(Layer.ui, this.effectGroup);
		
		this.wheelGroup.addActor(this.wheelCenter);
		for (int i = 0; i < this.planeImages.length; i++) {
			this.planeImages[i] = new Image(this.planeAtlas.findRegion(slotRegionIds[i]));
			this.planeImages[i].setOrigin(
					this.planeImages[i].getWidth() / 2.0F,
					this.planeImages[i].getHeight() / 2.0F);
			this.planeImages[i].setPosition(
					120.0F - this.planeImages[i].getWidth() / 2.0F, 
					490.0F - this.planeImages[i].getHeight() / 2.0F);
			this.wheelGroup.addActor(this.planeImages[i]);
		}
		this.wheelGroup.setColor(1.0f, 1.0f, 1.0f, 0.0f);
		SequenceAction sAction = Actions.sequence(Actions.delay(1.2f),
				Actions.alpha(1.0f, 0.3f));
		this.wheelGroup.addAction(sAction);		
		LayerManager.add(Layer.ui, this.wheelGroup);
		this.wheelGroup.addListener(new PlaneSelectListener(this));		
		// Starts the wheel at the applied slot's angle; for planeId 2 that is 234, one of the
		// angles PlaneSelectListener snaps to.
		rotateWheel(planeId * 360 / 5 + 90);		
		this.wheelGroup.addActor(this.selectedHighlight);

		Group group = new Group();
		group.setPosition(0.0F, GameApplication.scaledHeight - 60);
		Button backButton = ButtonFactory.create(this.planeAtlas.findRegion("006"));
		backButton.setPosition(5.0F, 192.0F);
		backButton.addListener(new BackToMenuListener(this, backButton));
		group.addActor(backButton);
		Button confirmButton = ButtonFactory.create(this.planeAtlas.findRegion("005"));
		confirmButton.setPosition(300.0F, 164.0F);
		confirmButton.addListener(new PlaneConfirmListener(this, confirmButton));
		group.addActor(confirmButton);
		group.addAction(Actions.moveBy(0.0F, -192.0F, 0.9F));
		Popups.addButtonEffect(confirmButton, group);
		LayerManager.add(Layer.ui, group);
		Popups.addGoldBonus(group);
	}

	/**
	 * Static, but it works through instance, so it needs a live screen. It resets the shot level,
	 * idle timer and wings, loads the applied plane into the shared player, revives and fires it,
	 * then clears front bullets.
	 */
	private static void confirmSelection() {
		GameState.setSelectedSlot(planeId); //设置飞机
		PlayerPlane player = StageLayers.getPlayer();
		GameState.setShotLevel(0);
		instance.idleTimer = 0.0f;
		GameState.resetWings();
		player.loadPlane(planeId);
		player.setActive(true);
		player.setReviveTimer(100);
		player.fire();
		StageLayers.destroyFrontBullets();
	}

	private void updateSelectionColor() {
		if (!isLocked(planeId))
			this.selectedHighlight.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		else
			this.selectedHighlight.setColor(1.0f, 1.0f, 1.0f, 0.0f);
	}

	@Override
	public final void show() {
		// Progress thresholds: reaching stage 2, 7 and 11 clears flags 1, 2 and 3; past stage 12,
		// flag 4 is cleared only when Upgrade.minLevel() is at least 4.
		if (GameState.getReachedStage() >= 2)
			GameState.clearFlag(1); 
		if (GameState.getReachedStage() >= 7)
			GameState.clearFlag(2);
		if (GameState.getReachedStage() >= 11)
			GameState.clearFlag(3);
		if (!GameState.isUnlocked(3))
			Achieve.unlock(8);
		if (GameState.getReachedStage() > 12) {
			if (Upgrade.minLevel() >= 4) {
				GameState.clearFlag(4);
				Achieve.unlock(44);
			} else if (GameState.isUnlocked(4)) { // still locked (the flag reads inverted)
				Popups.showToast(Message2.locked2.getText() + "4");
			}
		}
		GameApplication.setSceneId(2);

		this.planeGroup = new Group();
		this.backGroup = new Group();
		this.topGroup = new Group();		
		this.effectGroup = new Group();
		this.wheelGroup = new Group();
		selectedIndex = planeId = GameState.getSelectedSlot();
		System.out.println("planeID::" + planeId);
		this.planeAtlas = Assets.loadAtlas("ui/select_plane.pack");
		this.menuAtlas = Assets.loadAtlas("ui/menu_bg.pack");
		this.supplyAtlas = Assets.loadAtlas("ui/supply.pack");
		this.planeImages = new Image[slotRegionIds.length];
		this.wheelCenter = new Image(Assets.loadAtlas("ui/ui_public.pack").findRegion("014"));
		this.selectedHighlight = new Image(
				this.planeAtlas.findRegion("014"));
		this.updateSelectionColor();
		this.wheelCenter.setOrigin(this.wheelCenter.getWidth() / 2.0f,
				this.wheelCenter.getHeight() / 2.0f);
		this.selectedHighlight.setOrigin(
				this.selectedHighlight.getWidth() / 2.0f,
				this.selectedHighlight.getHeight() / 2.0f);
		this.wheelCenter.setPosition(240 - this.wheelCenter.getWidth() / 2,
				490 - this.wheelCenter.getHeight() / 2);
		this.selectedHighlight.setPosition(240  - this.selectedHighlight.getWidth() / 2,
				490 - this.selectedHighlight.getHeight() / 2);
		angleComparator = new ScaleXComparator(this);
		Image menuBg;
		menuBg = new Image(menuAtlas.findRegion("001"));
		menuBg.setPosition(0, 0);
		LayerManager.add(Layer.ui, menuBg);		
		Image leftFrame;
		leftFrame = new Image(planeAtlas.findRegion("003"));
		// Mirrored with scaleX -1 at x 0, so it extends left of the screen edge; both side frames
		// then slide 17 units inward over 0.9 seconds.
		leftFrame.setScaleX(-1.0f);
		leftFrame.setPosition(0, 0);
		leftFrame.addAction(Actions.moveBy(17.0f, 0, 0.9f));
		LayerManager.add(Layer.ui, leftFrame);
		Image rightFrame;
		rightFrame = new Image(planeAtlas.findRegion("003"));		
		rightFrame.setPosition(480, 0);
		rightFrame.addAction(Actions.moveBy(-17.0f, 0, 0.9f));		
		LayerManager.add(Layer.ui, rightFrame);
		Image toolsBg;
		toolsBg = new Image(planeAtlas.findRegion("001"));
		toolsBg.setPosition(0, -168);
		this.backGroup.addActor(toolsBg);
		this.topGroup.setPosition(0.0F, GameApplication.scaledHeight);
		Image menuTop = new Image(planeAtlas.findRegion("002"));
		this.topGroup.addActor(menuTop);
		Image toolLine = new Image(planeAtlas.findRegion("004"));
		toolLine.setPosition(5.0F, -158.0F);
		this.backGroup.addActor(toolLine);
		// The bottom panel rises 168 units, and topGroup, placed at the scaled screen height,
		// drops 192 units, both over 0.9 seconds.
		this.backGroup.addAction(Actions.moveBy(0.0F, 168.0F, 0.9F));
		this.topGroup.addAction(Actions.moveBy(0.0F, -192.0F, 0.9F));		
		LayerManager.add(Layer.ui, this.topGroup);
		LayerManager.add(Layer.ui, this.backGroup);
		Image menuTTop = new Image(this.planeAtlas.findRegion("007"));
		menuTTop.setPosition(25,124);
		planeGroup.addActor(menuTTop);
		planeGroup.setWidth(menuTTop.getWidth());
		planeGroup.setHeight(menuTTop.getHeight());
		planeGroup.setOrigin(planeGroup.getWidth() / 2.0f, planeGroup.getHeight() / 2.0f);
		planeGroup.setScale(0f);
		Image plantTop = new Image(planeAtlas.findRegion("019"));	
		plantTop.setPosition(35, 130);
		planeGroup.addAction(Actions.scaleTo(1.0f,1.0f,0.9f));
		planeGroup.addActor(plantTop);
		// Applies the saved slot to the player before the delayed callback below runs 1.2 seconds
		// later.
		confirmSelection();
		planeGroup.addAction(Actions.sequence(
					Actions.delay(1.2f),
					ActionHelper.create(new CallbackAction(
							this))));
		lockedBadge = new Image(this.planeAtlas.findRegion("022"));		
		// Top-aligns the badge with plantTop: y = 130 + plantTop height - badge height.
		lockedBadge.setPosition(35, plantTop.getHeight() + 130 - lockedBadge.getHeight());
								
		if (planeId == 4)
			lockedBadge.setVisible(true);
		else
			lockedBadge.setVisible(false);
		planeGroup.setTouchable(Touchable.disabled);
		LayerManager.add(Layer.ui, planeGroup);		
		StageLayers.findEffectTemplate("ui_plat_smoke").spawn(
				this.effectGroup, 240.0f, 985.0f);
		Image lightTextureActor = new Image(
				this.planeAtlas.findRegion("009"));
		lightTextureActor
				.setPosition(13, 800);
		this.effectGroup.addActor(lightTextureActor);
		StageLayers.findEffectTemplate("ui_plat_light").spawn(this.effectGroup, 240.0f, 970.0f);
		

		
		buildPlaneView();

		Popups.initBannerTop();
		Popups.addNewbieGift(280, -127, this.backGroup, false);
		SaveFile.save();
		backPressed = false;	
	}
	
	/**
	 * Rebuilds the clipped live preview on each call and removes the previous clip group first.
	 * Adding the shared stage layers to the new group moves them out of the old one, because a
	 * scene2d actor has one parent. The clip group sits inside planeGroup at (25, 124), the same
	 * spot as menuTTop.
	 */
	final void showEffect(float delay) {
		if (this.lightGroup != null)
			this.lightGroup.remove();
		
		this.lightGroup = new ClipGroup();
		this.lightGroup.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		this.lightGroup.setPosition(25,124);
		this.lightGroup.setClipBounds(10, 5, 413, 238);
		this.lightGroup.addActor(StageLayers.getFrontBulletLayer());
		this.lightGroup.addActor(StageLayers.getMapLayer());
		this.lightGroup.addActor(StageLayers.getHudLayer());
		this.lightGroup.addActor(StageLayers.getPlayerLayer());
		StageLayers.getPlayer().setPosition(216.0f, 150.0f);
		//系列动作
		this.lightGroup.addAction(Actions.sequence(
				Actions.delay(delay), 
				Actions.fadeIn(0.5F)));
		confirmSelection();
		this.lightGroup.setTouchable(Touchable.disabled);
		this.planeGroup.addActor(this.lightGroup);
		this.planeGroup.addActor(this.lockedBadge);
	}

	final ActionHelper makeSpinAction(float p) {
		
		return ActionHelper.create(new SpinAction(this, p));
	}

	/**
	 * While the wheel rests on the applied slot, the shot level rises one step every 0.8 seconds
	 * until it reaches 4. It is held there for just over 2 seconds, then drops back to 0, and the
	 * plane refires at each change. Example from level 0: levels 1 to 4 arrive near 0.8, 1.6, 2.4
	 * and 3.2 seconds, and the reset comes near 5.2 seconds.
	 */
	@Override
	public final void update() {
		StageLayers.updateBullets();
		PlayerPlane plane = StageLayers.getPlayer();
		plane.getBody().setPosition(plane.getX(), plane.getY());
		if (selectedIndex == planeId) {
			this.idleTimer += Gdx.graphics.getDeltaTime();

			if (this.idleTimer >= 0.8f) {
				plane = StageLayers.getPlayer();

				if (GameState.getShotLevel() != 4) {
					if (GameState.increaseShotLevel() == 4) {
						if (planeId != 3) {
							plane.playAction("g_13", (byte) 2);
							plane.setLastAnim("g_8");
						}
					}
					// Resetting on each step times every change from the previous one; at level 4
					// this starts the 2-second hold.
					this.idleTimer = 0;
					plane.reset();
					plane.fire();
				} else if (this.idleTimer > 2) {
					GameState.setShotLevel(0);
					if (planeId != 3) {
						plane.playAction("g_13", (byte) 3);
						plane.setLastAnim("g_3");
					}
					this.idleTimer = 0;
					plane.reset();
					plane.fire();
				}
			}
		}

	}

	public final void rotateWheel(float angle) {
		// Normalised to [0, 360) for any angle above -360. The pan listener relies on that.
		currentAngle = (angle + 360.0f) % 360.0f;
		for (int i = 0; i < 5; i++) {
			// Slot i is placed at angle - 72*i. Only X follows the circle: sin sets depth, cos sets
			// the horizontal offset within ±120 of x 240.
			float depth = MathUtils.sinDeg(angle) * 120.0f;
			float offsetX = MathUtils.cosDeg(angle) * 120.0f;
			float depthFromBack = depth + 120.0f;
			this.planeImages[i].setX(offsetX + (240.0F - this.planeImages[i].getWidth() / 2.0F));
			// Example: a slot at 90 degrees gets depth 120, depthFromBack 240, scale 1.0,
			// brightness 1.2 and X centred on 240. At 270 degrees depth is -120, giving scale 0.5
			// and brightness 0.2.
			this.planeImages[i].setScale(depthFromBack / 240.0f / 2.0f + 0.5f);
			float brightness = depthFromBack / 240.0f / 1.0f + 0.2f;
			// Slots where isUnlocked is false get the depth brightness; the others stay a flat
			// dark grey at 0.2.
			if (!GameState.isUnlocked(i))
				this.planeImages[i].setColor(brightness, brightness, brightness, 1.0f);
			else
				this.planeImages[i].setColor(0.2f, 0.2f, 0.2f, 1.0f);
			// The remainder can go negative; sinDeg and cosDeg accept negative angles, so no
			// further wrap is needed.
			angle = (angle - 72.0f) % 360.0f;
		}
		// Re-orders every child of wheelGroup, including the centre marker and highlight, using
		// angleComparator; scene2d draws children in list order.
		Sort.instance().sort(this.wheelGroup.getChildren(), angleComparator);
	}

	@Override
	public final void dispose() {
		// Clears the UI layer, unloads the three atlases, and drops instance, after which
		// confirmSelection must not run.
		StageLayers.getPlayer().reset();
		LayerManager.clear(Layer.ui);
		Assets.unload("ui/select_plane.pack");
		Assets.unload("ui/menu_bg.pack");
		Assets.unload("ui/supply.pack");
		GameApplication.setSceneId(-1);
		this.titleText = null;
		instance = null;
	}

	/**
	 * If the snapped slot differs from planeId, it becomes the applied slot and the choose-text
	 * effect spawns beside the preview image; PlaneSelectListener stops it on the next touch.
	 */
	final void applySelection() {
		if (selectedIndex == planeId) {
			this.updateSelectionColor();
		} else {
			planeId = selectedIndex;
			this.titleText = StageLayers.findEffectTemplate("ui_choose_text")
					.spawn(this.effectGroup, this.planeImage.getX() + 50.0f, this.planeImage.getY() + 15);
			this.updateSelectionColor();
		}
	}

	/**
	 * Resets the selection to slot 0 and spins the wheel to 90 degrees, which is slot 0's angle.
	 * Meanwhile the centre marker grows from zero to full size over 0.2 seconds.
	 */
	public final void hideWheel() {
		selectedIndex = 0;
		this.wheelCenter.setScale(0);
		ScaleToAction sAction = Actions.scaleTo(1.0f,
				1.0f, 0.2f);
		this.wheelCenter.addAction(sAction);
		this.wheelGroup.addAction(makeSpinAction(90.0f));
	}

}
