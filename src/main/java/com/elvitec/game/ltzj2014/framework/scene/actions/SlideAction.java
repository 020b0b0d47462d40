/*
 * Moves its target along a quadratic Bézier from the position captured in begin, with control
 * point start+(cx,cy) and end point start+(dx,dy).
 */
package com.elvitec.game.ltzj2014.framework.scene.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves the actor by (dx, dy) along a curve bent toward the control offset (cx, cy).
 */
public class SlideAction extends TemporalAction
{
	private float dx;
	private float dy;
	private float cx;
	private float cy;
	private float startX;
	private float startY;
	
	public static SlideAction create(float dx, float dy, float cx, float cy, float duration, Interpolation interpolation)
	{
		SlideAction action = new SlideAction();
		action.dx = dx;
		action.dy = dy;
		action.cx = cx;
		action.cy = cy;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}
	
	@Override
	protected void begin()
	{
		startX = target.getX();
		startY = target.getY();
	}
	
	@Override
	protected void update(float t)
	{
		// The Bézier expands to start + 2(1-t)t·c + t²·d; at t = 0.5 the target sits at start +
		// 0.5c + 0.25d, and at t = 1 at start + d.
		float bend = 2f * (1f - t) * t;
		target.setPosition(startX + bend * cx + t * t * dx, startY + bend * cy + t * t * dy);
	}
}
