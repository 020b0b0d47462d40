/*
 * Holds one ranking row: the coins, name and rank are set once by the constructor, stored
 * unchecked, and read back through package-private getters.
 */
package com.elvitec.game.ltzj2014.levelselect;

/**
 * One row of the world ranking.
 */
final class RankEntry
{
	private final int coins;
	private final String name;
	private final int rank;

	RankEntry(int coins, String name, int rank)
	{
		this.coins = coins;
		this.name = name;
		this.rank = rank;
	}

	final int getCoins()
	{
		return coins;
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
