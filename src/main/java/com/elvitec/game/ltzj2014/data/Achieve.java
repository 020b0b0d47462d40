/*
 * Holds a fixed table of 100 achievement records read from one database section, plus each
 * record's unlocked and rewarded flags. load must run before any other static method, since they
 * all index the shared achieves array. Progress is stored as two booleans per entry and split into
 * two groups: the first 30 entries (saveProgress and loadProgress) and the other 70
 * (saveExtraProgress and loadExtraProgress). Each save must be read back by its matching load.
 * Unlocking shows a banner once, and claiming grants a reward chosen by rewardType through
 * GameState.
 */
package com.elvitec.game.ltzj2014.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Achieve {
	public static final int ACHIEVE_COUNT = 100;
	public static final int ACHIEVE1_COUNT = 30;
	
	/**
	 * Shared by every static method. It is null until load runs, and then has ACHIEVE_COUNT slots.
	 */
	private static Achieve[] achieves;
	private String title;
	private String description;
	private boolean unlocked;
	private boolean rewarded;
	private int rewardType;
	private int rewardAmount;
	
	public static Achieve get(int index) {
		return achieves[index];
	}
	
	public static void load(DataInputStream stream) {
		try {
			// The section starts with an entry count. With a count of 40, entries 0–39 are read
			// and 40–99 keep their defaults: null title and description, rewardType 0 and amount
			// 0. With a count above 100, only 100 entries are read.
			short totalCount = stream.readShort();
			
			achieves = new Achieve[ACHIEVE_COUNT];
			
			for (int i = 0; i < achieves.length; i++) {
				achieves[i] = new Achieve();
				
				if (i < totalCount) {
					short stringLength;
					byte[] buffer;

					// Each string is a short byte length followed by that many UTF-8 bytes.
					stringLength = stream.readShort();
					buffer = new byte[stringLength];
					stream.readFully(buffer);
					achieves[i].title = new String(buffer, "UTF-8");
					
					stringLength = stream.readShort();
					buffer = new byte[stringLength];
					stream.readFully(buffer);
					achieves[i].description = new String(buffer, "UTF-8");
					
					achieves[i].rewardType = stream.readByte();
					achieves[i].rewardAmount = stream.readShort();
				}
			}
		}
		catch (Exception ex) {
			// If reading fails partway, the slots after the failing index stay null.
			System.err.println("read achieve error!");
		}		
	}
	
	// The first ACHIEVE1_COUNT entries are saved separately from the rest.
	public static void saveProgress(DataOutputStream stream) throws IOException {
		// Writes 30 pairs of one-byte booleans, 60 bytes in all; loadProgress reads them back in
		// the same order.
		for (int i = 0; i < ACHIEVE1_COUNT; i++) {
			Achieve achieve = achieves[i];
			
			stream.writeBoolean(achieve.unlocked);
			stream.writeBoolean(achieve.rewarded);
		}		
	}
	
	/**
	 * Counts across all 100 entries, covering both save groups.
	 */
	public static int countUnlocked() {
		int result = 0;
		
		for (int i = 0; i < achieves.length; i++) {
			if (achieves[i].unlocked) {
				result++;
			}
		}
		
		return result;
	}

	public static void unlock(int index) {
		// The guard means the banner shows only on the first unlock; later calls do nothing.
		if (!achieves[index].unlocked) {
			achieves[index].unlocked = true;
			Popups.showBannerMessage(index);
		}
	}
	
	public static void loadProgress(DataInputStream stream) throws IOException {
		for (int i = 0; i < ACHIEVE1_COUNT; i++) {
			Achieve achieve = achieves[i];
			
			achieve.unlocked = stream.readBoolean();
			achieve.rewarded = stream.readBoolean();
		}		
	}
	
	public static void saveExtraProgress(DataOutputStream stream) throws IOException {
		// Covers entries 30 to 99, which is 70 pairs or 140 bytes.
		for (int i = ACHIEVE1_COUNT; i < achieves.length; i++) {
			Achieve achieve = achieves[i];
			
			stream.writeBoolean(achieve.unlocked);
			stream.writeBoolean(achieve.rewarded);
		}		
	}
	
	public static void loadExtraProgress(DataInputStream stream) throws IOException {
		for (int i = ACHIEVE1_COUNT; i < achieves.length; i++) {
			Achieve achieve = achieves[i];
			
			achieve.unlocked = stream.readBoolean();
			achieve.rewarded = stream.readBoolean();
		}		
	}
	
	/**
	 * Counts entries that are unlocked but not yet claimed.
	 */
	public static int countPendingRewards() {
		int result = 0;
		
		for (int i = 0; i < achieves.length; i++) {
			if (achieves[i].unlocked && !achieves[i].rewarded) {
				result++;
			}
		}
		
		return result;
	}

	public final String getTitle() {
		return title;
	}
	
	public final String getDescription() {
		return description;
	}
	
	public final boolean isUnlocked() {
		return unlocked;
	}
	
	public final boolean isRewarded() {
		return rewarded;
	}
	
	public final void claimReward() {
		// Only the rewarded flag is checked here. It is set before granting, so a second call
		// grants nothing. A rewardType other than 0, 3, 4 or 5 grants nothing but still marks the
		// entry rewarded.
		if (!rewarded) {
			rewarded = true;

			switch (rewardType) {
			case 0:
				GameState.addMoney(rewardAmount);
				break;
				
			case 3:
				GameState.nextShield();
				break;
			
			case 4:
				GameState.nextLife();
				break;
				
			case 5:
				GameState.nextBomb();
				break;
				
			}
		}
	}

	public final String getRewardText() {
		// Stays empty for reward types other than 0, 3, 4 and 5.
		String result = "";
		
		switch (rewardType) {
		case 0:
			// With an amount of 500, the result is the crystal text followed by "500".
			result = Message2.crystal.getText() + rewardAmount;
			break;
			
		case 3:
			result = Message2.shield1.getText();
			break;
		
		case 4:
			result = Message2.life1.getText();
			break;
			
		case 5:
			result = Message2.bomb1.getText();
			break;
			
		}
		
		return result;
	}
	
}
