package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.files.FileHandle;

/**
 * Turns a data file into the object that Assets stores under its path.
 */
public interface AssetCallback
{
	Object load(String name, FileHandle file);
}
