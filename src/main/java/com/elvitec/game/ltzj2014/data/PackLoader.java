/*
 * Asset callback that registers the pack name in PackRegistry and returns true without reading the
 * file.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.files.FileHandle;
import com.elvitec.game.ltzj2014.cache.PackRegistry;
import com.elvitec.game.ltzj2014.core.AssetCallback;

final class PackLoader implements AssetCallback {

	@Override
	public final Object load(String name, FileHandle input) {
		PackRegistry.register(name);

		return true;
	}

}
