package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * The stage's layers, bottom to top.
 */
public enum Layer
{
	map, sprite, effect, ui, top;
	
	private final LayerGroup group = new LayerGroup();
	
	public LayerGroup getGroup()
	{
		return group;
	}
	
	/**
	 * A layer's group; while paused its actors do not act.
	 */
	public static final class LayerGroup extends Group
	{
		private boolean paused;
		
		LayerGroup()
		{
			setTouchable(Touchable.childrenOnly);
		}
		
		public void setPaused(boolean paused)
		{
			this.paused = paused;
		}
		
		@Override
		public void act(float delta)
		{
			if (!paused)
				super.act(delta);
		}
	}
}
