/*
 * Homing bullet driven by a HomingAction toward a target from StageLayers.pickTarget. Types 18, 33
 * and 78 get special handling: a non-looping animation, a HomingAction created toward the player's
 * x at y -100, and on impact a 0.4 s hold with an explosion effect instead of an immediate
 * recycle. Type 18 also keeps a lock marker on its target, removed on impact, loss of target or
 * recycle.
 */
package com.elvitec.game.ltzj2014.game.actor.bullet;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.elvitec.game.ltzj2014.engine.scene.actions.HomingAction;
import com.elvitec.game.ltzj2014.engine.scene.actions.ItemAction;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.game.actor.base.BaseActor;
import com.elvitec.game.ltzj2014.game.actor.base.ShotInfo;
import com.elvitec.game.ltzj2014.effects.StageLayers;

/***
 * 追踪子弹
 */
public class TrackingBullet extends Bullet {
	protected AnimActor lockEffect;
	HomingAction homing;

	@Override
	public final void update() {
		// The marker follows the homing lock point and is stopped once the bullet is consumed or
		// the target is gone or dead.
		if (typeId == 18) { // 显示锁定标记
			BaseActor theTarget = homing.getTarget();
			if (theTarget != null && !consumed && theTarget.isAlive()) {
				float lx = homing.getLockX();
				float ly = homing.getLockY();
				if (lockEffect == null) {
					lockEffect = StageLayers.spawnEffect("lock", StageLayers.getHudLayer(), lx, ly, false);
				} else {
					lockEffect.setPosition(lx, ly);
				}
			} else if (lockEffect != null) {
				lockEffect.stop();
				lockEffect = null;
			}
		}
		super.update();
	}

	@Override
	public final void onSpawn() {
		BaseActor target = StageLayers.pickTarget(!fromPlayer);
		if (typeId == 18 || typeId == 33 || typeId == 78) {
			homing = HomingAction.createToward(target, StageLayers.getPlayer().getX(), -100, moveSpeed, moveAngle, turnRate, moveTime);
		} else {
			homing = HomingAction.create(target, moveSpeed, moveAngle, turnRate, moveTime);
		}
		ItemAction callback = ItemAction.create();
		addAction(Actions.sequence(homing, callback));
	}

	@Override
	public final void explode() {
		float x = getX();
		float y = getY();
		AdditiveGroup layer = StageLayers.getBottomLayer();
		if (typeId == 18 || typeId == 33 || typeId == 78) {
			// Clearing actions stops the movement; the new delayed ItemAction ends the bullet
			// after 0.4 s.
			clearActions();
			animation.setPlaying(false);
			addAction(Actions.sequence(Actions.delay(0.4f), ItemAction.create()));
			AnimActor effect = StageLayers.spawnEffect((typeId == 18 ? "fireball_boom" : "user3boom"), layer, x, y, false);
			effect.setRotation(90 - getAngle());
			if (lockEffect != null) {
				lockEffect.stop();
				lockEffect = null;
			}
		} else {
			if (typeId == 22) {
				StageLayers.spawnEffect("lightball1_jz", layer, x, y, false);
			} else if (typeId == 23) {
				StageLayers.spawnEffect("lightball2_jz", layer, x, y, false);
			}
			recycle();
		}
	}

	@Override
	public final void applyConfig(ShotInfo info) {
		super.applyConfig(info);
		turnRate = info.getPattern().getMaxDeltaDegree();
	}

	@Override
	public final void applyTexture(String style) {
		super.applyTexture(style);
		if (typeId == 18 || typeId == 33 || typeId == 78) {
			animation.setLooping(false);
		}
	}

	@Override
	public final boolean recycle() {
		if (lockEffect != null) {
			lockEffect.stop();
			lockEffect = null;
		}
		return super.recycle();
	}
}
