package com.elvitec.game.ltzj2014.engine.scene.actions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.elvitec.game.ltzj2014.core.Layer;

/**
 * Shakes a layer up and down for a moment (whatever actor runs it), then puts it back.
 */
public class ParticleAction extends TemporalAction
{
	private static final float AMPLITUDE = 8f;
	private Group layer;
	
	public static ParticleAction create(Layer layer)
	{
		ParticleAction action = new ParticleAction();
		action.layer = layer.getGroup();
		action.setDuration(0.4f);
		return action;
	}
	
	@Override
	protected void update(float percent)
	{
		layer.setY(MathUtils.random(-AMPLITUDE, AMPLITUDE) * (1f - percent));
	}
	
	@Override
	protected void end()
	{
		layer.setY(0f);
	}
}
