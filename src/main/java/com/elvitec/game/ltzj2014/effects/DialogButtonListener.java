/*
 * Routes a dialog button's click by its option number to a HUD action: closing the gift dialog
 * with a shrink and then a countdown, opening a number dialog, showing a revive panel over the
 * dimmer while the stage layers pause, or flipping the saved mute flag. Every option then plays
 * the confirm sound. Every option except 2 tints its button gray from press until release.
 */
package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Popups;

final class DialogButtonListener extends ClickListener
{

	private final int	option;
	private final Button button;

	DialogButtonListener(int option,Button button)
	{
		this.option = option;
		this.button = button;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y)
	{
		switch (this.option)
		{
		case 0:
			// Shrinks the gift dialog to nothing over 0.3 seconds with an elastic ease, and only
			// after that does the countdown built for that dialog start, because both run inside
			// one sequence.
			GameHud.giftDialog.addAction(Actions.sequence(
					Actions.scaleTo(0.0f, 0.0f, 0.3f, Interpolation.elasticOut),
					GameHud.newCountdown(GameHud.giftDialog)));
			break;
		case 1:
			Popups.showNumberDialog(1);
			break;

		case 3:
			GameHud.showRevive(0);
			StageLayers.setPaused(true);
			GameHud.giftDialog.remove();
			GameHud.dimmer.setVisible(true);
			break;
		case 4:
			GameHud.showRevive(1);
			GameHud.giftDialog.remove();
			StageLayers.setPaused(true);
			GameHud.dimmer.setVisible(true);
			break;

		case 2: // toggles the state and applies it to music and sound

			// Music and sound are both set from the newly stored flag rather than from their own
			// states, so they end up matching GameState even if they differed before.
			GameState.setMuted(!GameState.isMuted());
			SoundManager.setMusicMuted(GameState.isMuted());
			SoundManager.setSoundMuted(GameState.isMuted());
			break;
		}
		SoundManager.playSound("sure.ogg");
		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y,
			final int point, final int button)
	{
		if (this.option != 2)
			this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, point, button);
	}

	@Override
	public final void touchUp(final InputEvent event, final float x, final float y,
			final int point, final int button)
	{
		if (this.option != 2)
			this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, point, button);
	}
}
