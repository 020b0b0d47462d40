/*
 * Bullet that moves in a straight line at its speed and angle for moveTime, then runs its
 * ItemAction callback.
 */
package com.elvitec.game.ltzj2014.game.actor.bullet;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.elvitec.game.ltzj2014.engine.scene.actions.ItemAction;
import com.elvitec.game.ltzj2014.engine.scene.actions.MoveAction;

/***
 * 无追踪的子弹
 */
public class DirectBullet extends Bullet {
	@Override
	public final void onSpawn() {
		addAction(Actions.sequence(MoveAction.create(moveSpeed, moveAngle, moveTime), ItemAction.create()));
	}
}
