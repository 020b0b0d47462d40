/*
 * Click listener that closes the number popup by detaching Popups.numberGroup from its parent.
 * Unlike the pay popup listeners, it leaves the static reference set. Pressing tints the button
 * gray, and releasing restores white.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseButtonListener extends ClickListener {
	private final Button button;

	CloseButtonListener(Button button) {
		this.button = button;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {		
		Popups.numberGroup.remove();
		super.clicked(event, x, y);
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		this.button.setColor(Color.GRAY);

		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.button.setColor(Color.WHITE);
	
		super.touchUp(event, x, y, pointer, button);		
	}

}
