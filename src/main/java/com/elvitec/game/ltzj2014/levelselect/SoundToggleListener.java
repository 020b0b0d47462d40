/*
 * Mute toggle on the menu. A click plays the button sound, flips GameState's mute flag, applies
 * that flag to both music and sound effects, and saves.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.SaveFile;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.GameState;

final class SoundToggleListener extends ClickListener {

	public final void clicked(InputEvent event, float x, float y) {
		// Plays before the flag flips, so it uses the mute state as it was before the click.
		SoundManager.playSound("button.ogg");
		GameState.setMuted(!GameState.isMuted());
		// Both music and sound follow the single flag read back from GameState, so they cannot get
		// out of step. The save then makes the setting persist.
		SoundManager.setMusicMuted(GameState.isMuted());
		SoundManager.setSoundMuted(GameState.isMuted());
		SaveFile.save();
		super.clicked(event, x, y);
	}

	SoundToggleListener(final MainMenuScreen owner) {
		this.owner = owner;
	}

	final MainMenuScreen owner;
}
