/*
 * Player-side bomb planes that startBombing spawns as a formation and that update then flies. All
 * bombs share the static bombing, timer and activeBombs state. tickTimer advances timer and ends
 * the bombing window, update launches each hovering bomb once timer passes its threshold, and
 * endBombing recycles every bomb still listed. A launched bomb damages the first enemy it touches
 * and the enemies around it, then recycles itself.
 */
package com.elvitec.game.ltzj2014.enemy;

import static com.badlogic.gdx.math.MathUtils.cosDeg;
import static com.badlogic.gdx.math.MathUtils.sinDeg;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.elvitec.game.ltzj2014.engine.scene.actions.ItemAction;
import com.elvitec.game.ltzj2014.game.actor.base.BaseActor;
import com.elvitec.game.ltzj2014.game.actor.bullet.Bullet;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.BulletPattern;
import com.elvitec.game.ltzj2014.data.Geometry;
import com.elvitec.game.ltzj2014.data.Upgrade;
import com.elvitec.game.ltzj2014.effects.StageLayers;

public class BombPlane extends BasePlane {
	private int offsetX;
	private static boolean bombing;
	private static float timer;
	private static Array activeBombs;
	/**
	 * Eight (x, y) offsets, one per formation slot; each bomb comes to rest at y = 508 plus its
	 * slot's y.
	 */
	private static int[][] layout;
	/**
	 * Fallback launch angle per slot, indexed by typeId, used when the enemy layer is empty.
	 */
	private static int[] angles;
	/**
	 * Rows of slot indices. startBombing reads patterns[5], which places all eight slots: 0, 1, 2,
	 * 3, 5 in the first row, then 4, 6, 7.
	 */
	private static int[][][] patterns;
	private int offsetY;
	/**
	 * 0 before startBombing, 1 while hovering, 2 after launch.
	 */
	private int state;

	static {
		bombing = false;
		timer = 0.0f;
		activeBombs = new Array(8);
		layout = new int[][] {
			{ 0, 0 },
				{ -85, 60 },
				{ 85, 60 },
				{ -170, 120 },
				{ 0, 120 },
				{ 170, 120 },
				{ -85, 180 },
				{ 85, 180 }
		};
		angles = new int[] {
			0, 30, -30, 30, 0, -30, 30, -30
		};
		patterns = new int[][][] {
			{ { 0, 1, 2 } },
				{ { 0, 1, 2 }, { 4 } },
				{ { 0, 1, 2, 3, 5 } },
				{ { 0, 1, 2, 3, 5 }, { 4 } },
				{ { 0, 1, 2, 3, 5 }, { 6, 7 } },
				{ { 0, 1, 2, 3, 5 }, { 4, 6, 7 } },
		};
	}

	public BombPlane() {
		state = 0;
		fromPlayer = true;
		hitBoxes = new int[][] {
			{ -42, -35, 85, 60 }
		};
	}

	public static boolean isBombing() {
		return bombing;
	}

	/**
	 * The check runs before the frame delta is added. At upgrade level 2, bombing stops once timer
	 * reaches 6.4, one second after update's 5.4 launch threshold.
	 */
	public static void tickTimer() {
		int level = Upgrade.upgrades[5].getLevel();
		if (timer >= 5.0f + level * 0.7f) {
			bombing = false;
		}
		timer += LayerManager.getDelta();
	}

	public static void endBombing() {
		if (bombing) {
			bombing = false;
			// Walked backwards because recycle removes each bomb from activeBombs.
			for (int i = activeBombs.size - 1; i >= 0; --i) {
				((BombPlane) activeBombs.get(i)).recycle();
			}
		}
	}

	public static void startBombing() {
		if (!bombing) {
			bombing = true;
			timer = 0.0f;
			StageLayers.getPlayer().resetBlink();
			SoundManager.playSound("boom_user.ogg");
			// Base of 240 minus the sprite layer's x. update recomputes this every frame, so a
			// hovering bomb follows shifts of that layer.
			float offset = 240.0f - LayerManager.getLayer(Layer.sprite).getX();
			Upgrade.upgrades[5].getLevel();
			int[][] offsets = BombPlane.patterns[5];
			// Row 0 starts at y 908, and each later row starts 120 higher.
			int baseY = 908;
			for (int row = 0; row < offsets.length; ++row) {
				for (int col = 0; col < offsets[row].length; ++col) {
					BombPlane bomb = (BombPlane) BaseActor.obtain(PlaneType.bomb);
					int index = offsets[row][col];
					bomb.offsetX = BombPlane.layout[index][0];
					bomb.offsetY = BombPlane.layout[index][1];
					float x = bomb.offsetX + offset;
					bomb.loadType(index);
					bomb.setPosition(x, baseY);
					bomb.setActive(true);
					// Each bomb ends at y = offsetY + 508 whatever its row, moving at 300 units
					// per second: slot 0 moves -400 in about 1.33 s, and slot 6 in row 1 moves 180
					// + 508 - 1028 = -340 in about 1.13 s.
					int distance = bomb.offsetY + 508 - baseY;
					bomb.addAction(Actions.moveBy(0.0f, distance, -distance / 300.0f, Interpolation.pow2Out));
					bomb.fire();
					bomb.state = 1;
					BombPlane.activeBombs.add(bomb);
					StageLayers.addEnemy(bomb);
				}
				baseY += 120;
			}
		}
	}

	@Override
	public final void update() {
		boolean shouldLaunch = false;
		int level = Upgrade.upgrades[5].getLevel();
		switch (state) {
		case 1:
			// Bombs launch one second before tickTimer ends the bombing, for example at 4.7 s on
			// level 1.
			shouldLaunch = (timer >= 4.0f + level * 0.7f);
			setX(240.0f - LayerManager.getLayer(Layer.sprite).getX() + offsetX);
			if (shouldLaunch) {
				state = 2;
				stopFiring();
				Group group = StageLayers.getEnemyLayer();
				int size = group.getChildren().size;
				float angle = 0.0f;
				if (size > 0) {
					// Aims at a random child of the enemy layer; every child there is cast to
					// NormalEnemy.
					int idx = MathUtils.random(size - 1);
					NormalEnemy front = (NormalEnemy) group.getChildren().get(idx);
					angle = Geometry.angleBetween(getX(), getY(), front.getX(), front.getY());
				} else {
					// With no enemies the angle is the slot angle plus 90: slot 0 gives 90 and
					// moves by (0, -1000), and slot 1 gives 120 and moves by about (-500, -866).
					angle = angles[typeId] + 90;
				}
				setRotation(angle - 90.0f);
				addAction(sequence(
					Actions.moveBy(cosDeg(angle) * 1000.0f, -(sinDeg(angle) * 1000.0f), 1.0f),
					ItemAction.create()
					));
			}
			break;
		}

		// Hit checks run only after launch and only while the player is active.
		if (state == 2 && StageLayers.getPlayer().isActive()) {
			SnapshotArray children = StageLayers.getEnemyLayer().getChildren();
			for (int i = children.size - 1; i >= 0; --i) {
				BasePlane enemy = (BasePlane) children.get(i);
				if (hits(enemy)) {
					SoundManager.playSound("boom_m.ogg");
					enemy.damage(500);
					if (enemy.isBoss()) {
						StageLayers.spawnEffect(
							"boom_m",
							StageLayers.getBottomLayer(),
							enemy.getX(),
							enemy.getY(),
							false
							);
					}
					for (int j = children.size - 1; j >= 0; --j) {
						BasePlane other = (BasePlane) children.get(j);
						if (other != enemy) {
							int x = (int) (other.getX() - getX());
							int y = (int) (other.getY() - getY());
							// 90000 is 300 squared, so every other enemy within 300 units of the
							// bomb also takes 500.
							if (x * x + y * y <= 90000) {
								other.damage(500);
							}
						}
					}
					recycle();
					break;
				}
			}
		}
		SnapshotArray children = StageLayers.getBulletLayer().getChildren();
		// Bullets on the bullet layer that touch a bomb are recycled in every state.
		for (int i = 0; i < children.size; ++i) {
			Bullet bullet = (Bullet) children.get(i);
			if (hits(bullet)) {
				bullet.recycle();
			}
		}
		super.update();
	}

	@Override
	public final void loadType(int type) {
		super.loadType(type);
		loadAnimation("dijiall", "baoxianfeiji");
		setPatterns(BulletPattern.getPatterns("baoxian"));
		setFireDelay(100);
		attachEffect("baoxian");
		loopEffect.setVisible(false);
	}

	@Override
	public final boolean recycle() {
		// Keeps activeBombs limited to live bombs, which endBombing relies on.
		activeBombs.removeValue(this, true);
		return super.recycle();
	}
}
