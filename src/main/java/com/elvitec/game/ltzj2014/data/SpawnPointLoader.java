/*
 * Asset callback that passes the loaded file to SpawnPoint.load, ignores the name and returns
 * true.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.files.FileHandle;
import com.elvitec.game.ltzj2014.core.AssetCallback;

final class SpawnPointLoader implements AssetCallback {

	@Override
	public final Object load(String name, FileHandle input) {
		SpawnPoint.load(input);
			
		return true;
	}

}
