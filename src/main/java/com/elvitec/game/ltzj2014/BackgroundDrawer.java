/*
 * Fills the border strips around the game's fixed 480 by 848 logical area with one solid color.
 * GameApplication creates it with black and hands it to LayerManager.setBackground as its
 * LayerDrawer. Each border method makes two ShapeDrawer.fillRect calls: one placed by renderHeight
 * at the near edge, and one at the far 480 or 848 edge.
 */
package com.elvitec.game.ltzj2014;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elvitec.game.ltzj2014.core.LayerDrawer;
import com.elvitec.game.ltzj2014.core.ShapeDrawer;

final class BackgroundDrawer implements LayerDrawer
{
	final GameApplication owner;
	private final Color color;
	
	BackgroundDrawer(final GameApplication target, final Color defaultColor)
	{
		super();
		owner = target;
		color = defaultColor;
	}
	
	@Override
	public final void drawTopBorder(final SpriteBatch batch, final float displayWidth,
	        final float renderHeight)
	{
		ShapeDrawer.fillRect(batch, color, renderHeight, 0.0F, -renderHeight, displayWidth);
		ShapeDrawer.fillRect(batch, color, 480.0F, 0.0F, -renderHeight, displayWidth);
	}
	
	@Override
	public final void drawBottomBorder(final SpriteBatch batch, final float displayHeight,
	        final float renderHeight)
	{
		ShapeDrawer.fillRect(batch, color, 0.0F, renderHeight, displayHeight, -renderHeight);
		ShapeDrawer.fillRect(batch, color, 0.0F, 848F, displayHeight, -renderHeight);
	}
}
