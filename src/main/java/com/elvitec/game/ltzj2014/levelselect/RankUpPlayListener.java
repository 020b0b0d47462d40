/*
 * Play button of the rank-up screen. It picks the next screen from LevelScene's game mode and
 * switches with a 0.2 second fade, tinting the button while it is pressed.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.effects.LevelScene;
import com.elvitec.game.ltzj2014.engine.transition.FadeTransition;

final class RankUpPlayListener extends ClickListener {
	private final Button button;
	final RankUpScreen screen;

	RankUpPlayListener(RankUpScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent e, float x, float y) {
		// One fade is built up front and used by whichever branch runs.
		FadeTransition t = FadeTransition.create(0.2f);
		// Mode 1 is the mode DifficultyButtonListener sets for level play. Any other mode returns to
		// the default screen.
		if (LevelScene.getGameMode() == 1) {
			this.screen.setScreen(
					GameApplication.createHomeScreen(), t);

		} else {
			this.screen.setScreen(
					GameApplication.createMissionResultScreen(), t);
		}
		// super.clicked runs after the screen switch on both branches.
		super.clicked(e, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// The grey tint is reset to white in touchUp.
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}

}
