/*
 * Relays scene2d gesture callbacks to one BaseScreen and drops the event details. Only the tap
 * count is passed on, and only longPress hands the screen's return value back to the listener;
 * fling, pan, pinch and zoom just notify the screen.
 */
package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class GestureForwarder extends ActorGestureListener
{
	final BaseScreen target;
	
	GestureForwarder(BaseScreen target)
	{
		this.target = target;
	}
	
	@Override
	public final void fling(InputEvent event, float velocityX, float velocityY, int button)
	{
		target.onFling();
	}
	
	@Override
	public final boolean longPress(Actor actor, float x, float y)
	{
		return target.onLongPress();
	}
	
	@Override
	public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY)
	{
		target.onPan();
	}
	
	@Override
	public final void pinch(InputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
	{
		target.onPinch();
	}
	
	@Override
	public final void tap(InputEvent event, float x, float y, int count, int button)
	{
		// The count is the number of taps in quick succession that ActorGestureListener has
		// tracked, so a double tap arrives here with count 2.
		target.onTap(count);
	}
	
	@Override
	public final void zoom(InputEvent event, float initialDistance, float distance)
	{
		target.onZoom();
	}
}
