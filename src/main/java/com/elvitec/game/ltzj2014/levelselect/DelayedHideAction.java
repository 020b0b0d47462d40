/*
 * Counts frame time up to the set delay and then lifts blocking on both the static tutorial layer
 * and the screen's main layer. Until the delay is reached it returns false, so the action keeps
 * running.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;

final class DelayedHideAction implements ActionCallback {

    final PlaneUnlockScreen screen;
    private final float delay;
    float elapsed;

    @Override
    public boolean act(float delta, Actor actor) {
        boolean done = false;
        elapsed += delta;
        if (elapsed >= delay) {
            PlaneUnlockScreen.tutorialLayer.setBlocking(false);
            screen.mainLayer.setBlocking(false);
            done = true;
        }
        return done;
    }

    DelayedHideAction(PlaneUnlockScreen planeUnlockScreen, float delay) {
        screen = planeUnlockScreen;
        this.delay = delay;
    }
}
