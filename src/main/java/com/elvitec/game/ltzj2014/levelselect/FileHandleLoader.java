package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.files.FileHandle;
import com.elvitec.game.ltzj2014.core.AssetCallback;
import com.elvitec.game.ltzj2014.actions.ActionLibrary;

/**
 * Loader callback for the script asset. The stored value is an ActionLibrary read from the loaded
 * handle.
 */
final class FileHandleLoader implements AssetCallback {
    final GameLoader owner;

    FileHandleLoader(GameLoader owner) {
        this.owner = owner;
    }

    @Override
    public final Object load(String name, FileHandle handle) {
        return new ActionLibrary(handle);
    }
}
