/*
 * Start button for the selected level (LevelSelectScreen.currentLevel). It tints the button while
 * pressed. On click it opens the screen's popup when the level is reachable, and otherwise shows
 * the pay dialog or the locked toast depending on the checks below.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class LevelStartListener extends ClickListener {
	private final Button button;

	final LevelSelectScreen screen;

	LevelStartListener(LevelSelectScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");

		// A level opens if it is within getReachedStage() or achievement 49 is unlocked. Otherwise only
		// the locked toast shows.
		if (LevelSelectScreen.currentLevel <= GameState.getReachedStage()
				|| Achieve.get(49).isUnlocked()) {
			// When noStarsEarned() is true, the popup opens at once, skipping the reward check and
			// super.clicked.
			if (LevelSelectScreen.noStarsEarned()) {
				this.screen.showPopup();
				return;
			}

			// With stars earned, the popup needs RewardManager's first reward flag. Without it the
			// pay dialog shows instead.
			if (RewardManager.rewardClaimed[0]) {
				this.screen.showPopup();
				super.clicked(event, x, y);
			} else {
				Popups.showPayDialog();
			}
		} else {
			Popups.showToast(Message2.locked.getText());
		}

	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// Grey while held. touchUp restores white on every release.
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
