/*
 * Plays a looping frame clip as a scene2d actor: the constructor turns the pack's regions for the
 * clip into an Animation, act adds each frame's delta to a running clock, and draw picks the key
 * frame for that clock and draws it with the actor's transform and tint.
 */
package com.elvitec.game.ltzj2014.engine.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.core.Assets;

/**
 * Shows a clip of an animation pack ("anim/PACK.pack"), looping: the clip's frames are its
 * regions in index order.
 */
public class SpineActor extends Actor
{
	/**
	 * At 0.1 s per frame, a five-frame clip loops every 0.5 s.
	 */
	private static final float FRAME_TIME = 0.1f;
	private final Animation<TextureRegion> clip;
	private float time;
	
	public SpineActor(String pack, String clipName)
	{
		TextureAtlas atlas = Assets.getAtlas("anim/" + pack + ".pack");
		Array<TextureRegion> frames = new Array<TextureRegion>(atlas.findRegions(clipName));
		// A name with no indexed regions falls back to the single region of that name, giving a
		// one-frame clip.
		if (frames.size == 0)
			frames.add(atlas.findRegion(clipName));
		clip = new Animation<TextureRegion>(FRAME_TIME, frames, Animation.PlayMode.LOOP);
		setSize(frames.first().getRegionWidth(), frames.first().getRegionHeight());
	}
	
	@Override
	public void act(float delta)
	{
		super.act(delta);
		time += delta;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(clip.getKeyFrame(time), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
