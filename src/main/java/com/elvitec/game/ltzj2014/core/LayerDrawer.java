package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Draws the bars outside the design space, after the stage, with the batch begun.
 */
public interface LayerDrawer
{
	void drawTopBorder(SpriteBatch batch, float a, float b);
	
	void drawBottomBorder(SpriteBatch batch, float a, float b);
}
