package com.elvitec.game.ltzj2014.cache;

import com.badlogic.gdx.utils.ObjectSet;
import com.elvitec.game.ltzj2014.core.Assets;

/**
 * The animation packs that are loaded (see Assets.load(String, AssetCallback)).
 */
public final class PackRegistry
{
	private static final ObjectSet<String> loaded = new ObjectSet<String>();
	
	public static void register(String name)
	{
		loaded.add(name);
	}
	
	public static boolean isLoaded(String name)
	{
		return loaded.contains(name);
	}
	
	/** Unloads a pack and forgets it, so that it is loaded again when asked for. */
	public static void unload(String name)
	{
		loaded.remove(name);
		Assets.unload(name);
		Assets.unload("anim/" + name + ".pack");
	}
}
