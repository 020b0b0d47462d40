package com.elvitec.game.ltzj2014.engine.scene.actions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.elvitec.game.ltzj2014.data.Geometry;
import com.elvitec.game.ltzj2014.game.actor.base.BaseActor;

/**
 * Flies for a time, turning toward a target at most turnRate degrees per second (units as in
 * MoveAction). A lost or dead target leaves the heading as it is.
 */
public class HomingAction extends Action
{
	private BaseActor homingTarget;
	private float speed;
	private float angle;
	private float turnRate;
	private float time;
	private float elapsed;
	private boolean aimed = true;
	private float startX;
	private float startY;
	
	public static HomingAction create(BaseActor target, float speed, float angle, float turnRate, float time)
	{
		HomingAction action = new HomingAction();
		action.homingTarget = target;
		action.speed = speed;
		action.angle = angle;
		action.turnRate = turnRate;
		action.time = time;
		return action;
	}
	
	/**
	 * Starts heading for (x, y) instead of along angle, then homes on the target.
	 */
	public static HomingAction createToward(BaseActor target, float x, float y, float speed, float angle, float turnRate, float time)
	{
		HomingAction action = create(target, speed, angle, turnRate, time);
		action.aimed = false;
		action.startX = x;
		action.startY = y;
		return action;
	}
	
	public BaseActor getTarget()
	{
		return homingTarget;
	}
	
	/** Where the target is locked. */
	public float getLockX()
	{
		return homingTarget.getX();
	}
	
	public float getLockY()
	{
		return homingTarget.getY();
	}
	
	@Override
	public boolean act(float delta)
	{
		if (!aimed)
		{
			angle = Geometry.angleBetween(target.getX(), target.getY(), startX, startY);
			aimed = true;
		}
		else if (homingTarget != null && homingTarget.isAlive())
		{
			float turn = Geometry.angleBetween(target.getX(), target.getY(), homingTarget.getX(), homingTarget.getY()) - angle;
			turn = ((turn % 360f) + 540f) % 360f - 180f;
			float step = turnRate * delta;
			angle += MathUtils.clamp(turn, -step, step);
		}
		target.moveBy(MathUtils.cosDeg(angle) * speed * delta, -MathUtils.sinDeg(angle) * speed * delta);
		elapsed += delta;
		return elapsed >= time;
	}
}
