/*
 * Loads and stores all game progress in one local binary file by calling each owner's stream
 * reader or writer in a fixed order. load must read fields in exactly the order save writes them,
 * because the stream has no markers; a field added to save must be added to load at the same
 * position. Every write call runs on each save, and load reads later fields only for newer save
 * versions.
 */
package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Upgrade;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public final class SaveFile
{
	public static void load()
	{
		DataInputStream dis = null;
		FileHandle sf = Gdx.files.local("sg_game_ld2014_0");
		
		if (!sf.exists())
		{
			// When no save exists, only a handle is built and nothing is read, so all state keeps
			// its defaults.
			File f = new File(Gdx.files.getLocalStoragePath(), "sg_game_ld2014_0");
			sf = new FileHandle(f);
		}
		else
		{
			dis = new DataInputStream(sf.read());
			try
			{
				GameState.load(dis);
				Achieve.loadProgress(dis);
				Upgrade.loadLevels(dis);
				RewardManager.readState(dis);
				
				// The save version read by GameState.load decides how much of the rest is read:
				// stage flags from 1 up, the remaining fields only from 2 up. Save always writes
				// every field.
				if (GameState.getSaveVersion() > 0)
					ProgressFlags.readStageFlags(dis);
				if (GameState.getSaveVersion() >= 2)
				{
					GameState.setPlayerName(dis.readUTF());
					GameState.loadExtra(dis);
					Achieve.loadExtraProgress(dis);
					ProgressFlags.readBossFlags(dis);
					GameState.setChapter(dis.readByte());
					GameState.setSoundOn(dis.readBoolean());
					ProgressFlags.readItemFlags(dis);
					ProgressFlags.readExtraFlags(dis);
					GameState.setSignDayOfYear(dis.readInt());
				}
			}
			catch (IOException ioe)
			{
				// A file that ends early raises EOFException, an IOException, so fields read
				// before the error keep their new values and the rest keep their old ones.
				System.out.println("read record: " + 0 + " error !");
				ioe.printStackTrace();
			}
			finally
			{
				// The stream is closed whether reading succeeded or not.
				StreamUtils.closeQuietly(dis);
			}
		}
	}
	
	public static void save()
	{
		DataOutputStream dos = null;
		FileHandle sf = Gdx.files.local("sg_game_ld2014_0");
		
		// Passing false replaces the file rather than appending to it.
		dos = new DataOutputStream(sf.write(false));
		try
		{
			GameState.save(dos);
			Achieve.saveProgress(dos);
			Upgrade.save(dos);
			RewardManager.writeState(dos);
			ProgressFlags.writeStageFlags(dos);
			dos.writeUTF(GameState.getPlayerName());
			GameState.saveExtra(dos);
			Achieve.saveExtraProgress(dos);
			ProgressFlags.writeBossFlags(dos);
			dos.writeByte(GameState.getChapter());
			dos.writeBoolean(GameState.isSoundOn());
			ProgressFlags.writeItemFlags(dos);
			ProgressFlags.writeExtraFlags(dos);
			dos.writeInt(GameState.getSignDayOfYear());
		}
		catch (IOException ioe)
		{
			System.out.println("write record: " + 0 + " error !");
			ioe.printStackTrace();
		}
		finally
		{
			StreamUtils.closeQuietly(dos);
		}
	}
}
