/*
 * Start button on the rank-select screen that launches the selected level. clicked sets game mode
 * 0 before any check, shows the locked toast for a level beyond the reached stage, and otherwise
 * opens loading with 0. touchDown tints the button gray while it is pressed and touchUp sets it
 * back to white.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.effects.LevelScene;

/**
 * 开始游戏
 */
final class StartListener extends ClickListener {
	private final Button button;
	final RankSelectScreen screen;

	StartListener(final RankSelectScreen screen, final Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		LevelScene.setGameMode((byte) 0);
		// A level above getReachedStage counts as locked; level 5 with 4 lives shows the toast.
		if (GameState.getSelectedLevel() > GameState.getReachedStage()) {
			Popups.showToast(Message2.locked.getText());
		} else {
			// The static sceneLocked flag is set before loading opens, so later taps do nothing
			// until the flag is cleared.
			if (!RankSelectScreen.sceneLocked) {
				RankSelectScreen.sceneLocked = true;
				LoadingScreen.open(0, screen);
				super.clicked(event, x, y);
			}

		}
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
