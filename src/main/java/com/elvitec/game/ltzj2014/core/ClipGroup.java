/*
 * Draws its children clipped to the rectangle kept by setClipBounds, in the group's own
 * transformed coordinates.
 */
package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group that shows its children only inside a rectangle of its own coordinates.
 */
public class ClipGroup extends Group
{
	private float clipX;
	private float clipY;
	private float clipWidth;
	private float clipHeight;
	
	public void setClipBounds(float x, float y, float width, float height)
	{
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		applyTransform(batch, computeTransform());
		// Flushing before and after the clip keeps other draws out of the scissor area. When
		// clipBegin returns false, as it does for an empty area, no children are drawn.
		batch.flush();
		if (clipBegin(clipX, clipY, clipWidth, clipHeight))
		{
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		resetTransform(batch);
	}
}
