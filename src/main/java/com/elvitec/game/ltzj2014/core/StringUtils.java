package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.utils.Array;

public final class StringUtils
{
	/**
	 * Splits at every occurrence of the literal separator; empty pieces are kept.
	 */
	public static String[] split(String s, String sep)
	{
		Array<String> parts = new Array<String>(String.class);
		int start = 0;
		int end;
		while ((end = s.indexOf(sep, start)) >= 0)
		{
			parts.add(s.substring(start, end));
			start = end + sep.length();
		}
		parts.add(s.substring(start));
		return parts.toArray();
	}
}
