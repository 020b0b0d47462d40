package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.ui.NumberLabel;
import com.elvitec.game.ltzj2014.host.Play;

import java.lang.reflect.Field;

/**
 * Steps the menu tests share, on top of the start (Play). The game keeps its state in statics, which last as long
 * as the test sandbox: a test that needs a new player runs in a sandbox of its own (see MenuJobsTest).
 */
final class MenuSteps {
	/** From the title screen to the main menu; the day's sign-in reward is taken if its panel is up. */
	static void title() throws Exception {
		Play.frames(60);
		Play.tap(240, 600);
		Play.frames(60);
		if (MainMenuScreen.instance.fadeMask.isVisible()) {
			Play.tap(240, 723);
			Play.frames(90);
			Play.tap(240, 780);
			Play.frames(60);
		}
	}

	/**
	 * Runs frames until the screen is of the given class and the loading overlay has faded (loading runs on its own
	 * thread), for at most 20 s.
	 */
	static void waitFor(Class<?> screen) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while ((!screen.isInstance(Play.screen()) || LoadingScreen.root.hasParent()) && System.currentTimeMillis() < end)
			Play.frames(1);
		if (!screen.isInstance(Play.screen()))
			throw new AssertionError("no " + screen.getSimpleName() + "\n" + Play.dump());
	}

	/** Whether a toast or label with this text shows. */
	static boolean shows(String text) {
		return Play.find("\"" + text + "\"") != null;
	}

	/** The texts of the digit labels in a group, in child order. */
	static String numbers(Group group) throws Exception {
		Field text = NumberLabel.class.getDeclaredField("text");
		text.setAccessible(true);
		StringBuilder all = new StringBuilder();
		for (Actor actor : group.getChildren())
			if (actor instanceof NumberLabel)
				all.append(text.get(actor)).append(' ');
		return all.toString().trim();
	}

	/** A field of the game's that no getter shows. */
	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** The music that plays, or null. */
	static String music() throws Exception {
		Field music = SoundManager.class.getDeclaredField("music"), cache = SoundManager.class.getDeclaredField("musicCache");
		music.setAccessible(true);
		cache.setAccessible(true);
		com.badlogic.gdx.audio.Music playing = (com.badlogic.gdx.audio.Music) music.get(null);
		return playing != null && playing.isPlaying()
				? (String) ((com.badlogic.gdx.utils.ObjectMap<?, ?>) cache.get(null)).findKey(playing, true) : null;
	}

	/** A new launch of the game in this process: the sign-in panel is shown at most once a run. */
	static void newRun() throws Exception {
		Field shown = MainMenuScreen.class.getDeclaredField("storyShown");
		shown.setAccessible(true);
		shown.setBoolean(null, false);
		MainMenuScreen.signDaysShown = 0;
	}
}
