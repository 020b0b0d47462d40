package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.Input.Keys;
import com.elvitec.game.ltzj2014.engine.transition.CircleTransition;
import com.elvitec.game.ltzj2014.engine.transition.FadeTransition;

/**
 * A screen of the game. show builds it when it becomes current; dispose undoes that.
 */
public abstract class BaseScreen
{
	public void show()
	{
	}
	
	/** Runs once a frame while the screen is current. */
	public void update()
	{
	}
	
	public void hide()
	{
	}
	
	public void dispose()
	{
	}
	
	public void pause()
	{
		SoundManager.pauseAll();
	}
	
	public void resume()
	{
		SoundManager.resumeAll();
	}
	
	public boolean isOpaque()
	{
		return true;
	}
	
	public boolean isBlocking()
	{
		return false;
	}
	
	/**
	 * Replaces the current screen with next, at once.
	 */
	public void setScreen(BaseScreen next)
	{
		BaseGame.game.setScreen(next);
	}
	
	/**
	 * Replaces the current screen with next, at once, and plays the transition over it.
	 */
	public void setScreen(BaseScreen next, FadeTransition transition)
	{
		BaseGame.game.setScreen(next);
		LayerManager.add(Layer.top, transition);
	}
	
	// Touches on the stage (from InputForwarder), in stage coordinates.
	
	public boolean touchDown(int x, int y, int pointer)
	{
		return false;
	}
	
	public void touchDragged(int x, int y, int pointer)
	{
	}
	
	/** The touch was lifted. */
	public void release()
	{
	}
	
	/**
	 * BACK runs the action given to InputHelper.setBackAction.
	 */
	boolean onKeyDown(int keycode)
	{
		if (keycode != Keys.BACK || InputHelper.onBack == null)
			return false;
		InputHelper.onBack.switchScene();
		// A transition armed for a switch that did not happen is dropped.
		CircleTransition.pending = null;
		return true;
	}
	
	boolean onKeyUp()
	{
		return false;
	}
	
	// Gesture and pointer hooks of the forwarders; no screen uses them.
	
	void onFling()
	{
	}
	
	boolean onLongPress()
	{
		return false;
	}
	
	void onPan()
	{
	}
	
	void onPinch()
	{
	}
	
	void onTap(int count)
	{
	}
	
	void onZoom()
	{
	}
	
	static void onEnter()
	{
	}
	
	static void onExit()
	{
	}
	
	static boolean onKeyTyped()
	{
		return false;
	}
	
	static boolean onMouseMoved()
	{
		return false;
	}
	
	static boolean onScrolled()
	{
		return false;
	}
}
