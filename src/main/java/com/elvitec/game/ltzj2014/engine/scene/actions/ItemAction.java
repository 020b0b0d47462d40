package com.elvitec.game.ltzj2014.engine.scene.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.game.actor.base.BaseActor;

/**
 * Ends a path: a pooled actor is recycled, any other actor removed.
 */
public class ItemAction extends Action
{
	public static ItemAction create()
	{
		return new ItemAction();
	}
	
	@Override
	public boolean act(float delta)
	{
		Actor actor = getActor();
		if (actor instanceof BaseActor)
			((BaseActor) actor).recycle();
		else if (actor != null)
			actor.remove();
		return true;
	}
}
