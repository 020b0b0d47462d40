package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.host.Play;
import com.elvitec.game.ltzj2014.levelselect.GameScreen;
import com.elvitec.game.ltzj2014.levelselect.LoadingScreen;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Helpers of the stage tests: enter a stage as the game's own code does, and play on as a player would. */
final class Battle {
	/** Enters a stage from the current screen: story mode (0) or boss challenge (1) at a difficulty. */
	static void enter(int stage, int mode, int difficulty) throws Exception {
		GameState.setSelectedLevel(stage);
		GameState.setChallengeStage(stage);
		LevelScene.setGameMode((byte) mode);
		LevelScene.setDifficulty((byte) difficulty);
		LoadingScreen.open(0, Play.screen());
		until(() -> screen().equals("GameScreen"), 60 * 600);
	}

	static String screen() {
		try {
			return Play.screen().getClass().getSimpleName();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Runs frames until the condition holds (fails after max frames). Like a player, it taps the story
	 * away and declines the offers that pop up in a stage (their back button).
	 */
	static void until(BooleanSupplier done, int max) throws Exception {
		for (int i = 0; !done.getAsBoolean(); i++) {
			if (i >= max)
				throw new AssertionError("timed out on " + screen() + "\n" + Play.dump());
			Play.frames(1);
			// Assets load on a thread of their own: loading takes time more than frames.
			if (Play.screen() instanceof LoadingScreen)
				Thread.sleep(1);
			if (Play.screen() instanceof GameScreen && StageLayers.getPaused() && !GameHud.isCountingDown && i % 30 == 0) {
				if (Play.find("[004]") != null)
					Play.tapOn("[004]");
				else
					Play.tap(240, 400);
			}
		}
	}

	/**
	 * Runs frames until the condition holds, with no taps of its own, giving the purchase thread time
	 * to answer; fails after max frames.
	 */
	static void waitFor(BooleanSupplier done, int max) throws Exception {
		for (int i = 0; !done.getAsBoolean(); i++) {
			if (i >= max)
				throw new AssertionError("timed out on " + screen() + "\n" + Play.dump());
			Play.frames(1);
			Thread.sleep(1);
		}
	}

	static void seconds(float s) throws Exception {
		int[] left = { (int) (s * 60) };
		until(() -> left[0]-- <= 0, Integer.MAX_VALUE);
	}

	/** Boots to the main menu as a player with the given lives (a save may hold more than a new user's 2). */
	static void boot(int lives) throws Exception {
		Play.boot();
		// Tests share one JVM, so StageLayers' static player layer still holds the planes of earlier
		// boots (a phone boots once a process): only the new player stays (a stage gives it its wings).
		for (Actor actor : StageLayers.getPlayerLayer().getChildren().toArray())
			if (actor != StageLayers.getPlayer())
				actor.remove();
		GameState.setLivesLeft(lives);
		GameState.setSelectedSlot(0);
		// No shop order is under way (a test before may have left one unanswered).
		RewardManager.purchasePending = false;
		Play.tap(240, 600);
		Play.frames(100);
	}

	/** Story stage 1 on the unlocked frontier, up to the end of its countdown. */
	static void startStageOne() throws Exception {
		GameState.setReachedStage(1);
		enter(1, 0, 0);
		until(() -> LevelScene.countdown <= 0 && !StageLayers.getPlayer().isInvincible(), 60 * 20);
	}

	/** Quits the stage through the pause menu and its confirm, back to the main menu. */
	static void quit() throws Exception {
		if (!StageLayers.getPaused())
			Play.tap(451, 25);
		Play.frames(30);
		Play.tapOn("[002]");
		Play.frames(30);
		Play.tapOn("[007]");
		until(() -> screen().equals("MainMenuScreen"), 600);
	}

	/** StageLayers' layer of drops. */
	static Group drops() throws Exception {
		Field layer = StageLayers.class.getDeclaredField("dropLayer");
		layer.setAccessible(true);
		return (Group) layer.get(null);
	}
}
