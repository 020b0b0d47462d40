/*
 * Handles the back button of a revive dialog according to its mode. Mode 2 reloads the save file
 * and returns to the home screen. Mode 3 during a game-over swaps the dialog for revive panel 2,
 * and all other cases shrink the dialog away and start its countdown. The back sound plays in
 * every mode.
 */
package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SaveFile;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class ReviveBackListener extends ClickListener
{
	private final int	mode;

	ReviveBackListener(final int mode)
	{
		this.mode = mode;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y)
	{

		if (this.mode == 2)
		{
			SaveFile.load();
			GameHud.screen.setScreen(GameApplication.createHomeScreen());

		} else if (this.mode == 3)
		{
			if (GameHud.isGameOver)
			{
				GameHud.reviveDialog.remove();
				GameHud.showRevive(2);
			} else
			{
				// Added as two separate actions, so the shrink and the countdown run side by side
				// rather than the countdown waiting for the shrink to end.
				GameHud.reviveDialog.addAction(Actions.scaleTo(0.0f, 0.0f, 0.1f));
				GameHud.reviveDialog.addAction(GameHud.newCountdown(GameHud.reviveDialog));
			}

		} else
		{
			GameHud.reviveDialog.addAction(Actions.scaleTo(0.0f, 0.0f, 0.1f));
			GameHud.reviveDialog.addAction(GameHud.newCountdown(GameHud.reviveDialog));
		}
		SoundManager.playSound("back.ogg");
		super.clicked(event, x, y);
	}

}
