/*
 * Bullet whose ItemAction callback is queued after its move and, when the pattern's burst time is
 * positive, also after that delay; it may carry shot patterns loaded from the pattern's shooter
 * path.
 */
package com.elvitec.game.ltzj2014.game.actor.bullet;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.elvitec.game.ltzj2014.engine.scene.actions.ItemAction;
import com.elvitec.game.ltzj2014.engine.scene.actions.MoveAction;
import com.elvitec.game.ltzj2014.game.actor.base.ShotInfo;
import com.elvitec.game.ltzj2014.data.BulletPattern;

/***
 * 带延迟结束并可附带发射方式的子弹
 */
public class DelayedBullet extends Bullet {
	private float delay;

	@Override
	public final void onSpawn() {
		MoveAction action = MoveAction.create(moveSpeed, moveAngle, moveTime);
		ItemAction callback = ItemAction.create();
		addAction(Actions.sequence(action, callback));
		if (delay > 0) {
			addAction(Actions.sequence(Actions.delay(delay), callback));
		}
	}

	@Override
	public final void onBulletCollision() { // 相撞后不再参与碰撞，并立即结束
		collidable = false;
		ItemAction callback = ItemAction.create();
		// A zero delay runs the callback on the next act, not inside the collision check.
		addAction(Actions.sequence(Actions.delay(0), callback));
	}

	@Override
	public final void applyConfig(ShotInfo info) {
		super.applyConfig(info);
		BulletPattern pattern = info.getPattern();
		delay = pattern.getBurstTime();
		String bulletPattern = pattern.getShooterPath();
		if (bulletPattern != null) {
			// Strips the last three characters of the path before the lookup, so a ten-character
			// path is looked up by its first seven.
			setPatterns(BulletPattern.getPatterns(bulletPattern.substring(0, bulletPattern.length() - 3)));
		}
	}

}
