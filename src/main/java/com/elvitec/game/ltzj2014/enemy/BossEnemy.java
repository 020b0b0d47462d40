/*
 * Boss variant of NormalEnemy. It scales incoming damage by chapter, spawns hurt effects as health
 * crosses fixed fractions, stops its move and bullets when a hit kills it, and replaces the normal
 * death with a timed animation. effectLayer is a separate group on the map layer that update keeps
 * at the boss position; loadType adds it, and recycle stops its animations and detaches it.
 * moveAction holds the scripted move set by startMove so it can be swapped or stopped.
 */
package com.elvitec.game.ltzj2014.enemy;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.SnapshotArray;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionHelper;
import com.elvitec.game.ltzj2014.engine.scene.actions.ItemAction;
import com.elvitec.game.ltzj2014.engine.scene.actions.ParticleAction;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.game.actor.bullet.AdditiveGroup;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.EnemyStats;
import com.elvitec.game.ltzj2014.data.EnemyType;
import com.elvitec.game.ltzj2014.data.GameData;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.effects.LevelScene;
import com.elvitec.game.ltzj2014.effects.StageLayers;

/**
 * Boss enemy. While loaded, it is the instance registered with GameState.setBoss.
 */
public class BossEnemy extends NormalEnemy {
	Action moveAction;
	float cooldown;
	/**
	 * Hitbox taken from the boss stats at load; startMove restores it when it replaces a move.
	 */
	int[][] baseHitBoxes;
	AdditiveGroup effectLayer;
	/**
	 * Last positive damage after chapter scaling, read through getLastDamage.
	 */
	int lastDamage;

	public BossEnemy() {
		lastDamage = 0;
		effectLayer = new AdditiveGroup();
	}

	@Override
	public final void playDeathEffect() {
		StageLayers.spawnEffect("bossdeath", StageLayers.getBottomLayer(), getX(), getY(), false);
	}

	@Override
	public final void playDeathSound() {
		SoundManager.playSound("boom_l.ogg");
	}

	@Override
	public final void onKilled() {
		StageLayers.destroyBullets();
		moveAction = null;
		clearActions();
		phase = 0;
		playDeathEffect();
		SoundManager.playSound("boom_l.ogg");
		// Clears the boss slot before the death animation runs.
		GameState.setBoss(null);
		setColor(0.5f, 0.5f, 0.5f, 1.0f);
		// Rotates and shrinks over 2.6 s, then runs the particles, then deathHandler calls die(),
		// then ItemAction.
		addAction(sequence(
			parallel(
				Actions.rotateBy(10.0f, 2.6f),
				scaleTo(0.8f, 0.8f, 2.6f)
				),
			ParticleAction.create(Layer.sprite),
			ActionHelper.create(deathHandler),
			ItemAction.create()
			));
		StageLayers.showFlash();
	}

	@Override
	public final void update() {
		super.update();
		effectLayer.setPosition(getX(), getY());
	}

	public final int getMaxHealth() {
		return maxHealth;
	}

	/**
	 * The health bar shows the upper half of maxHealth over the lower one.
	 */
	public final int getThreshold() {
		return maxHealth / 2;
	}

	public final int getLastDamage() {
		return lastDamage;
	}

	@Override
	public final void dropCrystals() {
		// Power 96 gives small 8, medium 12 and large 96 - 24 - 24 = 48; by construction large +
		// 2·medium + 3·small always equals power.
		int small = power / 12;
		int medium = power / 8;
		int large = power - medium * 2 - small * 3;
		scatterCrystals(GameState.isReplay(), new int[] { large, medium, small });
	}

	@Override
	public final EnemyStats getStats() {
		// Boss stats table. NormalEnemy.loadType calls getStats, so a boss loads from this table
		// as well.
		return EnemyStats.forBossKind(EnemyType.get(typeId).getKind());
	}

	@Override
	public final void die() {
		super.die();
		SoundManager.playSound("boom_l.ogg");
	}

	@Override
	public final void dropWeapon() {
		if (LevelScene.getGameMode() == 1) {
			// random(99) returns 0 to 99, giving a 20% chance on difficulty 1, 30% on difficulty 2
			// and none otherwise.
			int random = MathUtils.random(99);
			if (LevelScene.getDifficulty() == 1 && random < 20
				|| LevelScene.getDifficulty() == 2 && random < 30) {
				scatterCrystals(new int[] { MathUtils.random(3, 4) });
			}
		}
	}

	@Override
	public final void loadType(int type) {
		super.loadType(type);
		moveAction = null;
		GameState.setBoss(this);
		cooldown = 20.0f;
		baseHitBoxes = getStats().getHitbox();
		// Paired with effectLayer.remove() in recycle.
		StageLayers.getMapLayer().addActor(effectLayer);
		lastDamage = 0;
	}

	@Override
	public final void applyKind(EnemyType enemyType) {
		// Bosses skip the kind-specific extras.
	}

	@Override
	public final boolean takeDamage(int amount) {
		int chapter = GameState.getChapter();
		if (chapter == 2) {
			// This is the same chapter scaling that NormalEnemy applies to health: chapter 2 turns
			// 10 into 15, and chapter 3 onward doubles it.
			amount = amount * 3 / 2;
		} else if (chapter > 2) {
			amount *= 2;
		}
		boolean killed = super.takeDamage(amount);
		// Zero or negative amounts leave lastDamage and the kill effects untouched.
		if (amount > 0) {
			lastDamage = amount;
			if (killed) {
				StageLayers.spawnEffect("boom_m", StageLayers.getBottomLayer(), getX(), getY(), false);
				SoundManager.playSound("boom_m.ogg");
				launchGoods(1);
				if (moveAction != null) {
					removeAction(moveAction);
					moveAction = null;
				}
				stopFiring();
				StageLayers.destroyBullets();
			}
		}
		return killed;
	}

	public final void startMove(String name) {
		// The hitbox is reset only when a previous move is being replaced.
		if (moveAction != null) {
			hitBoxes = baseHitBoxes;
			removeAction(moveAction);
		}
		stopFiring();
		moveAction = GameData.getAction(name);
		addAction(moveAction);
	}

	@Override
	public final void damage(int amount) {
		for (int stage = 1; stage <= 5; ++stage) {
			// Thresholds run from 1/7 to 5/7 of maxHealth, checked upward. The loop stops at the
			// first threshold above health, and each threshold this hit crosses spawns one effect.
			// Example: maxHealth 700, health 450, amount 200 crosses 300 and 400, giving two
			// effects.
			int threshold = maxHealth * stage / 7;
			if (health < threshold) {
				break;
			}
			if (health >= threshold && health - amount < threshold) {
				int randomX = MathUtils.random(-50, 50);
				int randomY = MathUtils.random(-50, 50);
				// Random offset within 50 units, placed in effectLayer so the effect follows the
				// boss.
				StageLayers.spawnEffect("hurt", effectLayer, randomX, randomY, true);
			}
		}
		super.damage(amount);
	}

	@Override
	public final boolean recycle() {
		if (moveAction != null) {
			removeAction(moveAction);
			moveAction = null;
		}
		SnapshotArray children = effectLayer.getChildren();
		for (int i = children.size - 1; i >= 0; --i) {
			((AnimActor) children.get(i)).stop();
		}
		effectLayer.remove();
		return super.recycle();
	}
}
