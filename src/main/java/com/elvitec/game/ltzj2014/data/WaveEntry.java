package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.files.FileHandle;
import com.elvitec.game.ltzj2014.core.AssetCallback;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One entry of a stage map. A map is text, one entry a line (blank lines and lines starting
 * with '#' are skipped), fields split by blanks:
 * time enemyId x y action delay count spacingX spacingY blocking.
 * The loader returns the entries sorted by time, file order kept for equal times.
 */
public final class WaveEntry implements Comparable<WaveEntry>
{
	public static final AssetCallback loader = new AssetCallback()
	{
		@Override
		public Object load(String name, FileHandle file)
		{
			ArrayList<WaveEntry> list = new ArrayList<WaveEntry>();
			String[] lines = file.readString("UTF-8").split("\n");
			for (int i = 0; i < lines.length; i++)
			{
				String line = lines[i].trim();
				if (line.length() == 0 || line.charAt(0) == '#')
				{
					continue;
				}
				String[] f = line.split("\\s+");
				WaveEntry e = new WaveEntry();
				e.time = Integer.parseInt(f[0]);
				e.typeId = Integer.parseInt(f[1]);
				e.x = Float.parseFloat(f[2]);
				e.y = Float.parseFloat(f[3]);
				e.actionName = f[4];
				e.delay = Float.parseFloat(f[5]);
				e.count = Integer.parseInt(f[6]);
				e.spacingX = Float.parseFloat(f[7]);
				e.spacingY = Float.parseFloat(f[8]);
				e.blocking = f[9].equals("1");
				list.add(e);
			}
			WaveEntry[] entries = list.toArray(new WaveEntry[list.size()]);
			Arrays.sort(entries);
			return entries;
		}
	};

	private int time;
	private int typeId;
	private float x;
	private float y;
	private String actionName;
	private float delay;
	private int count;
	private float spacingX;
	private float spacingY;
	private boolean blocking;

	@Override
	public int compareTo(WaveEntry other)
	{
		return Integer.compare(time, other.time);
	}

	/**
	 * Frames at 60 fps after the countdown.
	 */
	public int getTime()
	{
		return time;
	}

	public int getTypeId()
	{
		return typeId;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public String getActionName()
	{
		return actionName;
	}

	public float getDelay()
	{
		return delay;
	}

	public int getCount()
	{
		return count;
	}

	public float getSpacingX()
	{
		return spacingX;
	}

	public float getSpacingY()
	{
		return spacingY;
	}

	/**
	 * Waits until the enemy layer is empty.
	 */
	public boolean isBlocking()
	{
		return blocking;
	}
}
