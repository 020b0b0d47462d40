package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Every override just delegates to ClickListener. Attached to an actor, it lets that actor take
 * touches without acting on them.
 */
final class PassThroughListener extends ClickListener {
	final MainMenuScreen owner;
	PassThroughListener(MainMenuScreen mainMenuScreen) { 
		this.owner = mainMenuScreen;
	}
	
	@Override
	public final void clicked(InputEvent paramInputEvent,
			float paramFloat1, float paramFloat2) {
		super.clicked(paramInputEvent, paramFloat1, paramFloat2);
	}

	@Override
    public final boolean touchDown(InputEvent paramInputEvent, 
			float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
		
		return super.touchDown(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
		
	}

	@Override
    public final void touchUp(InputEvent paramInputEvent, 
			float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {

		super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
	}
}
