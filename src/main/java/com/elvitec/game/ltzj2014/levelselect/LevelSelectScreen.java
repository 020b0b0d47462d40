/*
 * Builds and animates a scene2d level-selection screen for 24 levels, shown three to a 480-pixel
 * page (a chapter). show() reads the three UI atlases and progress from GameState, then builds the
 * layers: a shifting background, a clipped strip of level buttons with markers, a panel for the
 * current level, sliding top and bottom panels, and page arrows. The listener objects get this
 * screen, and the package-private methods rebuild parts of the view from the shared fields
 * currentLevel and chapterIndex. show() creates every group and the dimmer those methods use, so
 * it must run before buildLevelPanel, updateChapterView or showPopup.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionHelper;
import com.elvitec.game.ltzj2014.engine.actors.ColorRect;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.widget.anim.Effect;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.ButtonFactory;
import com.elvitec.game.ltzj2014.core.ClipGroup;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.engine.spine.SpineActor;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.GameData;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.effects.StageLayers;

/**
 * Level-selection screen; the constructor publishes itself through the static instance and
 * dispose() clears it.
 */
public final class LevelSelectScreen extends BaseScreen
{
    /**
     * One-based level that is selected now, read from GameState in show(); it must stay within
     * 1..24 because currentLevel - 1 indexes the per-level tables.
     */
    public static int currentLevel;
    /**
     * Set in the constructor and reset to null in dispose(), so it is non-null only while a screen
     * exists.
     */
    public static LevelSelectScreen instance;

    /**
     * One frame name per level, 24 in all, filled by the static block below in a pattern that
     * repeats every six levels.
     */
    static String[] frameNames;
    
    /**
     * Chapter cursor on the top bar; its x is cursorBaseX + 25 + 13 * chapterIndex, so each
     * chapter moves it 13 pixels.
     */
    Image cursorImage;
    float cursorBaseX;
    
    Group popupGroup;
    ColorRect dimmer;
    Group scrollGroup;
    Group comingSoonGroup;
    /**
     * Zero-based page of the level strip, (currentLevel - 1) / 3 in show(); level 7 gives page 2
     * and the strip shifts to x = -960.
     */
    int chapterIndex;

    /**
     * Both markers sit at the current level; show() makes starMarker visible for levels above 12
     * and rankMarker for levels up to 12.
     */
    AnimActor starMarker;
    AnimActor rankMarker;

    TextureAtlas bgAtlas;

    TextureAtlas planeAtlas;

    TextureAtlas rankAtlas;

    Group levelInfoGroup;
    Group bottomPanel;
    Group topPanel;
    Group starGroup;
    Group labelGroup;
    Group levelGroup;

    Group backgroundGroup;
    AnimActor rightArrow;
    AnimActor leftArrow;
    /**
     * Pages at this index or beyond show the coming-soon overlay.
     */
    int comingSoonChapter = 6;

    /**
     * Set in show() once the reached stage passes 12 or the chapter passes 1; while false,
     * isLocked() keeps the strip from going past page 3.
     */
    private boolean bonusUnlocked = false;

    static
    {
        String[] arr = new String[24];


        arr[0] = "g_5";
        arr[1] = "stand1";		
		arr[2] = "stand1";
		arr[3] = "stand1";
		arr[4] = "g_2";
		arr[5] = "stand1";		
		arr[6] = "g_5";
		arr[7] = "stand1";
		arr[8] = "stand1";
		arr[9] = "stand1";
		arr[10] = "g_2";
		arr[11] = "stand1";
		
		arr[12] = "g_5";
		arr[13] = "stand1";		
		arr[14] = "stand1";
		arr[15] = "stand1";
		arr[16] = "g_2";
		arr[17] = "stand1";		
		arr[18] = "g_5";
		arr[19] = "stand1";
		arr[20] = "stand1";
		arr[21] = "stand1";
		arr[22] = "g_2";
		arr[23] = "stand1";				

        frameNames = arr;
    }

    /**
     * Per level {x offset, y offset, scale} for the boss in the level panel; level 1 puts it at
     * (110 + 40, 110 + 0) = (150, 110) with scale 0.65 - 0.1 = 0.55.
     */
    float[][] planeOffsets = {
		                        {40f,0f,0.65f},
								{30f,-10f,0.8f},
								{40f,-3f,0.65f},
								{30f,10f,0.8f},
								{30f,-10f,0.8f},
								{30f,0f,0.65f},
								{30f,-10f,0.65f},
								{30f,-10f,0.8f},
								{30f,0f,0.65f},
								
								{40f,10f,0.6f},
								{30f,-10f,0.6f},
								{30f,0f,0.65f},
								
								{40f,0f,0.65f},
								{30f,-10f,0.8f},
								{40f,-3f,0.65f},
								{30f,10f,0.8f},
								{30f,-10f,0.8f},
								{30f,0f,0.65f},
								{30f,-10f,0.65f},
								{30f,-10f,0.8f},
								{30f,0f,0.65f},
								
								{40f,10f,0.6f},
								{30f,-10f,0.6f},
								{30f,0f,0.65f}
    };
    /**
     * Per level, the number of dot images in each of the three rows drawn by addDots; level 1 {2,
     * 3, 2} draws 7 dots.
     */
    byte[][] dotCounts = {
		                    {2, 3, 2},
		                    {2, 3, 3},
		                    {4, 3, 2},
		                    {4, 4, 3},
		                    {4, 3, 4},
		                    {5, 4, 3},
		                    {4, 4, 5},
		                    {5, 4, 4},
		                    {5, 4, 5},
		                    {5, 5, 4},
		                    {4, 5, 5},
		                    {5, 5, 5},
							{2, 3, 2},
		                    {2, 3, 3},
		                    {4, 3, 2},
		                    {4, 4, 3},
		                    {4, 3, 4},
		                    {5, 4, 3},
		                    {4, 4, 5},
		                    {5, 4, 4},
		                    {5, 4, 5},
		                    {5, 5, 4},
		                    {4, 5, 5},
		                    {5, 5, 5}
    };
    final int offsetX = 0;
    final int offsetY = 0;
    final int mapHeight = 405;
    /**
     * Declared above starPositions so its 1920 is already set when that table's initializer runs;
     * field initializers run in order, and a later declaration would add 0.
     */
    int secondColumnOffset = 1920;
    /**
     * Centre of each level button on the strip; levels 13 to 24 repeat the first twelve shifted
     * 1920 pixels right.
     */
    int[][] starPositions	= {
    							{108+offsetX, 554+offsetY},
                                {248+offsetX, 435+offsetY},
                                {396+offsetX, 583+offsetY},
                                {563+offsetX, 467+offsetY},
                                {694+offsetX, 579+offsetY},
                                {855+offsetX, 435+offsetY},
                                {1053+offsetX, 585+offsetY},
                                {1196+offsetX, 441+offsetY},
                                {1358+offsetX, 592+offsetY},
                                {1527+offsetX, 438+offsetY},
                                {1682+offsetX, 612+offsetY},
                                {1836+offsetX, 435+offsetY},
								
                                {108+offsetX+secondColumnOffset, 554+offsetY},
                                {248+offsetX+secondColumnOffset, 435+offsetY},
                                {396+offsetX+secondColumnOffset, 583+offsetY},
                                {563+offsetX+secondColumnOffset, 467+offsetY},
                                {694+offsetX+secondColumnOffset, 579+offsetY},
                                {855+offsetX+secondColumnOffset, 435+offsetY},
                                {1053+offsetX+secondColumnOffset, 585+offsetY},
                                {1196+offsetX+secondColumnOffset, 441+offsetY},
                                {1358+offsetX+secondColumnOffset, 592+offsetY},
                                {1527+offsetX+secondColumnOffset, 438+offsetY},
                                {1682+offsetX+secondColumnOffset, 612+offsetY},
                                {1836+offsetX+secondColumnOffset, 435+offsetY},
								
    };

	
    /**
     * Added to starPositions to place the markers; only levels 13 to 18 (indices 12 to 17) have
     * non-zero offsets.
     */
    int[][] starOffsets = {
    						new int[2],
                            new int[2],
    						new int[2],
    						new int[2],
    						new int[2],
    						new int[2],

                            new int[2],
                            new int[2],
                            new int[2],
                            new int[2],
                            new int[2],
                            new int[2],
                            {15, -31},
                            {50, 20},
                            {58, 8},
                            {62, 21},
                            {85, 57},
                            {42, 29},

						  	new int[2],
                            new int[2],
                            new int[2],
                            new int[2],
                            new int[2],
                            new int[2],
							
    };


    /**
     * Wraps a LoopingScroller in an action; the arguments are passed in the order (dt, s, p).
     */
    private Action createScrollAction(float s, float p, float dt)
    {
    	// The arguments reach LoopingScroller as (dt, s, p); in show() dt is the image's start x,
    	// s is 25 or 50 and p is the image width plus 480.
    	return ActionHelper.create(new LoopingScroller(this, dt, s, p));
    }

    static ActionHelper createRunAction(Effect runTemplate, float toX, Group toGroup)
    {
        // The scan effect template, its target group and an x position are handed to
        // PlayEffectCallback inside an action, so the effect starts only when a sequence reaches
        // this step.
        return ActionHelper.create(new PlayEffectCallback(runTemplate, toGroup, toX));
    }

    private void addDots(int level, float parent_x, float parent_y)
    {
        // Unless achievement 3 is unlocked, a level beyond the reached stage gets no dots; the
        // check uses currentLevel, not the level argument.
        if (!Achieve.get(3).isUnlocked())
        {
            if(currentLevel > GameState.getReachedStage())
                return;
        }

        for (int y = 0; y < dotCounts[level].length; y++)
        {
            for (int x = 0; x < dotCounts[level][y]; x++)
            {
                Image image;
                image = new Image(rankAtlas.findRegion("048"));
                // Dots sit 12 pixels apart in a row and rows 22 pixels apart, starting 38 and 6
                // pixels from the given anchor; with the anchor (265, 150) the first dot lands at
                // (303, 156).
                image.setPosition(38 + parent_x + x * 12, 6 + parent_y + y * 22);
                levelInfoGroup.addActor(image);
            }
        }
    }

    public LevelSelectScreen()
    {
        instance = this;
    }

    private void placeButton(Button button, int scale)
    {
        // Centres the button on x = 240, the middle of the 480-wide layout; index 0 goes to y 392,
        // 1 to 468, any other value to 564.
        button.setPosition(240f - button.getWidth() / 2f, scale == 0 ? 392 : scale == 1 ? 468 : 564);
        button.addListener(new DifficultyButtonListener(this, scale, button));
    }

    private static String formatLevel(int index)
    {
        // Pads to three digits for 0 to 99, so 4 becomes "004" and 15 becomes "015"; 100 or more
        // gives four characters, such as "0100".
        if (index >= 10)
            return "0" + index;
        else
            return "00" + index;
    }

    public static void loadPacks()
    {
        GameData.loadBossPacks();
        
        // show() reads these three atlases but does not queue them itself, so this must run before
        // show(); show() then waits for loading to finish.
        Assets.loadPack("ui/select_rank.pack");
        Assets.loadPack("ui/select_rank_bg.pack");
		Assets.loadPack("ui/select_plane.pack");
    }

    static boolean noStarsEarned()
    {
        // True only when every unlock flag from 0 up to the energy capacity is zero; a capacity of
        // zero also returns true.
        for(int i = 0; i < GameState.getEnergyCapacity(); i++)
        {
            if(GameState.getUnlockFlag(i) != 0)
                return false;
        }

        return true;
    }

    @Override
    public final void show()
    {
        GameData.loadBossPacks();
    	// Blocks until all queued assets, including the packs from loadPacks(), are loaded,
    	// because the getAtlas calls just below need them ready.
    	Assets.finishLoading();
        GameApplication.setSceneId(4);

        rankAtlas = Assets.getAtlas("ui/select_rank.pack");
        bgAtlas = Assets.getAtlas("ui/select_rank_bg.pack");
       planeAtlas = Assets.getAtlas("ui/select_plane.pack");

        bottomPanel = new Group();
        topPanel = new Group();
        starGroup = new Group();
        labelGroup = new Group();
        levelGroup = new Group();
        levelInfoGroup = new Group();
        backgroundGroup = new Group();
        popupGroup = new Group();
        currentLevel = GameState.getChallengeStage();
        // Integer division groups levels three to a page: levels 1 to 3 give page 0 and level 24
        // gives page 7.
        chapterIndex = (currentLevel - 1) / 3;

        dimmer = new ColorRect();
        dimmer.setRect(0.0F, 0.0F, 480.0F, GameApplication.scaledHeight);
        dimmer.setColor(0.0F, 0.0F, 0.0F, 0.5F);
        // The dimmer is built once here and reused by every showPopup call, which moves it into
        // each new popup group.
        dimmer.addListener(new LevelPanelCloseListener(this));
        if(GameState.getReachedStage() > 12 || GameState.getChapter() > 1)
            bonusUnlocked = true;

        Image image = new Image(bgAtlas.findRegion("002"));
        Image image1 = new Image(bgAtlas.findRegion("001"));
        Image image2 = new Image(rankAtlas.findRegion("041"));
        cursorImage = new Image(rankAtlas.findRegion("042"));
        cursorBaseX = (480.0f - image2.getWidth()) / 2.0f;
        image2.setPosition(cursorBaseX + 0, 89f);
        // The cursor starts on the current page's slot, offset 25 + 13 * chapterIndex from the
        // bar's left edge.
        cursorImage.setPosition(cursorBaseX + 0 +25 + 13 * chapterIndex, 88f);
        cursorImage.setOrigin(cursorImage.getWidth() / 2, cursorImage.getHeight() / 2);
        image.setPosition(0.0F, 0.0F);
        image1.setPosition(1024.0F, 0.0F);
        image.setScale(2.0f);

        Effect drawable = StageLayers.findEffectTemplate("ui_dituxianjie");
        drawable.reset();

        backgroundGroup.addActor(image);
        backgroundGroup.addActor(image1);
        drawable.spawn(backgroundGroup, 1024, GameApplication.scaledHeight / 2);

        topPanel.addActor(image2);
        topPanel.addActor(cursorImage);

        // Both markers start at the current level's button centre plus its marker offset; level 13
        // gives (108 + 1920 + 15, 554 - 31) = (2043, 523).
        float current_x = starPositions[currentLevel - 1][0] + starOffsets[currentLevel - 1][0];
        float current_y = starPositions[currentLevel - 1][1] + starOffsets[currentLevel - 1][1];

        Effect starEffect = StageLayers.findEffectTemplate("ui_selectstar");
        Effect rankEffect = StageLayers.findEffectTemplate("ui_current_rank");
        starMarker = starEffect.spawn(starGroup, current_x, current_y);
        rankMarker = rankEffect.spawn(starGroup, current_x, current_y);
        starMarker.setVisible(false);
        rankMarker.setVisible(false);

        if(currentLevel > 12)
        {
            starMarker.setVisible(true);
            rankMarker.setVisible(false);
        }
        else
        {
            starMarker.setVisible(false);
            rankMarker.setVisible(true);
        }
        Effect currentEffect;
        if (currentLevel <= 12)
        {
            currentEffect = StageLayers.findEffectTemplate("ui_current_rank");
        }
        else
        {
            currentEffect = StageLayers.findEffectTemplate("ui_selectstar");
        }

        for(int l = 0; l < starPositions.length; l++)
        {
            // Each of the 24 buttons takes region "s1" to "s24" and is centred on its
            // starPositions entry.
            Button button = ButtonFactory.create(rankAtlas.findRegion("s" + (l + 1)));
            button.setPosition(starPositions[l][0] - button.getWidth() / 2f, starPositions[l][1] - button.getHeight()  / 2f);
            starGroup.addActor(button);
            if(l <12){
            	// Only the first twelve levels get a number label, formatLevel(l + 4), which runs
            	// from "004" to "015"; it is shown once achievement 49 is unlocked or the level
            	// has been reached, otherwise "003" is used.
            	String s = Achieve.get(49).isUnlocked() ? formatLevel(l + 4)
            			: GameState.getReachedStage() >= l+1 ? formatLevel(l + 4) : "003";
	            Image rankImage = new Image(rankAtlas.findRegion(s));
	            rankImage.setPosition(starPositions[l][0] - (rankImage.getWidth() / 2f), starPositions[l][1] + button.getHeight()  / 2f);
	            labelGroup.addActor(rankImage);
            }

            // Any level beyond the reached stage gets a "003" label above its button unless
            // achievement 49 is unlocked; for levels 13 to 24 this is their only label.
            if((GameState.getReachedStage() < l + 1) && !Achieve.get(49).isUnlocked())
            {
           		Image rankImage = new Image(rankAtlas.findRegion("003"));
           		rankImage.setPosition(starPositions[l][0] - (rankImage.getWidth() / 2f), starPositions[l][1] + button.getHeight()  / 2f);
           		labelGroup.addActor(rankImage);
            }
            // Each listener gets the zero-based level index l.
            button.addListener(new LevelPickListener(this, l));
        }
        
        levelGroup.addActor(starGroup);
        levelGroup.addActor(labelGroup);

        // Each page is 480 pixels wide, so page 2 slides the strip to x = -960 over 0.2 seconds.
        levelGroup.addAction(Actions.moveTo(chapterIndex * -480f, levelGroup.getY(), 0.2f));
        
        // Pages 4 and up move the background past its first 1024 pixels, about 10 more per page:
        // page 5 gives -(1024 + 32 / 3) = -1034 in integer math. Lower pages move it 544 / 3 per
        // page: page 2 gives -1088 / 3, truncated to -362.
        if(chapterIndex >= 4)
        	backgroundGroup.addAction(Actions.moveTo(-(1024 + (chapterIndex - 4) * 32/3) , backgroundGroup.getY(), 0.3f));
        else
        	backgroundGroup.addAction(Actions.moveTo((-544 * chapterIndex)/3 , backgroundGroup.getY(), 0.3f));

        LayerManager.add(Layer.ui, backgroundGroup);

        // Invisible 465 by 320 actor that catches touches over the map area for scrolling; the
        // strip also gets its own listener.
        Actor actor = new Actor();
        actor.setPosition(15f, 370f);
        actor.setWidth(465f);
        actor.setHeight(320f);

        actor.addListener(new LevelAreaScrollListener(this));

        levelGroup.addListener(new LevelStripScrollListener(this));

        LayerManager.add(Layer.ui, actor);

        comingSoonGroup = new Group();
        comingSoonGroup.setPosition(0.0f, 100f);
        ColorRect colorRect = new ColorRect();
        colorRect.setColor(0.0F, 0.0F, 0.0F, 0.7F);
        // The 0.7-alpha black cover sits 100 pixels up and is 50 pixels shorter than the screen.
        colorRect.setRect(0.0F, 0.0F, 480.0F, GameApplication.scaledHeight - 50);
        comingSoonGroup.addActor(colorRect);

        Effect comingsoon1 = StageLayers.findEffectTemplate("ui_comingsoon1");
        comingsoon1.reset();
        comingsoon1.spawn(comingSoonGroup, 240, GameApplication.scaledHeight / 2);

        Effect comingsoon2 = StageLayers.findEffectTemplate("ui_comingsoon2");
        comingsoon2.spawn(comingSoonGroup, 240, GameApplication.scaledHeight / 2);
        comingsoon2.reset();
        comingSoonGroup.addListener(new ComingSoonSwipeListener(this));

        scrollGroup = new Group();
        // The decoration strip takes no touches, so input passes through to the level strip
        // beneath it in the clip group.
        scrollGroup.setTouchable(Touchable.disabled);
        scrollGroup.setPosition(17, GameApplication.scaledHeight / 2);

        Image image4 = new Image(rankAtlas.findRegion("051"));
        image4.setPosition(480, 20);

        Action action = createScrollAction(50F, image4.getWidth() + 480, image4.getX());
        image4.addAction(action);

        Image image5 = new Image(rankAtlas.findRegion("052"));
        image5.setPosition(480, 10);

        action = createScrollAction(25F, image5.getWidth() + 480, image5.getX());
        image5.addAction(action);

        Image image6 = new Image(rankAtlas.findRegion("052"));
        image6.setPosition(480, 15);

        action = createScrollAction(25F, image6.getWidth() + 480, image6.getX());
        // The last two clouds start after 8 and 13 seconds, so the three copies of region "052"
        // are staggered rather than moving together.
        image6.addAction(Actions.sequence(Actions.delay(8F), action));

        Image image7 = new Image(rankAtlas.findRegion("052"));
        image7.setPosition(480, 15);

        action = createScrollAction(25F, image7.getWidth() + 480, image7.getX());
        image7.addAction(Actions.sequence(Actions.delay(13F), action));

        scrollGroup.addActor(image5);
        scrollGroup.addActor(image6);
        scrollGroup.addActor(image7);
        scrollGroup.addActor(image4);

        ClipGroup clipGroup = new ClipGroup();
        clipGroup.setHeight(480.0F);
        clipGroup.setWidth(GameApplication.scaledHeight);
        // Children are drawn only between x = 17 and x = 463. They are added in the order
        // decoration, level strip, coming-soon cover, so the cover draws on top.
        clipGroup.setClipBounds(17.0F, 0.0F, 446.0F, GameApplication.scaledHeight);

        clipGroup.addActor(scrollGroup);
        clipGroup.addActor(levelGroup);
        clipGroup.addActor(comingSoonGroup);

        // Decorations show only from page 4 on and the coming-soon cover only from
        // comingSoonChapter on; updateChapterView repeats these rules after each page change.
        if(chapterIndex < 4)
            scrollGroup.setVisible(false);

        if(chapterIndex < comingSoonChapter)
            comingSoonGroup.setVisible(false);

        LayerManager.add(Layer.ui, clipGroup);

        Image image_btm_l = new Image(planeAtlas.findRegion("003"));
        // A scale x of -1 mirrors the left copy; the two copies slide 17 pixels inward over 0.9
        // seconds.
        image_btm_l.setScaleX(-1);
        image_btm_l.setPosition(0,0);
        Action image_move_l = Actions.moveBy(17,0,0.9f);
        image_btm_l.addAction(image_move_l);
        LayerManager.add(Layer.ui, image_btm_l);
        
        Image image_btm_r = new Image(planeAtlas.findRegion("003"));
        image_btm_r.setPosition(480,0);
        Action image_move_r = Actions.moveBy(-17,0,0.9f);
        image_btm_r.addAction(image_move_r);
        LayerManager.add(Layer.ui, image_btm_r);
        
        Image image_btm = new Image(planeAtlas.findRegion("001"));
        image_btm.setPosition(0,-168);
        bottomPanel.addActor(image_btm);
        Image image8 = new Image(planeAtlas.findRegion("002"));
        image8.setTouchable(Touchable.disabled);
        // The top panel starts at the top edge and slides down 192 pixels, while the bottom
        // panel's content starts 168 pixels below the screen and slides up 168 over the same 0.9
        // seconds.
        topPanel.setPosition(0f, GameApplication.scaledHeight);
        topPanel.addActor(image8);
        Image image9 = new Image(rankAtlas.findRegion("001"));
        image9.setPosition(5f, -158f);
        bottomPanel.addActor(image9);

        bottomPanel.addAction(Actions.moveBy(0f, 168f, 0.9f));
        LayerManager.add(Layer.ui, bottomPanel);

        topPanel.addAction(Actions.moveBy(0f, -192f, 0.9f));
        LayerManager.add(Layer.ui, topPanel);

        Group topBar = new Group();
        topBar.setPosition(0f, GameApplication.scaledHeight - 60);

        Button backButton = ButtonFactory.create(planeAtlas.findRegion("006"));
        backButton.setPosition(5f, 192f);
        backButton.addListener(new LevelBackButtonListener(this, backButton));
        topBar.addActor(backButton);

        Button startButton = ButtonFactory.create(planeAtlas.findRegion("005"));
        startButton.setPosition(300f, 164f);
        startButton.addListener(new LevelStartListener(this, startButton));

        topBar.addActor(startButton);
        // After the 192-pixel slide, the back button ends at scaledHeight - 60 and the start
        // button at scaledHeight - 88.
        topBar.addAction(Actions.moveBy(0, -192, 0.5f));
        Popups.addButtonEffect(startButton, topBar);
        LayerManager.add(Layer.ui, topBar);
        Popups.addGoldBonus(topBar);

        // The 0.8-second delay holds the panel's pop-in until the side panels have mostly slid in.
        buildLevelPanel(0.8f);

        Effect leftArrow_ = StageLayers.findEffectTemplate("ui_leftarrow");
        Effect rightArrow_ = StageLayers.findEffectTemplate("ui_rightarrow");
        leftArrow = leftArrow_.spawn(48, GameApplication.scaledHeight - 143);
        leftArrow.setLooping(true);

        rightArrow = rightArrow_.spawn(432, GameApplication.scaledHeight - 143);
        rightArrow.setLooping(true);

        LayerManager.add(Layer.ui, leftArrow);
        LayerManager.add(Layer.ui, rightArrow);

        if(chapterIndex == 0)
            leftArrow.setVisible(false);
        else
            leftArrow.setVisible(true);

        // There is no page after 7, and a locked player cannot go past page 3, so the right arrow
        // is hidden in both cases.
        if(chapterIndex == 7 || isLocked())
            rightArrow.setVisible(false);
        else
            rightArrow.setVisible(true);

        // Invisible 70 by 80 touch areas sit over the arrows and carry the page-change listeners;
        // the arrow effects themselves get no listener here.
        Actor leftActor = new Actor();
        leftActor.setPosition(20f, GameApplication.scaledHeight - 190);
        leftActor.setWidth(70f);
        leftActor.setHeight(80f);

        leftActor.addListener(new PageDownListener(this));
        LayerManager.add(Layer.ui, leftActor);

        Actor rightActor = new Actor();
        rightActor.setPosition(390f, GameApplication.scaledHeight - 190);
        rightActor.setWidth(70f);
        rightActor.setHeight(80f);

        rightActor.addListener(new PageUpListener(this));
        LayerManager.add(Layer.ui, rightActor);

        Popups.addNewbieGift(280f, -127f, bottomPanel, false);
    }

    final void buildLevelPanel(float delay)
    {
        // Each call resets the group to scale 0 and alpha 0 at its fixed place, so the panel
        // appears again from nothing.
        levelInfoGroup.setPosition(25.0F, 124.0F);
        levelInfoGroup.setWidth(433.0F);
        levelInfoGroup.setHeight(248.0F);
        levelInfoGroup.setOrigin(levelInfoGroup.getWidth() / 2.0F, levelInfoGroup.getHeight() / 2.0F);
        levelInfoGroup.setScale(0.0F);
        levelInfoGroup.setColor(1.0F, 1.0F, 1.0F, 0.0F);

        ClipGroup _clipGroup = new ClipGroup();
        // The boss skeleton is chosen by the current level's entry in bossNames with the suffix
        // "_2".
        SpineActor levelBoss = new SpineActor((GameData.bossNames[currentLevel-1])+"_2", "g_0");
        levelBoss.setScale(planeOffsets[currentLevel-1][2]-0.1f);
        levelBoss.setPosition(110+planeOffsets[currentLevel-1][0], 110+planeOffsets[currentLevel-1][1]);
        levelBoss.setOrigin(levelBoss.getWidth() / 2f, levelBoss.getHeight() / 2f);
        levelBoss.setTouchable(Touchable.disabled);

        // locked levels show the boss as a dark silhouette
        if(currentLevel > GameState.getReachedStage() && (!Achieve.get(49).isUnlocked()))
            levelBoss.setColor(0.1f, 0.1f, 0.1f, 1f);

        Image image1 = new Image(rankAtlas.findRegion("00"));
        DelayAction delayAction = Actions.delay(delay);
        Effect runTemplate = StageLayers.findEffectTemplate("ui_rank_scan");
        runTemplate.reset();
        ActionHelper action2 = createRunAction(runTemplate, levelInfoGroup.getWidth() / 2.0F - 2.0F, levelInfoGroup);
        // After the delay, the panel grows to full size in 0.3 seconds with a swing-out overshoot,
        // and then the scan effect starts at x = 433 / 2 - 2 = 214.5.
        SequenceAction sequenceAction = Actions.sequence(delayAction, Actions.scaleTo(1.0F, 1.0F, 0.3f, Interpolation.swingOut), action2);
        image1.setOrigin(image1.getWidth() / 2, image1.getHeight() / 2);
        image1.setPosition(0.0F, 0.0F);
        levelInfoGroup.addActor(image1);
        Image image2;
        Image image3;
        Image image4;
        // The three panel images get placeholder regions for an unreached level unless achievement
        // 49 is unlocked; otherwise they use regions named after the level number.
        if(!Achieve.get(49).isUnlocked())
        {
            if(currentLevel > GameState.getReachedStage())
            {
                image2 = new Image(rankAtlas.findRegion("047"));
                image3 = new Image(rankAtlas.findRegion("050"));
                image4 = new Image(rankAtlas.findRegion("049-1"));
            }
            else
            {
                image2 = new Image(rankAtlas.findRegion("n" + currentLevel));
                image3 = new Image(rankAtlas.findRegion(""+currentLevel));
                image4 = new Image(rankAtlas.findRegion("049"));
            }
        }
        else
        {
            image2 = new Image(rankAtlas.findRegion("n" + currentLevel));
            image3 = new Image(rankAtlas.findRegion(""+currentLevel));
            image4 = new Image(rankAtlas.findRegion("049"));
        }
        image2.setPosition(275.0f,10f);
        image3.setPosition(265.0f, 60);
        image4.setPosition(265, 150);
        levelInfoGroup.addActor(image2);
        levelInfoGroup.addActor(image3);
        levelInfoGroup.addActor(image4);

        if(GameState.getUnlockFlag(currentLevel - 1) != 0)
        {
        	// The region name is built from the flag: flag 1 gives "043-0" and flag 2 gives
        	// "044-0". The image is pinned 10 pixels below the panel's top-left corner.
        	Image id = new Image(rankAtlas.findRegion("0" +(42+GameState.getUnlockFlag(currentLevel - 1))+"-0"));
            id.setPosition(13, levelInfoGroup.getHeight()-10-id.getHeight());
            levelInfoGroup.addActor(id);
        }
        _clipGroup.setWidth(433);
        _clipGroup.setHeight(248);
        // Clips the boss to y 8 to 240 inside the 248-high panel, leaving 8 pixels at top and
        // bottom.
        _clipGroup.setClipBounds(0, 8, 433, 232);

        _clipGroup.addActor(levelBoss);
        levelInfoGroup.addActor(_clipGroup);
        levelInfoGroup.setTouchable(Touchable.disabled);
        // The fade-in runs in parallel with the delayed scale, so the group reaches full alpha
        // while still at scale 0 and only becomes visible when it grows.
        levelInfoGroup.addAction(Actions.sequence(Actions.parallel(Actions.fadeIn(0.1F), sequenceAction)));
        // Dots are anchored to image4's fixed position (265, 150).
        addDots(currentLevel-1, image4.getX(), image4.getY());
        LayerManager.add(Layer.ui, levelInfoGroup);
    }

    @Override
    public final void hide()
    {

    }

    final void updateMarkers(int level)
    {
        // Takes a zero-based level index and only moves both markers; their visibility is left as
        // show() set it.
        float pic_x = starPositions[level][0] + starOffsets[level][0];
        float pic_y = starPositions[level][1] + starOffsets[level][1];
        starMarker.setPosition(pic_x, pic_y);
        rankMarker.setPosition(pic_x, pic_y);
    }

    @Override
    public final void dispose()
    {
        // Actors leave the UI layer before the atlases their images draw from are unloaded.
        LayerManager.clear(Layer.ui);
        GameData.unloadBossPacks();

        Assets.unload("ui/select_rank.pack");
        Assets.unload("ui/select_rank_bg.pack");
        Assets.unload("ui/select_plane.pack");    
        GameApplication.setSceneId(-1);

        instance = null;
    }

    final boolean isLocked()
    {
        // When bonusUnlocked is false, pages 3 and up count as locked.
        if(bonusUnlocked)
            return false;

        if(chapterIndex >= 3)
            return true;
        else
            return false;
    }

    final void updateChapterView()
    {

        // The caller sets chapterIndex first; when locked, it is clamped to 3, the last page a
        // locked player may see.
        if(isLocked())
            chapterIndex = 3;

        // The strip moves over 0.3 seconds here, against 0.2 seconds on the first show; the
        // background uses the same per-page formula as in show().
        levelGroup.addAction(Actions.moveTo(-chapterIndex * 480f, levelGroup.getY(), 0.3f));
        
        if(chapterIndex >= 4)
        	backgroundGroup.addAction(Actions.moveTo(-(1024 + (chapterIndex - 4) * 32/3) , backgroundGroup.getY(), 0.3f));
        else
        	backgroundGroup.addAction(Actions.moveTo((-544 * chapterIndex)/3 , backgroundGroup.getY(), 0.3f));
        
        cursorImage.addAction(Actions.moveTo(cursorBaseX + 25+ 13 * (this.chapterIndex), cursorImage.getY()));

        if(chapterIndex == 0)
            leftArrow.setVisible(false);
        else
            leftArrow.setVisible(true);

        if(chapterIndex == 7)
            rightArrow.setVisible(false);
        else
        {
            if(isLocked())
                rightArrow.setVisible(false);
            else
                if(isLocked())
                    rightArrow.setVisible(false);
                else
                    rightArrow.setVisible(true);
        }

        if(chapterIndex < 4)
            scrollGroup.setVisible(false);
        else
            scrollGroup.setVisible(true);

        if(chapterIndex < comingSoonChapter)
            comingSoonGroup.setVisible(false);
        else
            comingSoonGroup.setVisible(true);
    }

    /**
     * Any earlier popup is removed before a new one is built. addActor moves the shared dimmer out
     * of the old group into the new one, and the group grows from scale 0 to 1 about the screen
     * centre in 0.2 seconds.
     */
    final void showPopup()
    {
        if(popupGroup != null)
            popupGroup.remove();

        popupGroup = new Group();
        popupGroup.setWidth(480f);
        popupGroup.setHeight(GameApplication.scaledHeight);
        popupGroup.setOrigin(popupGroup.getWidth() / 2.0F, popupGroup.getHeight() / 2.0F);
        popupGroup.setScale(0F);
        popupGroup.addActor(dimmer);

        Image image1 = new Image(rankAtlas.findRegion("046"));
        Image image2 = new Image(rankAtlas.findRegion("046"));
        image1.setPosition(240f - (image1.getWidth()/2f) + 30f, 498f);
        // Both images use image1's width, which is the same region, so they line up; they sit at y
        // 498 and 587, level with the buttons placed at 468 and 564.
        image2.setPosition(240f - (image1.getWidth()/2f) + 30f, 587f);

        image1.setVisible(false);
        image2.setVisible(false);

        Button b1 = ButtonFactory.create(rankAtlas.findRegion("043"));
        Button b2 = ButtonFactory.create(rankAtlas.findRegion("044"));
        Button b3 = ButtonFactory.create(rankAtlas.findRegion("045"));
        
        // Flag 1 leaves b3 dark with one "046" image shown; flag 2 or more leaves all buttons
        // normal with no images. Flag 0 or a negative flag darkens b2 and b3 and shows both
        // images.
        if(GameState.getUnlockFlag(currentLevel - 1) == 1)
        {
        	b2.setColor(1, 1, 1, 1);
        	b3.setColor(Color.DARK_GRAY);
        	image1.setVisible(false);
        	image2.setVisible(true);
        	
        }       
        else if(GameState.getUnlockFlag(currentLevel - 1) >= 2)
        {
        	image1.setVisible(false);
        	image2.setVisible(false);
        	b2.setColor(1, 1, 1, 1);
        	b3.setColor(1, 1, 1, 1);
        }
        else
        {
        	image1.setVisible(true);
        	image2.setVisible(true);
        	b2.setColor(Color.DARK_GRAY);
        	b3.setColor(Color.DARK_GRAY);
        }

        // Button indices 0, 1 and 2 give y 392, 468 and 564. The images are added last, so they
        // draw over the buttons.
        placeButton(b3, 2);
        placeButton(b2, 1);
        placeButton(b1, 0);
        popupGroup.addActor(b3);
        popupGroup.addActor(b2);
        popupGroup.addActor(b1);
        
        popupGroup.addActor(image1);
        popupGroup.addActor(image2);
        popupGroup.addAction(Actions.scaleTo(1f, 1f, 0.2f));
        LayerManager.add(Layer.ui, popupGroup);
    }

}
