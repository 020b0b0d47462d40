/*
 * Orders actors by ascending scaleX, so smaller actors sort first. Both arguments must be Actor
 * objects, or the cast throws ClassCastException.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

final class ScaleXComparator implements Comparator{

	final PlaneWheelScreen screen;

	ScaleXComparator(final PlaneWheelScreen screen) {
		this.screen = screen;
	}

	@Override
	public int compare(Object o1, Object o2) {
		Actor a = (Actor)o1;
		Actor b = (Actor)o2;
		int result;
		if(a.getScaleX() < b.getScaleX())
			result = -1;
		else if(a.getScaleX() > b.getScaleX())
			result = 1;
		else
			result = 0;

		return result;
	}

}
