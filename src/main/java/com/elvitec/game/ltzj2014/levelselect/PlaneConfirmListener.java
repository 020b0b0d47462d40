/*
 * Confirms the plane shown on the wheel and starts loading play, or shows why it cannot. clicked
 * acts only once the wheel has settled, when planeId equals selectedIndex; the checks below then
 * run in a fixed order and only the first match applies. touchDown tints the button gray while it
 * is held and touchUp sets it back to white.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.effects.LevelScene;

/**
 * 开始游戏
 */
final class PlaneConfirmListener extends ClickListener {
	private final Button button;
	final PlaneWheelScreen screen;

	PlaneConfirmListener(PlaneWheelScreen planeWheelScreen,
			Button confirmButton) {
		this.screen = planeWheelScreen;
		this.button = confirmButton;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		if (PlaneWheelScreen.planeId == PlaneWheelScreen.selectedIndex) {
			// Plane 3 skips the other checks once rewardClaimed[1] is set. Game mode 0 opens
			// loading with 2, and any other mode opens it with 0.
			if (PlaneWheelScreen.planeId == 3 && RewardManager.rewardClaimed[1]) {
				if (LevelScene.getGameMode() == 0) {
					LoadingScreen.open(2, screen);
				} else {
					LoadingScreen.open(0, screen);
				}
			} else if (GameState.isUnlocked(PlaneWheelScreen.planeId)) {
				Popups.showToast(Message2.locked.getText());
			} else if (!PlaneWheelScreen.isLocked(PlaneWheelScreen.planeId)) {
				Popups.showToast(Message2.locked2.getText()
						+ PlaneWheelScreen.planeId);
			} else {
				// Reached when isUnlocked returns false and isLocked returns true. If
				// needsTutorial is true the pay dialog opens, except for plane 4, which goes
				// straight to loading.
				if (PlaneWheelScreen.needsTutorial()
						&& PlaneWheelScreen.planeId != 4) {
					Popups.showPayDialog();
				} else {
					if (LevelScene.getGameMode() == 0) {
						LoadingScreen.open(2, screen);
					} else {
						LoadingScreen.open(0, screen);
					}
					super.clicked(event, x, y);
				}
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
