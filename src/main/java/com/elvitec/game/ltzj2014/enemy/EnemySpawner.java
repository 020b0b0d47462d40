/*
 * Spawns one wave of enemies from a WaveEntry and tracks them. Each enemy is linked back through
 * setSpawner, so NormalEnemy.die counts a defeat here and NormalEnemy.recycle removes it from
 * children.
 */
package com.elvitec.game.ltzj2014.enemy;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;
import com.elvitec.game.ltzj2014.game.actor.base.BaseActor;
import com.elvitec.game.ltzj2014.data.GameData;
import com.elvitec.game.ltzj2014.data.WaveEntry;
import com.elvitec.game.ltzj2014.effects.StageLayers;

public final class EnemySpawner {
	private int count;
	private int defeated;
	/**
	 * Ordered list of the live wave members, matched by identity on removal.
	 */
	private final Array children = new Array(true, 4);

	public final void incrementCount() {
		++defeated;
	}

	public final void removeEnemy(BasePlane enemy) {
		children.removeValue(enemy, true);
	}

	public final void spawnWave(PlaneType type, WaveEntry entry) {
		count = entry.getCount();
		for (int i = 0; i < count; ++i) {
			BasePlane enemy = (BasePlane) BaseActor.obtain(type);
			StageLayers.addEnemy(enemy);
			enemy.setSpawner(this);
			enemy.loadType(entry.getTypeId());
			children.add(enemy);
			// Each member steps by the spacing times its index; only x is scaled, by 1.3076923.
			enemy.setPosition(
				(entry.getX() + entry.getSpacingX() * i) * 1.3076923f,
				entry.getY() + entry.getSpacingY() * i
				);
			Action action = GameData.getAction(entry.getActionName());
			// The start delay grows with the index: member 2 waits twice the entry delay.
			enemy.addAction(sequence(delay(entry.getDelay() * i), action));
		}
	}
}
