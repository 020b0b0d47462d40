/*
 * Action callback that finishes an enemy's death by calling die() on the NormalEnemy it runs on,
 * then returns true.
 */
package com.elvitec.game.ltzj2014.enemy;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;

final class EnemyDeathHandler implements ActionCallback {
	@Override
	public final boolean act(float delta, Actor actor) {
		((NormalEnemy) actor).die();
		return true;
	}
}
