package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.elvitec.game.ltzj2014.GameApplication;

/**
 * Owns the one Stage and its layers, the frame's delta and the named per-frame updaters. The
 * stage is y-down over the design space. Nothing here touches GL before setBackground runs.
 */
public final class LayerManager
{
	static Stage stage;
	static SpriteBatch batch;
	private static LayerDrawer drawer;
	private static float width;
	private static float height;
	private static float offsetX;
	private static float delta;
	private static final ObjectMap<String, Updatable> updaters = new ObjectMap<String, Updatable>();
	
	/**
	 * Builds the stage over viewportW x viewportH (y-down) and keeps the drawer of the bars.
	 */
	public static void setBackground(float viewportW, float viewportH, float offset, LayerDrawer layerDrawer)
	{
		width = viewportW;
		height = viewportH;
		offsetX = offset;
		drawer = layerDrawer;
		OrthographicCamera camera = new OrthographicCamera();
		camera.setToOrtho(true, viewportW, viewportH);
		batch = new SpriteBatch();
		stage = new Stage(new StretchViewport(viewportW, viewportH, camera), batch);
		for (Layer layer : Layer.values())
			stage.addActor(layer.getGroup());
		Gdx.input.setInputProcessor(stage);
	}
	
	public static void register(String key, Updatable updatable)
	{
		updaters.put(key, updatable);
	}
	
	/**
	 * Runs every updater once; one that returns true is dropped, unless its key now holds another.
	 */
	static void update(float frameDelta)
	{
		delta = frameDelta;
		for (String key : updaters.keys().toArray())
		{
			Updatable updatable = updaters.get(key);
			if (updatable != null && updatable.update(delta) && updaters.get(key) == updatable)
				updaters.remove(key);
		}
	}
	
	static void draw()
	{
		stage.act(delta);
		stage.draw();
		batch.begin();
		drawer.drawTopBorder(batch, height, -offsetX);
		drawer.drawBottomBorder(batch, width, 0f);
		batch.end();
	}
	
	public static float getDelta()
	{
		return delta;
	}
	
	/**
	 * The longest a laser beam gets: the height of the design space.
	 */
	public static float getMaxLength()
	{
		return GameApplication.scaledHeight;
	}
	
	public static Layer.LayerGroup getLayer(Layer layer)
	{
		return layer.getGroup();
	}
	
	public static void add(Layer layer, Actor actor)
	{
		layer.getGroup().addActor(actor);
	}
	
	public static void remove(Layer layer, Actor actor)
	{
		layer.getGroup().removeActor(actor);
	}
	
	public static void clear(Layer layer)
	{
		layer.getGroup().clearChildren();
	}
}
