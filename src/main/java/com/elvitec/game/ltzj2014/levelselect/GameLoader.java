/*
 * Runs the first-launch loading as a state machine polled once per frame through update, with
 * state stepping -3, -2, -1, 0, 1, 2 and elapsed counting seconds since the last step. It places
 * the splash, plays two logo effects, and queues packs, sounds, font, music, script and database
 * through Assets. It also shows percent progress with a label and a row of 20 digit images, and
 * fades the overlay, all through LoadingScreen's static fields. Once Assets reports everything
 * loaded, it registers the loaded data, reads and adjusts the save, then switches to the opening
 * screen.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.ui.NumberLabel;
import com.elvitec.game.ltzj2014.widget.anim.Effect;
import com.elvitec.game.ltzj2014.core.AssetCallback;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.ResourcePaths;
import com.elvitec.game.ltzj2014.core.SaveFile;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.core.Updatable;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.BulletPattern;
import com.elvitec.game.ltzj2014.data.GameData;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.effects.StageLayers;

final class GameLoader implements Updatable {
    /**
     * Passed to Assets.loadData for the db file in state -1; the script path gets scriptCallback,
     * whose loader wraps the handle in an ActionLibrary.
     */
    AssetCallback dbCallback;
    private final int screenY;
    /**
     * Starts at -3 and only moves forward one step at a time through setState; values outside
     * -3..2 match no case and only advance elapsed.
     */
    byte state;
    private final Image splashImage;
    AssetCallback scriptCallback;
    float elapsed;

    GameLoader(Image splashImage, int yPos) {
        this.splashImage = splashImage;
        this.screenY = yPos;
        this.dbCallback = new DataClearCallback(this);
        this.scriptCallback = new FileHandleLoader(this);
        state = -3;
        elapsed = 0f;
    }

    /**
     * Resetting elapsed here makes each state's delay count from its own start.
     */
    private void setState(byte s) {
        state = s;
        elapsed = 0f;
    }

    @Override
    public final boolean update(float dt) {
        switch (state) {
            case -3: {
                // SPLASH_INIT
                splashImage.setPosition(240f - splashImage.getWidth() / 2f, (float) screenY - splashImage.getHeight() / 2f);
                if (LoadingScreen.debugMode) {
                    LoadingScreen.root.addActor(splashImage);
                }
                StageLayers.loadLoadingPacks();
                // The same atlas supplies the label's glyphs (region "3") and the 20 progress
                // images (region "0").
                TextureAtlas atlas = Assets.loadAtlas("ui/load_num.pack");
                LoadingScreen.loadingLabel = new NumberLabel(atlas.findRegion("3"), "0%", "%", -5, 4);
                LoadingScreen.numberGroup = new Group();
                for(int i = 0; i < 20; ++i) {
                    Image numberImage = new Image(atlas.findRegion("0"));
                    LoadingScreen.numberGroup.addActor(numberImage);
                    numberImage.setPosition((float)(i * 4), 0f);
                    Color c = numberImage.getColor();
                    // Subtracts from the green channel only, less for each later image: i = 0
                    // loses 0.57, i = 10 loses 0.27, and i = 19 loses 0.
                    float redGreen = -(float)i * 0.03f + 0.57f;
                    c.sub(0f, redGreen, 0f, 0f);
                    numberImage.setVisible(false);
                }
                SoundManager.loadSound("sg.ogg");
                LoadingScreen.logoFirst = new Effect("logo/ui_songge_logo1.p");
                LoadingScreen.logoSecond = new Effect("logo/ui_songge_logo2.p");
                String[] atlasNames = LoadingScreen.atlasNames;
                // Each name gets ".pack" appended, e.g. "boss1" becomes "boss1.pack".
                for(String s : atlasNames) {
                    Assets.loadPack(s + ".pack");
                }
                String[] sounds = LoadingScreen.soundFiles;
                for(String s2 : sounds) {
                    Assets.preloadSound(s2);
                }
                setState((byte) -2);
                LoadingScreen.fadeOverlay.setColor(LoadingScreen.whiteColor);
                break;
            }
            case -2: {
                // SPLASH_WAIT
                Assets.update();
                // readyDelay is 4 s in debug mode, where the splash is actually on screen, and 0.1
                // s otherwise.
                if (elapsed >= LoadingScreen.readyDelay) {
                    setState((byte) -1);
                    splashImage.remove();
                    // The splash texture and, after the logos, "sg.ogg" are unloaded once used;
                    // "sg.ogg" is also in soundFiles, so state 2 loads it again.
                    Assets.unload("sp.jpg");
                    SoundManager.playSound("sg.ogg");
                    LoadingScreen.logoFirst.spawn(LoadingScreen.root, 247f, (float)(screenY - 40));
                    // With screenY 400 the logos sit at y 360 and y 780.
                    LoadingScreen.logoSecond.spawn(LoadingScreen.root, 240f, (float)(screenY * 2 - 20));
                    LoadingScreen.fadeOverlay.setColor(Color.BLACK);
                }
                break;
            }
            case -1: {
                // SETUP
                Assets.update();
                // Holds the logos for 3 s while Assets keeps streaming the packs queued in state
                // -3.
                if(elapsed >= 3.0f) {
                    LoadingScreen.logoFirst.dispose();
                    LoadingScreen.logoSecond.dispose();
                    LoadingScreen.logoFirst = null;
                    LoadingScreen.logoSecond = null;
                    Assets.unload("sg.ogg");
                    setState((byte) 0);
                    LoadingScreen.root.addActor(LoadingScreen.loadingLabel);
                    LoadingScreen.loadingLabel.setPosition(240f, (float)screenY);
                    LoadingScreen.root.addActor(LoadingScreen.numberGroup);
                    LoadingScreen.numberGroup.setPosition(373f, (float)(screenY + 55));
                    StageLayers.spawnEffect("zairu1", LoadingScreen.root, 240f, (float)screenY, false);
                    Assets.loadFont("zx.fnt");
                    Assets.loadMusic("bgm_menu.ogg");
                    Assets.loadData(ResourcePaths.scriptPath("eScript.json"), scriptCallback);
                    // The font, music and script queued just above are passed to finishLoading
                    // before the effect packs, patterns and database are queued, so those later
                    // items are left for state 1's polling.
                    Assets.finishLoading();
                    StageLayers.loadEffectPacks();
                    BulletPattern.queuePatternFiles();
                    Assets.loadData(ResourcePaths.dbPath("db"), dbCallback);
                    GameData.loadPacks(GameData.packNames);
                    BulletPattern.queueUserPatternFiles();
                }
                break;
            }
            case 0 /* FADE_IN */ : {
                float duration = 1f;
                if (elapsed >= duration) {
                    setState((byte) 1);
                    // This effect stays in loadTask until state 1 calls finish on it.
                    LoadingScreen.loadTask = StageLayers.spawnEffect("zairu2", LoadingScreen.root, 240f, (float)screenY, true);
                    LoadingScreen.fadeOverlay.setColor(Color.BLACK);
                } else {
                    // Overlay alpha rises with time, e.g. 0.25 s in gives 0.25.
                    float alpha = elapsed / duration;
                    LoadingScreen.fadeOverlay.setColor(0f, 0f, 0f, 0f + alpha);
                }
                break;
            }
            case 1 /* LOADING */ : {
                Assets.update();
                // Cast to int, so 37.9 shows as "37%".
                int progress = (int)Assets.getProgress();
                LoadingScreen.loadingLabel.setText(progress + "%");
                // Shows progress / 5 of the 20 images, e.g. 37% reveals the first 7 and 100% all
                // 20; images are never hidden again, so the row only grows.
                for(int i = 0; i < progress / 5; ++i) {
                    LoadingScreen.numberGroup.getChildren().get(i).setVisible(true);
                }
                if(Assets.isLoaded()) {
                    setState((byte) 2);
                    LoadingScreen.loadTask.finish();
                    StageLayers.spawnEffect("zairu3", LoadingScreen.root, 240f, (float)screenY, false);
                    SequenceAction seq = Actions.sequence();
                    seq.addAction(Actions.delay(0.8f));
                    seq.addAction(Actions.removeActor());
                    // The label lingers 0.8 s before removal while the image row disappears at
                    // once.
                    LoadingScreen.loadingLabel.addAction(seq);
                    LoadingScreen.numberGroup.remove();
                }
                break;
            }
            case 2: {
                float duration2 = 1f;
                // Waits 1.2 s; the overlay alpha below falls from 1 toward 0 over the first
                // second, e.g. 0.25 at 0.75 s.
                if (elapsed >= duration2 + 0.2f) {
                    BulletPattern.registerUserPatterns();
                    StageLayers.registerEffects();
                    GameData.loadActions("eScript.json");
                    StageLayers.spawnPlayer();
                    Popups.defaultFont = Assets.getFont("zx.fnt");
                    SaveFile.load();
                    Achieve achieveObj = Achieve.get(3);
                    // These save adjustments come after SaveFile.load and before
                    // loadDerivedFromConfig, keyed on achievements 3 and 43 and the save version.
                    if(achieveObj.isUnlocked() && GameState.getSaveVersion() < 2) {
                        GameState.setReachedStage(13);
                    }
                    achieveObj = Achieve.get(43);
                    if(achieveObj.isUnlocked() && GameState.getSaveVersion() < 3) {
                        GameState.setChapter((byte) 1);
                        GameState.setReachedStage(19);
                    }
                    GameState.loadDerivedFromConfig();
                    String[] sounds = LoadingScreen.soundFiles;
                    // The sounds were only preloaded in state -3; here each is loaded through
                    // SoundManager.
                    for(String s : sounds) {
                        SoundManager.loadSound(s);
                    }
                    BulletPattern.registerPatterns();
                    // Hands off to the opening screen; returning true ends this updatable.
                    LoadingScreen.instance.setScreen(GameApplication.createOpenScreen());
                    return true;
                } else {
                    float alpha2 = elapsed / duration2;
                    LoadingScreen.fadeOverlay.setColor(0f, 0f, 0f, 1f - alpha2);
                }
                break;
            }
        }
        // Runs after any setState in the same call, so a new state starts with elapsed equal to
        // this frame's dt; the handoff path returns before reaching it.
        elapsed += dt;
        return false;
    }
}
