package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.math.MathUtils;

public final class Geometry
{
	/**
	 * Degrees from the first point to the second; y is down, so 90 points up the screen.
	 */
	public static float angleBetween(float x1, float y1, float x2, float y2)
	{
		return MathUtils.atan2(y1 - y2, x2 - x1) * MathUtils.radiansToDegrees;
	}
}
