package com.elvitec.game.ltzj2014.game.data;

import java.io.DataInputStream;

/**
 * Bullet table whose size comes from the leading short of its section.
 */
public final class BulletInfo {
	private static BulletInfo[] bullets;
	
	private int kind;
	private int width;
	private int height;
	private int power;
	private int speed;
	private String imageName;
	private boolean piercing;
	private boolean rotatable;
	private int fireInterval;
	
	public static BulletInfo get(int index) {
		return bullets[index];
	}
	
	/**
	 * Field order is byte kind, length-prefixed UTF-8 image name, shorts width, height, power and
	 * speed, booleans piercing and rotatable, and a short fire interval. Reordering shifts every
	 * later field and section.
	 */
	public static void load(DataInputStream stream) {
		try {
			int bulletCount = stream.readShort();
			
			bullets = new BulletInfo[bulletCount];
			
			for (int i = 0; i < bulletCount; i++) {
				bullets[i] = new BulletInfo();
				
				bullets[i].kind = stream.readByte();

				short stringLength = stream.readShort();
				byte[] buffer = new byte[stringLength];
				stream.readFully(buffer);
				bullets[i].imageName = new String(buffer, "UTF-8");
				
				bullets[i].width = stream.readShort();
				bullets[i].height = stream.readShort();
				bullets[i].power = stream.readShort();
				bullets[i].speed = stream.readShort();
				bullets[i].piercing = stream.readBoolean();
				bullets[i].rotatable = stream.readBoolean();
				bullets[i].fireInterval = stream.readShort();
			}
		}
		catch (Exception ex) {
			// On error the array keeps the records read so far and the later slots stay null.
			System.out.println("read bullet error!");
		}
	}

	public final int getKind() {
		return kind;
	}
	
	public final int getWidth() {
		return width;
	}
	
	public final int getHeight() {
		return height;
	}
	
	public final int getPower() {
		return power;
	}
	
	public final int getSpeed() {
		return speed;
	}
	
	public final String getImageName() {
		return imageName;
	}
	
	public final boolean isPiercing() {
		return piercing;
	}
	
	public final int getFireInterval() {
		return fireInterval;
	}

	/**
	 * The hit box is width x height around the bullet's centre.
	 */
	public final int getBoxX() {
		return -width / 2;
	}

	public final int getBoxY() {
		return -height / 2;
	}

	public final boolean isRotatable() {
		return rotatable;
	}

}
