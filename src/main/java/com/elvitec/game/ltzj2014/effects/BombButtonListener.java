package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BombButtonListener extends ClickListener
{
	BombButtonListener(final GameHud screen)
	{
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y)
	{
		super.clicked(event, x, y);
	}

	/**
	 * Uses a bomb on press and returns true without calling super, so ClickListener's click
	 * tracking never starts.
	 */
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int point, int button)
	{
		GameHud.useBomb();
		return true;
	}
}
