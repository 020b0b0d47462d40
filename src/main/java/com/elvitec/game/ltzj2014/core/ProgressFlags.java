/*
 * Keeps four static groups of progress flags that share one flat index space: stage 0–19, boss
 * 20–35, item 36–45 and extra 46–145. Codes entered as 16 hex characters are decrypted with
 * DES/CBC to a decimal number, and stageToIndex maps that number into the index space for setFlag
 * and isFlagSet. Each group is persisted separately, one byte per flag, by its read/write pair, so
 * the caller must keep the read and write order the same.
 */
package com.elvitec.game.ltzj2014.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ProgressFlags
{
	private static byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8};
	/**
	 * Filled by setKey before every decryption; DES uses all 8 bytes.
	 */
	private static byte[] rawKey = new byte[8];
	private static boolean[] stageFlags = new boolean[20];
	private static boolean[] bossFlags = new boolean[16];
	private static boolean[] itemFlags = new boolean[10];
	private static boolean[] extraFlags = new boolean[100];
	
	/**
	 * Decrypts a hex code and maps the number inside it to a flag index.
	 * 
	 * @return the flag index, or -1 if the code is not valid
	 */
	public static int stageToIndex(String stage)
	{
		String ds = null;
		try
		{
			// Uppercasing lets lowercase hex digits decode in hexToBytes; a null stage throws here
			// and leaves ds null, so parseInt fails below and the result is -1.
			ds = decryptStage(stage.toUpperCase());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		try
		{
			int trueStage = Integer.parseInt(ds);
			int textureIndex;
			
			// Integer division places ranges past the four groups: 4000000 gives 80 - 35 = 45 and
			// 5000000 gives 100 - 35 = 65; in the 1000000 range 1000000 gives 36 and 1999999 gives
			// 37.
			if ((trueStage >= 4000000) && (trueStage < 4950000))
				textureIndex = trueStage / 50000 - 35;
			else if ((trueStage >= 5000000) && (trueStage < 5950000))
				textureIndex = trueStage / 50000 - 35;
			else if ((trueStage >= 2000000) && (trueStage < 2100000))
				textureIndex = 38;
			else if ((trueStage >= 2100000) && (trueStage < 3000000))
				textureIndex = 39;
			else if ((trueStage >= 3000000) && (trueStage < 3100000))
				textureIndex = 40;
			else if ((trueStage >= 3100000) && (trueStage < 3200000))
				textureIndex = 41;
			else if ((trueStage >= 1000000) && (trueStage < 2000000))
				textureIndex = trueStage / 500000 + 34;
			else
			{
				// Below 200000 each stage spans 10000, so 150000 gives 15; beyond that each step
				// is 50000, so 300000 gives 20 + 100000 / 50000 = 22.
				textureIndex = (trueStage / 10000);
				
				if (textureIndex >= stageFlags.length)
					textureIndex = stageFlags.length + ((trueStage - (stageFlags.length * 10000)) / 50000);
				
				// 146 is the total of all four group sizes, the first index with no flag behind
				// it.
				if ((trueStage < 0) || (textureIndex >= (stageFlags.length + bossFlags.length + itemFlags.length + extraFlags.length)))
					textureIndex = -1;
				// a non-zero number written with a leading zero is rejected
				else if ((trueStage != 0) && ds.startsWith("0"))
					textureIndex = -1;
			}
			return textureIndex;
		}
		catch (Exception e)
		{
			return -1;
		}
	}
	
	public static void readStageFlags(DataInputStream dis) throws IOException
	{
		for (int i = 0; i < stageFlags.length; i++)
			stageFlags[i] = dis.readBoolean();
	}
	
	public static void writeStageFlags(DataOutputStream dos) throws IOException
	{
		for (int i = 0; i < stageFlags.length; i++)
			dos.writeBoolean(stageFlags[i]);
	}
	
	public static boolean isFlagSet(int index)
	{
		// Index 45 reads itemFlags[9] and 54 reads extraFlags[8]; the index must lie in 0–145,
		// since anything outside reaches past an array.
		return (index >= stageFlags.length + bossFlags.length + itemFlags.length) ? extraFlags[index - (stageFlags.length + bossFlags.length + itemFlags.length)] : ((index >= stageFlags.length + bossFlags.length) ? itemFlags[index - (stageFlags.length + bossFlags.length)] : ((index < stageFlags.length) ? stageFlags[index] : bossFlags[index - stageFlags.length]));
	}
	
	private static String decryptStage(String key)
	{
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		byte[] cleartext = new byte[1];
		
		try
		{
			setKey("raiden");
			SecretKeySpec encryptionKey = new SecretKeySpec(rawKey, "DES");
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, encryptionKey, ivSpec);
			// A 16-character hex string is one 8-byte DES block, and with PKCS5 padding the
			// cleartext is at most 7 bytes, so at most 7 digits; a short string or bad padding
			// throws and is caught below.
			cleartext = cipher.doFinal(hexToBytes(key));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Converts with the platform's default charset.
		return new String(cleartext);
	}
	
	public static void setFlag(int index)
	{
		// Uses the same layout as isFlagSet, so a value from stageToIndex is a valid argument only
		// when it is not -1.
		if (index >= stageFlags.length + bossFlags.length + itemFlags.length)
			extraFlags[index - (stageFlags.length + bossFlags.length + itemFlags.length)] = true;
		else if (index >= stageFlags.length + bossFlags.length)
			itemFlags[index - (stageFlags.length + bossFlags.length)] = true;
		else if (index < stageFlags.length)
			stageFlags[index] = true;
		else
			bossFlags[index - stageFlags.length] = true;
	}
	
	public static void readBossFlags(DataInputStream dis) throws IOException
	{
		for (int i = 0; i < bossFlags.length; i++)
			bossFlags[i] = dis.readBoolean();
	}
	
	public static void writeBossFlags(DataOutputStream dos) throws IOException
	{
		for (int i = 0; i < bossFlags.length; i++)
			dos.writeBoolean(bossFlags[i]);
	}
	
	public static void readItemFlags(DataInputStream dis) throws IOException
	{
		for (int i = 0; i < itemFlags.length; i++)
			itemFlags[i] = dis.readBoolean();
	}
	
	public static void writeItemFlags(DataOutputStream dos) throws IOException
	{
		for (int i = 0; i < itemFlags.length; i++)
			dos.writeBoolean(itemFlags[i]);
	}
	
	private static void setKey(String myKey)
	{
		// Each char is cut to its low byte and key bytes past the string's end are set to 0.
		for (int i = 0; i < rawKey.length; i++)
			if (i < myKey.length())
				rawKey[i] = (byte) myKey.charAt(i);
			else
				rawKey[i] = 0;
	}
	
	public static void readExtraFlags(DataInputStream dis) throws IOException
	{
		for (int i = 0; i < extraFlags.length; i++)
			extraFlags[i] = dis.readBoolean();
	}
	
	public static void writeExtraFlags(DataOutputStream dos) throws IOException
	{
		for (int i = 0; i < extraFlags.length; i++)
			dos.writeBoolean(extraFlags[i]);
	}
	
	private static byte[] hexToBytes(String hex)
	{
    	byte[] bytes = new byte[8];
		byte[] hexByte = hex.getBytes();
		
		for (int i = 0; i < 8; i++)
		{
			byte b0 = hexByte[i * 2];
			byte b1 = hexByte[i * 2 + 1];

			// Each hex pair becomes high nibble shifted left 4, then XOR low nibble: "1F" gives
			// 0x10 ^ 0x0F = 0x1F.
			bytes[i] = (byte) (Byte.decode("0x" + new String(new byte[]{b0})) << 4);
			bytes[i] = (byte) (bytes[i] ^ (Byte.decode("0x" + new String(new byte[]{b1}))));
		}
		return bytes;
	}
}
