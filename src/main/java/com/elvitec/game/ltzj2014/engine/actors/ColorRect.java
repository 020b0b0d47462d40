/*
 * Fills the actor's bounds with its own color, faded by the parent's alpha, using ShapeDrawer.
 */
package com.elvitec.game.ltzj2014.engine.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.core.ShapeDrawer;

/**
 * A rectangle filled with the actor's color.
 */
public class ColorRect extends Actor
{
	/**
	 * Reused each frame, so the alpha multiply never changes the actor's own color.
	 */
	private final Color fill = new Color();
	
	public void setRect(float x, float y, float width, float height)
	{
		setBounds(x, y, width, height);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		fill.set(getColor());
		// A color alpha of 0.5 inside a group at 0.5 draws at 0.25.
		fill.a *= parentAlpha;
		ShapeDrawer.fillRect((SpriteBatch) batch, fill, getX(), getY(), getWidth(), getHeight());
	}
}
