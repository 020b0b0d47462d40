/*
 * Confirm button on MissionResultScreen. A click plays a sound, sets StrengthenScreen.fromMenu,
 * and switches to the strengthen screen with a 0.5 s fade. The button turns grey on touch-down and
 * back to white on touch-up.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.transition.FadeTransition;

final class ConfirmExitListener extends ClickListener {

	/**
	 * The screen that this listener replaces, through setScreen, when clicked.
	 */
	final MissionResultScreen screen;
	private final Button button;

	ConfirmExitListener(MissionResultScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// The sound plays before the transition is requested.
		SoundManager.playSound("sure.ogg");
		FadeTransition transition = FadeTransition.create(0.5f);
		// Set before createStrengthenScreen runs, so it is in place when that screen is built.
		StrengthenScreen.fromMenu = true;
		this.screen.setScreen(GameApplication.createStrengthenScreen(), transition);
		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int mouseButton) {
		// The grey tint is the only press feedback; touchUp resets it to white.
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
