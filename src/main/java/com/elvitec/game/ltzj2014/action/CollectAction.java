/*
 * Moves the target toward the collector by a fixed step each frame. It aims again at the
 * collector's current position every frame, so a moving collector is followed.
 */
package com.elvitec.game.ltzj2014.action;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Flies the actor into the collector at speed px per second; done on arrival.
 */
public class CollectAction extends Action
{
	private Actor collector;
	private float speed;
	private final Vector2 way = new Vector2();
	
	public static CollectAction create(Actor collector, int speed)
	{
		CollectAction action = new CollectAction();
		action.collector = collector;
		action.speed = speed;
		return action;
	}
	
	@Override
	public boolean act(float delta)
	{
		way.set(collector.getX() - target.getX(), collector.getY() - target.getY());
		float step = speed * delta;
		// When the rest of the way fits in one step, it snaps to the collector instead of
		// overshooting. For example, speed 300 at delta 0.02 gives a step of 6, so a gap of 5 ends
		// here.
		if (way.len() <= step)
		{
			target.setPosition(collector.getX(), collector.getY());
			return true;
		}
		way.setLength(step);
		target.moveBy(way.x, way.y);
		return false;
	}
}
