package com.elvitec.game.ltzj2014.core;

/**
 * Where the bullet-pattern lists and files lie.
 */
public final class AssetPaths
{
	public static String resolve(String rel)
	{
		return "bullet/" + rel;
	}
}
