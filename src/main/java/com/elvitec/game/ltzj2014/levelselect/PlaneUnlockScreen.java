/*
 * Plays the plane-unlock sequence on the first entry after certain stages. Otherwise it redirects
 * to the plane wheel screen. show loads four atlases and builds the UI layer: sliding side panels,
 * floor and back wall, the machine with the current plane, a row of three plane slots, and a lane
 * bar. The selected slot and the lane are revealed by MagicShotAction instances. A TeachStepAction
 * then decides the next screen or tip. The helper action classes reach back into the
 * package-private fields. The main and tutorial layers start blocking input until
 * DelayedHideAction clears them. dispose clears the layer and unloads the atlases.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionHelper;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.widget.anim.Effect;
import com.elvitec.game.ltzj2014.core.ButtonFactory;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.ButtonGroup;
import com.elvitec.game.ltzj2014.core.ClipGroup;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.effects.StageLayers;

public final class PlaneUnlockScreen extends BaseScreen {

    /**
     * Set by the constructor and reset to null in dispose.
     */
    public static PlaneUnlockScreen instance;

    /**
     * Static so that DelayedHideAction can unblock it. It is replaced on every show.
     */
    static ButtonGroup tutorialLayer;

    /**
     * Cleared at the end of every path through show and by the start button. After that, later
     * calls to show go straight to the plane wheel.
     */
    public static boolean firstEntry = true;

    static String[] lockEffectNames = {
            "ui_magic_blue", "ui_magic_green", "ui_magic_red", "ui_magic_start"
    };
    Group planeRow;
    TextureAtlas bgAtlas;
    TextureAtlas planeAtlas;
    TextureAtlas selectAtlas;
    TextureAtlas menuAtlas;
    Group groundGroup;
    Group backGroup;
    ButtonGroup mainLayer;
    Group planeGroup;
    /**
     * Stays 0 for reached stage 1. show sets it to 1, 2 or 3 for stages 2, 7 and 11.
     */
    int selectedIndex;
    Image unlockedImage;
    Group planeContainer;

    /**
     * Assigned only when a slot for selectedIndex is built, so it stays null when that plane
     * reports unlocked. This is why show and MagicShotAction check it for null.
     */
    AnimActor energyEffect;
    /**
     * Only slots whose plane reports not unlocked get a ClipGroup. The others stay null.
     */
    ClipGroup[] planeSlots;
    /**
     * Indexed by selectedIndex + 1 for the starting image and by selectedIndex + 2 for the unlocked
     * one. For example, selectedIndex 1 shows "002" then "003", and selectedIndex 3 uses "004" for
     * both.
     */
    String[] planeRegionIds = { "001", "001", "002", "003", "004", "004" };

    /**
     * Never changed here. At 0, the vertical reveal starts with its clip edge at the full height
     * and moves down to 0.
     */
    float progress = 0.0F;

    // Centres the image horizontally on x and adds it to the plane container
    private void placeImage(int i, int j, Image image) {
         image.setPosition(i - image.getWidth() / 2.0F, j);
         planeContainer.addActor(image);
    }

    /**
     * Indexed by slot 0 to 2, one name per slot of planeCount.
     */
    String[] shotEffectNames = { "ui_magic_bluepao",
            "ui_magic_greenpao", "ui_magic_redpao"
    };

    /**
     * Wraps DelayedHideAction. Attach the result to any actor that is on stage so that it ticks.
     */
    final Action waitThenHide(final float delay) {
        return ActionHelper.create(new DelayedHideAction(this, delay));
    }

    /**
     * Reorders the arguments into MagicShotAction's constructor order. Here targetY comes before
     * targetWidth, while the constructor takes it last.
     */
    private ActionHelper createShotAction(final AnimActor animActor,
            final ClipGroup clipGroup,
            final float startX, final float targetY,
            final float targetWidth, float baseY,
            final float duration, final boolean vertical) {
        return ActionHelper
                .create(new MagicShotAction(this, vertical, clipGroup, startX,
                        baseY, duration, targetWidth, animActor, targetY));
    }

    /**
     * Called from MagicShotAction when a reveal completes.
     */
    final Action showLockedEffects(float targetX, float targetY) {
        return ActionHelper.create(new LockedPlaneAction(this, targetX, targetY));
    }

    @Override
    public final void show() {

        // The scene id is reset to -1 in dispose.
        GameApplication.setSceneId(5);

        selectAtlas = Assets.loadAtlas("ui/select_plane.pack");
        menuAtlas = Assets.loadAtlas("ui/menu_bg.pack");
        planeAtlas = Assets.loadAtlas("ui/magic_plane.pack");
        bgAtlas = Assets.loadAtlas("ui/magic_plane_bg.pack");

        // Stage 1 always qualifies. Stages 2, 7 and 11 need isUnlocked(1), (2) or (3)
        // respectively. For example, stage 7 with isUnlocked(2) false redirects.
        boolean hasUnlock = firstEntry && ((GameState.getReachedStage() == 1)
                || ((GameState.getReachedStage() == 2) && GameState.isUnlocked(1))
                || ((GameState.getReachedStage() == 7) && GameState.isUnlocked(2))
                || ((GameState.getReachedStage() == 11) && GameState.isUnlocked(3)));

         // The atlases loaded above are not unloaded on this path. Only dispose releases them.
         if (!hasUnlock) {
             setScreen(GameApplication.createPlaneWheelScreen());
             firstEntry = false;
             return;
         }

         if (GameState.getReachedStage() == 2) {
             selectedIndex = 1;
         }
         if (GameState.getReachedStage() == 7) {
             selectedIndex = 2;
         }
         if (GameState.getReachedStage() == 11) {
             selectedIndex = 3;
         }

         // Clears the flags for indices 0 up to selectedIndex, capped by the unlock count. For
         // example, with selectedIndex 2 and a count of 4, it clears indices 0, 1 and 2.
         for (int i = 0; i < GameState.getUnlockCount(); i++) {
             if (i <= selectedIndex) {
                GameState.clearFlag(i);
             }
         }

         mainLayer = new ButtonGroup();
         // Input stays blocked until waitThenHide runs. That call is scheduled at the end of show
         // only when achievement 1 is already set.
         mainLayer.setBlocking(true);

         backGroup = new Group();
         groundGroup = new Group();

         Image menuBackground = new Image(menuAtlas.findRegion("001"));
         menuBackground.setPosition(0.0F, 0.0F);
         LayerManager.add(Layer.ui, menuBackground);

         Image scenePanelLeft = new Image(selectAtlas.findRegion("003"));
         // A negative X scale mirrors the left panel. Both panels then slide 17 px inward over 0.5
         // s.
         scenePanelLeft.setScaleX(-1.0F);
         scenePanelLeft.setPosition(0.0F, 0.0F);
         scenePanelLeft.addAction(Actions.moveBy(17.0F, 0.0F, 0.5F));
         LayerManager.add(Layer.ui, scenePanelLeft);

         Image scenePanelRight = new Image(selectAtlas.findRegion("003"));
         scenePanelRight.setPosition(480.0F, 0.0F);
         scenePanelRight.addAction(Actions.moveBy(-17.0F, 0.0F, 0.5F));
         LayerManager.add(Layer.ui, scenePanelRight);

         Image stageFloor = new Image(selectAtlas.findRegion("001"));

         // The floor sits 168 px below the group, and the group rises 168 px, so the floor lands
         // at y 0. The back wall group starts at scaledHeight and drops 192 px over the same 0.5
         // s.
         stageFloor.setPosition(0.0F, -168.0F);
         groundGroup.addActor(stageFloor);
         backGroup.setPosition(0.0F, GameApplication.scaledHeight);

         Image backWall = new Image(selectAtlas.findRegion("002"));
         backGroup.addActor(backWall);

         Image vent = new Image(planeAtlas.findRegion("029"));

         vent.setPosition(5.0F, -158.0F);
         groundGroup.addActor(vent);

         groundGroup.addAction(Actions.moveBy(0.0F, 168.0F,
                 0.5F));

         backGroup.addAction(Actions.moveBy(0.0F,
                 -192.0F, 0.5F));

         LayerManager.add(Layer.ui, backGroup);
         LayerManager.add(Layer.ui, groundGroup);

         planeGroup = new Group();

         Image machine = new Image(selectAtlas.findRegion("007"));
         machine.setOrigin(machine.getWidth() / 2.0F,
                 machine.getHeight() / 2.0F);

         machine.setPosition(25.0F, 124.0F);
         planeGroup.addActor(machine);

         Image square = new Image(bgAtlas.findRegion(planeRegionIds[selectedIndex + 1]));

         square.setOrigin(square.getWidth() / 2.0F,
                 square.getHeight() / 2.0F);

         square.setPosition(35.0F, 130.0F);
         planeGroup.addActor(square);
         LayerManager.add(Layer.ui, planeGroup);
         planeContainer = new Group();

         planeSlots = new ClipGroup[3];

         Image selectionRing;
         ClipGroup slotGroup;

         planeRow = new Group();
         planeRow.addActor(planeContainer);

         // Slot centres fall at x = plane * 150 + 90, giving 90, 240 and 390.
         for (int plane = 0; plane < planeCount; plane++) {

             int col = plane * 150 + 90;
             int row = 371;
             Image slotBase = new Image(planeAtlas.findRegion("005"));
             placeImage(col, row, slotBase); // col is x
             // The region names are "010", "011" and "012" for slots 0 to 2.
             selectionRing = new Image(planeAtlas.findRegion("0" + (plane + 10)));

             Image planeImage = null;

             // Unlocked planes get a dimmed ring only. Other planes also get a plane image in a
             // clipped slot with a looping magic effect.
             if (GameState.isUnlocked(plane)) {
                 selectionRing.setColor(0.5F, 0.5F, 0.5F, 1.0F);
             } else {
                planeImage = new Image(planeAtlas.findRegion("00" + (plane + 6)));
             }

             if (planeImage != null) {
                 int col1 = plane * 150 + 90;
                 slotGroup = new ClipGroup();
                 planeSlots[plane] = slotGroup;
                 int width = (int) planeImage.getWidth();
                 int height = (int) planeImage.getHeight();
                 // Only the slot for selectedIndex gets the charge effect and the vertical reveal.
                 // The reveal lasts 0.9 s, and its start edge is height - progress * height, which
                 // equals height when progress is 0.
                 if (plane == selectedIndex) {
                     Effect shotEffect = StageLayers.findEffectTemplate(shotEffectNames[plane]);
                     Effect chargeEffect = StageLayers.findEffectTemplate("ui_magic_porengergy");
                     ActionHelper shotAction = Popups.animatedAction(shotEffect,
                             width / 2, height / 2, planeSlots[plane], 0.0F);

                     planeSlots[plane]
                             .setPosition(col1 - width / 2, 375.0F);
                     planeSlots[plane].addActor(planeImage);
                     planeSlots[plane].addAction(shotAction);
                     // Spawned off screen at (-100, -100). MagicShotAction moves it onto the clip
                     // edge from the first frame.
                     energyEffect = chargeEffect.spawn(-100.0F, -100.0F);
                     planeRow.addAction(createShotAction(energyEffect,
                             planeSlots[plane], 0.0F, height - progress
                             * height, width, height, 0.9F, true));
                 } else {

                     Effect slotEffect = StageLayers.findEffectTemplate(shotEffectNames[plane]);
                     ActionHelper slotAction = Popups.animatedAction(slotEffect, width / 2, height / 2,
                             planeSlots[plane], 0.0F);

                     planeSlots[plane]
                             .setPosition(col1 - width / 2, 375.0F);
                     planeSlots[plane].addActor(planeImage);
                     planeSlots[plane].addAction(slotAction);
                 }

                 planeRow.addActor(planeSlots[plane]);
             }

             placeImage(col, 485, selectionRing);
             // Planes before the selected one show their small "-2" image at (plane * 150 + 30,
             // 500). This is the same spot the tutorial plane flies to.
             if (plane < selectedIndex) {
                 Image unlockedPlane = new Image(planeAtlas.findRegion("0" + (plane + 10) +
                         "-2"));
                 unlockedPlane.setPosition(plane * 150 + 30, 500.0F);
                 planeRow.addActor(unlockedPlane);
             }
         }

         // The row starts transparent and fades in over 1.5 s. This also hides the slots until the
         // reveal is under way.
         planeRow.setColor(1.0F, 1.0F, 1.0F, 0.0F);
         planeRow.addAction(Actions.fadeIn(1.5F));
         mainLayer.addActor(planeRow);
         if (energyEffect != null) {
             mainLayer.addActor(energyEffect);
         }

         Group laneStrip = new Group();

         Image laneBack = new Image(planeAtlas.findRegion("015"));
         laneBack.setPosition(53.0F, 620.0F);

         Image laneClip = new Image(planeAtlas.findRegion("013"));
         laneClip.setPosition(63.0F, 625.0F);
         laneStrip.addActor(laneClip);

         Image laneFront = new Image(planeAtlas.findRegion("014"));
         laneFront.setPosition(63.0F, 625.0F);
         laneStrip.addActor(laneFront);

         // Hidden until the lane MagicShotAction's first frame makes it visible. Until then only
         // the back and clip images show.
         slotGroup = new ClipGroup();
         slotGroup.setVisible(false);
         // moves laneFront from laneStrip into the clipped group
         slotGroup.addActor(laneFront);

         laneStrip.addActor(laneBack);

         float laneWidth = laneClip.getWidth();

         Effect laneEffect = StageLayers.findEffectTemplate("ui_magic_lanenergy");

         Group actor = new Group();
         actor.addActor(laneStrip);
         actor.addActor(slotGroup);

         // Spawned far off screen at x -947. The horizontal shot action repositions it every
         // frame.
         AnimActor laneGlow = laneEffect.spawn(actor, -947.0F, 620.0F);

         DelayAction wait = Actions.delay(0.9F);
         // Each unlocked plane adds one quarter of the lane. For example, with selectedIndex 1 and
         // a lane width of 400, the bar fills to 2 * 100 = 200 px.
         float tick = widthRatio * laneWidth;

         // The 0.9 s wait matches the vertical plane reveal. Then come the lane fill (0.8 s), a 1
         // s pause, and TeachStepAction, which picks what comes next.
         actor.addAction(Actions.sequence(
                 wait,
                 createShotAction(laneGlow, slotGroup, 63.0F,
                         620.0F, (selectedIndex + 1) * tick, laneFront.getHeight(),
                         0.8F, false),
                 Actions.delay(1.0F),
                 ActionHelper.create(new TeachStepAction(this))));

         SequenceAction fadeInAction = Actions.sequence(Actions.fadeIn(0.7F));

         actor.setColor(1.0F, 1.0F, 1.0F, 0.0F);
         actor.addAction(fadeInAction);
         mainLayer.addActor(actor);

         Group controls = new Group();
         // The controls start 94 px below the top and move down 192 px over 0.9 s, so the button
         // at local y 192 ends up on screen.
         controls.setPosition(0.0F, GameApplication.scaledHeight - 94);

         // The button image comes from MainMenuScreen's static atlas, not from this screen's
         // menuAtlas.
         Button btn = ButtonFactory.create(MainMenuScreen.menuAtlas
                 .findRegion("028"));

         btn.setPosition(326.0F, 192.0F);
         btn.addListener(new PlaneUnlockStartListener(this, btn));
         controls.addActor(btn);
         controls.addAction(Actions.moveBy(0.0F,
                 -192.0F, 0.9F));
         mainLayer.addActor(controls);
         LayerManager.add(Layer.ui, mainLayer);
         tutorialLayer = new ButtonGroup();
         // For selectedIndex 0 to 2, a plane shown at 2.3× scale shrinks and flies to its slot at
         // (selectedIndex * 150 + 30, 500) over 0.6 s. The sound plays after the move ends.
         if (selectedIndex != 3) {

             Image tutorialPlane = new Image(planeAtlas.findRegion("0" + (selectedIndex
                     + 10) + "-2"));

             float centerX = 240.0F;
             tutorialPlane.setPosition(
                     centerX - tutorialPlane.getWidth() / 2.0F - 100.0F,
                     200.0F);
             tutorialPlane.setScale(2.3F);

             Action moveAnim = Actions.sequence(Actions.moveTo(selectedIndex * 150 + 30,
                     500.0F, 0.6F), Popups.soundAction("planebigtosmall.ogg"));

             tutorialPlane.addAction(moveAnim);
             tutorialPlane.addAction(Actions.scaleTo(1.0F, 1.0F, 0.6F));
             tutorialLayer.addActor(tutorialPlane);
             tutorialLayer.setBlocking(true);
             LayerManager.add(Layer.ui, tutorialLayer);
         }

         // Achievement 1 is shown as a dialog only once, and its flag is set right away. The else
         // branch is the one that schedules the 1.5 s unblock.
         if (!GameState.isAchieved(1)) {
             MainMenuScreen.showDialog(this, 1, new String[] { Message2.teach3.getText() }, null);
             GameState.setAchievedFlag(1, true);
         } else {
             planeGroup.addAction(waitThenHide(1.5F));
         }
         firstEntry = false;
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void dispose() {
        // Clears the UI layer that show filled and unloads the four atlases it loaded.
        LayerManager.clear(Layer.ui);
        Assets.unload("ui/select_plane.pack");
        Assets.unload("ui/menu_bg.pack");
        Assets.unload("ui/magic_plane.pack");
        Assets.unload("ui/magic_plane_bg.pack");
        GameApplication.setSceneId(-1);
        instance = null;
    }

    int[] levelThresholds = { 25, 50, 75, 100 };

    /**
     * Instance initialisers run before the constructor body, so these values are set before show
     * reads them. planeCount must not exceed the three entries in shotEffectNames and planeSlots.
     */
    int planeCount = 3;
    float widthRatio = 0.25F;

    public PlaneUnlockScreen() {
        instance = this;
    }
}
