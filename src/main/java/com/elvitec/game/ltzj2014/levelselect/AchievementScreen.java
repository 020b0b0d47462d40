/*
 * Builds and runs the achievement screen. show loads three atlases, slides in the frame pieces,
 * adds a stats panel, a clipped list of achievement rows and a close button, all on the UI layer.
 * buildRows fills listGroup with one row per achievement, and a ScrollGestureListener given this
 * screen sits on listGroup. update moves listGroup by scrollVelocity each frame, decays that
 * velocity and zeroes it at the list edges. showTip is a separate static popup that reads
 * MainMenuScreen.menuAtlas, so that atlas must already be loaded. dispose clears the UI layer and
 * instance, then unloads the three atlases that show loaded.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.engine.actors.ColorRect;
import com.elvitec.game.ltzj2014.engine.ui.NumberLabel;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.ButtonFactory;
import com.elvitec.game.ltzj2014.core.ClipGroup;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;

/**
 * Lists achievementCount rows built from Achieve entries inside a clipped, scrollable window. The static
 * instance is set when the screen is built and cleared in dispose.
 */
public final class AchievementScreen extends BaseScreen
{

    public static AchievementScreen instance;

    TextureAtlas achievementAtlas;
    TextureAtlas menuBgAtlas;
    TextureAtlas selectPlaneAtlas;
    /**
     * Clips drawing to the window set in show; listGroup is the only actor added to it.
     */
    ClipGroup achievementList;
    Group bottomGroup;
    Group backgroundGroup;
    /**
     * Set to 50 in show before rowImages is sized; it fixes the number of rows built and the lower
     * scroll bound.
     */
    int achievementCount;
    /**
     * Shown as "unlocked/total" in the stats panel, for example "12/50".
     */
    int unlockedCount;
    /**
     * Vertical speed in pixels per second that update applies to listGroup and then multiplies by
     * 0.9 each frame.
     */
    float scrollVelocity;
    Group infoGroup;
    /**
     * Row spacing in buildRows; update and the scroll listener also derive the lower scroll bound
     * from this value.
     */
    int rowHeight = 70;
    /**
     * Kept as a field because update rewrites its value every frame.
     */
    NumberLabel crystalsLabel;
    Group listGroup;
    /**
     * One background image per row, indexed by achievement number.
     */
    Image rowImages[];

    public AchievementScreen()
    {
        // instance stays non-null from construction until dispose.
        instance = this;
    }

    public static void showTip(String tip)
    {
        // A null or empty tip builds nothing.
        if (tip == null || tip.equals(""))
            return;
        Group group = new Group();
        ColorRect backgroundFill = new ColorRect();
        // Relative to the group, this 1000x1500 fill at (-480, -400) spreads well past the panel
        // to dim what is behind it.
        backgroundFill.setRect(-480F, -400F, 1000F, 1500F);
        backgroundFill.setColor(0.0F, 0.0F, 0.0F, 0.8F);
        group.addActor(backgroundFill);
        // The group starts at (480, scaledHeight - 300) and the action below moves it to (15,
        // scaledHeight - 600) over 0.3 s.
        group.setPosition(480F, GameApplication.scaledHeight - 300);
        Image panelBase = new Image(MainMenuScreen.menuAtlas.findRegion("014"));
        // With the origin at the top-right corner, scaling from 0 makes the panel grow out of that
        // corner after a 0.1 s delay.
        panelBase.setOrigin(panelBase.getWidth(), panelBase.getHeight());
        panelBase.setScale(0.0F);
        panelBase.addAction(Actions.sequence(Actions.delay(0.1F), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
        Image closeButton = new Image(MainMenuScreen.menuAtlas.findRegion("001"));
        closeButton.setPosition(panelBase.getWidth() - 2.0F, 135F);
        closeButton.setOrigin(closeButton.getWidth(), closeButton.getHeight());
        closeButton.setScale(0.0F);
        closeButton.addAction(Actions.sequence(Actions.delay(0.1F), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
        Image demoLabel = new Image(MainMenuScreen.menuAtlas.findRegion("003-2"));
        demoLabel.setPosition(170F, 0.0F);
        group.addActor(demoLabel);
        // Add order sets draw order: fill, demo label, panel, text, then the close image on top.
        group.addActor(panelBase);
        Label label = Popups.createLabel(tip, Color.WHITE, 1.0F);
        label.setPosition(25F, 48F);
        // The text starts fully transparent and fades in at 0.3 s, just as the panel's 0.1 s delay
        // plus 0.2 s scale-up ends.
        label.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        label.addAction(Actions.sequence(Actions.delay(0.3F), Actions.fadeIn(0.1F)));
        group.addActor(label);
        group.addActor(closeButton);
        group.addAction(Actions.sequence(Actions.moveTo(15F, GameApplication.scaledHeight - 600, 0.3F)));
        LayerManager.add(Layer.ui, group);
        // The listener is handed the whole group it is attached to.
        group.addListener(new TipCloseListener(group));
    }

    @Override
    public final void show()
    {
        // dispose sets the scene id back to -1.
        GameApplication.setSceneId(0);
        bottomGroup = new Group();
        backgroundGroup = new Group();
        achievementList = new ClipGroup();
        listGroup = new Group();
        selectPlaneAtlas = Assets.loadAtlas("ui/select_plane.pack");
        menuBgAtlas = Assets.loadAtlas("ui/menu_bg.pack");
        achievementAtlas = Assets.loadAtlas("ui/achievement.pack");
        achievementCount = 50;
        // Read once here, so the count shown does not change while the screen is open.
        unlockedCount = Achieve.countUnlocked();
        Image dimBackground = new Image(menuBgAtlas.findRegion("001"));
        dimBackground.setPosition(0.0F, 0.0F);
        LayerManager.add(Layer.ui, dimBackground);
        Image frameLeft = new Image(selectPlaneAtlas.findRegion("003"));
        // Mirroring around the default (0, 0) origin draws the left frame from x = -width to 0;
        // moving by 17 brings its edge 17 px into view.
        frameLeft.setScaleX(-1F);
        frameLeft.setPosition(0.0F, 0.0F);
        frameLeft.addAction(Actions.moveBy(17F, 0.0F, 0.5F));
        LayerManager.add(Layer.ui, frameLeft);
        Image frameRight = new Image(selectPlaneAtlas.findRegion("003"));
        frameRight.setPosition(480F, 0.0F);
        frameRight.addAction(Actions.moveBy(-17F, 0.0F, 0.5F));
        LayerManager.add(Layer.ui, frameRight);
        Image bottomPanel = new Image(selectPlaneAtlas.findRegion("001"));
        // The panel starts 168 px below its group, and the group moves up 168 px, so the panel
        // ends at y = 0.
        bottomPanel.setPosition(0.0F, -168F);
        bottomGroup.addActor(bottomPanel);
        Image sectionLabel = new Image(selectPlaneAtlas.findRegion("002"));
        // The group starts at the top edge and moves down 192 px over 0.5 s, matching the close
        // button's slide.
        backgroundGroup.setPosition(0.0F, GameApplication.scaledHeight);
        backgroundGroup.addActor(sectionLabel);
        Image achieveIcon = new Image(achievementAtlas.findRegion("001"));
        achieveIcon.setPosition(5F, -158F);
        bottomGroup.addActor(achieveIcon);
        bottomGroup.addAction(Actions.moveBy(0.0F, 168F, 0.5F));
        LayerManager.add(Layer.ui, bottomGroup);
        backgroundGroup.addAction(Actions.moveBy(0.0F, -192F, 0.5F));
        LayerManager.add(Layer.ui, backgroundGroup);
        infoGroup = new Group();
        Image titleLabel = new Image(achievementAtlas.findRegion("002"));
        titleLabel.setPosition(103F, 110F);
        NumberLabel unlockedCountLabel = new NumberLabel(achievementAtlas.findRegion("003"), new StringBuilder(String.valueOf(unlockedCount)).append("/").append(achievementCount).toString(), "/", -10, 0);
        unlockedCountLabel.setPosition(253F, 135F);
        int killCount = GameState.getKillCount();
        int totalCrystals = GameState.getTotalCrystals();
        int coinTotal = GameState.getCoinTotal();
        NumberLabel killCountLabel = new NumberLabel(achievementAtlas.findRegion("003"), killCount, "/", -10, 0);
        crystalsLabel = new NumberLabel(achievementAtlas.findRegion("003"), totalCrystals, "/", -10, 0);
        NumberLabel coinTotalLabel = new NumberLabel(achievementAtlas.findRegion("003"), coinTotal, "/", -10, 0);
        killCountLabel.setPosition(135F, 190F);
        crystalsLabel.setPosition(135F, 215F);
        coinTotalLabel.setPosition(135F, 240F);
        infoGroup.addActor(titleLabel);
        Image collectProgress = new Image(achievementAtlas.findRegion("014"));
        collectProgress.setPosition(26F, 186F);
        infoGroup.addActor(unlockedCountLabel);
        infoGroup.addActor(collectProgress);
        infoGroup.addActor(killCountLabel);
        infoGroup.addActor(crystalsLabel);
        infoGroup.addActor(coinTotalLabel);
        LayerManager.add(Layer.ui, infoGroup);
        // The clip window spans x 44 to 429 and y 265 to 680.
        achievementList.setClipBounds(44F, 265F, 385F, 415F);
        // A start y of 262 equals the upper bound update checks, so the list opens at the edge
        // where upward drift stops.
        listGroup.setPosition(44F, 262F);
        listGroup.setHeight(550F);
        listGroup.setWidth(430F);
        // Must be allocated before buildRows, which writes rowImages[i] for each i below
        // achievementCount.
        rowImages = new Image[achievementCount];
        buildRows();
        achievementList.addActor(listGroup);
        addScrollListener();
        LayerManager.add(Layer.ui, achievementList);
        Button closeButton = ButtonFactory.create(selectPlaneAtlas.findRegion("006"));
        // The button starts at scaledHeight + 126 and moves down 192 px, ending at scaledHeight -
        // 66.
        closeButton.setPosition(15F, GameApplication.scaledHeight - 84 + 210);
        closeButton.addListener(new AchievementBackListener(this, closeButton));
        closeButton.addAction(Actions.moveBy(0.0F, -192F, 0.5F));
        LayerManager.add(Layer.ui, closeButton);
        Popups.initBannerTop();
    }

    @Override
    public final void update()
    {
        // Damp the scroll speed and stop it once the list leaves its bounds.
        listGroup.moveBy(0.0F, scrollVelocity * Gdx.graphics.getDeltaTime());
        // The decay is per frame, not per second: 500 becomes 450, then 405, at any frame rate.
        scrollVelocity = 9F * scrollVelocity / 10F;
        if (listGroup.getY() > 262F)
            scrollVelocity = 0.0F;
        else
        if (listGroup.getY() < (float)265 - (float)((achievementCount - 7) * rowHeight))
            scrollVelocity = 0.0F;
        // Refreshing every frame lets changes to the crystal total appear without rebuilding the
        // panel.
        crystalsLabel.setValue(GameState.getTotalCrystals());
    }

    @Override
    public final void dispose()
    {
        // The UI layer is cleared before the atlases are unloaded, so no remaining actor refers to
        // released regions.
        LayerManager.clear(Layer.ui);
        GameApplication.setSceneId(-1);
        instance = null;
        Assets.unload("ui/select_plane.pack");
        Assets.unload("ui/menu_bg.pack");
        Assets.unload("ui/achievement.pack");
    }

    final void buildRows()
    {
        // Rows stack upward from listGroup's origin. For row 3, the background is at y 216, the
        // title and reward at 224, and the description at 249 (70i + 6, 70i + 14, 70i + 39).
        // Achieve.get must accept every index below achievementCount.
        for (int i = 0; i < achievementCount; i++)
        {
            rowImages[i] = new Image(achievementAtlas.findRegion("015"));
            rowImages[i].setPosition(0.0F, i * rowHeight + 6);
            Label textLabel = Popups.createLabel(Achieve.get(i).getDescription(), Color.WHITE, 0.8F);
            textLabel.setPosition(70F, (float)((i * rowHeight) + 33) + 5F + 1.0F);
            Label achievementTitle = Popups.createLabel(Achieve.get(i).getTitle(), Color.WHITE, 1.0F);
            achievementTitle.setPosition(65F, (float)((i * rowHeight) + 8) + 5F + 1.0F);
            Label rewardLabel = Popups.createLabel("(" + Achieve.get(i).getRewardText() + ")", Color.ORANGE, 0.8F);
            rewardLabel.setPosition(175F, (float)((i * rowHeight) + 8) + 5F + 1.0F);
            listGroup.addActor(rowImages[i]);
            // Locked rows get neither a button nor a badge. Unlocked rows get a reward button
            // carrying index i until isRewarded is true, then the collected badge.
            if (Achieve.get(i).isUnlocked())
            {
                if (!Achieve.get(i).isRewarded())
                {
                    Button getRewardBtn = ButtonFactory.create(achievementAtlas.findRegion("018"));
                    getRewardBtn.setPosition(275F, 10 + i * rowHeight);
                    getRewardBtn.addListener(new AchievementRewardListener(this, getRewardBtn, i));
                    listGroup.addActor(getRewardBtn);
                } else
                {
                    Image collectedImage = new Image(achievementAtlas.findRegion("017"));
                    collectedImage.setPosition(290F, i * rowHeight);
                    listGroup.addActor(collectedImage);
                }
            }
            // The labels are added after the background and button so they draw above them.
            listGroup.addActor(textLabel);
            listGroup.addActor(achievementTitle);
            listGroup.addActor(rewardLabel);
        }

    }

    final void addScrollListener()
    {
        // The listener is on listGroup, the same actor that update moves.
        listGroup.addListener(new ScrollGestureListener(this));
    }

}
