package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.math.MathUtils;

/**
 * Random player names, for the other rows of the world ranking and to pre-fill the nickname box.
 * Letters and digits only, at most 11 characters, as NameConfirmListener accepts.
 */
public final class LevelText
{
	private static final String[] syllables = { "ka", "ri", "to", "mu", "sa", "ne", "lo", "vi", "da", "ze", "po", "yu" };

	public static String randomName()
	{
		StringBuilder name = new StringBuilder();
		int count = MathUtils.random(2, 4);
		for (int i = 0; i < count; i++)
			name.append(syllables[MathUtils.random(syllables.length - 1)]);
		name.setCharAt(0, Character.toUpperCase(name.charAt(0)));
		// 2 to 4 syllables of 2 letters plus at most 3 digits: 11 characters at most.
		if (MathUtils.randomBoolean())
			name.append(MathUtils.random(1, 999));
		return name.toString();
	}
}
