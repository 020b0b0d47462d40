package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * 装饰层的一部分（对应一个精灵单元）
 */
public final class SpritePart {
	/** 素材 ID */
	int id;
	/** X 坐标 */
	int x;
	/** Y 坐标 */
	int y;
	/** 变换模式 */
	int transMode;
	/** 旋转角度 */
	int rotation;
	/** 扩展数据 */
	String extraData;
	/** 精灵帧引用（从已加载的图集中查找） */
	TextureAtlas.AtlasRegion region;
}
