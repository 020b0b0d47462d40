/*
 * Renders a numeric string as a row of glyph images: the constructor slices the strip into equal
 * cells, setText and setValue store the text and resize the actor through refreshLayout, and draw
 * maps each character to its cell and lays cells side by side from the offset that align selects.
 */
package com.elvitec.game.ltzj2014.engine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a number from a strip of equal glyph cells: the digits 0 to 9, then the extra glyphs.
 * spacing is added between glyphs (negative overlaps them). align places the text at x: 0 left
 * edge, 4 centre, 6 right edge.
 */
public class NumberLabel extends Actor
{
	private final String glyphs;
	private final TextureRegion[] cells;
	private final int spacing;
	private final int align;
	private String text;
	
	public NumberLabel(TextureRegion strip, String text, String extra, int spacing, int align)
	{
		glyphs = "0123456789" + extra;
		cells = new TextureRegion[glyphs.length()];
		// The strip's U range is split evenly: with extra "/" there are 11 cells, so a strip
		// spanning U 0 to 0.55 gives du 0.05.
		float du = (strip.getU2() - strip.getU()) / cells.length;
		for (int i = 0; i < cells.length; i++)
			cells[i] = new TextureRegion(strip.getTexture(), strip.getU() + du * i, strip.getV(), strip.getU() + du * (i + 1), strip.getV2());
		this.spacing = spacing;
		this.align = align;
		setText(text);
	}
	
	public NumberLabel(TextureRegion strip, int value, String extra, int spacing, int align)
	{
		this(strip, String.valueOf(value), extra, spacing, align);
	}
	
	public NumberLabel(TextureRegion strip, int value, int spacing, byte align)
	{
		this(strip, String.valueOf(value), "", spacing, align);
	}
	
	public NumberLabel(TextureRegion strip, int value, int spacing)
	{
		this(strip, value, spacing, (byte) 0);
	}
	
	public void setText(String text)
	{
		this.text = text;
		refreshLayout();
	}
	
	public void setValue(int value)
	{
		setText(String.valueOf(value));
	}
	
	/** Sizes the actor to its text. */
	public void refreshLayout()
	{
		int width = cells[0].getRegionWidth();
		// Width is n cells plus n-1 gaps: "12/50" with 20px cells and spacing -10 gives 5·10+10 =
		// 60; an empty text gives -spacing.
		setSize(text.length() * (width + spacing) - spacing, cells[0].getRegionHeight());
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float left = (align == 4) ? -getWidth() / 2f : (align == 6) ? -getWidth() : 0f;
		int width = cells[0].getRegionWidth();
		for (int i = 0; i < text.length(); i++)
		{
			// A character absent from glyphs, such as a minus sign when extra lacks it, draws
			// nothing but still takes its slot.
			int cell = glyphs.indexOf(text.charAt(i));
			float x = left + i * (width + spacing);
			if (cell >= 0)
				batch.draw(cells[cell], getX() + x, getY(), getOriginX() - x, getOriginY(), width, getHeight(), getScaleX(), getScaleY(), getRotation());
		}
		batch.setColor(Color.WHITE);
	}
}
