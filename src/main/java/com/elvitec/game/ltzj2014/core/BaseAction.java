package com.elvitec.game.ltzj2014.core;

/**
 * The action run when the BACK key is pressed (see InputHelper.setBackAction).
 */
public abstract class BaseAction
{
	public abstract void switchScene();
}
