package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.elvitec.game.ltzj2014.engine.transition.CircleTransition;

/**
 * The application: runs the current screen on the one stage of LayerManager.
 */
public abstract class BaseGame implements ApplicationListener
{
	static BaseGame game;
	private BaseScreen screen;
	private InputForwarder inputForwarder;
	private GestureForwarder gestureForwarder;
	
	protected BaseGame()
	{
		game = this;
	}
	
	/**
	 * Replaces the current screen at once: the old one is hidden and disposed, the new one shown.
	 * A transition armed by CircleTransition.start plays over the new one.
	 */
	public void setScreen(BaseScreen next)
	{
		if (screen != null)
		{
			screen.hide();
			screen.dispose();
			LayerManager.stage.removeListener(inputForwarder);
			LayerManager.stage.removeListener(gestureForwarder);
		}
		screen = next;
		inputForwarder = new InputForwarder(next);
		gestureForwarder = new GestureForwarder(next);
		LayerManager.stage.addListener(inputForwarder);
		LayerManager.stage.addListener(gestureForwarder);
		next.show();
		if (CircleTransition.pending != null)
		{
			LayerManager.add(Layer.top, CircleTransition.pending);
			CircleTransition.pending = null;
		}
	}
	
	@Override
	public void create()
	{
	}
	
	@Override
	public void resize(int width, int height)
	{
		LayerManager.stage.getViewport().update(width, height, true);
	}
	
	@Override
	public void render()
	{
		LayerManager.update(Gdx.graphics.getDeltaTime());
		if (screen != null)
			screen.update();
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		LayerManager.draw();
	}
	
	@Override
	public void pause()
	{
		if (screen != null)
			screen.pause();
	}
	
	@Override
	public void resume()
	{
		if (screen != null)
			screen.resume();
	}
	
	@Override
	public void dispose()
	{
		LayerManager.stage.dispose();
		LayerManager.batch.dispose();
		Assets.manager.dispose();
	}
}
