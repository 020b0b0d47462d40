/*
 * Action callback that scrolls an actor left from startX at speed units per second and leaves its
 * y unchanged.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;

final class ScrollPositionAction implements ActionCallback {
	private final float startX, speed, wrapWidth;
	float  offset;
	final RankSelectScreen screen;

	ScrollPositionAction(final RankSelectScreen screen, final float startX, final float speed, final float wrapWidth) {
		this.screen = screen;
		this.startX = startX;
		this.speed = speed;
		this.wrapWidth = wrapWidth;
	}

	@Override
	public boolean act(final float dt, final Actor actor) {
		offset += dt;
		actor.setPosition(startX - offset * speed, actor.getY());
		// After wrapWidth / speed seconds the actor jumps back to startX; speed 20 and wrapWidth
		// 480 give a 24 s loop. act never returns true.
		if (offset > wrapWidth / speed) {
			offset = 0f;
		}
		return false;
	}
}
