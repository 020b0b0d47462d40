/*
 * Draws a black mask over the screen with a round hole at its centre, whose radius is the
 * half-diagonal times the progress() inherited from FadeTransition; start keeps a new instance in
 * the static pending field, while create only builds one.
 */
package com.elvitec.game.ltzj2014.engine.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.elvitec.game.ltzj2014.core.ShapeDrawer;

/**
 * Uncovers the new screen through a black mask with a growing circular hole.
 */
public class CircleTransition extends FadeTransition
{
	private static final int SEGMENTS = 48;
	
	/** Armed by start; played by the next screen change that names no transition. */
	public static CircleTransition pending;
	
	CircleTransition(Interpolation interpolation)
	{
		super(0.5f, interpolation);
	}
	
	public static CircleTransition create(Interpolation interpolation)
	{
		return new CircleTransition(interpolation);
	}
	
	public static void start(Interpolation interpolation)
	{
		pending = create(interpolation);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Centre-to-corner distance: for a 480x800 actor it is sqrt(240²+400²) ≈ 466.5, so a hole
		// this wide uncovers every corner.
		float outer = (float) Math.sqrt(cx * cx + cy * cy);
		float inner = outer * progress();
		// Doubling keeps the mask's outer edge past every corner: with 48 segments each outer
		// chord lies at about 0.998·far.
		float far = outer * 2f;
		ShapeRenderer renderer = ShapeDrawer.getRenderer();
		// The batch is ended while the ShapeRenderer draws and begun again afterwards, because the
		// two cannot draw at once.
		batch.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		renderer.setProjectionMatrix(batch.getProjectionMatrix());
		renderer.setTransformMatrix(batch.getTransformMatrix());
		renderer.setColor(Color.BLACK);
		renderer.begin(ShapeType.Filled);
		// The ring between the hole and far outside the screen, in quads.
		for (int i = 0; i < SEGMENTS; i++)
		{
			float a0 = MathUtils.PI2 * i / SEGMENTS;
			float a1 = MathUtils.PI2 * (i + 1) / SEGMENTS;
			float x0 = MathUtils.cos(a0), y0 = MathUtils.sin(a0);
			float x1 = MathUtils.cos(a1), y1 = MathUtils.sin(a1);
			renderer.triangle(cx + x0 * inner, cy + y0 * inner, cx + x0 * far, cy + y0 * far, cx + x1 * far, cy + y1 * far);
			renderer.triangle(cx + x0 * inner, cy + y0 * inner, cx + x1 * far, cy + y1 * far, cx + x1 * inner, cy + y1 * inner);
		}
		renderer.end();
		batch.begin();
	}
}
