/*
 * ActionCallback that spawns an Effect into a group at a fixed point whenever an action sequence
 * calls it.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.widget.anim.Effect;

final class PlayEffectCallback implements ActionCallback {
	private final Group group;

	private final float offsetX;

	private final float offsetY;

	private final Effect effect;

	/**
	 * The third argument becomes the spawn X as given, and the spawn Y is always 124.
	 */
	PlayEffectCallback(Effect effect, Group group, float chapterIndex) {
		this.effect = effect;
		this.group = group;
		this.offsetX = chapterIndex;
		this.offsetY = 124;
	}

	@Override
	public final boolean act(float delta, Actor actor) {
		// Spawns the effect at (offsetX, 124) in the given group and returns true on every call.
		this.effect.spawn(this.group, this.offsetX, this.offsetY);

		return true;
	}
}
