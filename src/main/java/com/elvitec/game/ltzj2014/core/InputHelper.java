/*
 * Keeps the BACK action and makes the platform catch BACK, so the key reaches the game.
 */
package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

public final class InputHelper
{
	/** Run by BaseScreen.onKeyDown on the BACK key. */
	static BaseAction onBack;
	
	public static void setBackAction(BaseAction action)
	{
		onBack = action;
		Gdx.input.setCatchKey(Keys.BACK, true);
	}
	
	public static void vibrate(long[] pattern)
	{
		// With -1 the pattern plays once and does not repeat.
		Gdx.input.vibrate(pattern, -1);
	}
}
