/*
 * Lists the bullet kinds, each with a pool size and the Bullet subclass to instantiate, exposed
 * through the ActorKind getters. Every constant passes itself to ActorPool.obtainFor while it is
 * being constructed, so pools are set up when the enum class is first initialized.
 */
package com.elvitec.game.ltzj2014.game.actor.bullet;

import com.elvitec.game.ltzj2014.game.actor.base.ActorKind;
import com.elvitec.game.ltzj2014.data.ActorPool;

public enum BulletType implements ActorKind {
	common("common", 500, 0, DirectBullet.class), // 无追踪的子弹
	track("track", 50, 1, TrackingBullet.class), // 有追踪效果子弹
	speed("speed", 500, 2, SpeedBullet.class), // 变速子弹
	parent("parent", 1, 3, DelayedBullet.class), // 有延迟的子弹
	laser("laser", 20, 4, LaserBullet.class), // 激光
	Bomb("bomb", 1, 5, IdleBullet.class);

	String name;
	int poolSize;
	int typeId;
	Class bulletClass;
	
	BulletType(String name, int poolSize, int typeId, Class bulletClass) {
		this.name = name;
		this.poolSize = poolSize;
		this.typeId = typeId;
		this.bulletClass = bulletClass;
		ActorPool.obtainFor(this);
	}

	@Override
	public final Class getActorClass() {
		return bulletClass;
	}

	@Override
	public final int getPoolSize() {
		return poolSize;
	}

}
