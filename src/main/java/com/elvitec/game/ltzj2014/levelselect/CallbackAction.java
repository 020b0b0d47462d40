/*
 * Action callback that asks the plane wheel screen to show its effect with a zero delay and
 * reports true on its first call.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;

final class CallbackAction implements ActionCallback {
	private final float delay;
	final PlaneWheelScreen screen;

	CallbackAction(final PlaneWheelScreen screen) {
		this.screen = screen;
		this.delay = 0f;
	}

	@Override
	public boolean act(float dt, Actor actor) {
		screen.showEffect(delay);
		return true;
	}
}
