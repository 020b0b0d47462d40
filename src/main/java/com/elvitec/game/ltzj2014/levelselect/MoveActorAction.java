/*
 * Action callback that spawns an effect sprite at one level marker and slides it to the next
 * marker over half a second.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.widget.anim.Effect;

final class MoveActorAction implements ActionCallback {
	AnimActor sprite;
	private final int index;
	float elapsed;
	private final float duration = 0.5f;
	private final Effect factory;
	final RankSelectScreen screen;

	MoveActorAction(RankSelectScreen screen, final int index, final Effect factory) {
		this.screen = screen;
		this.index = index;
		this.factory = factory;

	}

	@Override
	public boolean act(float dt, Actor actor) {
		// Setup runs only while elapsed is still zero, on the first call. Each point is the level
		// position plus its offset, and index + 1 must also be a valid level.
		if (elapsed == 0f) {
			int x = screen.levelPositions[index][0] + screen.levelOffsets[index][0];
			int y = screen.levelPositions[index][1] + screen.levelOffsets[index][1];
			int x2 = screen.levelPositions[index + 1][0] + screen.levelOffsets[index + 1][0];
			int y2 = screen.levelPositions[index + 1][1] + screen.levelOffsets[index + 1][1];
			sprite = factory.spawn(screen.levelGroup, x, y);
			sprite.addAction(Actions.moveTo(x2, y2, duration));
			screen.levelGroup.addActor(sprite);
		}
		elapsed += dt;

		// Reports done once 0.5 s has built up, which is about 30 frames at 60 fps.
		return (elapsed < duration) ? false : true;
	}
}
