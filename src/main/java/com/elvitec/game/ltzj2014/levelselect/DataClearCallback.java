/*
 * Asset callback for the database load: when invoked it runs GameData.loadDb and returns true as
 * the stored value, ignoring name, handle and owner.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.files.FileHandle;
import com.elvitec.game.ltzj2014.core.AssetCallback;
import com.elvitec.game.ltzj2014.data.GameData;

final class DataClearCallback implements AssetCallback {
    final GameLoader owner;

    DataClearCallback(GameLoader owner) {
        this.owner = owner;
    }

    @Override
    public final Object load(String name, FileHandle handle) {
        GameData.loadDb();
        return true;
    }
}
