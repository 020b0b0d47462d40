package com.elvitec.game.ltzj2014.game.actor.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.data.ActorPool;
import com.elvitec.game.ltzj2014.data.BulletPattern;
import com.elvitec.game.ltzj2014.effects.StageLayers;
import com.elvitec.game.ltzj2014.engine.event.ActorListener;
import com.elvitec.game.ltzj2014.game.actor.bullet.AdditiveGroup;
import com.elvitec.game.ltzj2014.game.data.HitBoxUtil;

/**
 * A pooled battle actor: planes, bullets and drops. Its position is its centre; hit boxes are
 * {x, y, w, h} relative to it. It plays the frame clips of an animation pack (atlas
 * "anim/<pack>.pack", the regions of a clip's name in index order) and shoots through one
 * ShotInfo per bullet pattern. update() is the game logic that StageLayers runs each frame; act()
 * runs the actions (movement, shots) and the clip.
 */
public abstract class BaseActor extends Actor implements Pool.Poolable
{
	static final float FRAME_TIME = 1 / 12f;

	private ActorPool pool;
	protected int typeId;
	protected boolean fromPlayer;
	protected boolean shielded;
	protected int health;
	protected int maxHealth;
	protected String effectType;
	protected float effectX;
	protected float effectY;
	protected int bonus = 100;
	protected int[][] hitBoxes;
	protected final int[] selfBox = new int[4];
	protected final int[] otherBox = new int[4];
	private final float[] worldPos = new float[2];
	protected AdditiveGroup additive;

	protected float moveSpeed;
	protected float moveAngle;
	protected float moveTime;

	protected final Array shots = new Array();
	private boolean active = true;
	protected float fireRate;
	protected float delayMin;
	protected float delayMax;
	protected int fireDelay;

	protected Clip animation;
	protected Clip secondSprite;
	public String lastAnim;
	private TextureAtlas atlas;
	private TextureAtlas clipAtlas;
	private ActorListener listener;

	public static BaseActor obtain(ActorKind spec)
	{
		ActorPool p = ActorPool.obtainFor(spec);
		BaseActor actor = (BaseActor) p.obtain();
		actor.pool = p;
		return actor;
	}

	public void loadType(int id)
	{
		typeId = id;
		setRotation(0);
		setScale(1);
		setColor(Color.WHITE);
	}

	/**
	 * Leaves the stage and goes back to its pool (once, however often it is called).
	 */
	public boolean recycle()
	{
		boolean removed = remove();
		if (pool != null)
		{
			ActorPool p = pool;
			pool = null;
			p.free(this);
		}
		return removed;
	}

	@Override
	public void reset()
	{
		stopFiring();
	}

	public void update()
	{
	}

	public final boolean isPlayerSide()
	{
		return fromPlayer;
	}

	public final boolean isAlive()
	{
		return health > 0;
	}

	public boolean isInvincible()
	{
		return shielded;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public final boolean canFire()
	{
		return active && isVisible();
	}

	public final void setHealth(int health)
	{
		this.health = health;
	}

	public final int getHealth()
	{
		return health;
	}

	/**
	 * Returns true when this hit killed the actor.
	 */
	public boolean takeDamage(int amount)
	{
		boolean alive = health > 0;
		damage(amount);
		return alive && health <= 0;
	}

	public void damage(int amount)
	{
		if (health <= 0)
		{
			return;
		}
		health -= amount;
		if (health <= 0)
		{
			health = 0;
			onKilled();
		}
	}

	public void onKilled()
	{
	}

	public void playDeathEffect()
	{
		StageLayers.spawnEffect(effectType, StageLayers.getBottomLayer(), getX(), getY(), false);
	}

	public void playDeathSound()
	{
	}

	// Nothing in the data gives armour.
	public final int getDefense()
	{
		return 0;
	}

	/**
	 * Attack percentage applied to the bullets this actor shoots.
	 */
	public final void applyBonus(int percent)
	{
		bonus = percent;
	}

	public final int[][] getHitBoxes()
	{
		return hitBoxes;
	}

	public final void setHitbox(int[][] boxes)
	{
		hitBoxes = boxes;
	}

	/**
	 * True when a box of this actor overlaps a box of the other; the hit point is kept on the
	 * other actor for its hit effect.
	 */
	public boolean hits(BaseActor other)
	{
		for (int i = 0; i < hitBoxes.length; i++)
		{
			HitBoxUtil.toWorld(this, hitBoxes[i], selfBox);
			for (int j = 0; j < other.hitBoxes.length; j++)
			{
				HitBoxUtil.toWorld(other, other.hitBoxes[j], otherBox);
				if (overlaps(selfBox, otherBox))
				{
					other.effectX = getX();
					other.effectY = getY();
					return true;
				}
			}
		}
		return false;
	}

	protected static boolean overlaps(int[] a, int[] b)
	{
		return a[0] < b[0] + b[2] && b[0] < a[0] + a[2] && a[1] < b[1] + b[3] && b[1] < a[1] + a[3];
	}

	public final boolean containsPoint(float x, float y, int[] box)
	{
		float left = getX() + box[0];
		float top = getY() + box[1];
		return x >= left && x < left + box[2] && y >= top && y < top + box[3];
	}

	/**
	 * A point given relative to this actor, in its parent's coordinates (the array is reused).
	 */
	public final float[] localToWorld(float x, float y)
	{
		worldPos[0] = getX() + x;
		worldPos[1] = getY() + y;
		return worldPos;
	}

	public final void loadAnimation(String pack, String clip)
	{
		loadAnimation(pack, clip, null);
	}

	/**
	 * Plays a clip of the pack in a loop; a second clip, if given, is drawn over it.
	 */
	public final void loadAnimation(String pack, String clip, String second)
	{
		atlas = Assets.getAtlas("anim/" + pack + ".pack");
		play(clip, true, false);
		secondSprite = second == null ? null : new Clip(atlas.findRegions(second));
	}

	public final void playAction(String clip)
	{
		play(clip, true, false);
	}

	/**
	 * Mode 2 plays the clip once forwards, mode 3 once backwards; the listener hears its end.
	 */
	public final void playAction(String clip, byte mode)
	{
		play(clip, mode != 2 && mode != 3, mode == 3);
	}

	private void play(String clip, boolean loop, boolean reverse)
	{
		if (animation == null || clipAtlas != atlas || !clip.equals(getName()))
		{
			animation = new Clip(atlas.findRegions(clip));
			clipAtlas = atlas;
			setName(clip);
		}
		animation.time = 0;
		animation.playing = true;
		animation.looping = loop;
		animation.reverse = reverse;
		AtlasRegion frame = animation.frames.getKeyFrames()[0];
		setSize(frame.getRegionWidth(), frame.getRegionHeight());
	}

	public void applyTexture(String name)
	{
		loadAnimation(name, "g_0");
	}

	public final void setLastAnim(String clip)
	{
		lastAnim = clip;
	}

	/**
	 * Goes on with the clip set by setLastAnim, looping.
	 */
	public final void finishAnimation()
	{
		if (lastAnim != null)
		{
			playAction(lastAnim);
		}
	}

	public final void setListener(ActorListener listener)
	{
		this.listener = listener;
	}

	public final void setPatterns(BulletPattern[] patterns)
	{
		stopFiring();
		shots.clear();
		if (patterns != null)
		{
			for (int i = 0; i < patterns.length; i++)
			{
				shots.add(new ShotInfo(this, patterns[i]));
			}
		}
	}

	/**
	 * Starts every pattern; each repeats until stopped.
	 */
	public void fire()
	{
		for (int i = 0; i < shots.size; i++)
		{
			((ShotInfo) shots.get(i)).start();
		}
	}

	public final void shootPattern(int[] indices)
	{
		for (int i = 0; i < indices.length; i++)
		{
			((ShotInfo) shots.get(indices[i])).start();
		}
	}

	/**
	 * Stops shooting.
	 */
	public final void stopFiring()
	{
		for (int i = 0; i < shots.size; i++)
		{
			((ShotInfo) shots.get(i)).stop();
		}
	}

	/**
	 * The given patterns show the muzzle effect with each bullet.
	 */
	public final void setMuzzleEffect(String muzzleEffect, int[] indices)
	{
		for (int i = 0; i < indices.length; i++)
		{
			((ShotInfo) shots.get(indices[i])).muzzleEffect = muzzleEffect;
		}
	}

	public final void clearMuzzleEffects()
	{
		for (int i = 0; i < shots.size; i++)
		{
			((ShotInfo) shots.get(i)).muzzleEffect = null;
		}
	}

	/**
	 * Pause between two rounds of a pattern, in seconds.
	 */
	public final void setFireRate(float seconds)
	{
		fireRate = seconds;
	}

	/**
	 * A random extra pause between rounds, in seconds.
	 */
	public final void setDelayRange(float min, float max)
	{
		delayMin = min;
		delayMax = max;
	}

	/**
	 * Wait before the first round, in frames of 1/60 s.
	 */
	public final void setFireDelay(int frames)
	{
		fireDelay = frames;
	}

	final float nextPause()
	{
		return fireRate + MathUtils.random(delayMin, delayMax);
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		if (secondSprite != null)
		{
			secondSprite.advance(delta);
		}
		if (animation != null && animation.advance(delta) && listener != null)
		{
			listener.handle(this);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if (animation == null)
		{
			return;
		}
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		drawFrame(batch, animation.frame());
		if (secondSprite != null)
		{
			drawFrame(batch, secondSprite.frame());
		}
	}

	private void drawFrame(Batch batch, AtlasRegion frame)
	{
		float w = frame.getRegionWidth();
		float h = frame.getRegionHeight();
		// The stage is y-down: the angle is negated so that a positive rotation turns
		// anticlockwise on screen, as the code's angles do.
		batch.draw(frame, getX() - w / 2, getY() - h / 2, w / 2, h / 2, w, h, getScaleX(), getScaleY(), -getRotation());
	}

	/**
	 * The frames of one clip and where it stands.
	 */
	public static final class Clip
	{
		final Animation<AtlasRegion> frames;
		float time;
		boolean playing = true;
		boolean looping = true;
		boolean reverse;

		Clip(Array<AtlasRegion> frames)
		{
			this.frames = new Animation<AtlasRegion>(FRAME_TIME, frames);
		}

		public void setPlaying(boolean playing)
		{
			this.playing = playing;
		}

		public void setLooping(boolean looping)
		{
			this.looping = looping;
		}

		// True on the frame a one-shot clip ends.
		boolean advance(float delta)
		{
			if (!playing)
			{
				return false;
			}
			time += delta;
			if (!looping && frames.isAnimationFinished(time))
			{
				playing = false;
				return true;
			}
			return false;
		}

		AtlasRegion frame()
		{
			frames.setPlayMode(looping ? (reverse ? PlayMode.LOOP_REVERSED : PlayMode.LOOP)
					: (reverse ? PlayMode.REVERSED : PlayMode.NORMAL));
			return frames.getKeyFrame(time);
		}
	}
}
