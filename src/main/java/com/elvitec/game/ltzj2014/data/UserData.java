/*
 * Holds five records from the database's user section. Each record has five rows of four short
 * bounds and five integer lists parsed from comma-separated strings. GameState's selected slot
 * picks the record and its shot level picks the row. applyCurrent passes that row to the player
 * plane as its only hitbox, together with the matching list as fire ids.
 */
package com.elvitec.game.ltzj2014.data;

import com.elvitec.game.ltzj2014.core.StringUtils;
import com.elvitec.game.ltzj2014.enemy.PlayerPlane;
import com.elvitec.game.ltzj2014.effects.StageLayers;

import java.io.DataInputStream;

public final class UserData {
	private static UserData[] users;
	
	/**
	 * Indexed as [shot level][0..3].
	 */
	private int[][] bounds = new int[5][4];
	private int[][] lists = new int[5][];
	
	public static void load(DataInputStream stream) {
		try {
			stream.readShort();
			
			users = new UserData[5];
			
			for (int i = 0; i < users.length; i++) {
				users[i] = new UserData();
				
				for (int j = 0; j <= 4; j++) {
					users[i].bounds[j][0] = stream.readShort();
					users[i].bounds[j][1] = stream.readShort();
					users[i].bounds[j][2] = stream.readShort();
					users[i].bounds[j][3] = stream.readShort();

					short stringLength = stream.readShort();
					byte[] buffer = new byte[stringLength];
					stream.readFully(buffer);
					String s = new String(buffer, "UTF-8");
					// A string such as "1,4,7" is split on commas and parsed into an int array.
					users[i].lists[j] = IntArrays.parse(StringUtils.split(s, ","));
				}
			}
		}
		catch (Exception ex) {
			System.err.println("read user error!");
		}		
	}
	
	public static int[] currentList() {
		// The selected slot and the shot level must both be 0 to 4, otherwise the lookup throws
		// ArrayIndexOutOfBoundsException.
		return users[GameState.getSelectedSlot()].lists[GameState.getShotLevel()];
	}
	
	public static int[] currentBounds() {
		return users[GameState.getSelectedSlot()].bounds[GameState.getShotLevel()];
	}
	
	public static void applyCurrent() {
		PlayerPlane player = StageLayers.getPlayer();
		// Wraps the single bounds row in a one-element array.
		player.setHitbox(new int[][] { currentBounds() });
		player.setFireIds(currentList());
	}

}
