/*
 * Handler for the activation-code button. It tints the button grey on touchDown and white on
 * touchUp. A full click only asks the platform host, through GameApplication.host, to show the
 * activation dialog.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;

/**
 * The activation-code button: press feedback, and a full click asks the host for the code dialog.
 */
final class ActivationCodeListener extends ClickListener {
	final MainMenuScreen owner;
	private final Button button;

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Unlike the other menu buttons, this handler plays no sound and does not call
		// super.clicked. Only the host call runs.
		GameApplication.host.showActivationDialog();
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}

	ActivationCodeListener(MainMenuScreen owner, Button button) {
		this.owner = owner;
		this.button = button;
	}
}
