package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.transition.FadeTransition;

/**
 * Skip button for the CG screen. A click fades over 0.2 s into a new plane wheel. It plays no
 * sound, unlike the other buttons. Pressing tints the button gray.
 */
final class CgButtonListener extends ClickListener {
	final private Button button; final CgScreen screen;
	CgButtonListener(CgScreen cgScreen, Button button) {
		this.screen = cgScreen;
		this.button = button;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		FadeTransition t = FadeTransition.create(0.2f);
		screen.setScreen(GameApplication.createPlaneWheelScreen(), t);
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
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
