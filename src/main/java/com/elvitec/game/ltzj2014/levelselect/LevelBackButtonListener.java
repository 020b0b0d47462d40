/*
 * Back button on the level select screen. It tints the button grey while pressed and white on
 * release, and on click it plays the back sound and switches to a new home screen through a circle
 * transition.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.transition.CircleTransition;

final class LevelBackButtonListener extends ClickListener {
	final LevelSelectScreen screen;
	private final Button button;

	LevelBackButtonListener(LevelSelectScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("back.ogg");
		// The circle transition eases with Interpolation.circleOut.
		CircleTransition t = CircleTransition.create(Interpolation.circleOut);
		this.screen.setScreen(GameApplication.createHomeScreen(), t);
		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// The grey tint marks the pressed state and is undone in touchUp on every release, even
		// when the release lands off the button.
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// The colour is reset before super.touchUp, which is where ClickListener decides whether
		// clicked fires.
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
