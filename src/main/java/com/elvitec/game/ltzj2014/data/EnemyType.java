package com.elvitec.game.ltzj2014.data;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The enemy table (db section "enemy"), indexed by the ids that stage maps name.
 */
public final class EnemyType
{
	private static EnemyType[] types;

	private int kind;
	private boolean boss;
	private String patternName;
	private int health;
	private int weaponType;
	private int power;
	private int level;

	/**
	 * short count, then per enemy: byte kind, boolean boss, UTF pattern name ("" for none), int
	 * health, byte weaponType (-1 for none), short power, short level.
	 */
	public static void load(DataInputStream stream) throws IOException
	{
		types = new EnemyType[stream.readShort()];
		for (int i = 0; i < types.length; i++)
		{
			EnemyType t = new EnemyType();
			t.kind = stream.readByte();
			t.boss = stream.readBoolean();
			t.patternName = stream.readUTF();
			if (t.patternName.length() == 0)
			{
				t.patternName = null;
			}
			t.health = stream.readInt();
			t.weaponType = stream.readByte();
			t.power = stream.readShort();
			t.level = stream.readShort();
			types[i] = t;
		}
	}

	public static EnemyType get(int id)
	{
		return types[id];
	}

	/**
	 * Index into the plane table, or the boss table for a boss.
	 */
	public final int getKind()
	{
		return kind;
	}

	public final boolean isBoss()
	{
		return boss;
	}

	/**
	 * Bullet patterns shot instead of the plane's own, or null.
	 */
	public final String getPatternName()
	{
		return patternName;
	}

	public final int getHealth()
	{
		return health;
	}

	/**
	 * Item id dropped on death, -1 for none.
	 */
	public final int getWeaponType()
	{
		return weaponType;
	}

	/**
	 * Crystals dropped on death.
	 */
	public final int getPower()
	{
		return power;
	}

	/**
	 * Coins paid on death.
	 */
	public final int getLevel()
	{
		return level;
	}
}
