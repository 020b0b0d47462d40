package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.transition.CircleTransition;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.effects.LevelScene;

/**
 * 返回按钮监听器
 */
final class BackToMenuListener extends ClickListener {
	private final Button button;
	final PlaneWheelScreen screen;

	BackToMenuListener(PlaneWheelScreen planeWheelScreen,
			Button backButton) {
		this.screen = planeWheelScreen;
		this.button = backButton;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		final CircleTransition transition;
		// Runs only while the static backPressed flag is clear and the wheel has settled on the
		// selected plane. Setting the flag first makes later taps during the transition do nothing
		// until something clears it.
		if (!PlaneWheelScreen.backPressed && PlaneWheelScreen.planeId == PlaneWheelScreen.selectedIndex) {
			PlaneWheelScreen.backPressed = true;
			SoundManager.playSound("back.ogg");
			// When isUnlocked is true for the current plane, the selected slot is reset to 0
			// before leaving.
			if (GameState.isUnlocked(PlaneWheelScreen.planeId))
				GameState.setSelectedSlot(0);
			transition = CircleTransition.create(Interpolation.circleOut);
			// Game mode 1 returns to the level-select screen; every other mode returns home.
			if (LevelScene.getGameMode() == 1) {
				screen.setScreen(GameApplication.createLevelSelectScreen(),
						transition);
			} else {
				screen.setScreen(GameApplication.createHomeScreen(),
						transition);
			}
			super.clicked(event, x, y);
		}
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// The button shows gray while pressed, and touchUp restores white.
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
