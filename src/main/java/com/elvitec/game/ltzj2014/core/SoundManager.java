package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.LongMap;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * A simple sound manager; a sound is not started again while its short cooldown runs.
 */
public final class SoundManager
{
    static Music music;
    
    private static boolean musicMuted;
    private static boolean soundMuted;

    private static float musicVolume = 1f;
    private static float soundVolume = 1f;
    
    static ObjectMap<String, Music> musicCache = new ObjectMap<String, Music>();
    private static ObjectMap<String, Sound> soundCache = new ObjectMap<String, Sound>();
    
    private static LongMap<String> loopIds = new LongMap<String>();
    
    static ObjectMap<String, Float> cooldowns = new ObjectMap<String, Float>();
    
    /**
     * Cooldown entries are only cleared by the CooldownUpdater registered here.
     */
    static
    {
        LayerManager.register("soundUpdate", new CooldownUpdater());
    }

    /**
     * Resumes the music track.
     */
    public static void resumeMusic()
    {
        // Does nothing when no track is selected, music is muted, or the track is already playing.
        if ((music != null) && !musicMuted && !music.isPlaying())
        {
            music.setVolume(musicVolume);
            music.setLooping(true);
            music.play();
        }
    }

    /**
     * Stops the current track and selects a music track.
     * 
     * @param fileName the file path
     */
    public static void playMusic(String fileName)
    {
        stopMusic();
        
        // Each file is loaded once and reused from the cache afterwards. Playback does not start
        // until resumeMusic is called.
        if (!musicCache.containsKey(fileName))
        {
        	music = Assets.loadMusic(fileName);
        	musicCache.put(fileName, music);
        }
        music = musicCache.get(fileName);
    }
    
    /**
     * Sets the music muted or unmuted.
     * 
     * @param muted {@code true} or {@code false}
     */
    public static void setMusicMuted(boolean muted)
    {
    	musicMuted = muted;
    	
    	// Unmuting resumes the selected track; muting stops it.
    	if (music != null)
    		if (musicMuted)
    			music.stop();
    		else
    			resumeMusic();
    }

    /**
     * Stops the music track.
     */
    public static void stopMusic()
    {
    	if (music != null)
    		music.stop();
    }

    /**
     * Loads a sound ahead of time.
     * 
     * @param fileName the file path
     */
    public static void loadSound(String fileName)
    {
    	if (!soundCache.containsKey(fileName))
    	{
    		Sound sound = Assets.loadSound(fileName);
    		soundCache.put(fileName, sound);
    	}
    }

    /**
     * Sets the sound muted or unmuted.
     * 
     * @param muted {@code true} or {@code false}
     */
    public static void setSoundMuted(boolean muted)
    {
    	soundMuted = muted;
        
    	// Muting stops every cached sound and clears its cooldown. Unmuting restarts nothing.
    	if (soundMuted)
    		for (String key : soundCache.keys())
    			stopSound(key);
    }

    /**
     * Plays a sound.
     * 
     * @param fileName the file path
     * @return a unique id associated with the instance of the sound, or -1
     */
    public static long playSound(String fileName)
    {
    	// A file started within its cooldown is refused with -1.
    	if (soundMuted || cooldowns.containsKey(fileName))
    		return -1;
    	
    	// The cooldown starts before the sound is fetched, so a sound that fails to load is still
    	// blocked for the cooldown.
    	cooldowns.put(fileName, 0f);
        Sound sound = getSound(fileName);
        return (sound == null) ? -1 : sound.play(soundVolume);
    }

    /**
     * Pauses both the music stream and all sounds.
     */
    public static void pauseAll()
    {
    	if (music != null)
    		music.pause();
    	for (Sound sound : soundCache.values())
    		sound.pause();
    }

    /**
     * Plays a sound in a loop.
     * 
     * @param fileName the file path
     * @return a unique id associated with the instance of the sound, or -1
     */
    public static long loopSound(String fileName)
    {
    	long loopId;
    	
    	if (soundMuted || cooldowns.containsKey(fileName))
    		return -1;
    	
        loopId = getSound(fileName).loop(soundVolume);
        // Records which file a loop id belongs to so stopSound can drop it.
        loopIds.put(loopId, fileName);
        cooldowns.put(fileName, 0f);
        return loopId;
    }

    /**
     * Resumes both the music stream and all sounds.
     */
    public static void resumeAll()
    {
    	resumeMusic();
    	for (Sound sound : soundCache.values())
    		sound.resume();
    }
    
    /**
     * Stops all instances of the sound.
     * 
     * @param fileName the file path
     */
    public static void stopSound(String fileName)
    {
    	getSound(fileName).stop();
    	// Clearing the cooldown lets the sound start again at once.
    	cooldowns.remove(fileName);
    	// findKey compares by identity and returns -1 when no loop id matches.
    	loopIds.remove(loopIds.findKey(fileName, true, -1));
    }
    
    private static Sound getSound(String fileName)
    {
    	if (!soundCache.containsKey(fileName))
    		loadSound(fileName);
    	return soundCache.get(fileName);
    }
}
