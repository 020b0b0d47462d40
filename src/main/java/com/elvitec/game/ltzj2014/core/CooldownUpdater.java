/*
 * Ages each entry in SoundManager.cooldowns by the frame delta and removes it once 0.1 seconds
 * pass, letting that sound play again.
 */
package com.elvitec.game.ltzj2014.core;

final class CooldownUpdater implements Updatable
{
	@Override
	public final boolean update(float delta)
	{
		// Keys are copied to an array first so entries can be removed inside the loop.
		for (String key : SoundManager.cooldowns.keys().toArray())
		{
			float elapsed = SoundManager.cooldowns.get(key) + delta;
			if (elapsed >= 0.1f)
				SoundManager.cooldowns.remove(key);
			else
				SoundManager.cooldowns.put(key, elapsed);
		}
		
		return false;
	}
}
