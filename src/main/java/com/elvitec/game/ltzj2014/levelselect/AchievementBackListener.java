/*
 * Handles the achievement screen's close button: a click plays the back sound and switches the
 * owning screen to a new home screen behind a CircleTransition eased with circleOut, while
 * touchDown and touchUp tint the button gray and back to white.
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

/**
 * Back button on plane select. It plays the back sound and runs a circleOut circle transition into
 * a new home screen. Pressing tints the button gray.
 */
final class AchievementBackListener extends ClickListener {
	final private Button button; final AchievementScreen owner;

	AchievementBackListener(AchievementScreen achievementScreen, Button button2) {
		this.owner = achievementScreen;
		this.button = button2;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		
		SoundManager.playSound("back.ogg");
		// The transition goes straight to setScreen instead of through CircleTransition.start and
		// its pending field.
		CircleTransition t = CircleTransition.create(Interpolation.circleOut);
		owner.setScreen(GameApplication.createHomeScreen(), t);

		super.clicked(event, x, y);
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// Wherever the touch is released, the tint returns to white, undoing touchDown.
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
