/*
 * Collection check run inside a drop's action sequence. If the player is alive, not invincible and
 * within range, it removes the drop's moveAction and returns true; otherwise it returns false.
 */
package com.elvitec.game.ltzj2014.drop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.enemy.PlayerPlane;

final class ItemCollector implements ActionCallback {
	private final PlayerPlane target;
	private final int range;

	ItemCollector(PlayerPlane player, int rangeValue) {
		target = player;
		range = rangeValue;
	}

	@Override
	public final boolean act(float delta, Actor actor) {
		boolean collected = false;
		if (target.getHealth() > 0 && !target.isInvincible()) {
			float dx = target.getX() - actor.getX();
			float dy = target.getY() - actor.getY();
			// A range of -1 means any distance. Comparing squared lengths avoids a square root:
			// with range 100, dx 60 and dy 80 give 10000, which counts as in range.
			if (range == -1 || dx * dx + dy * dy <= range * range) {
				DropItem item = (DropItem) actor;
				item.removeAction(item.moveAction);
				item.moveAction = null;
				collected = true;
			}
		}
		return collected;
	}
}
