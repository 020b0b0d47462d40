package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.files.FileHandle;
import com.elvitec.game.ltzj2014.core.AssetCallback;
import com.elvitec.game.ltzj2014.engine.script.ScriptFile;

/**
 * Loader callback for the script asset. The stored value is a ScriptFile wrapping the loaded
 * handle.
 */
final class FileHandleLoader implements AssetCallback {
    final GameLoader owner;

    FileHandleLoader(GameLoader owner) {
        this.owner = owner;
    }

    @Override
    public final Object load(String name, FileHandle handle) {
        return new ScriptFile(handle);
    }
}
