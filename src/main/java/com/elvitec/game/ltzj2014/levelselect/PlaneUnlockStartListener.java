/*
 * Handles the start button. A click plays the button sound, fades to a new plane wheel screen over
 * 0.5 s and clears firstEntry. Touch down tints the button grey and touch up restores white.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.transition.FadeTransition;
import com.elvitec.game.ltzj2014.core.SoundManager;

/**
 * Start button that tints grey while pressed and, on click, fades to the plane wheel over 0.5 s.
 */
final class PlaneUnlockStartListener extends ClickListener {

    final PlaneUnlockScreen screen;
    private final Button button;

    @Override
    public final void clicked( InputEvent event, float x, float y) {

        SoundManager.playSound("button.ogg");
         FadeTransition fade = FadeTransition.create(0.5F);
        screen.setScreen(GameApplication.createPlaneWheelScreen(), fade);
        // With firstEntry false, the hasUnlock test in the next show fails and it redirects at
        // once.
        PlaneUnlockScreen.firstEntry = false;
        super.clicked(event, x, y);
    }

    @Override
    public final boolean touchDown( InputEvent event, float x,
            float y, int pointer, int button) {
        this.button.setColor(Color.GRAY);
        // Returning super's result lets ClickListener track the press, so that clicked fires when
        // the touch is released over the button.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp( InputEvent event, float x, float y,
            int pointer, int button) {
        this.button.setColor(Color.WHITE);
        super.touchUp(event, x, y, pointer, button);
    }

    PlaneUnlockStartListener(PlaneUnlockScreen planeUnlockScreen, Button button_) {
        screen = planeUnlockScreen;
        button = button_;
    }
}
