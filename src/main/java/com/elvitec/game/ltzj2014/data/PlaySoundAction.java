/*
 * Action callback that plays one named sound through SoundManager on every call and always returns
 * true.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class PlaySoundAction implements ActionCallback {
	private final String soundName;
	
	PlaySoundAction(String soundName) {
		this.soundName = soundName;
	}
	
	@Override
	public final boolean act(float delta, Actor actor) {
		SoundManager.playSound(soundName);
		
		return true;
	}

}
