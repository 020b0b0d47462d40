/*
 * Boots the real activity through Play, checks that the boot ends on OpenScreen, then taps the
 * screen and expects the main menu dump to show [007] and [019].
 */
package com.elvitec.game.ltzj2014.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@After
	public void release() {
		System.setSecurityManager(null);
	}

	@Test
	public void bootsThroughTheTitleToTheMainMenu() throws Exception {
		Play.boot();
		assertEquals("OpenScreen", Play.screen().getClass().getSimpleName());
		Play.frames(60);
		Play.tap(240, 600);
		Play.frames(60);
		String menu = Play.dump();
		assertTrue(menu, menu.startsWith("screen: MainMenuScreen"));
		assertTrue(menu, menu.contains("[007]") && menu.contains("[019]"));
	}
}
