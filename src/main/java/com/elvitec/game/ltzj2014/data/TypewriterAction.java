/*
 * Action callback that reveals text in a label one character at a time. It plays a sound for each
 * character and reveals one for every 0.1 seconds of accumulated frame time. Empty text finishes
 * on the first call.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class TypewriterAction implements ActionCallback {
	private final float interval;
	private final String text;
	float elapsed;
	int charIndex;
	private final Label label;

	TypewriterAction(String text, Label label) {
		this.text = text;
		this.interval = 0.1f;
		this.label = label;
	}
	
	// Reveals one more character each time the interval elapses; done when the full text is shown.
	@Override
	public final boolean act(float delta, Actor actor) {
		// Runs up to one pass per character, so a large delta can reveal several characters at
		// once. With elapsed at 0.35, three characters appear and about 0.05 carries over. Because
		// delta is added after the loop, the first character shows on the call after elapsed
		// passes 0.1.
		for (int i = 0; i < text.length(); i++) {
		    if (elapsed > interval) {
				charIndex++;
				charIndex = Math.min(charIndex, text.length());
				label.setText(text.substring(0, charIndex));
				SoundManager.playSound("word.ogg");
				elapsed -= interval;
		    }
		}
		elapsed += delta;
		return charIndex >= text.length();			
	}

}
