/*
 * Click handler for OpenScreen's intro layer. It plays the confirm sound, switches the screen to a
 * new home screen with a 0.2 s fade, and then passes the event on to ClickListener's own clicked.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.transition.FadeTransition;

final class SureClickListener extends ClickListener
{

    final OpenScreen screen;

    SureClickListener(OpenScreen screen)
    {
        super();
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent inputevent, float x, float y)
    {
        SoundManager.playSound("sure.ogg");
        FadeTransition transition = FadeTransition.create(0.2F);
        screen.setScreen(GameApplication.createHomeScreen(), transition);
        super.clicked(inputevent, x, y);
    }
}
