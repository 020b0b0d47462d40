/*
 * Uses a shield the moment the button is pressed. Returning true without calling super claims the
 * touch but never starts click tracking, so no click follows.
 */
package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShieldButtonListener extends ClickListener
{
	ShieldButtonListener(final GameHud screen)
	{
	}

	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int point,
			final int button1)
	{
		GameHud.useShield();
		return true;
	}
}
