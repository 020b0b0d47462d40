/*
 * Beam that stays attached to its shooter: each update moves it and its muzzle and impact effects
 * to the shooter's offset point, and recycles it once the pattern time has passed. strikeTarget,
 * reached from Bullet.update, runs hits against every enemy; a piercing beam damages each overlap
 * directly, otherwise hits records the nearest target and the beam is shortened to it before
 * damage is dealt. damageFor spreads damage over time, and draw tiles a scrolling texture along
 * the current length.
 */
package com.elvitec.game.ltzj2014.game.actor.bullet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.SnapshotArray;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.game.actor.base.BaseActor;
import com.elvitec.game.ltzj2014.game.actor.base.ShotInfo;
import com.elvitec.game.ltzj2014.enemy.BasePlane;
import com.elvitec.game.ltzj2014.game.data.HitBoxUtil;
import com.elvitec.game.ltzj2014.effects.StageLayers;

/***
 * 激光子弹
 */
public class LaserBullet extends Bullet {
	/**
	 * Counts non-piercing hits modulo 10; onHit receives true on every tenth.
	 */
	int shotCount;
	/**
	 * Three flipped copies of one region, used as head, repeated middle and tail; each is cropped
	 * on its own in draw.
	 */
	AtlasRegion frames[] = new AtlasRegion[3];
	int scrollOffset = 0;
	int scrollStep = 5;
	/**
	 * Nearest hit found in the current strikeTarget pass; null when none.
	 */
	private BaseActor target;
	private boolean through;
	private ShotInfo sourceDesc;
	/**
	 * Beam length used for drawing and for placing the impact effect; reset to the maximum each
	 * pass and shrunk by hits.
	 */
	private float length;
	private float elapsed;
	private AnimActor fireEffect; // 枪口效果
	private AnimActor hitEffect; // 击中效果

	private void loadFrames(TextureAtlas.AtlasRegion origin) {
		TextureAtlas.AtlasRegion segFrame;
		for (int f = 0; f < frames.length; f++) {
			segFrame = new TextureAtlas.AtlasRegion(origin);
			segFrame.flip(false, true);
			frames[f] = segFrame;
		}
	}

	private int damageFor(BaseActor actor) {
		// 按累计时间折算出本帧应造成的伤害
		int damage = getAttack() - actor.getDefense();
		// Whole points are taken from the difference of cumulative floors, so fractions carry
		// over: attack - defense = 100, elapsed 0.5 and delta 0.016 give 50 - 48 = 2.
		return Math.max((int) (elapsed * damage) - (int) (damage * (elapsed - LayerManager.getDelta())), 0);
	}

	@Override
	public final void update() {
		super.update();
		elapsed += LayerManager.getDelta();
		// The beam lasts the pattern's duration.
		if (elapsed >= moveTime) {
			recycle();
			return;
		}
		// The shooter's offset point in world coordinates; the beam and both effects shift by the
		// same amount so they stay aligned.
		float pos[] = sourceDesc.getShooter().localToWorld(sourceDesc.getOffsetX(), sourceDesc.getOffsetY());
		float dX = pos[0] - getX();
		float dY = pos[1] - getY();
		moveBy(dX, dY);
		if (hitEffect != null) {
			hitEffect.moveBy(dX, dY);
		}
		if (fireEffect != null) {
			fireEffect.moveBy(dX, dY);
		}
	}

	@Override
	public final void onSpawn() {
		// Noop
	}

	@Override
	public final void strikeTarget() {
		length = LayerManager.getMaxLength();
		SnapshotArray enemies = StageLayers.getEnemyLayer().getChildren();
		target = null;
		for (int i = enemies.size - 1; i >= 0; i--) {
			BasePlane enemy = (BasePlane) enemies.get(i);
			hits(enemy);
		}
		BaseActor victim = target;
		if (!through) {
			if (victim != null) {
				// Hits 1 to 9 pass false; the tenth wraps to 0 and passes true.
				shotCount = ++shotCount % 10; // 每 10 次命中传入一次 true
				((BasePlane) victim).onHit(shotCount == 0);
				victim.takeDamage(damageFor(victim));
				if (hitEffect != null) {
					hitEffect.setVisible(true);
					hitEffect.setPosition(getX(), getY() - length);
				}
			} else {
				hitEffect.setVisible(false);
			}
		}
	}

	@Override
	public final void playFireSound() {
		SoundManager.loopSound("laser.ogg");
	}

	@Override
	public final void applyConfig(ShotInfo info) {
		String hitEffectName = null;
		length = LayerManager.getMaxLength();
		super.applyConfig(info);
		through = info.getPattern().canThrough();
		sourceDesc = info;
		elapsed = 0;
		TextureAtlas atlas = Assets.getAtlas("sucai.pack");
		// Texture, scroll speed and impact effect for each laser type; other type ids keep the
		// frames and scroll step from earlier use and pass no effect name.
		switch (typeId) {
		case 17:
			loadFrames(atlas.findRegion("laser1"));
			scrollStep = 25;
			hitEffectName = "laser_hited";
			break;
		case 25:
		case 37:
			loadFrames(atlas.findRegion("laser3"));
			scrollStep = 15;
			hitEffectName = "laser_hited_red2";
			break;
		case 26:
			loadFrames(atlas.findRegion("laser3"));
			scrollStep = 15;
			hitEffectName = "laser_hited_red2";
			break;
		case 27:
			loadFrames(atlas.findRegion("laser3"));
			scrollStep = 15;
			hitEffectName = "laser_hited_red";
			break;
		case 28:
			loadFrames(atlas.findRegion("laser3"));
			scrollStep = 15;
			hitEffectName = "laser_hited_red";
			break;
		case 29:
			loadFrames(atlas.findRegion("laser2"));
			scrollStep = 25;
			hitEffectName = "laser_hited";
			break;
		}
		fireEffect = StageLayers.spawnEffect("laser_fire", StageLayers.getHudLayer(), getX(), getY(), true);
		hitEffect = StageLayers.spawnEffect(hitEffectName, StageLayers.getBottomLayer(), 0, 0, true);
		// 隐藏击中效果
		hitEffect.setVisible(false);
		// Types 25/37, 26 and 27 narrow the beam to a quarter, a half and three quarters of its
		// width.
		switch (typeId) {
		case 25:
		case 37:
			setScaleX(0.25f);
			break;
		case 26:
			setScaleX(0.5f);
			break;
		case 27:
			setScaleX(0.75f);
			break;
		}
	}

	@Override
	public final void applyStyle(com.elvitec.game.ltzj2014.game.data.BulletInfo b) {
	}

	/**
	 * A piercing beam returns on its first overlap after dealing damage; otherwise every
	 * overlapping box pair is checked and the shortest distance along the beam wins.
	 */
	@Override
	public final boolean hits(BaseActor other) {
		if (other.isInvincible()) {
			return false;
		}
		boolean hit = false;
		for (int[] box : hitBoxes) { // 判定矩形组
			if (box[2] <= 0 || box[3] <= 0) {
				continue;
			}
			HitBoxUtil.toWorld(this, box, selfBox);
			for (int[] oBox : other.getHitBoxes()) { // 目标判定矩形组
				if (oBox[2] <= 0 || oBox[3] <= 0) {
					continue;
				}
				HitBoxUtil.toWorld(other, oBox, otherBox);
				if (overlaps(selfBox, otherBox)) {
					if (through) {
						other.takeDamage(damageFor(other));
						((BasePlane) other).hit();
						return true;
					}
					float deltaLength; // 从激光头到与目标交叉位置的距离
					if (other.containsPoint(getX(), getY(), oBox)) {
						// 激光头部在矩形内: 激光长度为1
						deltaLength = 1;
					} else {
						// 激光头不在矩形内：取矩形中点在激光方向上的投影长度
						// 判定矩形的中点坐标
						float halfWidth = oBox[2] / 2;
						float halfHeight = oBox[3] / 2;
						float pos[] = other.localToWorld(oBox[0] + halfWidth, oBox[1] + halfHeight);
						float dx = pos[0] - getX();
						float dy = pos[1] - getY();
						// 矩形中点到激光源连线的角度
						float dist = (float) Math.sqrt(dx * dx + dy * dy);
						// With rotation 0 and a box center 200 away at dx = 0, dy = -200: angle
						// 90, sin 1, length 200; with dy = 200 the angle becomes 270, giving -200,
						// which clamps to 1.
						float angle = (float) Math.acos(dx / dist) * MathUtils.radiansToDegrees;
						if (dy > 0) {
							angle = 360 - angle;
						}
						float delta = MathUtils.sinDeg(angle + this.getRotation()) * dist;
						deltaLength = Math.min(Math.max(delta, 1), 10000);
					}
					if (target == null || deltaLength < length) {
						target = other;
						length = deltaLength;
					}
					hit = true;
				}
			}
		}
		return hit;
	}

	@Override
	public void act(float delta) {
		// 滚动激光纹理
		int stepHeight = frames[1].getRegionHeight();
		// Advances the scroll each frame and wraps at one segment height.
		scrollOffset = (scrollOffset + scrollStep) % stepHeight;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color white = batch.getColor();
		batch.setColor(getColor());
		int stepHeight = frames[1].getRegionHeight();
		int imageWidth = frames[1].getRegionWidth();
		// With length 100, segment 32 and offset 10: head 10, two middles, tail 26, for 100 in
		// all.
		int stepRepeat = (int) ((length - scrollOffset) / stepHeight);
		int stepRemain = (int) ((length - scrollOffset) % stepHeight);
		int left = (int) (getX() - imageWidth / 2);
		scrollOffset = Math.min(scrollOffset, (int) length);
		TextureAtlas.AtlasRegion frame;
		// 依次绘制头段、重复的中段和尾段
		if (scrollOffset > 0) {
			frame = frames[0];
			frame.setRegionY(frames[1].getRegionY() + stepHeight - scrollOffset);
			frame.setRegionHeight(scrollOffset);
			batch.draw(frame, left, getY() - scrollOffset, imageWidth / 2, stepHeight, imageWidth, scrollOffset, getScaleX(), 1, 0);
		}
		frame = frames[1];
		for (int i = 0; i < stepRepeat; i++) {
			batch.draw(frame, left, getY() - stepHeight - scrollOffset - i * stepHeight, imageWidth / 2, stepHeight, imageWidth, stepHeight, getScaleX(), 1, 0);
		}
		if (stepRemain > 0) {
			frame = frames[2];
			frame.setRegionHeight(stepRemain);
			batch.draw(frame, left, getY() - scrollOffset - stepRepeat * stepHeight - stepRemain, imageWidth / 2, stepHeight, imageWidth, stepRemain, getScaleX(), 1, 0);
		}
		batch.setColor(white);
	}

	/**
	 * Stops the looping sound and both effects before returning to the pool, so a reused beam
	 * spawns new ones.
	 */
	@Override
	public final boolean recycle() {
		SoundManager.stopSound("laser.ogg");
		if (hitEffect != null) {
			hitEffect.stop();
			hitEffect = null;
		}
		if (fireEffect != null) {
			fireEffect.stop();
			fireEffect = null;
		}
		return super.recycle();
	}
}
