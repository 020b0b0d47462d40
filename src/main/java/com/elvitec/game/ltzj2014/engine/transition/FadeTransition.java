package com.elvitec.game.ltzj2014.engine.transition;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.ShapeDrawer;

/**
 * A screen change's transition: played over the new screen (on the top layer), it uncovers it
 * from black and then removes itself.
 */
public class FadeTransition extends Actor
{
	private final float duration;
	private final Interpolation interpolation;
	private float elapsed;
	private final Color shade = new Color(Color.BLACK);
	
	FadeTransition(float duration, Interpolation interpolation)
	{
		this.duration = duration;
		this.interpolation = interpolation;
		setBounds(0f, 0f, 480f, GameApplication.scaledHeight);
		setTouchable(Touchable.disabled);
	}
	
	public static FadeTransition create(float seconds)
	{
		return new FadeTransition(seconds, Interpolation.linear);
	}
	
	@Override
	public void act(float delta)
	{
		super.act(delta);
		elapsed += delta;
		if (elapsed >= duration)
			remove();
	}
	
	/** How far the new screen is uncovered, 0 to 1. */
	float progress()
	{
		return interpolation.apply(Math.min(elapsed / duration, 1f));
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		shade.a = 1f - progress();
		ShapeDrawer.fillRect((SpriteBatch) batch, shade, getX(), getY(), getWidth(), getHeight());
	}
}
