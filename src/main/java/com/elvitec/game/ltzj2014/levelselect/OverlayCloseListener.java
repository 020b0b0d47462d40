/*
 * One-shot callback that turns off blocking on the owner's logo group and returns true on its
 * first call.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;

final class OverlayCloseListener implements ActionCallback {
	
	final MainMenuScreen owner;

	OverlayCloseListener(MainMenuScreen mainMenuScreen) {
		this.owner = mainMenuScreen;
	}

	@Override
    public final boolean act(float delta, Actor paramActor) {
		
		this.owner.logoGroup.setBlocking(false);
		
		return true;
	}
}
