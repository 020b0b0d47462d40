/*
 * Skip button from the dialog 7 tutorial on MissionResultScreen. A click plays a sound and
 * switches to the strengthen screen with a 0.5 s fade.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.transition.FadeTransition;

final class TeachSkipListener extends ClickListener {

	final MissionResultScreen screen;

	TeachSkipListener(MissionResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		FadeTransition transition = FadeTransition.create(0.5f);
		// StrengthenScreen.fromMenu is left as it is, unlike in ConfirmExitListener, and the
		// button has no press tint.
		this.screen.setScreen(GameApplication.createStrengthenScreen(), transition);
		super.clicked(event, x, y);
	}
}
