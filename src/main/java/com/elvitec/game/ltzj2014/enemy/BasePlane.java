/*
 * Shared base for planes. It holds per-plane settings (kind, level, power, weapon type, spawner),
 * a short red hit tint, and an additive effect group that update moves to the plane's position
 * each frame. Drops are pooled DropItem actors that are given an item id and a drop motion and
 * then handed to StageLayers.addDrop. scatterCrystals scatters many of them around the plane, and
 * launchGoods places one at its position. recycle stops each effect in the additive group before
 * the superclass recycles the plane.
 */
package com.elvitec.game.ltzj2014.enemy;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.SnapshotArray;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.game.actor.base.BaseActor;
import com.elvitec.game.ltzj2014.drop.DropItem;
import com.elvitec.game.ltzj2014.drop.ItemType;
import com.elvitec.game.ltzj2014.game.actor.bullet.AdditiveGroup;
import com.elvitec.game.ltzj2014.effects.StageLayers;
import com.elvitec.game.ltzj2014.data.GameState;

public abstract class BasePlane extends BaseActor
{
	protected EnemySpawner spawner;
	protected int kind;
	/**
	 * Starts at -1. While it stays negative, update counts hitTimer down and resets the tint every
	 * frame.
	 */
	protected int hitState = -1;
	protected AnimActor loopEffect;
	/**
	 * Updates left before onHit may tint the plane again. It is set to 2 and counted down only
	 * while hitState is negative.
	 */
	private int hitTimer;
	protected int level;
	protected int power;
	protected int weaponType;

	public BasePlane()
	{
		this.additive = new AdditiveGroup();
	}

	@Override
	public void update()
	{
		super.update();
		if (this.hitState < 0)
		{
			if (this.hitTimer > 0) {
				this.hitTimer -= 1;
			}
			// This white reset runs every update, so the red tint set by onHit lasts only until
			// the next update.
			setColor(1.0F, 1.0F, 1.0F, 1.0F);
		}
		this.additive.setPosition(getX(), getY());
	}

	public void dropCrystals()
	{
		// A plane not from the player scatters flipped ids. One count equal to power gives, for
		// example, 25 drops of id 9 for an enemy with power 25, or of id 6 for a player-side
		// plane.
		scatterCrystals(!this.fromPlayer, new int[] { this.power });
	}

	public void dropWeapon()
	{
		launchGoods(this.weaponType);
	}

	public final EnemySpawner getSpawner()
	{
		return this.spawner;
	}

	public final int getLevel()
	{
		return this.level;
	}

	public final void hit()
	{
		onHit(true);
	}

	public final void setSpawner(EnemySpawner spawner)
	{
		this.spawner = spawner;
	}

	// Scatters crystal drops around the plane; counts[j] is the number of drops of item id j + 6 (j + 9 when flipped).
	public final void scatterCrystals(boolean flipped, int... counts)
	{
		// Each drop is offset by up to a quarter of the smaller side on each axis, so a 200×100
		// plane spreads drops by up to ±25.
		float spread = Math.min(getWidth(), getHeight()) / 4.0F;
		// Clamps power*3/10 into 10..30. This is the top of random(10, maxDelay)/10 passed to
		// dropToTarget: power 50 gives 15, so a value from 1.0 to 1.5, and power 0 gives exactly
		// 1.0.
		int maxDelay = Math.max(Math.min(this.power * 3 / 10, 30), 10);
		for (int j = 0; j < counts.length; j++)
		{
			int itemId = j + 6;
			if (flipped) {
				itemId += 3;
			}
			for (int m = 0; m < counts[j]; m++)
			{
				DropItem item = (DropItem)BaseActor.obtain(ItemType.goods);
				item.loadType(itemId);
				item.dropAfter(0.0F, 100);
				item.dropToTarget(MathUtils.random(10, maxDelay) / 10.0F, -1, 1200);
				item.setX(getX() + MathUtils.random(-spread, spread));
				item.setY(getY() + MathUtils.random(-spread, spread));
				StageLayers.addDrop(item);
			}
		}
	}

	public final void onHit(boolean showEffect)
	{
		if (showEffect) {
			StageLayers.spawnEffect("hited", StageLayers.getBottomLayer(), this.effectX, this.effectY, false, true);
		}
		// The tint is applied only once hitTimer has run out, so hits within two updates of each
		// other do not restart it.
		if (this.hitTimer == 0)
		{
			setColor(1.0F, 0.5F, 0.5F, 1.0F);
			this.hitTimer = 2;
		}
	}

	public final void scatterCrystals(int... counts)
	{
		scatterCrystals(false, counts);
	}

	public final void setWeaponType(int n)
	{
		this.weaponType = n;
	}

	public final void setPower(int n)
	{
		this.power = n;
	}

	public final void setLevel(int n)
	{
		this.level = n;
	}

	public final void launchGoods(int itemId)
	{
		// -1 stands for no item, so nothing is taken from the pool.
		if (itemId == -1) {
			return;
		}
		DropItem item = (DropItem)BaseActor.obtain(ItemType.goods);
		item.loadType(itemId);
		item.dropAfter(0.0F, 100);
		item.setPosition(getX(), getY());
		StageLayers.addDrop(item);
		// Ids 1 and 2 pass 150 as the second dropToTarget argument. Every other id passes -1, the
		// same value scatterCrystals uses.
		switch (itemId)
		{
		case 1: 
		case 2: 
			item.dropToTarget(1.0F, 150, 1000);
			break;
		default: 
			item.dropToTarget(1.0F, -1, 1000);
		}
	}

	@Override
	public boolean recycle()
	{
		SnapshotArray children = this.additive.getChildren();
		// Iterating from the end keeps the indices valid if stopping an effect removes it from the
		// group.
		for (int i = children.size - 1; i >= 0; i--) {
			((AnimActor)children.get(i)).stop();
		}
		return super.recycle();
	}

	/**
	 * Only records the kind. PlayerPlane overrides this without calling it and sets kind in
	 * loadPlane instead.
	 */
	public void initPlane(int n)
	{
		this.kind = n;
	}

	// Stops the effects a subclass attaches outside the additive group.
	public void release()
	{
	}

	// Attaches a looping particle effect to the plane.
	public final void attachEffect(String effectName)
	{
		this.loopEffect = StageLayers.spawnEffect(effectName, this.additive, 0.0F, 0.0F, true);
	}

	public final boolean isBoss()
	{
		// Compares references, so this is true only for the exact instance GameState holds as the
		// boss.
		return GameState.getBoss() == this;
	}

	// The group of effects that follows the plane.
	public final AdditiveGroup getBody()
	{
		return this.additive;
	}
}
