/*
 * Opens a stage's pause menu three ways: the on-screen button, BACK, and a direct call to the
 * application listener's pause. After each, pausedWithMenu checks that the stage is paused and
 * [001] shows. Shields and bombs start at 0, so a refused offer shows as both staying 0.
 */
package com.elvitec.game.ltzj2014.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.host.Play;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pausing a stage: by its button, BACK and the app's own pause; resume, sound, offers, quit. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	@After
	public void release() {
		System.setSecurityManager(null);
	}

	static void pausedWithMenu() throws Exception {
		Play.frames(30);
		assertTrue(StageLayers.getPaused());
		assertNotNull(Play.find("[001]"));
	}

	@Test
	public void pauseMenuResumesAfterItsCountdownTogglesSoundRefusesOffersAndQuitsOnConfirm() throws Exception {
		Battle.boot(9);
		GameState.setShieldsLeft(0);
		GameState.setBombsLeft(0);
		GameState.setMuted(false);
		Battle.startStageOne();
		Play.tap(451, 25);
		pausedWithMenu();
		Play.tapOn("[001]");
		// After [001] the stage is still paused at 150 frames and running by 210, so the resume
		// countdown ends between the two.
		Play.frames(150);
		assertTrue(StageLayers.getPaused());
		Play.frames(60);
		assertFalse(StageLayers.getPaused());

		Play.back();
		pausedWithMenu();
		Play.tapOn("[003]");
		assertTrue(GameState.isMuted());
		Play.tapOn("[003]");
		assertFalse(GameState.isMuted());
		Play.tapOn("[004]");
		Play.frames(30);
		Play.tapOn("[003]");
		Battle.waitFor(() -> !StageLayers.getPaused(), 60 * 10);
		assertEquals(0, GameState.getShieldsLeft());

		// Calls pause on the listener directly, as the host does when the app leaves the
		// foreground.
		Gdx.app.getApplicationListener().pause();
		pausedWithMenu();
		Play.tapOn("[005]");
		Play.frames(30);
		Play.tapOn("[004]");
		Play.frames(240);
		assertFalse(StageLayers.getPaused());
		assertEquals(0, GameState.getBombsLeft());
		Battle.quit();
	}
}
