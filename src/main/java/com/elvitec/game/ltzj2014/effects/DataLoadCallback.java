/*
 * Parses a JSON file into a new DecorationLayer whose parts come from the "data" array, one
 * SpritePart per element. The layer is reached only through LevelScene.decorationLayer, where
 * LevelScene.start later gives it an atlas and resolves its regions.
 */
package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.elvitec.game.ltzj2014.core.AssetCallback;

/**
 * 装饰层数据解析回调 - JSON 素材解析
 * 实现 AssetCallback 接口，在资源加载时新建装饰层存入 LevelScene.decorationLayer，
 * 并将装饰图层的 JSON 数据解析为 SpritePart 数组。
 *
 * <p>SpritePart 字段：素材 ID、坐标、变换模式、旋转和扩展数据。
 *
 * @see DecorationLayer
 */
final class DataLoadCallback implements AssetCallback {
	@Override
	public final Object load(String name, FileHandle file) {
		DecorationLayer dLayer = new DecorationLayer();
		// The field is set before parsing, so a parse failure still leaves this layer in place
		// with null parts.
		LevelScene.decorationLayer = dLayer;
		JsonValue root = new JsonReader().parse(file).get("data");
		dLayer.parts = new SpritePart[root.size];
		for (int i = 0; i < root.size; ++i) {
			dLayer.parts[i] = new SpritePart();
			// Each element must carry id, x, y, transMode, rotation and exDat; JsonValue's named
			// getters throw if a field is absent.
			JsonValue node = root.get(i);
			dLayer.parts[i].id = node.getInt("id");
			dLayer.parts[i].x = node.getInt("x");
			dLayer.parts[i].y = node.getInt("y");
			dLayer.parts[i].transMode = node.getInt("transMode");
			dLayer.parts[i].rotation = node.getInt("rotation");
			dLayer.parts[i].extraData = node.getString("exDat");
		}

		// The result is only a completion marker; the parsed layer is reachable through the static
		// field, not through this return value.
		return true;
	}
}
