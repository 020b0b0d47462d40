/*
 * Holds the static state of the loading screens and sets up two flows that both draw into the
 * shared root group. showSplash builds the first-launch sequence with a GameLoader, creating the
 * full-screen fade overlay on first use. open starts a later load with a LoadingTransition for a
 * target screen, queuing resources by variant. open uses fadeOverlay without creating it, so
 * showSplash must have run first. Each flow registers its updatable under "loadService".
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.actors.ColorRect;
import com.elvitec.game.ltzj2014.engine.ui.NumberLabel;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.widget.anim.Effect;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.Updatable;
import com.elvitec.game.ltzj2014.effects.GameHud;
import com.elvitec.game.ltzj2014.effects.LevelScene;
import com.elvitec.game.ltzj2014.effects.StageLayers;

/**
 * Shared static state for the loading flow; LoadingTransition and GameLoader read and write these
 * fields directly instead of going through the instance.
 */
public final class LoadingScreen extends BaseScreen {
    /**
     * Created once by showSplash and reused across loads, sized 480 wide by the scaled height.
     */
    static ColorRect fadeOverlay;
    /**
     * Replaced by each showSplash or open call and registered under the same "loadService" name.
     */
    static Updatable transition;
    /**
     * Set by the constructor and cleared by dispose; GameLoader calls setScreen on it at handoff,
     * so a LoadingScreen must exist by then.
     */
    static LoadingScreen instance = null;
    static AnimActor loadTask;
    /**
     * One group reused for every load; both flows add the overlay and effects to it.
     */
    static Group root = new Group();
    static Group numberGroup;
    static NumberLabel loadingLabel;
    static Effect logoFirst;
    static Effect logoSecond;

    /**
     * Debug mode follows RewardManager.autoSave and decides whether the splash image is added to
     * root.
     */
    static final boolean debugMode = RewardManager.autoSave;
    static final Color whiteColor = Color.WHITE;
    static final float readyDelay = debugMode ? 4f : 0.1f;
    /**
     * Preloaded through Assets at first launch and loaded into SoundManager when loading ends.
     */
    static final String[] soundFiles = {"bomb.ogg", "transform.ogg", "boom_l.ogg", "boom_m.ogg", "boom_s.ogg",
            "boom_user.ogg", "shield.ogg", "life.ogg", "powerup.ogg", "crystal.ogg", "laser.ogg",
            "warning.ogg", "rush.ogg", "boss_transform.ogg", "score.ogg", "entry.ogg",
            "mission_start.ogg", "mission_complete.ogg", "crash.mp3", "levelmax1.ogg", "levelmax2.ogg",
            "sg.ogg", "bullet1.ogg", "bullet2.ogg", "back.ogg", "sure.ogg", "planebigtosmall.ogg",
            "select.ogg", "logo.ogg", "button.ogg", "platrate.ogg", "pause.mp3",
            "word.ogg", "count.ogg", "unlockrank.ogg", "bs1.ogg", "bs2.ogg"};

    static final String[] atlasNames = {"air", "boss1", "boss10", "boss11", "boss12", "boss1-ef", "boss2", "boss3", "boss4", "boss5",
            "boss6", "boss7", "boss8", "boss9", "bossair1", "bossair10", "bossair2", "bossair4", "diji02", "liaoji2", "liaoji3",
            "particleAtlas0", "particleAtlas1", "particleAtlas2", "player1", "player2", "player3", "sparks1", "sucai", "transform1",
            "transform2", "transform3", "wing1", "zuheji", "erhaoji"};

    public LoadingScreen() {
        instance = this;
    }

    /**
     * The variant selects which resources are queued here and which screen follows once loading is done.
     */
    public static Group open(int variant, BaseScreen nextScreen) {
        // Vertical centre of the scaled screen, e.g. a height of 800 gives 400; LoadingTransition
        // uses it as the y of its effects.
        int yPos = GameApplication.scaledHeight / 2;
        transition = new LoadingTransition(yPos, nextScreen, variant);
        // Starts fully transparent so the new screen is not covered at the start.
        fadeOverlay.setColor(0f, 0f, 0f, 0f);
        root.addActor(fadeOverlay);
        // open puts root on the top layer, while show puts it on the ui layer.
        LayerManager.add(Layer.top, root);
        // A variant outside 0..2 queues nothing here and picks no next screen in LoadingTransition.
        switch (variant) {
            case 0:
                LevelScene.loadLevel();
                GameHud.loadPacks();
                break;
            case 1:
                LevelSelectScreen.loadPacks();
                break;
            case 2:
                RankSelectScreen.loadResources();
                break;
        }
        StageLayers.spawnEffect("zairu1", root, 240f, yPos, false);
        LayerManager.register("loadService", transition);
        return root;
    }

    public static Group showSplash() {
        Image splashImage = new Image(Assets.texture("sp.jpg"));
        int yPos = GameApplication.scaledHeight / 2;

        // Lazy creation keeps one overlay across repeated splash calls.
        if (fadeOverlay == null) {
            fadeOverlay = new ColorRect();
            fadeOverlay.setRect(0f, 0f, 480f, GameApplication.scaledHeight);
        }

        fadeOverlay.setColor(0f, 0f, 0f, 0f);
        root.addActor(fadeOverlay);
        transition = new GameLoader(splashImage, yPos);
        LayerManager.register("loadService", transition);
        return root;
    }

    @Override
    public final void show() {
        LayerManager.add(Layer.ui, root);
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void dispose() {
        // Clears the whole ui layer, not only root.
        LayerManager.clear(Layer.ui);
        instance = null;
    }
}
