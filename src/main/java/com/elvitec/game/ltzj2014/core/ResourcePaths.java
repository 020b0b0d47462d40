/*
 * Builds asset paths for each kind of data and reads internal files as UTF-8 text.
 */
package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Where each kind of data file lies under the assets.
 */
public final class ResourcePaths
{
	public static String dbPath(String name)
	{
		// For example, dbPath("level") gives "data/level.pak", while scriptPath keeps the name as
		// given, extension included.
		return "data/" + name + ".pak";
	}
	
	public static String scriptPath(String name)
	{
		return "data/" + name;
	}
	
	public static String mapPath(String name)
	{
		return "map/" + name;
	}
	
	public static String bonusPath(String name)
	{
		// No separator is added here, so bonusPath("1") gives "data/bonus1.json".
		return "data/bonus" + name + ".json";
	}
	
	public static String decPath(String name)
	{
		return "data/dec" + name + ".json";
	}
	
	public static FileHandle file(String path)
	{
		return Gdx.files.internal(path);
	}
	
	public static String readText(FileHandle file)
	{
		return file.readString("UTF-8");
	}
}
