/*
 * Per-frame callback that moves a NumberLabel linearly from 0 to a target over a fixed duration
 * and ends exactly on the target.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.engine.ui.NumberLabel;

final class ValueTweenAction implements ActionCallback {

	/**
	 * Accumulates frame deltas across calls, so each instance drives one count and is not reset.
	 */
	float elapsed;
	int value;

	private final int target;
	private final int start;
	private final float duration;
	private final NumberLabel counter;

	ValueTweenAction(int to, float duration, NumberLabel counter) {
		this.target = to;
		this.start = 0;
		this.duration = duration;
		this.counter = counter;

		// Holds the span target - start; because start is 0, it equals the target.
		this.value = this.target - this.start;
	}

	// Counts the label linearly from start to target; done once the duration has passed
	@Override
	public final boolean act(float delta, Actor actor) {
		boolean reached = false;
		this.elapsed += delta;
		// A duration of 0 takes this branch on the first call, so the division below never runs
		// with a zero divisor.
		if (this.elapsed >= this.duration) {
			this.counter.setValue(this.target);
			reached = true;
		} else {
			// int times float gives a float before the cast, which then truncates. For example,
			// target 500, duration 1.5 and elapsed 0.6 give 500 × 0.6 / 1.5 = 200.
			int current = (int) (this.start + this.value * this.elapsed / this.duration);
			this.counter.setValue(current);
		}

		return reached;
	}
}
