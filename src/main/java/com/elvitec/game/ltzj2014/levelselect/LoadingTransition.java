/*
 * Runs a screen change through a loading screen as a three-state machine driven by update(dt):
 * fade a black overlay in, load assets while showing progress, then switch to the chosen screen
 * and fade the overlay out. The views it drives (root, overlay, label, number group, load task)
 * are static fields of LoadingScreen. update returns true only on the call that ends the fade-out,
 * and returns false on every earlier call.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.Updatable;
import com.elvitec.game.ltzj2014.effects.StageLayers;

final class LoadingTransition implements Updatable {
    private final BaseScreen screen;
    /**
     * 0 picks the game screen, 1 level select and 2 the rank screen; any other value leaves the
     * loading screen showing.
     */
    private final int nextKind;
    private final int stage;
    /**
     * 0 fades in, 1 loads and 2 fades out.
     */
    byte state;
    float elapsed;

    LoadingTransition(int stage, BaseScreen nextScreen, int nextKind) {
        this.stage = stage;
        this.screen = nextScreen;
        this.nextKind = nextKind;
        state = 0;
        elapsed = 0f;
    }

    /**
     * Resets the clock, but update still adds that frame's dt after its switch, so the new state's
     * first call sees elapsed equal to dt.
     */
    private void setState(byte s) {
        state = s;
        elapsed = 0f;
    }

    @Override
    public final boolean update(float dt) {
        switch (state) {
            case 0 /* FADE_IN */ : {
                float duration = 1f;
                if (elapsed >= duration) {
                    setState((byte) 1);
                    LoadingScreen.loadTask = StageLayers.spawnEffect("zairu2", LoadingScreen.root, 240f, stage, true);
                    LoadingScreen.fadeOverlay.setColor(Color.BLACK);
                    LoadingScreen.root.remove();
                    screen.setScreen(GameApplication.createLoadingScreen());
                    LoadingScreen.root.addActor(LoadingScreen.loadingLabel);
                    LoadingScreen.loadingLabel.setText("0%");
                    LoadingScreen.root.addActor(LoadingScreen.numberGroup);
                    // Every progress segment starts hidden; case 1 reveals them as loading
                    // advances.
                    for(int i = 0; i < LoadingScreen.numberGroup.getChildren().size; ++i) {
                        LoadingScreen.numberGroup.getChildren().get(i).setVisible(false);
                    }
                    LayerManager.add(Layer.top, LoadingScreen.root);
                } else {
                    // Alpha grows linearly, so at 0.25 s into the fade the overlay is a quarter
                    // opaque.
                    float alpha = elapsed / duration;
                    LoadingScreen.fadeOverlay.setColor(0f, 0f, 0f, 0f + alpha);
                }
                break;
            }
            case 1 /* LOADING */ : {
                Assets.update();
                int progress = (int)Assets.getProgress();
                LoadingScreen.loadingLabel.setText(progress + "%");
                // One child per full 5 percent: at 47 percent, children 0 to 8 are shown. Segments
                // shown on earlier calls stay visible.
                for(int b = 0; b < progress / 5; ++b) {
                    LoadingScreen.numberGroup.getChildren().get(b).setVisible(true);
                }
                if(Assets.isLoaded()) {
                    setState((byte) 2);
                    // Ends the effect spawned when loading began.
                    LoadingScreen.loadTask.finish();
                    StageLayers.spawnEffect("zairu3", LoadingScreen.root, 240f, stage, false);
                    SequenceAction seq = Actions.sequence();
                    seq.addAction(Actions.delay(0.8f));
                    seq.addAction(Actions.removeActor());
                    // The label disappears 0.8 s later rather than at once, so it stays on screen
                    // while the effect plays.
                    LoadingScreen.loadingLabel.addAction(seq);
                    LoadingScreen.root.remove();
                    LoadingScreen.numberGroup.remove();
                    switch (nextKind) {
                        case 0:
                            LoadingScreen.instance.setScreen(GameApplication.createGameScreen());
                            break;
                        case 1:
                            LoadingScreen.instance.setScreen(GameApplication.createLevelSelectScreen());
                            break;
                        case 2:
                            LoadingScreen.instance.setScreen(GameApplication.createRankScreen());
                            break;
                    }
                    System.gc();
                    LayerManager.add(Layer.top, LoadingScreen.root);
                }
                break;
            }
            case 2:
                float duration2 = 1f;
                // The fade itself takes 1 s and the state holds a further 0.2 s. On the finishing
                // call, root is removed and elapsed is not advanced.
                if (elapsed >= duration2 + 0.2f) {
                    LoadingScreen.root.remove();
                    return true;
                } else {
                    float alpha2 = elapsed / duration2;
                    LoadingScreen.fadeOverlay.setColor(0f, 0f, 0f, 1f - alpha2);
                }
                break;
        }
        elapsed += dt;
        return false;
    }
}
