/*
 * Click listener whose every override only forwards to ClickListener, so the actor it is on gets
 * the library's plain press and click tracking with no added effect; the owner screen is stored on
 * construction.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PassThroughListener extends ClickListener {
	final MainMenuScreen owner;
	PassThroughListener(MainMenuScreen mainMenuScreen) { 
		this.owner = mainMenuScreen;
	}
	
	@Override
	public final void clicked(InputEvent event,
			float x, float y) {
		super.clicked(event, x, y);
	}

	@Override
    public final boolean touchDown(InputEvent event, 
			float x, float y, int pointer, int button) {
		
		return super.touchDown(event, x, y, pointer, button);
		
	}

	@Override
    public final void touchUp(InputEvent event, 
			float x, float y, int pointer, int button) {

		super.touchUp(event, x, y, pointer, button);
	}
}
