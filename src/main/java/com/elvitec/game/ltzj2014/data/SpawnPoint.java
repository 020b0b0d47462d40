/*
 * Parses a JSON file into a static array of points, where each item of the "data" array has
 * integer x, y and id. It also keeps a current index that is set separately. SpawnPointLoader
 * passes files here from the asset system, and each load replaces the whole array.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.elvitec.game.ltzj2014.core.AssetCallback;
import com.elvitec.game.ltzj2014.core.ResourcePaths;

public final class SpawnPoint {
	private static SpawnPoint[] points;
	/**
	 * Stored as given; it is not checked against the length of points.
	 */
	private static int currentIndex;
	
	public static AssetCallback loader = new SpawnPointLoader();
	
	private int posX;
	private int posY;
	private int pointId;

	public static void setCurrentIndex(int index) {
		currentIndex = index;
	}
	
	public static void load(FileHandle data) {
		JsonReader jr = new JsonReader();
		JsonValue jsonValues = jr.parse(ResourcePaths.readText(data));
		JsonValue t = jsonValues.get("data");
		
		points = new SpawnPoint[t.size];
		
		for (int i = 0; i < t.size; i++) {
			points[i] = new SpawnPoint();
			
			JsonValue tt = t.get(i);
			
			// JsonValue.getInt throws if a key is missing from an item.
			points[i].posX = tt.getInt("x");
			points[i].posY = tt.getInt("y");
			points[i].pointId = tt.getInt("id");
		}
	}
	
	public static SpawnPoint[] getPoints() {
		return points;
	}
	
	public static int getCurrentIndex() {
		return currentIndex;
	}
	
	public final int getX() {
		return posX;
	}
	
	public final int getY() {
		return posY;
	}

	public final int getId() {
		return pointId;
	}
	
}
