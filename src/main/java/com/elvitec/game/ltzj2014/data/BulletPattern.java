/*
 * Loads bullet pattern definitions from text files and keeps them in a static map keyed by file
 * name. queuePatternFiles and queueUserPatternFiles read a list file and queue each listed file
 * with the shared loader; registerPatterns and registerUserPatterns later fetch the parsed arrays
 * and store them. parseFile turns one file into an array of patterns: a header may set default
 * offsets, then each bracketed section becomes one pattern filled by parseFields. The getters and
 * toGunPattern hand the values to the shooting code.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.elvitec.game.ltzj2014.game.actor.base.ShotInfo;
import com.elvitec.game.ltzj2014.game.actor.bullet.BulletType;
import com.elvitec.game.ltzj2014.core.AssetCallback;
import com.elvitec.game.ltzj2014.core.AssetPaths;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.shooting.GunPattern;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

public final class BulletPattern {
	static final AssetCallback loader = new PatternLoader();
	
	// 子弹名称
	protected String name;
	// 弹型
	protected BulletType bulletType;
	// 模型
	protected int model;
	// 射孔偏移x
	protected float offX;
	// 射孔偏移y
	protected float offY;
	// 子弹速度
	protected float speed;
	// 子弹角度
	protected float degree;
	// 射击持续时间
	protected float duration;
	// 弹组延时
	protected float delay;
	// 组数
	protected int group;
	// 每组子弹数
	protected int num;
	// 每发子弹间延时
	protected float waitTime;
	// 子弹组间延时
	protected float groupWaitTime;
	// 角度步进
	protected float degreeDelta;
	// 组角度步进
	protected float groupDegreeDelta;
	// 速度步进
	protected float speedDelta;
	// 能否穿透
	protected boolean canThrough;
	// 爆发时间
	protected float burstTime;
	// 最小速度
	protected float minSpeed;
	// 最大速度
	protected float maxSpeed;
	// 角度变化值
	protected float maxDeltaDegree;
	// 速度变化值
	protected float deltaSpeed;
	// 速度变化标志
	protected boolean deltaSpeedChange = true;
	// 射手路径
	protected String shooterPath;
	/**
	 * Only the grouping, stepping and delay values go into the GunPattern; speed, angle, offsets
	 * and the rest stay here and are read through the getters.
	 */
	public final GunPattern toGunPattern(ShotInfo shooterInfo)
	{
		return GunPattern.create(shooterInfo, 
				group, groupWaitTime, groupDegreeDelta, num, waitTime,
				degreeDelta, speedDelta, delay);
	}
	
	public final float getOffX()
	{
		return offX;
	}
	public final float getOffY()
	{
		return offY;
	}
	public final BulletType getBulletType()
	{
		return bulletType;
	}
	
	public final int getModel()
	{
		return model;
	}
	
	public final String getShooterPath()
	{
		return shooterPath;
	}
	
	public final float getSpeed()
	{
		return speed;
	}
	
	public final float getMaxSpeed()
	{
		return maxSpeed;
	}
	
	public final float getMinSpeed()
	{
		return minSpeed;
	}

	public final float getDeltaSpeed()
	{
		return deltaSpeed;
	}

	public final float getDegree()
	{
		return degree;
	}
	
	public final float getMaxDeltaDegree()
	{
		return maxDeltaDegree;
	}
	
	public final float getDuration()
	{
		return duration;
	}
	
	public final boolean canThrough()
	{
		return canThrough;
	}
	
	public final float getBurstTime()
	{
		return burstTime;
	}
	public final boolean isDeltaSpeedChange()
	{
		return deltaSpeedChange;
	}
	
	
	/**
	 * Maps a name to the patterns parsed from one file, in section order; user files share this
	 * map, so a user key equal to a config key replaces whichever was registered earlier.
	 */
	static HashMap patterns = new HashMap();
	public static BulletPattern[] getPatterns(String key)
	{
		// An unknown key gives null.
		return (BulletPattern[]) patterns.get(key);
	}

	private static String[] configFiles;
	private static String[] userFiles;
	/**
	 * queueUserPatternFiles must run first, since it fills userFiles and queues the assets read here.
	 */
	public static void registerUserPatterns()
	{
		for (final String key : userFiles) {
			
			// The key drops the last three characters of the list entry, so an entry of ten
			// characters is stored under its first seven; an entry shorter than three characters
			// makes substring throw.
			patterns.put(key.substring(0, key.length()-3), (BulletPattern[]) 
					Assets.getData(AssetPaths.resolve("user/"+key), loader));
		}
	}
	/**
	 * queuePatternFiles must run first, since it fills configFiles and queues the assets read here.
	 */
	public static void registerPatterns()
	{

		for (final String key : configFiles) {
			
			patterns.put(key.substring(0, key.length()-3), (BulletPattern[]) 
					Assets.getData(AssetPaths.resolve(key), loader));
		}
	}
	public static void queueUserPatternFiles()
	{
		// 先读取目录列表文件
		String[] lines = GameData.readLines(AssetPaths.resolve("user/list.txt"));
		userFiles = lines;

		for (String string : lines) {
			// Each entry is resolved under user/, the same path registerUserPatterns asks for.
			Assets.loadData(AssetPaths.resolve("user/"+string),loader);
		}
	}
	
	public static void queuePatternFiles()
	{
		// 先读取目录列表文件
		String[] lines = GameData.readLines(AssetPaths.resolve("list.txt"));
		configFiles = lines;

		for (String string : lines) {
			Assets.loadData(AssetPaths.resolve(string),loader);
		}
	}
	
	public static BulletPattern[] parseFile(FileHandle file)
	{
		InputStream read = file.read();
		
		// 先读取文件头，直到第一个段落标题
		
		BufferedReader reader;
		BulletPattern[] patterns;
		try {
			// Lines are decoded with the platform default charset through a 512-character buffer.
			reader = new BufferedReader(new InputStreamReader(read), 512);
			
			float offX = 0, offY = 0;
			String line;
			
			while(true)
			{
				line = reader.readLine();
				if(line==null)
				{
					line = null;
					break;
					
				}

				line = line.trim();
				
				// Any non-empty line starting with '[' ends the header, even without a closing
				// bracket; the loop below then skips it as not a section title.
				if(!line.equals("")&&line.charAt(0)=='[')
				{
					break;
				}

				
				String variableName = null;
				
				int delimIdx = line.indexOf("=");

				// Header lines without '=' and keys other than offX and offY are ignored.
				if(delimIdx>=0)
				{
					variableName = line.substring(0, delimIdx).trim();

					String value = line.substring(delimIdx+1).trim();
					
					if(variableName.equals("offX"))
					{
						offX = Float.parseFloat(value);
					}
					else if(variableName.equals("offY"))
					{
						offY = Float.parseFloat(value);
					}
				}
			}
			
			// 此时line指向第一个段落标题，或为null
			
			Vector<BulletPattern> dataVec = new Vector<BulletPattern>(); 
			while(line!=null)
			{
				line = line.trim();
				
				// Lines between sections that are not a full [name] title are skipped, so blank
				// lines or stray text after an end line do no harm.
				if(!line.equals("")&&line.charAt(0)=='['
						&&line.charAt(line.length()-1)==']')
				{
					BulletPattern data = new BulletPattern();
					data.name = line.substring(1,line.length()-1);
					// The header's offsets stand until the section gives its own.
					data.offX = offX;
					data.offY = offY;
					
					// parseFields consumes the reader up to the end line, so the next readLine
					// starts after this section.
					data.parseFields(reader);
					dataVec.add(data);
				}
			
				line = reader.readLine();
			}
			
			patterns = new BulletPattern[dataVec.size()];
			dataVec.toArray(patterns);
		} catch (IOException e) {
			// An IOException surfaces as a GdxRuntimeException naming the file; the stream is
			// closed either way, and a failure to close is ignored.
			throw new GdxRuntimeException("读取文件错误: "+file, e);
		} finally {
			try {
				read.close();
			} catch (IOException e) {
			}
		}
		return patterns;
	}
	
	// 读出模板数据
	private void parseFields(BufferedReader reader) throws IOException
	{
		String line;
		try{
		// Reads key=value lines until the end line or end of file. A section title is not
		// recognised here, so a section with no end line reads the next [name] line as a field.
		loop: while(true)
		{
			line = reader.readLine();
			if(line==null)
			{
				break;
			}
			line = line.trim();
			
			if(!line.equals("")){
				if(line.equals("- end -"))
				{
					break;
				}
				else
				{
					// 以'-'开头的行被忽略
					if(line.charAt(0)=='-')
						continue loop;
					// A line with no '=' gives index -1, and substring then throws, which the
					// catch below reports with the section name.
					int delimiterIndex = line.indexOf("=");
					
					String variableName = line.substring(0,
							delimiterIndex).trim();
					
					String value = line.substring(delimiterIndex+1).trim();
					
					// A key matching none of the branches falls through them all and is ignored.
					if(variableName.equals("bulletType"))
					{
						// The value is an ordinal into BulletType.values(): 0 picks the first
						// constant, and a number out of range throws.
						bulletType = BulletType.values()[Integer.parseInt(value)];
					}
					else if(variableName.equals("model"))
					{
						model = Integer.parseInt(value);
					}
					else if(variableName.equals("offX"))
					{
						offX = Float.parseFloat(value);
					}
					else if(variableName.equals("offY"))
					{
						offY = Float.parseFloat(value);
					}
					else if(variableName.equals("group"))
					{
						group = Integer.parseInt(value);
					}
					else if(variableName.equals("num"))
					{
						num = Integer.parseInt(value);
					}
					else if(variableName.equals("speed"))
					{
						speed = Float.parseFloat(value);
					}
					else if(variableName.equals("speedDelta"))
					{
						speedDelta = Float.parseFloat(value);
					}
					else if(variableName.equals("degree"))
					{
						degree = Float.parseFloat(value);
					}
					else if(variableName.equals("degreeDelta"))
					{
						degreeDelta = Float.parseFloat(value);
					}
					else if(variableName.equals("groupDegreeDelta"))
					{
						groupDegreeDelta = Float.parseFloat(value);
					}
					else if(variableName.equals("waitTime"))
					{
						waitTime = Float.parseFloat(value);
					}
					else if(variableName.equals("groupWaitTime"))
					{
						groupWaitTime = Float.parseFloat(value);
					}
					else if(variableName.equals("delay"))
					{
						delay = Float.parseFloat(value);
					}
					else if(variableName.equals("duration"))
					{
						duration = Float.parseFloat(value);
					}
					else if(variableName.equals("maxDeltaDegree"))
					{
						maxDeltaDegree = Float.parseFloat(value);
					}
					else if(variableName.equals("minSpeed"))
					{
						minSpeed = Float.parseFloat(value);
					}
					else if(variableName.equals("maxSpeed"))
					{
						maxSpeed = Float.parseFloat(value);
					}
					else if(variableName.equals("deltaSpeed"))
					{
						deltaSpeed = Float.parseFloat(value);
					}
					else if(variableName.equals("deltaSpeedChange"))
					{
						// parseBoolean gives true only for the text true in any letter case;
						// anything else gives false.
						deltaSpeedChange = Boolean.parseBoolean(value);
					}
					else if(variableName.equals("burstTime"))
					{
						burstTime = Float.parseFloat(value);
					}
					else if(variableName.equals("canThrough"))
					{
						canThrough = Boolean.parseBoolean(value);
					}
					else if(variableName.equals("shooterPath"))
					{
						// The literal text null clears the path; an empty value stays an empty
						// string.
						if(value.equals("null"))
							value = null;
						
						shooterPath = value;
					}
				}
			}
		}
		
		}
		catch (RuntimeException e)
		{
			// Only runtime exceptions are rewrapped, so an IOException passes through unchanged.
			// parseFile sets name before calling here, so its errors carry the section name.
			if(name==null)
				throw e;
			
			throw new RuntimeException("Error parsing data: "+name, e);
		}
	}

}
