package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader.ParticleEffectParameter;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader.TextureAtlasParameter;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.utils.Array;

/**
 * All files go through one AssetManager over the internal files. The load* calls that return
 * something load at once; the others queue, and update/finishLoading load the queue. Images are
 * loaded flipped, for the y-down stage.
 */
public final class Assets
{
	static final AssetManager manager = new AssetManager(new InternalFileHandleResolver());
	private static final TextureAtlasParameter flippedAtlas = new TextureAtlasParameter(true);
	
	static
	{
		manager.setLoader(Object.class, new DataLoader(manager.getFileHandleResolver()));
	}
	
	/** Queues an atlas. */
	public static void loadPack(String path)
	{
		manager.load(path, TextureAtlas.class, flippedAtlas);
	}
	
	public static TextureAtlas loadAtlas(String path)
	{
		loadPack(path);
		return manager.finishLoadingAsset(path);
	}
	
	/** An atlas already loaded; else it is loaded now. */
	public static TextureAtlas getAtlas(String path)
	{
		if (!manager.isLoaded(path, TextureAtlas.class))
		{
			if (!manager.contains(path))
				loadPack(path);
			return manager.finishLoadingAsset(path);
		}
		return manager.get(path, TextureAtlas.class);
	}
	
	/**
	 * Queues an animation pack: its atlas "anim/NAME.pack", and the callback's value under name.
	 */
	public static void load(String name, AssetCallback callback)
	{
		loadPack("anim/" + name + ".pack");
		loadData(name, callback);
	}
	
	/** Queues a data file; the callback's value is stored under its path. */
	public static void loadData(String path, AssetCallback callback)
	{
		DataParameter parameter = new DataParameter();
		parameter.callback = callback;
		manager.load(path, Object.class, parameter);
	}
	
	/** The value stored for a data file; with a callback it is loaded now if need be. */
	public static Object getData(String path, AssetCallback callback)
	{
		if (callback != null && !manager.isLoaded(path))
		{
			if (!manager.contains(path))
				loadData(path, callback);
			return manager.finishLoadingAsset(path);
		}
		return manager.get(path, Object.class);
	}
	
	/** Queues a particle effect whose images are regions of the atlas. */
	public static void loadParticle(String path, String atlasPath)
	{
		loadPack(atlasPath);
		ParticleEffectParameter parameter = new ParticleEffectParameter();
		parameter.atlasFile = atlasPath;
		manager.load(path, ParticleEffect.class, parameter);
	}
	
	public static ParticleEffect getParticle(String path)
	{
		return manager.get(path, ParticleEffect.class);
	}
	
	/** A texture, loaded now and flipped. */
	public static Texture texture(String path)
	{
		Pixmap source = new Pixmap(manager.getFileHandleResolver().resolve(path));
		Pixmap flipped = new Pixmap(source.getWidth(), source.getHeight(), source.getFormat());
		flipped.setBlending(Pixmap.Blending.None);
		for (int y = 0; y < source.getHeight(); y++)
			flipped.drawPixmap(source, 0, source.getHeight() - 1 - y, 0, y, source.getWidth(), 1);
		source.dispose();
		TextureParameter parameter = new TextureParameter();
		parameter.textureData = new PixmapTextureData(flipped, null, false, true);
		manager.load(path, Texture.class, parameter);
		return manager.finishLoadingAsset(path);
	}
	
	/** Queues a font, flipped. */
	public static void loadFont(String path)
	{
		BitmapFontParameter parameter = new BitmapFontParameter();
		parameter.flip = true;
		manager.load(path, BitmapFont.class, parameter);
	}
	
	public static BitmapFont getFont(String path)
	{
		return manager.get(path, BitmapFont.class);
	}
	
	public static Music loadMusic(String path)
	{
		preloadMusic(path);
		return manager.finishLoadingAsset(path);
	}
	
	public static void preloadMusic(String path)
	{
		manager.load(path, Music.class);
	}
	
	public static Sound loadSound(String path)
	{
		preloadSound(path);
		return manager.finishLoadingAsset(path);
	}
	
	public static void preloadSound(String path)
	{
		manager.load(path, Sound.class);
	}
	
	/** Releases one load of a file of any kind. */
	public static void unload(String path)
	{
		if (manager.contains(path))
			manager.unload(path);
	}
	
	/** Loads a step of the queue; true once it is empty. */
	public static boolean update()
	{
		return manager.update();
	}
	
	public static void finishLoading()
	{
		manager.finishLoading();
	}
	
	/** Progress of the queue, 0 to 100. */
	public static float getProgress()
	{
		return manager.getProgress() * 100f;
	}
	
	public static boolean isLoaded()
	{
		return manager.isFinished();
	}
	
	static final class DataParameter extends AssetLoaderParameters<Object>
	{
		AssetCallback callback;
	}
	
	/**
	 * Hands the file to the parameter's callback and stores what it returns.
	 */
	static final class DataLoader extends SynchronousAssetLoader<Object, DataParameter>
	{
		DataLoader(FileHandleResolver resolver)
		{
			super(resolver);
		}
		
		@Override
		public Object load(AssetManager assetManager, String fileName, FileHandle file, DataParameter parameter)
		{
			return parameter.callback.load(fileName, file);
		}
		
		@Override
		public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, DataParameter parameter)
		{
			return null;
		}
	}
}
