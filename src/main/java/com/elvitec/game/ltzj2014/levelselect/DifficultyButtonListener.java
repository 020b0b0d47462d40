/*
 * Handles the difficulty buttons on the level panel: each listener knows one difficulty index and
 * the button it tints. touchDown and touchUp gate the press using GameState's unlock flag for the
 * current level, with achievement 3 as an override. clicked records difficulty, game mode 1 and
 * the challenge stage in LevelScene/GameState, then either fades to the plane wheel screen or
 * shows the locked toast and shrinks the screen's popupGroup. All shared state is the static
 * LevelSelectScreen.currentLevel plus the screen's popupGroup.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.effects.LevelScene;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.transition.FadeTransition;

final class DifficultyButtonListener extends ClickListener {
	private final Button button;

	/**
	 * Difficulty slot this listener stands for, narrowed to a byte when handed to
	 * LevelScene.setDifficulty.
	 */
	private final int index;

	final LevelSelectScreen screen;

	DifficultyButtonListener(LevelSelectScreen screen, int index, Button button) {
		this.screen = screen;
		this.index = index;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent e, float x, float y) {
		SoundManager.playSound("sure.ogg");

		// Difficulty, mode and stage are written before the reachability test, so they stay set
		// even when the locked branch runs.
		LevelScene.setDifficulty((byte) this.index);
		LevelScene.setGameMode((byte) 1);
		GameState.setChallengeStage(LevelSelectScreen.currentLevel);

		// Example: with getReachedStage() at 4, level 5 opens only when achievement 3 is unlocked.
		if (LevelSelectScreen.currentLevel <= GameState.getReachedStage()
				|| Achieve.get(3).isUnlocked()) {
			FadeTransition t = FadeTransition.create(0.2f);
			this.screen.setScreen(

			GameApplication
					.createPlaneWheelScreen(), t);
			super.clicked(e, x, y);
		} else {
			Popups.showToast(Message2.locked.getText());
			// Shrinks the popup to zero scale over 0.3 s, closing the level panel.
			this.screen.popupGroup.addAction(Actions.scaleTo(0.0F, 0.0F, 0.3F));
		}
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		boolean r;
		// The unlock flag is read at currentLevel - 1, so level 5 uses slot 4. If that flag is 1,
		// indexes 0 and 1 press normally and index 2 shows the locked1 toast.
		if ((this.index > GameState.getUnlockFlag(LevelSelectScreen.currentLevel - 1))
				&& (!Achieve.get(3).isUnlocked())) {
			Popups.showToast(Message2.locked1.getText());
			// Returning true still claims the touch, so this listener gets the matching touchUp.
			// There the same test fails, so super.touchUp never runs and no click fires.
			r = true;
		} else {
			this.button.setColor(Color.GRAY);
			r = super.touchDown(event, x, y, pointer, button);
		}
		return r;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// super.touchUp is what fires clicked, and it is reached whenever touchDown tinted the
		// button; clicked then decides whether the level is reachable.
		if ((this.index <= GameState.getUnlockFlag(LevelSelectScreen.currentLevel - 1))
				|| (Achieve.get(3).isUnlocked())) {
			this.button.setColor(Color.WHITE);
			super.touchUp(event, x, y, pointer, button);
		}
	}
}
