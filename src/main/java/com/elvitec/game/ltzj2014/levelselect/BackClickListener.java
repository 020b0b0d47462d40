/*
 * Runs the back button of the strengthen screen. A click plays a sound and switches screens with a
 * circle transition: to the mission result screen when StrengthenScreen.fromMenu is set, clearing
 * MissionResultScreen.fastTransition first, and otherwise to the home screen. A touch down tints
 * the button gray and a touch up turns it white again, so it looks pressed while held. Each
 * override then calls the ClickListener method it replaces, which keeps the base click tracking
 * working.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.transition.CircleTransition;

final class BackClickListener extends ClickListener
{
    final StrengthenScreen screen;
    private final Button button;

    BackClickListener(StrengthenScreen strengthenScreen, Button button)
    {
        screen = strengthenScreen;
        this.button = button;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        SoundManager.playSound("back.ogg");
        CircleTransition transition = CircleTransition.create(Interpolation.circleOut);
        // Entered from the menu: returns to the mission result without the fast transition.
        // Otherwise returns home.
        if(StrengthenScreen.fromMenu)
        {
            MissionResultScreen.fastTransition = false;
            screen.setScreen(GameApplication.createMissionResultScreen(), transition);
        } else
        {
            screen.setScreen(GameApplication.createHomeScreen(), transition);
        }
        super.clicked(event, x, y);
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton)
    {
        button.setColor(Color.GRAY);
        // The value from ClickListener decides whether this listener keeps the touch, so returning
        // it unchanged is what lets touchUp and clicked reach this listener.
        return super.touchDown(event, x, y, pointer, mouseButton);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton)
    {
        button.setColor(Color.WHITE);
        super.touchUp(event, x, y, pointer, mouseButton);
    }
}
