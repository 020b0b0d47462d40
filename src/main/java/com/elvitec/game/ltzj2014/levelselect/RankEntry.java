package com.elvitec.game.ltzj2014.levelselect;

/**
 * One row of the world ranking.
 */
final class RankEntry
{
	private final int kills;
	private final String name;
	private final int rank;

	RankEntry(int kills, String name, int rank)
	{
		this.kills = kills;
		this.name = name;
		this.rank = rank;
	}

	final int getKills()
	{
		return kills;
	}

	final String getName()
	{
		return name;
	}

	final int getRank()
	{
		return rank;
	}
}
