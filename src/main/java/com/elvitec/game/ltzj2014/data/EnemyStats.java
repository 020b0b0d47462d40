package com.elvitec.game.ltzj2014.data;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The plane and boss tables (db sections "plane" and "boss"): how an enemy kind looks, where it
 * can be hit and how it shoots.
 */
public final class EnemyStats
{
	private static EnemyStats[] planes;
	private static EnemyStats[] bosses;

	private String spriteAtlas;
	private String spriteLabel;
	private int[][] hitbox;
	private float fireRate;
	private String bulletGroup;
	private String effectType;

	public static void loadPlanes(DataInputStream stream) throws IOException
	{
		planes = read(stream);
	}

	public static void loadBosses(DataInputStream stream) throws IOException
	{
		bosses = read(stream);
	}

	/**
	 * short count, then per kind: UTF pack, UTF clip label ("" for none), byte n and n boxes of
	 * 4 shorts, float fireRate, UTF bullet patterns ("" for none), UTF death effect.
	 */
	private static EnemyStats[] read(DataInputStream stream) throws IOException
	{
		EnemyStats[] table = new EnemyStats[stream.readShort()];
		for (int i = 0; i < table.length; i++)
		{
			EnemyStats s = new EnemyStats();
			s.spriteAtlas = stream.readUTF();
			s.spriteLabel = stream.readUTF();
			if (s.spriteLabel.length() == 0)
			{
				s.spriteLabel = null;
			}
			s.hitbox = new int[stream.readByte()][4];
			for (int j = 0; j < s.hitbox.length; j++)
			{
				for (int k = 0; k < 4; k++)
				{
					s.hitbox[j][k] = stream.readShort();
				}
			}
			s.fireRate = stream.readFloat();
			s.bulletGroup = stream.readUTF();
			s.effectType = stream.readUTF();
			table[i] = s;
		}
		return table;
	}

	public static EnemyStats forKind(int kind)
	{
		return planes[kind];
	}

	public static EnemyStats forBossKind(int kind)
	{
		return bosses[kind];
	}

	/**
	 * The animation pack.
	 */
	public final String getSpriteAtlas()
	{
		return spriteAtlas;
	}

	/**
	 * "clip" or "clip,second clip", or null.
	 */
	public final String getSpriteLabel()
	{
		return spriteLabel;
	}

	public final int[][] getHitbox()
	{
		return hitbox;
	}

	/**
	 * Seconds between two rounds of shots.
	 */
	public final float getFireRate()
	{
		return fireRate;
	}

	public final BulletPattern[] getBulletGroup()
	{
		return bulletGroup.length() == 0 ? null : BulletPattern.getPatterns(bulletGroup);
	}

	/**
	 * "boom_s" or "boom_m" (a boom_m plane shows a health bar).
	 */
	public final String getEffectType()
	{
		return effectType;
	}
}
