package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OptionsListener extends ClickListener
{
	OptionsListener(final GameHud screen)
	{
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y)
	{
		super.clicked(event, x, y);
	}

	/**
	 * Uses a life on press and returns true without calling super, so ClickListener's click
	 * tracking never starts.
	 */
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int point, int button)
	{
		GameHud.useLife();
		return true;
	}
}
