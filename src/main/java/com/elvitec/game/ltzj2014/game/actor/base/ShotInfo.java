package com.elvitec.game.ltzj2014.game.actor.base;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.elvitec.game.ltzj2014.data.BulletPattern;
import com.elvitec.game.ltzj2014.effects.StageLayers;
import com.elvitec.game.ltzj2014.game.actor.bullet.Bullet;
import com.elvitec.game.ltzj2014.game.data.BulletInfo;

/**
 * One bullet pattern of a shooter: the pattern, its muzzle and the running GunPattern, an action
 * on the shooter.
 */
public final class ShotInfo
{
	private final BaseActor shooter;
	private final BulletPattern pattern;
	private float offset;
	String muzzleEffect;
	private Action action;

	ShotInfo(BaseActor shooter, BulletPattern pattern)
	{
		this.shooter = shooter;
		this.pattern = pattern;
	}

	public BulletPattern getPattern()
	{
		return pattern;
	}

	public BaseActor getShooter()
	{
		return shooter;
	}

	public float getOffsetX()
	{
		return pattern.getOffX();
	}

	public float getOffsetY()
	{
		return pattern.getOffY() + offset;
	}

	/**
	 * Moves the muzzle up (negative) or down.
	 */
	public void setOffset(float offset)
	{
		this.offset = offset;
	}

	/**
	 * The bullet's power times the shooter's attack percentage.
	 */
	public int getAttack()
	{
		return BulletInfo.get(pattern.getModel()).getPower() * shooter.bonus / 100;
	}

	/**
	 * Seconds before the first round.
	 */
	public float getStartDelay()
	{
		return shooter.fireDelay / 60f;
	}

	/**
	 * Seconds between two rounds.
	 */
	public float getPause()
	{
		return shooter.nextPause();
	}

	void start()
	{
		stop();
		action = pattern.toGunPattern(this);
		shooter.addAction(action);
	}

	void stop()
	{
		if (action != null)
		{
			shooter.removeAction(action);
			action = null;
		}
	}

	/**
	 * Shoots one bullet of the pattern from the muzzle.
	 */
	public void fire(float degree, float speed)
	{
		Bullet b = (Bullet) BaseActor.obtain(pattern.getBulletType());
		b.loadType(pattern.getModel());
		b.fromPlayer = shooter.fromPlayer;
		b.moveSpeed = speed;
		b.moveAngle = degree;
		b.moveTime = pattern.getDuration();
		float[] pos = shooter.localToWorld(getOffsetX(), getOffsetY());
		b.setPosition(pos[0], pos[1]);
		b.applyConfig(this);
		b.faceMoveDirection();
		b.onSpawn();
		b.playFireSound();
		StageLayers.addBullet(b);
		b.fire();
		if (muzzleEffect != null)
		{
			StageLayers.spawnEffect(muzzleEffect, shooter.additive, getOffsetX(), getOffsetY(), false, true);
		}
	}
}
