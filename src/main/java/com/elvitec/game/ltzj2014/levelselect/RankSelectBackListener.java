/*
 * Back button on the rank-select screen that returns to the plane wheel screen. clicked plays the
 * back sound and switches to a newly created plane wheel screen through a circle transition eased
 * with circleOut. touchDown tints the button gray while it is pressed and touchUp sets it back to
 * white, so the press feedback shows whether or not the touch ends in a click.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.transition.CircleTransition;
import com.elvitec.game.ltzj2014.core.SoundManager;

/**
 * 返回
 */
final class RankSelectBackListener extends ClickListener {
	private final Button button;
	final RankSelectScreen screen;

	RankSelectBackListener(RankSelectScreen rankSelectScreen, Button backButton) {
		this.screen = rankSelectScreen;
		this.button = backButton;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		final CircleTransition transition;
		SoundManager.playSound("back.ogg");
		transition = CircleTransition.create(Interpolation.circleOut);
		screen.setScreen(GameApplication.createPlaneWheelScreen(), transition);
		super.clicked(event, x, y);
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
