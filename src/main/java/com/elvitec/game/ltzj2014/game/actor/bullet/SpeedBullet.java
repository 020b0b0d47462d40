/*
 * Bullet whose speed changes in flight: applyConfig copies the speed delta, minimum and maximum
 * from the pattern, and onSpawn builds a pooled MoveAction from them followed by the ItemAction
 * callback, so applyConfig must run before onSpawn.
 */
package com.elvitec.game.ltzj2014.game.actor.bullet;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.elvitec.game.ltzj2014.engine.scene.actions.ItemAction;
import com.elvitec.game.ltzj2014.engine.scene.actions.MoveAction;
import com.elvitec.game.ltzj2014.game.actor.base.ShotInfo;
import com.elvitec.game.ltzj2014.data.ActorPool;
import com.elvitec.game.ltzj2014.data.BulletPattern;

/***
 * 飞行中改变速度的子弹
 */
public class SpeedBullet extends Bullet {
	ActorPool pool;

	public SpeedBullet() {
		// Takes MoveActions from ActorPool.obtainPool with size 400 instead of MoveAction.create.
		pool = ActorPool.obtainPool(MoveAction.class, 400);
	}

	@Override
	public final void onSpawn() {
		MoveAction action = MoveAction.init((MoveAction) pool.obtain(), moveSpeed, deltaSpeed,
				minSpeed, maxSpeed, deltaSpeedChange, moveAngle, moveTime);
		ItemAction callback = ItemAction.create();
		addAction(Actions.sequence(action, callback));
	}

	@Override
	public final void applyConfig(ShotInfo info) {
		super.applyConfig(info);
		BulletPattern p = info.getPattern();
		deltaSpeed = p.getDeltaSpeed();
		minSpeed = p.getMinSpeed();
		maxSpeed = p.getMaxSpeed();
		deltaSpeedChange = p.isDeltaSpeedChange();
	}

}
