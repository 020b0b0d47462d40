package com.elvitec.game.ltzj2014.shooting;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.elvitec.game.ltzj2014.data.BulletPattern;
import com.elvitec.game.ltzj2014.game.actor.base.ShotInfo;

/**
 * The timing of a bullet pattern, run as an action on the shooter. A round waits delay, then fires
 * group salvos groupWaitTime apart; a salvo is num bullets waitTime apart, each turned by
 * degreeDelta and sped up by speedDelta, and each salvo turned by groupDegreeDelta. Rounds repeat
 * after the shooter's pause until the action is removed. Bullets come only while the shooter can
 * fire.
 */
public final class GunPattern extends Action
{
	private ShotInfo info;
	private int group;
	private float groupWaitTime;
	private float groupDegreeDelta;
	private int num;
	private float waitTime;
	private float degreeDelta;
	private float speedDelta;
	private float delay;
	private int salvo;
	private int shot;
	private float wait;

	public static GunPattern create(ShotInfo info, int group, float groupWaitTime, float groupDegreeDelta, int num,
			float waitTime, float degreeDelta, float speedDelta, float delay)
	{
		GunPattern gun = new GunPattern();
		gun.info = info;
		gun.group = group;
		gun.groupWaitTime = groupWaitTime;
		gun.groupDegreeDelta = groupDegreeDelta;
		gun.num = num;
		gun.waitTime = waitTime;
		gun.degreeDelta = degreeDelta;
		gun.speedDelta = speedDelta;
		gun.delay = delay;
		gun.wait = delay + info.getStartDelay();
		return gun;
	}

	@Override
	public boolean act(float delta)
	{
		wait -= delta;
		BulletPattern pattern = info.getPattern();
		while (wait <= 0)
		{
			if (info.getShooter().canFire())
			{
				info.fire(pattern.getDegree() + salvo * groupDegreeDelta + shot * degreeDelta,
						pattern.getSpeed() + shot * speedDelta);
			}
			if (++shot < num)
			{
				wait += waitTime;
				continue;
			}
			shot = 0;
			if (++salvo < group)
			{
				wait += groupWaitTime;
				continue;
			}
			// At most one round a frame.
			salvo = 0;
			wait = delay + info.getPause();
			break;
		}
		return false;
	}
}
