/*
 * Holds six upgrade tracks read from the database, each with ten values and ten names, plus a
 * player level from 0 to MAX_UPGRADE_COUNT. load builds the array and must run before save,
 * loadLevels or minLevel, which all iterate it. save and loadLevels write and read one byte per
 * track in array order. Raising a level then calls GameState.loadDerivedFromConfig.
 */
package com.elvitec.game.ltzj2014.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Upgrade {
	public static final int MAX_UPGRADE_COUNT = 10;
	
	public static Upgrade[] upgrades;
	private String[] names = new String[MAX_UPGRADE_COUNT]; 
	private int[] values = new int[MAX_UPGRADE_COUNT]; 
	private int level = 0;
	
	public static void load(DataInputStream stream) {
		try {
			// The leading short count is read and ignored; the track count is always six.
			stream.readShort();
			
			upgrades = new Upgrade[6];
			
			for (int i = 0; i < upgrades.length; i++) {
				upgrades[i] = new Upgrade();
				
				for (int j = 0; j < MAX_UPGRADE_COUNT; j++) {
					// Each entry is an int value followed by a short-length UTF-8 name.
					upgrades[i].values[j] = stream.readInt();

					short stringLength = stream.readShort();
					byte[] buffer = new byte[stringLength];
					stream.readFully(buffer);
					upgrades[i].names[j] = new String(buffer, "UTF-8");
				}
			}
		}
		catch (Exception ex) {
			System.err.println("read upgrade error!");
		}		
	}
	
	public static void save(DataOutputStream stream) throws IOException {
		for (Upgrade upgrade: upgrades) {
			// writeByte keeps the low 8 bits, which holds levels 0 to 10.
			stream.writeByte(upgrade.level);
		}
	}
	
	public static void loadLevels(DataInputStream stream) throws IOException {
		for (Upgrade upgrade: upgrades) {
			upgrade.level = stream.readByte();
		}
	}
	
	/**
	 * Returns the lowest level across the tracks, so levels {3, 5, 2, 7, 4, 6} give 2.
	 */
	public static int minLevel() {
		int result = Integer.MAX_VALUE;
		
		for (int i = 0; i < upgrades.length; i++) {
			result = Math.min(upgrades[i].level, result);
		}
		
		return result;
	}
	
	public final int getLevel() {
		return level;
	}
	
	/**
	 * The index must be 0 to 9.
	 */
	public final int getValue(int index) {
		return values[index];
	}
	
	public final boolean upgradeLevel() {
		if (level >= MAX_UPGRADE_COUNT) {
			return false;
		}
		
		level++;
		GameState.loadDerivedFromConfig();
		
		return true;
	}
	
	/**
	 * Jumps straight to level 10. It returns false without recalculating if the level is already
	 * at the maximum.
	 */
	public final boolean maxOut() {
		if (level >= MAX_UPGRADE_COUNT) {
			return false;
		}
		
		
		level = MAX_UPGRADE_COUNT;
		GameState.loadDerivedFromConfig();
		
		return true;
	}
	
}
