package com.elvitec.game.ltzj2014.engine.graphics.anim;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.widget.anim.Effect;

/**
 * Draws one pooled instance of an Effect at the actor's place. An instance that does not loop
 * removes itself when it is complete; the instance goes back to its pool then.
 */
public class AnimActor extends Actor
{
	private final Effect owner;
	private PooledEffect effect;
	private boolean transform = true;
	private final Matrix4 parentTransform = new Matrix4();
	private final Matrix4 ownTransform = new Matrix4();
	
	public AnimActor(Effect owner, PooledEffect effect)
	{
		this.owner = owner;
		this.effect = effect;
	}
	
	/** Keeps emitting until finish or stop. */
	public void setLooping(boolean looping)
	{
		for (ParticleEmitter emitter : effect.getEmitters())
			emitter.setContinuous(looping);
	}
	
	/**
	 * With a transform (the default) the effect moves, turns and scales with the actor;
	 * without, it is drawn at the actor's place in the parent's coordinates.
	 */
	public void setTransform(boolean transform)
	{
		this.transform = transform;
	}
	
	/** Particles already out stay where they are when the actor moves. */
	public void setDetached(boolean detached)
	{
		for (ParticleEmitter emitter : effect.getEmitters())
			emitter.setAttached(!detached);
	}
	
	public void restart()
	{
		effect.reset();
	}
	
	public void setEmitterPosition(float x, float y)
	{
		effect.setPosition(x, y);
	}
	
	/** Stops emitting; the actor goes once the particles out are gone. */
	public void finish()
	{
		effect.allowCompletion();
	}
	
	/** Removes the effect at once. */
	public void stop()
	{
		remove();
		if (effect != null)
		{
			owner.free(effect);
			effect = null;
		}
	}
	
	@Override
	public void act(float delta)
	{
		super.act(delta);
		if (effect == null)
			return;
		effect.update(delta);
		if (effect.isComplete())
			stop();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		// Particles carry their own colors; only a fully transparent actor or group hides them.
		if (effect == null || getColor().a * parentAlpha <= 0f)
			return;
		if (!transform)
		{
			effect.setPosition(getX(), getY());
			effect.draw(batch);
			return;
		}
		parentTransform.set(batch.getTransformMatrix());
		ownTransform.set(parentTransform).translate(getX() + getOriginX(), getY() + getOriginY(), 0f)
				.rotate(0f, 0f, 1f, getRotation()).scale(getScaleX(), getScaleY(), 1f)
				.translate(-getOriginX(), -getOriginY(), 0f);
		batch.setTransformMatrix(ownTransform);
		effect.setPosition(0f, 0f);
		effect.draw(batch);
		batch.setTransformMatrix(parentTransform);
	}
}
