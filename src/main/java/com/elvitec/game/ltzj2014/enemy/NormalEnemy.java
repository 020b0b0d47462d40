/*
 * Standard enemy plane built from the EnemyType and EnemyStats tables. loadType sets sprite,
 * hitbox, fire patterns, health and drops, and it shows a HealthBar for enemies whose death effect
 * is boom_m. damage keeps that bar's percent current, and update moves the bar with the plane. die
 * pays out crystals, weapons and coins, then recycles the plane, and recycle detaches it from its
 * spawner, its effects and the bar.
 */
package com.elvitec.game.ltzj2014.enemy;

import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.BulletPattern;
import com.elvitec.game.ltzj2014.data.EnemyStats;
import com.elvitec.game.ltzj2014.data.EnemyType;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.effects.LevelScene;
import com.elvitec.game.ltzj2014.effects.StageLayers;

public class NormalEnemy extends BasePlane {
	byte kind;
	protected int phase;
	String animationSuffix;
	HealthBar healthBar;
	/**
	 * One stateless instance shared by all enemies, including BossEnemy's death sequence.
	 */
	protected static ActionCallback deathHandler = new EnemyDeathHandler();

	public NormalEnemy() {
		healthBar = new HealthBar();
		kind = 0;
	}

	@Override
	public void playDeathSound() {
		if (effectType.equals("boom_s")) {
			SoundManager.playSound("boom_s.ogg");
		} else {
			SoundManager.playSound("boom_m.ogg");
		}
	}

	@Override
	public void onKilled() {
		phase = 0;
		playDeathEffect();
		playDeathSound();
		die();
	}

	@Override
	public void update() {
		super.update();
		healthBar.setPosition(getX(), getY() + 50.0f);
	}

	@Override
	public void dropCrystals() {
		if (secondSprite != null) {
			int small = power / 6;
			// Power 30 gives small 5 and large 20, so large + 2·small equals power.
			int large = power - small * 2;
			scatterCrystals(GameState.isReplay(), new int[] { large, small });
		} else {
			scatterCrystals(GameState.isReplay(), new int[] { power });
		}
	}

	public EnemyStats getStats() {
		return EnemyStats.forKind(EnemyType.get(typeId).getKind());
	}

	/**
	 * Order: spawner tally, crystals, optional weapon, milestones, coins, destroy, then LevelScene.
	 * Coins are paid only when the stage is not a replay, and they are doubled for slot 4.
	 */
	public void die() {
		if (getSpawner() != null) {
			getSpawner().incrementCount();
		}
		dropCrystals();
		// In a replay, only weapon type 1 still drops.
		if (!GameState.isReplay() || weaponType == 1) {
			dropWeapon();
		}
		GameState.addKill();
		if (!GameState.isReplay()) {
			if (GameState.getSelectedSlot() == 4) {
				GameState.addCoins(getLevel() * 2);
			} else {
				GameState.addCoins(getLevel());
			}
		}
		recycle();
		LevelScene.onEnemyDefeated();
	}

	@Override
	public void loadType(int type) {
		super.loadType(type);
		shielded = false;
		kind = 0;
		StageLayers.getMapLayer().addActor(additive);
		EnemyType enemyType = EnemyType.get(type);
		EnemyStats stats = getStats();
		String atlas = stats.getSpriteAtlas();
		String label = stats.getSpriteLabel();
		if (label != null) {
			// A label such as body,2 loads animation body with suffix 2. Without a comma the
			// suffix is empty, and a null label loads no animation.
			int commaIndex = label.indexOf(",");
			if (commaIndex >= 0) {
				animationSuffix = label.substring(commaIndex + 1);
				loadAnimation(atlas, label.substring(0, commaIndex), animationSuffix);
			} else {
				animationSuffix = "";
				loadAnimation(atlas, label);
			}
		}
		setHitbox(stats.getHitbox());
		setFireRate(stats.getFireRate());
		// The stats patterns are set first; a pattern name on the type replaces them.
		setPatterns(stats.getBulletGroup());
		String patternName = enemyType.getPatternName();
		if (patternName != null) {
			setPatterns(BulletPattern.getPatterns(patternName));
		}
		// Runs before applyKind, so a kind's delay range overrides this reset.
		initDefaults();
		setHealth(enemyType.getHealth());
		setWeaponType(enemyType.getWeaponType());
		setPower(enemyType.getPower());
		setLevel(enemyType.getLevel());
		fire();
		applyKind(enemyType);
		int chapter = GameState.getChapter();
		if (chapter == 2) {
			// Chapter 2 raises 100 health to 150, and later chapters double it. maxHealth is set
			// afterwards, so bar percentages use the scaled value.
			health = health * 3 / 2;
		} else if (chapter > 2) {
			health *= 2;
		}
		maxHealth = health;
		// kind 1 marks enemies that carry the health bar.
		if (effectType.equals("boom_m")) {
			kind = 1;
			healthBar.loadRegions();
			StageLayers.getSpriteLayer().addActor(healthBar);
			healthBar.setPosition(getX(), getY() + 60.0f);
		}
	}

	/**
	 * Resets what applyKind may have set and takes the death effect of the kind.
	 */
	public void initDefaults() {
		effectType = getStats().getEffectType();
		setDelayRange(0.0f, 0.0f);
	}

	public void applyKind(EnemyType enemyType) {
		int typeKind = enemyType.getKind();
		if (typeKind == 8 || typeKind == 13 || typeKind == 14) {
			attachEffect("diaobao");
			setDelayRange(2.0f, 4.0f);
		}
		if (typeKind == 12 || typeKind == 14) {
			StageLayers.spawnEffect("diji06", additive, -24.0f, -8.0f, true);
		}
	}

	@Override
	public void damage(int amount) {
		super.damage(amount);
		// Integer percent: 37 out of 150 gives 24.
		healthBar.setPercent(health * 100 / maxHealth);
	}

	@Override
	public boolean recycle() {
		if (getSpawner() != null) {
			getSpawner().removeEnemy(this);
		}
		// Undoes what loadType and spawnWave attached: the spawner entry, the additive effects and
		// the health bar.
		StageLayers.stopEffects(additive);
		healthBar.remove();
		return super.recycle();
	}

	@Override
	public void reset() {
		super.reset();
		// Unlinks the spawner and empties additive, so a reused plane carries no old spawner or
		// effects.
		setSpawner(null);
		additive.clear();
	}
}
