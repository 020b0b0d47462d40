/*
 * Base for pooled projectiles: loadType sets the hit box, look and flags from BulletInfo,
 * applyConfig takes the attack from ShotInfo, and onSpawn is where subclasses queue their movement
 * actions. Each update first recycles a bullet that has left the area around the stage, then
 * resolves hits: player bullets strike enemies through strikeTarget, while enemy bullets test the
 * player and run the shield, death and game-over flow. Player bullets flagged collidable also
 * cancel against bullets in the bullet layer. The consumed flag keeps a bullet from dealing a
 * second hit.
 */
package com.elvitec.game.ltzj2014.game.actor.bullet;

import com.badlogic.gdx.utils.SnapshotArray;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.InputHelper;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.scene.actions.ParticleAction;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.game.actor.base.BaseActor;
import com.elvitec.game.ltzj2014.game.actor.base.ShotInfo;
import com.elvitec.game.ltzj2014.enemy.BasePlane;
import com.elvitec.game.ltzj2014.enemy.PlayerPlane;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.game.data.BulletInfo;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.effects.GameHud;
import com.elvitec.game.ltzj2014.effects.StageLayers;

public abstract class Bullet extends BaseActor {
	protected boolean rotatable;
	protected boolean consumed;
	protected boolean marked;
	protected boolean collidable;
	protected int attack;
	protected float turnRate;
	protected float deltaSpeed;
	protected float minSpeed;
	protected float maxSpeed;
	protected boolean deltaSpeedChange;

	/**
	 * A single hit rectangle; loadType overwrites its four values for each bullet type.
	 */
	public Bullet() {
		// 一个判定矩形：x, y, 宽, 高
		hitBoxes = new int[1][4];
	}

	@Override
	public void update() {
		super.update();
		// 子弹超出场景一定范围后回收
		boolean inStage = !(getX() < -100) && !(getX() > 780)
				&& !(getY() < -100) && !(getY() >= 948);
		// Kept area is x in [-100, 780] and y in [-100, 948); for example y = 948 already counts
		// as out, and the bullet goes back to its pool before any hit test.
		if (!inStage) {
			recycle();
			return;
		}
		// Once a hit sets consumed, this bullet deals no further damage.
		if (!consumed) {
			if (fromPlayer) {
				strikeTarget();
			} else {
				PlayerPlane player = StageLayers.getPlayer();
				// A blinking or dead player cannot be hit this frame.
				if (player.isBlinking() || player.getHealth() <= 0)
					return;
				if (hits(player)) {
					player.addAction(ParticleAction.create(Layer.sprite));
					AnimActor hitEffect = StageLayers.spawnEffect("user_hited", StageLayers.getGlowLayer(), 240, 424, false);
					hitEffect.setTransform(true);
					hitEffect.setScaleY(GameApplication.scaledHeight * 1.0f / 800);
					long vibrateTime[] = { 100, 500 };
					if (!GameState.isMuted()) {
						InputHelper.vibrate(vibrateTime);
					}
					AdditiveGroup layer = StageLayers.getBottomLayer();
					// A shield in stock absorbs the hit instead of destroying the plane.
					if (GameState.getShieldsLeft() > 0) {
						GameState.previousShield();
						player.updateShield();
						PlayerPlane.useShield();
						player.resetBlink();
						player.setReviveTimer(1);
						StageLayers.spawnEffect("useshield", layer, player.getX(),
								player.getY(), false);
						SoundManager.playSound("shield.ogg");
					} else {
						// No shield: the bullet is removed and the player plane is destroyed,
						// dropping goods.
						explode();
						Achieve.unlock(6);
						StageLayers.spawnEffect("boom_m", layer, player.getX(),
								player.getY(), false); // 玩家爆炸效果
						player.reset();
						player.setVisible(false);
						SoundManager.playSound("boom_m.ogg");
						player.launchGoods(3);
						// Out of lives: a larger drop is scattered, health is set to 0, the revive
						// dialog opens in mode 2 or 3 depending on GameHud.lastMode, and the plane
						// is moved to y = scaledHeight + 100.
						if (GameState.getLivesLeft() <= 0) {
							player.scatterCrystals(new int[] { 100 });
							player.launchGoods(2);
							player.launchGoods(1);
							player.launchGoods(1);
							player.launchGoods(3);
							player.launchGoods(3);
							for (int i = 0; i < 30; i++) {
								player.launchGoods(12);
							}
							player.setHealth(0);
							if (GameHud.lastMode == 0) {
								GameHud.showRevive(2);
							} else {
								GameHud.isGameOver = true;
								GameHud.showRevive(3);
							}
							player.setPosition(340, GameApplication.scaledHeight + 100);
						} else {
							// Lives remain: one is spent, the HUD icons refresh and the plane
							// respawns with a revive timer.
							GameState.previousLife();
							player.launchGoods(1);
							player.launchGoods(1);
							GameHud.refreshLifeIcons();
							player.respawn();
							player.setReviveTimer(1);
						}
						player.resetPosition();
					}
				}
			}
		}
		if (fromPlayer && collidable) { // 检测是否撞上其他敌机子弹
			SnapshotArray bullets = StageLayers.getBulletLayer().getChildren();
			// Walks the bullet layer back to front; the first overlapping bullet is recycled and
			// onBulletCollision decides what happens to this one, so one collision cancels one
			// enemy bullet.
			for (int i = bullets.size - 1; i >= 0; i--) {
				Bullet other = (Bullet) bullets.get(i);
				if (!collidable)
					return;
				if (hits(other)) {
					other.recycle();
					onBulletCollision();
					return;
				}
			}
		}
	}

	/***
	 * 子类在此添加移动动作
	 */
	public void onSpawn() {
	}

	public final int getAttack() {
		return attack;
	}

	public final float getAngle() {
		return moveAngle;
	}

	/***
	 * 子弹飞行方向与图片中的正方向一致
	 */
	public final void faceMoveDirection() {
		if (rotatable) {
			setRotation(getAngle() - (fromPlayer ? 90 : 270));
		}
	}

	/**
	 * Scans enemies back to front, only while the player is active; the first live enemy
	 * overlapped takes max(attack - defense, 0), so attack 30 against defense 50 deals 0, then the
	 * bullet explodes.
	 */
	public void strikeTarget() {
		PlayerPlane player = StageLayers.getPlayer();
		if (player.isActive()) {
			SnapshotArray enemies = StageLayers.getEnemyLayer().getChildren();
			for (int i = enemies.size - 1; i >= 0; i--) {
				BasePlane enemy = (BasePlane) enemies.get(i);
				if (enemy.isAlive() && hits(enemy)) {
					consumed = true;
					enemy.hit();
					enemy.takeDamage(Math.max(getAttack() - enemy.getDefense(), 0));
					explode();
					return;
				}
			}
		}
	}

	/*** 与其他子弹相撞后调用 */
	public void onBulletCollision() {
		recycle();
	}

	public void playFireSound() {
		if (fromPlayer) {
			switch (typeId) {
			case 15:
			case 16:
				SoundManager.playSound("bullet1.ogg");
				break;
			case 34:
			case 22:
			case 23:
				SoundManager.playSound("bullet2.ogg");
				break;
			}
		}
	}

	public void explode() {
		recycle();
	}

	@Override
	public final void loadType(int typeId) {
		super.loadType(typeId);
		consumed = false;
		marked = false;
		BulletInfo desc = BulletInfo.get(typeId);
		applyStyle(desc);
		int boxX = desc.getBoxX();
		int boxY = desc.getBoxY();
		int boxWidth = desc.getWidth();
		int boxHeight = desc.getHeight();
		hitBoxes[0][0] = boxX;
		hitBoxes[0][1] = boxY;
		hitBoxes[0][2] = boxWidth;
		hitBoxes[0][3] = boxHeight;
		applyTexture(desc.getImageName());
		rotatable = desc.isRotatable();
		collidable = desc.isPiercing();
	}

	public void applyConfig(ShotInfo info) {
		attack = info.getAttack();
	}

	/**
	 * Kind 0 loads an animation, kind 1 a static texture; any other kind leaves the look
	 * unchanged.
	 */
	public void applyStyle(BulletInfo bulletDesc) {
		String imageName = bulletDesc.getImageName();
		if (bulletDesc.getKind() == 0) {
			loadAnimation(imageName, "g_0");
		} else if (bulletDesc.getKind() == 1) {
			applyTexture(imageName);
		}
	}

}
