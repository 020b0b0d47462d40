/*
 * Per-frame callback that slides an actor left at constant speed from a fixed X and jumps it back
 * once it has travelled about limit units, leaving Y untouched.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;

final class LoopingScroller implements ActionCallback {
	float elapsed; //持续时间 
	private final float startX;
	private final float speed; //滚动速度
	private final float limit; //限制
	final LevelSelectScreen owner;

	/**
	 * The arguments are stored in order as startX, speed and limit.
	 */
	LoopingScroller(LevelSelectScreen p, float freq, float x, float amp) {
		this.owner = p;
		this.startX = freq;
		this.speed = x;
		this.limit = amp;
	}

	@Override
	public final boolean act(float delta, Actor actor) {

		this.elapsed += delta;

		actor.setPosition(
				this.startX - this.elapsed * this.speed, 
				actor.getY());
		// Example: with speed 60 and limit 480 the reset comes just after 8 seconds, so X runs
		// from startX down to about startX - 480.
		if (this.elapsed > this.limit / this.speed)
			this.elapsed = 0.0f;

		return false;
	}
}
