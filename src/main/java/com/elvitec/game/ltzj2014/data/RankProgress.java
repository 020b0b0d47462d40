package com.elvitec.game.ltzj2014.data;

/**
 * The rank (stage index from 0) whose card the rank screen shows.
 */
public final class RankProgress
{
	private static int rank;

	public static void setRank(int index)
	{
		rank = index;
	}
}
