package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.transition.FadeTransition;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;
import com.elvitec.game.ltzj2014.data.Popups;

/**
 * Opens the level screen with a 0.5 s fade unless entry is locked. The button is grey while
 * pressed.
 */
final class ContinueListener extends ClickListener {
	
	final MainMenuScreen owner;
	private final Button button;

	ContinueListener(MainMenuScreen paramMainMenuScreen, Button paramButton) {
		this.owner = paramMainMenuScreen;
		this.button = paramButton;
	}

	@Override
    public final void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2) {
		
		SoundManager.playSound("sure.ogg");
		
		// This is the same gate as LevelSelectListener but with achievement 3. Here super.clicked
		// runs on both paths.
		if (GameState.getReachedStage() <= 1 && !Achieve.get(3).isUnlocked()) {
			Popups.showToast(Message2.locked.getText());
		} else {
			FadeTransition localFadeTransition = FadeTransition.create(0.5F);
			// fromMenu is cleared before the level screen is created.
			StrengthenScreen.fromMenu = false;
			this.owner.setScreen(GameApplication.createLevelScreen(), localFadeTransition);
		}
		
		super.clicked(paramInputEvent, paramFloat1, paramFloat2);
	}

	@Override
    public final boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
		
		this.button.setColor(Color.GRAY);
		
		return super.touchDown(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
	}

	@Override
    public final void touchUp(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
		
		this.button.setColor(Color.WHITE);
		
		super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
	}

}
