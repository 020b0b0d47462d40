package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Buttons drawn with atlas regions, sized to them; they are tinted by their color.
 */
public final class ButtonFactory
{
	public static Button create(TextureRegion up)
	{
		TextureRegionDrawable drawable = new TextureRegionDrawable(up);
		Button button = new Button(new ButtonStyle(drawable, drawable, null));
		button.setSize(button.getPrefWidth(), button.getPrefHeight());
		return button;
	}
	
	/**
	 * A button that flips between the unchecked and the checked look on each click.
	 */
	public static Button createToggle(TextureRegion up, TextureRegion down, TextureRegion checkedUp, TextureRegion checkedDown)
	{
		ButtonStyle style = new ButtonStyle(new TextureRegionDrawable(up), new TextureRegionDrawable(down), new TextureRegionDrawable(checkedUp));
		style.checkedDown = new TextureRegionDrawable(checkedDown);
		Button button = new Button(style);
		button.setSize(button.getPrefWidth(), button.getPrefHeight());
		return button;
	}
}
