/*
 * Loads the game's static data. loadDb reads data/db.pak, whose header names each section. It
 * passes the stream to each known section's loader in header order and skips the bytes of any
 * other section. The class also queues packs through Assets with the shared PackLoader callback,
 * which registers each name in PackRegistry so later load calls can skip it. It reads the trimmed
 * non-empty lines of text files, and it keeps the action library that getAction builds scene2d
 * actions from.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.StreamUtils;
import com.elvitec.game.ltzj2014.actions.ActionLibrary;
import com.elvitec.game.ltzj2014.cache.PackRegistry;
import com.elvitec.game.ltzj2014.core.AssetCallback;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.ResourcePaths;
import com.elvitec.game.ltzj2014.game.data.BulletInfo;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public final class GameData {
	/**
	 * Set by readHeader and set back to null at the end of loadDb, so it is only non-null while
	 * the database is being read.
	 */
	static String[] sectionNames;
	/**
	 * Cumulative end offsets, counted from the start of the first section. A section's length is
	 * its end minus the previous end, or minus 0 for the first section. For example, ends {120,
	 * 300} make the second section 180 bytes long.
	 */
	static int[] sectionEnds;
	private static ActionLibrary actionSet;
	
	/**
	 * One callback instance is shared by every pack load in this class.
	 */
	static final AssetCallback loader = new PackLoader();
	
	// Header: marker 'A', section count, section names, then each section's end offset.
	private static int readHeader(DataInputStream stream) throws IOException {
		// The marker is read as a short and cast to char. On a mismatch, the method returns -1 and
		// leaves both arrays as they were.
		if ((char)stream.readShort() != 'A') {
			System.out.println("file format error");
			return -1;
		}
		
		short sectionCount = stream.readShort();
		
		sectionNames = new String[sectionCount];
		sectionEnds = new int[sectionCount];

		for (int i = 0; i < sectionCount; i++) {
			// The name length is one unsigned byte from read(), so a name is at most 255 bytes. At
			// end of stream read() gives -1, and new byte[-1] throws NegativeArraySizeException.
			byte[] diskBuffer = new byte[stream.read()];
			
			stream.readFully(diskBuffer);
			
			sectionNames[i] = new String(diskBuffer, "UTF-8");
		}		

		for (int i = 0; i < sectionCount; i++) {
			sectionEnds[i] = stream.readInt();
		}
		
		return sectionCount;
	}
	
	public static final String[] packNames = {
		"airplane",
		"airplane2",
		"airplane3",
		"baoshi06",
		"baoxian01",
		"bullet01",
		"bullet02",
		"bullet03",
		"bullet04",
		"bullet05",
		"bullet06",
		"bullet07",
		"bullet08",
		"bullet09",
		"bullet10",
		"bullet11",
		"bullet12",
		"bullet13",
		"bullet14",
		"bullet15",
		"bullet16",
		"bullet17",
		"bullet19",
		"bullet20",
		"bullet21",
		"bullet22",
		"bullet23",
		"bullet24",
		"bullet27",
		"bullet28",
		"bullet29",
		"bullet30",
		"bullet31",
		"bullet32",
		"bullet33",
		"bullet34",
		"bullet35",
		"bullet36",
		"bullet37",
		"bullet38",
		"bullet39",
		"bullet40",
		"bullet41",
		"bullet42",
		"bullet43",
		"bullet44",
		"bullet45",
		"bullet46",
		"bullet47",
		"bullet48",
		"bullet49",
		"bullet50",
		"bullet51",
		"bullet52",
		"bullet53",
		"bullet54",
		"bullet55",
		"bullet56",
		"bullet57",
		"bullet58",
		"bullet59",
		"bullet60",
		"bullet61",
		"bullet62",
		"bullet63",
		"bullet64",
		"bullet65",
		"bullet66",
		"bullet67",
		"bullet68",
		"bullet69",
		"bullet70",
		"bullet71",
		"bullet72",
		"dijiall",
		"huoli02",
		"huoli03",
		"jiaxie04",
		"jinbi06",
		"jinbi07",
		"jinbi08",
		"jinbi09",
		"jinbi10",
		"jinbi11",
		"wing1",
		"wing2",
		"wing3",
		"zhuanhuan05",
		"wing5",
		"zuheji",
		"erhaoji",
		"zuanshi",
		"tittle"
	};

	/**
	 * loadBossPacks and unloadBossPacks append "_2" to each name, so "BOSS5" becomes "BOSS5_2".
	 * The case is kept exactly as written.
	 */
	public static final String[] bossNames = {
		"boss",
		"BOSS5",
		"BOSS2",
		"BOSS4",
		"BOSS3",
		"BOSS6",
		"boss7",
		"BOSS10",
		"BOSS8",
		"BOSS11",
		"BOSS9",
		"BOSS12",
		"boss13",
		"BOSS17",
		"BOSS14",
		"BOSS16",
		"BOSS15",
		"BOSS18",
		"boss19",
		"BOSS23",
		"BOSS20",
		"BOSS22",
		"BOSS21",
		"BOSS24"
	};

	public static void loadBossPacks() {
		for (String name: bossNames) {
			String diskName = name + "_2";
			
			// PackRegistry only holds a name after Assets calls PackLoader back for it.
			if (!PackRegistry.isLoaded(diskName)) {
				Assets.load(diskName, loader);
			}
		}
	}
	
	public static void loadPacks(String... fileNames) {
		for (String fileName: fileNames) {
			if (!PackRegistry.isLoaded(fileName)) {
				Assets.load(fileName, loader);
			}
		}
	}	
	
	/**
	 * Uses the platform default charset. Lines are trimmed and blank ones dropped, so "  a  \n\n
	 * b" gives {"a", "b"}. An empty file gives an empty array, and an IOException gives null.
	 */
	public static String[] readLines(String fileName) {
		InputStream stream = null;
		
		try {
			stream = ResourcePaths.file(fileName).read();			
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream), 512);
			Vector<String> list = new Vector<String>();
			
			while (true) {
				String s = reader.readLine();
				
				if (s == null) {
					break;
				}

				s = s.trim();

				if (!s.equals("")) {
					list.add(s);
				}
			}
			
			String[] result = new String[list.size()];
			list.toArray(result);
			
			return result;
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			if (stream != null) {
				StreamUtils.closeQuietly(stream);
			}		
		}
		
		return null;
	}
	
	public static void unloadBossPacks() {
		for (String name: bossNames) {
			String diskName = name + "_2";

			// Unloads all 24 names without checking isLoaded.
			PackRegistry.unload(diskName);
		}
	}
	
	public static void loadActions(String name) {
		// Replaces the library on each call; getAction needs this to have run first.
		actionSet = (ActionLibrary) Assets.getData(ResourcePaths.scriptPath(name), null);
	}
	
	public static Action getAction(String actionKey) {
		return actionSet.createAction(actionKey);
	}
	
	public static void loadDb() {
		InputStream stream = ResourcePaths.file("data/db.pak").read();
		
		if (stream != null) {
			try {
				DataInputStream br = new DataInputStream(stream);
				
				// Sections are handled in header order. Each loader must consume exactly its own
				// section's bytes, because only skipped sections are sized from sectionEnds.
				readHeader(br);
				
				for (int i = 0; i < sectionNames.length; i++) {
					if (sectionNames[i].equals("bullet")) {
						BulletInfo.load(br);
					}
					else if (sectionNames[i].equals("plane")) {
						EnemyStats.loadPlanes(br);
					}
					else if (sectionNames[i].equals("boss")) {
						EnemyStats.loadBosses(br);
					}
					else if (sectionNames[i].equals("enemy")) {
						EnemyType.load(br);
					}
					else if (sectionNames[i].equals("upgrade")) {
						Upgrade.load(br);
					}
					else if (sectionNames[i].equals(Message2.translate("achieve"))) {
						Achieve.load(br);
					}
					else if (sectionNames[i].equals("user")) {
						UserData.load(br);
					}
					
					else {
						// Skip sections that are not handled here.
						int start = (i == 0) ? 0 : sectionEnds[i - 1];
						
						// Skips on the underlying stream. DataInputStream adds no buffering, so br
						// stays in step with it.
						stream.skip(sectionEnds[i] - start);
					}
				}
				
				stream.close();
				br.close();
				
			}
			catch (Exception e) {
				System.out.println("read db error!!");
				e.printStackTrace();
			}
			
			// Cleared whether parsing succeeded or failed.
			sectionNames = null;
			sectionEnds = null;
		}
	}
	
}
