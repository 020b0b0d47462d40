package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.transition.CircleTransition;

/**
 * Back button: plays the back sound and leaves with a circle transition.
 */
final class BackClickListener extends ClickListener
{
    final StrengthenScreen screen;
    private final Button button;

    BackClickListener(StrengthenScreen strengthenscreen, Button button1)
    {
        screen = strengthenscreen;
        button = button1;
    }

    @Override
    public final void clicked(InputEvent inputevent, float f, float f1)
    {
        SoundManager.playSound("back.ogg");
        CircleTransition circletransition = CircleTransition.create(Interpolation.circleOut);
        // Entered from the menu: returns to the mission result without the fast transition.
        // Otherwise returns home.
        if(StrengthenScreen.fromMenu)
        {
            MissionResultScreen.fastTransition = false;
            screen.setScreen(GameApplication.createMissionResultScreen(), circletransition);
        } else
        {
            screen.setScreen(GameApplication.createHomeScreen(), circletransition);
        }
        super.clicked(inputevent, f, f1);
    }

    @Override
    public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j)
    {
        // Grey while pressed, white again on release. Returning super's result keeps touchUp
        // arriving here.
        button.setColor(Color.GRAY);
        return super.touchDown(inputevent, f, f1, i, j);
    }

    @Override
    public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j)
    {
        button.setColor(Color.WHITE);
        super.touchUp(inputevent, f, f1, i, j);
    }
}
