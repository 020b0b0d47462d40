package com.elvitec.game.ltzj2014.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * A drop: it scatters distance px along angle (degrees, 90 up the screen) in half a second, then
 * sinks until it is below bottom or time (seconds) has passed.
 */
public class DropAction extends Action
{
	private static final float SCATTER_TIME = 0.5f;
	private static final float SINK_SPEED = 60f;
	private float distance;
	private float angle;
	private float time;
	private float bottom;
	private float elapsed;
	private float scattered;
	
	public static DropAction create(int distance, float angle, float time, int bottom)
	{
		DropAction action = new DropAction();
		action.distance = distance;
		action.angle = angle;
		action.time = time;
		action.bottom = bottom;
		return action;
	}
	
	@Override
	public boolean act(float delta)
	{
		elapsed += delta;
		if (scattered < distance)
		{
			float now = distance * Interpolation.pow2Out.apply(Math.min(elapsed / SCATTER_TIME, 1f));
			target.moveBy(MathUtils.cosDeg(angle) * (now - scattered), -MathUtils.sinDeg(angle) * (now - scattered));
			scattered = now;
		}
		else
			target.moveBy(0f, SINK_SPEED * delta);
		return target.getY() > bottom || elapsed >= time;
	}
}
