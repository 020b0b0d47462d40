package com.elvitec.game.ltzj2014.engine.scene.actions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Moves the actor in a straight line for a time. Speeds are px per second, the angle is in
 * degrees with 90 up the screen (y-down stage), the time is in seconds. With deltaSpeedChange
 * the speed changes by deltaSpeed per second, kept within minSpeed..maxSpeed.
 */
public class MoveAction extends Action
{
	private float speed;
	private float deltaSpeed;
	private float minSpeed;
	private float maxSpeed;
	private boolean deltaSpeedChange;
	private float angle;
	private float time;
	private float elapsed;
	
	public static MoveAction create(float speed, float angle, float time)
	{
		return init(new MoveAction(), speed, 0f, speed, speed, false, angle, time);
	}
	
	public static MoveAction init(MoveAction action, float speed, float deltaSpeed, float minSpeed, float maxSpeed, boolean deltaSpeedChange, float angle, float time)
	{
		action.speed = speed;
		action.deltaSpeed = deltaSpeed;
		action.minSpeed = minSpeed;
		action.maxSpeed = maxSpeed;
		action.deltaSpeedChange = deltaSpeedChange;
		action.angle = angle;
		action.time = time;
		action.elapsed = 0f;
		return action;
	}
	
	@Override
	public boolean act(float delta)
	{
		if (deltaSpeedChange)
			speed = MathUtils.clamp(speed + deltaSpeed * delta, minSpeed, maxSpeed);
		target.moveBy(MathUtils.cosDeg(angle) * speed * delta, -MathUtils.sinDeg(angle) * speed * delta);
		elapsed += delta;
		return elapsed >= time;
	}
}
