package com.elvitec.game.ltzj2014.widget.anim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.ObjectMap;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;

/**
 * A particle effect (a ParticleEditor ".p" file) and a pool of its instances; spawn shows one
 * instance as an AnimActor. Effects made with an atlas are registered by file name.
 */
public class Effect
{
	private static final ObjectMap<String, Effect> registry = new ObjectMap<String, Effect>();
	
	private final String fileName;
	private final ParticleEffect template;
	private final ParticleEffectPool pool;
	private boolean looping;
	/** Instances alive now. */
	public int peak;
	/** The pool's size. */
	public int max;
	
	/**
	 * An effect whose images are regions of the atlas; Assets.loadParticle must have loaded it.
	 */
	public Effect(String fileName, String atlasName, int min, int max)
	{
		this.fileName = fileName;
		this.max = max;
		template = new ParticleEffect(Assets.getParticle(fileName));
		template.flipY();
		pool = new ParticleEffectPool(template, min, max);
	}
	
	/**
	 * A standalone effect whose images are files beside the ".p" file; dispose frees them.
	 */
	public Effect(String fileName)
	{
		this.fileName = fileName;
		FileHandle file = Gdx.files.internal(fileName);
		template = new ParticleEffect();
		template.load(file, file.parent());
		for (ParticleEmitter emitter : template.getEmitters())
			for (Sprite sprite : emitter.getSprites())
				sprite.flip(false, true);
		template.flipY();
		pool = new ParticleEffectPool(template, 1, 1);
	}
	
	public static Effect get(String fileName)
	{
		return registry.get(fileName);
	}
	
	public void register()
	{
		registry.put(fileName, this);
	}
	
	/**
	 * Registers the effect; its instances loop unless told otherwise.
	 */
	public void load(boolean repeat)
	{
		looping = repeat;
		register();
	}
	
	/** Whether the next instances loop. */
	public void setLooping(boolean looping)
	{
		this.looping = looping;
	}
	
	/** Restarts the shared template. */
	public void reset()
	{
		template.reset();
	}
	
	/**
	 * Starts an instance at (x, y) in the parent.
	 */
	public AnimActor spawn(Group parent, float x, float y)
	{
		AnimActor actor = spawn(x, y);
		parent.addActor(actor);
		return actor;
	}
	
	/**
	 * Starts an instance at (x, y), not yet added to a group.
	 */
	public AnimActor spawn(float x, float y)
	{
		ParticleEffectPool.PooledEffect instance = pool.obtain();
		for (int i = 0; i < template.getEmitters().size; i++)
			instance.getEmitters().get(i).setAttached(template.getEmitters().get(i).isAttached());
		peak++;
		AnimActor actor = new AnimActor(this, instance);
		actor.setLooping(looping);
		actor.setPosition(x, y);
		return actor;
	}
	
	/** Takes back an instance that AnimActor has done with. */
	public void free(ParticleEffectPool.PooledEffect instance)
	{
		peak--;
		instance.free();
	}
	
	public void dispose()
	{
		pool.clear();
		template.dispose();
	}
	
	/**
	 * Forgets every registered effect and its pooled instances.
	 */
	public static void releaseAll()
	{
		for (Effect effect : registry.values())
			effect.pool.clear();
		registry.clear();
	}
}
