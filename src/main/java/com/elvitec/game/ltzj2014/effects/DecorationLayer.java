package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.GameApplication;

/**
 * 装饰物图层 - 滚动背景的装饰物绘制器
 * 以循环滚动方式绘制场景中的所有装饰物。
 * 每个装饰物由 SpritePart 描述位置、旋转和素材 ID。
 *
 * <p>滚动速度 scrollSpeed 默认 200，循环高度 tileHeight 可通过 setTileHeight 调整。
 * 内部实现了循环滚动的数学逻辑：通过 scrollOffset 实现 Y 轴偏移。
 *
 * @see SpritePart
 */
public final class DecorationLayer extends Actor {
	/** 装饰物图块图集 */
	TextureAtlas atlas;
	/** 所有装饰物信息含位置/旋转/素材ID */
	SpritePart[] parts;
	/** 垂直滚动速度（像素/秒） */
	int scrollSpeed = 200;
	/** 图块高度（像素），用于计算循环间隔 */
	int tileHeight = 800;
	/** 当前滚动偏移量 */
	float scrollOffset;

	/**
	 * 为装饰物解析图块区域引用
	 *
	 * 遍历所有SpritePart，从图集中查找对应编号的区域。
	 */
	public final void resolveRegions() {
		// parts and atlas must both be set; findRegion returns null for a missing id, which draw()
		// then dereferences.
		for (SpritePart part : parts) {
			part.region = atlas.findRegion(part.id + "");
		}
	}

	/**
	 * 设置图块高度（影响滚动循环距离）
	 *
	 * @param height 图块像素高度
	 */
	public final void setTileHeight(int height) {
		tileHeight = height;
	}

	/**
	 * 设置图集
	 *
	 * @param atlas 装饰物图块图集
	 */
	public final void setAtlas(TextureAtlas atlas) {
		this.atlas = atlas;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		scrollOffset = (scrollOffset + scrollSpeed * delta) % tileHeight;
	}

	/**
	 * 绘制所有滚动的装饰物部件
	 *
	 * <p>循环绘制逻辑：从 scrollOffset - tileHeight 开始，每行递增 tileHeight 高度，
	 * 超出屏幕范围的部分跳过（剔除）。
	 */
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Rows repeat every tileHeight: tile 800, offset 200 gives rows at -600 and 200.
		for (int y = (int) scrollOffset - tileHeight; y < GameApplication.scaledHeight; y += tileHeight) {
			for (int p = 0; p < parts.length; p++) {
				TextureAtlas.AtlasRegion pr = parts[p].region;
				int posX = parts[p].x;
				int posY = y + parts[p].y;
				int w = pr.getRegionWidth();
				int h = pr.getRegionHeight();
				int rot = parts[p].rotation;
				// transMode bit 0 mirrors horizontally, bit 1 vertically, as negative scale.
				int flipX = (parts[p].transMode & 1) != 0 ? -1 : 1;
				int flipY = (parts[p].transMode & 2) != 0 ? -1 : 1;
				// Skips parts lying wholly below zero or above the design height.
				if (posY + h >= 0 && posY <= GameApplication.scaledHeight)
					batch.draw(pr, posX, posY, w / 2, h / 2, w, h, flipX, flipY, rot);
			}
		}

		super.draw(batch, parentAlpha);
	}
}
