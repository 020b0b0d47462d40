/*
 * Back button on MissionResultScreen. It picks the next screen from GameState. A reached stage of
 * 2, 7 or 11 goes to the plane-unlock screen with firstEntry set. Otherwise, selected level 12 in
 * chapter 1 goes to the CG screen, and anything else goes to the plane-wheel screen. Every path
 * plays the back sound first and uses a 0.5 s fade.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.transition.FadeTransition;
import com.elvitec.game.ltzj2014.data.GameState;

final class MissionResultBackListener extends ClickListener {

	final MissionResultScreen screen;
	private final Button button;

	MissionResultBackListener(MissionResultScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("back.ogg");
		FadeTransition transition = FadeTransition.create(0.5f);
		// These are the same three life counts that show() maps to slots 1-3. They go back to the
		// plane-unlock screen with firstEntry set.
		if ((GameState.getReachedStage() == 2) || (GameState.getReachedStage() == 7) || (GameState.getReachedStage() == 11)) {
			// Set before the unlock screen is created, so the flag is already in place when that
			// screen starts.
			PlaneUnlockScreen.firstEntry = true;
			this.screen.setScreen(GameApplication.createPlaneUnlockScreen(), transition);
		} else if ((GameState.getSelectedLevel() == 12) && (GameState.getChapter() == 1)) {
			this.screen.setScreen(GameApplication.createCgScreen(), transition);
		} else {
			// The default for every other combination of stage, level and chapter.
			this.screen.setScreen(GameApplication.createPlaneWheelScreen(), transition);
		}
		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int mouseButton) {
		// Grey while pressed; touchUp returns the button to white.
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, mouseButton);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int mouseButton) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, mouseButton);
	}
}
