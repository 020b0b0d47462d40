package com.elvitec.game.ltzj2014.engine.scene.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * An action that runs an ActionCallback on its actor until the callback returns true.
 */
public class ActionHelper extends Action
{
	private final ActionCallback callback;
	
	ActionHelper(ActionCallback callback)
	{
		this.callback = callback;
	}
	
	public static ActionHelper create(ActionCallback callback)
	{
		return new ActionHelper(callback);
	}
	
	@Override
	public boolean act(float delta)
	{
		return callback.act(delta, getActor());
	}
}
