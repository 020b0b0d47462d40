/*
 * Back button of the rank-up screen. It tints the button grey while pressed and white on release,
 * and on click it replaces the screen with a new home screen.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class RankUpBackListener extends ClickListener {
	final RankUpScreen screen;
	private final Button button;

	RankUpBackListener(RankUpScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent e, float x, float y) {

		// setScreen takes no transition here, unlike the play button's fade. The click sound plays after
		// the switch.
		this.screen.setScreen(GameApplication.createHomeScreen());

		SoundManager.playSound("button.ogg");
		super.clicked(e, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// The grey tint is paired with the white reset in touchUp.
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// White is restored before super.touchUp, which is where ClickListener may fire clicked.
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}

}
