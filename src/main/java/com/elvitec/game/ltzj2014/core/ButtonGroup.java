package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * A group whose input can be blocked: while blocking, it and its children take no touch.
 */
public class ButtonGroup extends Group
{
	public void setBlocking(boolean blocking)
	{
		setTouchable(blocking ? Touchable.disabled : Touchable.enabled);
	}
}
