/*
 * Wires the in-game pause button to the HUD pause menu.
 */
package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.SoundManager;

/**
 * Clicking opens the pause menu after the pause sound. The button turns gray while held.
 */
final class PauseToggleListener extends ClickListener
{

	private final Button	button;

	PauseToggleListener(final GameHud screen, final Button button)
	{
		this.button = button;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y)
	{
		SoundManager.playSound("pause.mp3");
		GameHud.showPauseMenu();
		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y,
			final int point, final int button)
	{
		this.button.setColor(Color.GRAY);
		// Returning the superclass result keeps ClickListener tracking the press, which is what
		// lets clicked fire when the touch is released over the button.
		return super.touchDown(event, x, y, point, button);
	}

	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int point,
			final int button)
	{
		// Pairs with the gray tint set on press, so the tint lasts exactly as long as the touch is
		// held.
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, point, button);
	}
}
