/*
 * Parses each string as a trimmed decimal int; a blank or non-numeric entry throws
 * NumberFormatException.
 */
package com.elvitec.game.ltzj2014.data;

public final class IntArrays
{
	public static int[] parse(String[] values)
	{
		int[] result = new int[values.length];
		for (int i = 0; i < values.length; i++)
		{
			result[i] = Integer.parseInt(values[i].trim());
		}
		return result;
	}
}
