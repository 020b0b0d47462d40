package com.elvitec.game.ltzj2014.effects;

import static com.elvitec.game.ltzj2014.effects.Battle.screen;
import static com.elvitec.game.ltzj2014.effects.Battle.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.elvitec.game.ltzj2014.core.ClipGroup;
import com.elvitec.game.ltzj2014.core.SaveFile;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.enemy.BossEnemy;
import com.elvitec.game.ltzj2014.host.Play;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A stage plays from the start command to its result, in story mode and in boss challenge. */
@RunWith(RobolectricTestRunner.class)
public class StageTest {
	@After
	public void release() {
		System.setSecurityManager(null);
	}

	@Test
	public void storyStageOneFromTheMenuPlaysItsBossAndBonusWavesToTheResultsWithStageTwoUnlockedAndSaved() throws Exception {
		Battle.boot(9);
		GameState.setReachedStage(1);
		// As a player: the day's sign-in gift, the story button, the story pictures, the first plane's
		// tip, then start on the plane and on the map screens.
		for (int i = 0; i < 20 && !screen().equals("GameScreen"); i++) {
			until(() -> !screen().equals("LoadingScreen"), 60 * 600);
			Play.frames(100);
			Actor gift = Play.find("[002]");
			if (screen().equals("MainMenuScreen"))
				Play.tapOn(gift instanceof Button && gift.getParent().getScaleX() > 0 ? "[002]" : "[007]");
			else if (screen().equals("IntroCgScreen"))
				Play.tapOn("[skin]");
			else if (screen().equals("PlaneUnlockScreen"))
				Play.tap(240, 780);
			else if (screen().equals("PlaneWheelScreen") || screen().equals("RankSelectScreen"))
				Play.tapOn("[005]");
		}
		assertEquals("GameScreen", screen());
		assertEquals(1, GameState.getSelectedLevel());
		until(() -> GameState.getBoss() != null, 60 * 60);
		until(() -> LevelScene.allSpawned, 60 * 60);
		// After the victory an odd stage sends its bonus waves, then the plane flies out to the results.
		until(() -> StageLayers.getEnemyLayer().getChildren().size > 0, 60 * 10);
		until(() -> screen().equals("MissionResultScreen"), 60 * 30);
		assertEquals(2, GameState.getReachedStage());
		GameState.setReachedStage(1);
		SaveFile.load();
		assertEquals(2, GameState.getReachedStage());
	}

	@Test
	public void laterStoryStageGivesItsBonusGoodsThenTheResults() throws Exception {
		Battle.boot(9);
		GameState.setReachedStage(2);
		Battle.enter(2, 0, 0);
		until(() -> StageLayers.getFinishing(), 60 * 120);
		int shields = GameState.getShieldsLeft(), bombs = GameState.getBombsLeft(), crystals = GameState.getCrystals();
		until(() -> screen().equals("MissionResultScreen"), 60 * 30);
		assertTrue(GameState.getShieldsLeft() > shields && GameState.getBombsLeft() > bombs && GameState.getCrystals() > crystals);
		assertEquals(3, GameState.getReachedStage());
	}

	static boolean home() {
		return screen().equals("MainMenuScreen") || screen().equals("RankUpScreen");
	}

	@Test
	public void bossWarnsShowsItsBarIsShotDownAndTheChallengeKeepsItsBestDifficulty() throws Exception {
		Battle.boot(9);
		GameState.setUnlockFlag(0, 0);
		Battle.enter(1, 1, 1);
		until(() -> GameState.getBoss() != null, 60 * 20);
		BossEnemy boss = GameState.getBoss();
		assertTrue(StageLayers.findEffectTemplate("ui_warning").peak > 0);
		GameHud hud = GameHud.getInstance();
		// The bar fills, then the player fires again and wears the boss down through both halves of the bar.
		until(() -> hud.barIcon.isVisible() && StageLayers.getPlayer().isActive(), 60 * 10);
		until(() -> boss.getHealth() < boss.getThreshold(), 60 * 60);
		assertTrue(hud.barFill.getParent() instanceof ClipGroup);
		until(() -> GameState.getBoss() == null, 60 * 60);
		assertTrue(StageLayers.getEnemyLayer().getChildren().contains(boss, true));
		until(() -> home(), 60 * 30);
		assertEquals(2, GameState.getUnlockFlag(0));
		Battle.enter(1, 1, 0);
		until(() -> home(), 60 * 90);
		GameState.setUnlockFlag(0, 0);
		SaveFile.load();
		assertEquals(2, GameState.getUnlockFlag(0));
	}
}
