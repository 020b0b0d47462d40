/*
 * Keeps one object pool per class in a static map, so all callers asking for a class share its
 * pool. A new pool prefills half its capacity, and that capacity also caps how many freed objects
 * it keeps. With recycling on, each object handed out is recorded in tracked until it is freed,
 * and freeAll returns them all at once. obtain records the lowest free count seen, which dumpInfo
 * writes beside each pool's capacity.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.elvitec.game.ltzj2014.game.actor.base.ActorKind;

import java.lang.reflect.Constructor;

public final class ActorPool extends Pool {

	private static final ObjectMap pools = new ObjectMap();
	/**
	 * Both obtainFor and obtainPool pass recycling false, so their pools track nothing and freeAll
	 * leaves their objects alone.
	 */
	public static ActorPool obtainFor(ActorKind factory)
	{
		return getOrCreate(factory.getActorClass(),
				factory.getPoolSize(), false);
	}
	public static ActorPool obtainPool(Class paramClass, int i)
	{
		return getOrCreate(paramClass, i, false);
	}
	/**
	 * An existing pool is returned as it is, so the size and recycling arguments only matter on
	 * the first call for a class.
	 */
	public static ActorPool getOrCreate(Class paramClass, int i, boolean recycling)
	{
		ActorPool pool = (ActorPool) pools.get(paramClass);
		if(pool==null)
		{
			System.err.println("Get GPool Is Null _______  "+paramClass.getName());
			pool = new ActorPool(paramClass, i, recycling);
			pools.put(paramClass, pool);
		}
		return pool;
	}
	
	public static void dumpInfo()
	{
		FileHandle log = Gdx.files.local("GPoolInfo.txt");
		ObjectMap.Values vls = pools.values();
		log.writeString("\r\n_________GPool__________\r\n\r\n", false);
		for (Object object : vls) {
			ActorPool pool = (ActorPool) object;
			
			// findKey by identity recovers the class this pool is stored under.
			Class key = (Class) pools.findKey(pool, true);
			
			String what = key.getName();
			what += "  ___  "+(pool.minFree)
					+" / "+(pool.max);
			log.writeString(what+"\r\n", true);
		}
	}
	

	private int minFree=0;
	private boolean recycling=true;
	private final Class type;
	Array tracked = new Array();
	private ActorPool(Class classType, int i, boolean recycling) {
		super(i, i);
		
		// Starts at the capacity, so the first obtain brings it down to the real low-water mark.
		this.minFree = i;
		this.type = classType;
		this.recycling = recycling;
		pools.put(classType, this);
		// 每个类预先创建min/2个实例
		for(int s=0;s<i/2;s++)
		{
			// newObject tracks each instance and free then drops it from tracked, so prefilled
			// objects start untracked.
			Object object = newObject();
			free(object);
		}
	}
	@Override
	public void free (Object object) {
		if (object instanceof Actor) {
			Actor a = ((Actor)object);
			a.clearActions();
			a.clearListeners();
		}
		super.free(object);
		// Removal is by identity; an object that was never tracked leaves the list unchanged.
		tracked.removeValue(object, true);
	}
	private void track(Object o)
	{
		if(recycling)
			tracked.add(o);
	}
	public static void freeAll()
	{
		ObjectMap.Values vls = pools.values();
		
		for (Object object : vls) {
			ActorPool pool = (ActorPool) object;
			
			Array values = pool.tracked;
			
			// Walks backwards because free removes each object from this same list as it goes.
			for(int s=values.size-1;s>=0;s--)
			{
				Object get = values.get(s);
				pool.free(get);
			}
		}
	}
	@Override
	protected Object newObject () {
		Object object;
		try {
			object = type.newInstance();
			track(object);
		} catch (Exception ex) {
			// Try a private constructor.
			Constructor constructor;
			try {
				constructor = type.getConstructor();
			} catch (Exception ex2) {
				try {
					// Falls back to a non-public no-arg constructor, made accessible before use.
					constructor = type.getDeclaredConstructor();
					constructor.setAccessible(true);
				} catch (NoSuchMethodException ex3) {
					throw new RuntimeException("Class cannot be created (missing no-arg constructor): " + type.getName());
				}
			}
			try {
				object = constructor.newInstance();
				track(object);
			} catch (Exception ex2) {
				throw new GdxRuntimeException("Unable to create new instance: " + type.getName(), ex);
			}
		}

		return object;
	}
	@Override
	public Object obtain () {
		int free = getFree();
		if(free==0)
			System.err.println("obtain  _______  "+type.getName());
		// A low-water mark: with 3 free and minFree at 5 it drops to 3, and nothing here raises it
		// again.
		minFree = Math.min(free, minFree);
		Object obtained = super.obtain();
		// From an empty pool the object comes from newObject, which has tracked it already.
		if(free>0)
			track(obtained);
		return obtained;
	}

}
