/*
 * Runs the opening title. show loads the atlases, copies world rank and mute state from GameState,
 * and starts the menu music. It then builds introLayer, a background plus three images that slide
 * in from the left and whose clicks go to SureClickListener, and logoLayer, logo pieces that fade
 * or bounce in. At 1.2 s, logoLayer's action sequence runs LogoCallback to start the looping
 * effects, and 0.01 s later it hides logoLayer. update does nothing. dispose clears the UI layer,
 * unloads what show loaded except the shared menu atlas, and resets the scene id.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.effects.StageLayers;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionHelper;
import com.elvitec.game.ltzj2014.widget.anim.Effect;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.ButtonGroup;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.SoundManager;

public final class OpenScreen extends BaseScreen
{

    TextureAtlas openAtlas;
    TextureAtlas openBgAtlas;
    TextureAtlas menuAtlas;
    TextureAtlas payAtlas;
    ButtonGroup introLayer;
    ButtonGroup logoLayer;

    public OpenScreen()
    {
    }

    /**
     * Waits delay seconds, then moves to (0, y) over 0.5 s with exp5In, which starts slow and
     * speeds up. For the plane icon, it goes from (-width, 150) to (0, 180) starting at 0.7 s.
     */
    private static Action delayedSlideIn(float delay, float y)
    {
        return Actions.sequence(Actions.delay(delay), Actions.moveTo(0.0F, y, 0.5F, Interpolation.exp5In));
    }

    @Override
    public final void show()
    {
        // Shared through MainMenuScreen.menuAtlas, which AchievementScreen.showTip reads. dispose
        // here does not unload it.
        MainMenuScreen.menuAtlas = Assets.loadAtlas("ui/ui_public.pack");
        openAtlas = Assets.loadAtlas("ui/open.pack");
        openBgAtlas = Assets.loadAtlas("ui/openbg.pack");
        menuAtlas = Assets.loadAtlas("ui/menu.pack");
        // The rank stored here is read back on the next line, so these two lines must stay in this
        // order.
        GameState.setWorldRank(WorldRankScreen.currentRankIndex());
        RankUpScreen.score = GameState.getWorldRank();
        Popups.initBanner();
        // The sound setting comes from the save.
        SoundManager.setMusicMuted(GameState.isMuted());
        SoundManager.setSoundMuted(GameState.isMuted());
        SoundManager.playMusic("bgm_menu.ogg");
        SoundManager.resumeMusic();
        Image bluePlane = new Image(openBgAtlas.findRegion("001"));
        // Group.addActor removes an actor from its previous parent, so adding bluePlane to
        // introLayer below moves it off the layer root.
        LayerManager.add(Layer.ui, bluePlane);
        introLayer = new ButtonGroup();
        logoLayer = new ButtonGroup();
        introLayer.addActor(bluePlane);
        Image planeIcon = new Image(openAtlas.findRegion("001"));
        // Each intro image starts at x = -width, fully off the left edge, until its slide begins.
        planeIcon.setPosition(-planeIcon.getWidth(), 150F);
        planeIcon.addAction(delayedSlideIn(0.7F, 180F));
        Image airportText = new Image(openAtlas.findRegion("002"));
        airportText.setPosition(-airportText.getWidth(), 260F);
        airportText.addAction(delayedSlideIn(1.0F, GameApplication.scaledHeight - 368));
        Image jiafeiLabel = new Image(openAtlas.findRegion("003"));
        jiafeiLabel.setPosition(-jiafeiLabel.getWidth(), 240F);
        jiafeiLabel.addAction(delayedSlideIn(1.3F, GameApplication.scaledHeight - 408));
        introLayer.addActor(jiafeiLabel);
        introLayer.addActor(airportText);
        introLayer.addActor(planeIcon);
        introLayer.addListener(new SureClickListener(this));
        LayerManager.add(Layer.ui, introLayer);
        logoLayer.setPosition(25F, 27F);
        logoLayer.setBlocking(true);
        Image lightYearLogo = new Image(menuAtlas.findRegion("logo012"));
        lightYearLogo.setPosition(0.0F, 1.0F);
        lightYearLogo.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        // The logo starts transparent at (0, 1). After 0.7 s it fades in while moving to (100, 0).
        lightYearLogo.addAction(Actions.sequence(Actions.delay(0.7F), Actions.parallel(Actions.fadeIn(0.1F), Actions.moveTo(100F, 0.0F, 0.2F))));
        logoLayer.addActor(lightYearLogo);
        Image leftWings = new Image(menuAtlas.findRegion("logo011"));
        leftWings.setPosition(-1F, -1F);
        leftWings.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        leftWings.addAction(Actions.sequence(Actions.delay(0.5F), Actions.fadeIn(0.1F)));
        logoLayer.addActor(leftWings);
        Effect planeTemplate = StageLayers.findEffectTemplate("ui_logo");
        Effect glowEffect = StageLayers.findEffectTemplate("ui_guangyun");
        // Only the glow template is reset before being wrapped in an action; the plane template is
        // used as it is.
        glowEffect.reset();
        ActionHelper glowEffectAction = Popups.animatedAction(glowEffect, 295F, 120F, null, 0.0F);
        ActionHelper planeActor = Popups.animatedAction(planeTemplate, 240F, 400F, null, 0.0F);
        Image textLogo = new Image(menuAtlas.findRegion("logo006"));
        textLogo.setPosition(-198F, 38F);
        // textLogo carries three actions that run together: the bounce from x -198 to 64, the logo
        // sound, and the plane effect.
        textLogo.addAction(Actions.moveTo(64F, 38F, 0.5F, Interpolation.bounceOut));
        textLogo.addAction(Popups.soundAction("logo.ogg"));
        textLogo.addAction(planeActor);
        logoLayer.addActor(textLogo);
        Image rightWings = new Image(menuAtlas.findRegion("logo007"));
        rightWings.setPosition(458F, 20F);
        rightWings.addAction(Actions.moveTo(198F, 20F, 0.5F, Interpolation.bounceOut));
        logoLayer.addActor(rightWings);
        Group overlay = new Group();
        // The order is fixed: the callback's effects start at 1.2 s, and the logo is hidden 0.01 s
        // after them.
        logoLayer.addAction(Actions.sequence(Actions.delay(1.2F), ActionHelper.create(new LogoCallback(this, overlay)), Actions.delay(0.01F), Actions.visible(false)));
        LayerManager.add(Layer.ui, logoLayer);
        // Added after logoLayer, so the looping effects draw on top of it.
        LayerManager.add(Layer.ui, overlay);
        // The glow action runs alongside the sequence above, not after it.
        logoLayer.addAction(glowEffectAction);
    }

    @Override
    public final void update()
    {
    }

    @Override
    public final void dispose()
    {
        LayerManager.clear(Layer.ui);
        Assets.unload("ui/open.pack");
        Assets.unload("ui/openbg.pack");
        Assets.unload("ui/menu.pack");
        // pay.pack is unloaded only when payAtlas holds a value.
        if (payAtlas != null)
        {
            Assets.unload("ui/pay.pack");
        }
        GameApplication.setSceneId(-1);
    }

}
