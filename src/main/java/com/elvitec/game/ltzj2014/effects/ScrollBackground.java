package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvitec.game.ltzj2014.GameApplication;

/**
 * 滚动背景图片演员
 * 基于 Image 的滚动背景实现，在屏幕范围内
 * 重复绘制多份背景图片实现无缝循环滚动。
 *
 * @see LevelScene
 */
public final class ScrollBackground extends Image {
	/** 滚动速度（像素/秒） */
	int scrollSpeed = 100;
	/** 背景图片高度（像素） */
	int tileHeight;
	/** 当前滚动偏移量 */
	float scrollOffset;
	/** 所属关卡场景 */
	final LevelScene owner;

	/**
	 * 构造器
	 *
	 * @param scene  所属关卡场景
	 * @param region 背景图片的纹理区域
	 */
	public ScrollBackground(LevelScene scene, TextureRegion region) {
		super(region);
		owner = scene;
		tileHeight = region.getRegionHeight();
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		// Offset stays in [0, tileHeight).
		scrollOffset = (scrollOffset + scrollSpeed * delta) % tileHeight;
	}

	/**
	 * 绘制滚动背景
	 * 在运行中动态调整演员 Y 坐标，绘制多份背景以实现无缝滚动。
	 *
	 * @param batch        绘制批处理
	 * @param parentAlpha  父级透明度
	 */
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		float originalY = getY();
		float tile = tileHeight;

		// Starts one tile below the offset so no gap shows; tile 800, offset 300 draws at -500 and
		// 300.
		for (float y = originalY - tile + scrollOffset; y < GameApplication.scaledHeight; y += tile) {
			setY(y);
			super.draw(batch, parentAlpha);
		}

		// Restores Y so drawing copies never moves the actor.
		setY(originalY);
	}
}
