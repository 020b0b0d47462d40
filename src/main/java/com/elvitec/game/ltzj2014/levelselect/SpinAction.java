/*
 * Rotates the plane wheel to targetAngle over 0.2 s and then applies the selected plane.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;

final class SpinAction implements ActionCallback {
	private final float targetAngle, duration = 0.2f;
	float startAngle, angleStep, timeLeft;
	final PlaneWheelScreen screen;

	SpinAction(final PlaneWheelScreen screen, final float targetAngle) {
		this.screen = screen;
		this.targetAngle = targetAngle;
		this.startAngle = PlaneWheelScreen.shortestAngle(PlaneWheelScreen.getCurrentAngle(), targetAngle);
		// startAngle holds the sweep that shortestAngle returns, spread over the duration; a sweep
		// of -90 gives -450 degrees per second.
		this.angleStep = startAngle / duration;
		this.timeLeft = duration;
	}

	@Override
	public boolean act(float dt, Actor actor) {
		boolean isDone;
		if (timeLeft > dt) {
			// Adding 360 before the modulo keeps a negative step in range: going from 2 by -7.2
			// gives 354.8.
			float newAngle = (angleStep * dt + PlaneWheelScreen.currentAngle + 360.0F) % 360.0F;
			screen.rotateWheel(newAngle);
			timeLeft -= dt;
			isDone = false;
		} else {
			screen.rotateWheel(targetAngle);
			screen.applySelection();
			screen.planeImage.setDrawable(new TextureRegionDrawable(screen.planeAtlas.findRegion(screen.planeRegionIds[PlaneWheelScreen.planeId])));
			screen.lightGroup.remove();
			screen.showEffect(0f);
			isDone = true;
		}
		return isDone;

	}
}
