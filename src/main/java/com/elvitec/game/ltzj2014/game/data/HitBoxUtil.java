package com.elvitec.game.ltzj2014.game.data;

import com.elvitec.game.ltzj2014.game.actor.base.BaseActor;

/**
 * Hit boxes are {x, y, w, h} relative to an actor's position.
 */
public final class HitBoxUtil
{
	/**
	 * Writes the box in the actor's parent coordinates into out.
	 */
	public static void toWorld(BaseActor actor, int[] box, int[] out)
	{
		out[0] = (int) actor.getX() + box[0];
		out[1] = (int) actor.getY() + box[1];
		out[2] = box[2];
		out[3] = box[3];
	}
}
