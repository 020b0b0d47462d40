package com.elvitec.game.ltzj2014.game.actor.bullet;

/***
 * 不做逐帧更新的子弹（bomb 类型）
 */
public class IdleBullet extends Bullet {
	/**
	 * Overrides Bullet.update with nothing, so no bounds recycling or hit checks happen.
	 */
	@Override
	public final void update() {
		// do nothing
	}

}
