/*
 * Lets the asset loader turn each queued pattern file into a BulletPattern array through
 * parseFile.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.files.FileHandle;
import com.elvitec.game.ltzj2014.core.AssetCallback;

final class PatternLoader implements AssetCallback {

	@Override
	public Object load(String path, FileHandle file) {
		return BulletPattern.parseFile(file);
	}

}
