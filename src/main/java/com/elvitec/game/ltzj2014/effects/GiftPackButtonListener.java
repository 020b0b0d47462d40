/*
 * Handles the gift-pack button. A click clears the game-over flag, opens revive panel 4 over the
 * dimmer with the stage layers paused, removes the gift dialog and plays the confirm sound. The
 * button is tinted gray from press until release.
 */
package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class GiftPackButtonListener extends ClickListener
{

	private final Button	button;

	GiftPackButtonListener(final Button button)
	{
		this.button = button;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y)
	{
		GameHud.isGameOver = false;
		GameHud.showRevive(4);
		StageLayers.setPaused(true);
		GameHud.giftDialog.remove();
		GameHud.dimmer.setVisible(true);

		SoundManager.playSound("sure.ogg");
		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y,
			final int point, final int button1)
	{
		// The gray tint is undone in touchUp, which ClickListener receives on release of the
		// captured touch wherever the pointer ends up.
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, point, button1);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int point, int button1)
	{
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, point, button1);
	}
}
