/*
 * Opens the strengthen screen from the main menu with a 0.5 s fade once it is unlocked, and
 * otherwise shows the locked toast; the confirm sound plays in both cases. The button is grey
 * while pressed.
 */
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

final class StrengthenButtonListener extends ClickListener {
	
	final MainMenuScreen owner;
	private final Button button;

	StrengthenButtonListener(MainMenuScreen mainMenuScreen, Button button) {
		this.owner = mainMenuScreen;
		this.button = button;
	}

	@Override
    public final void clicked(InputEvent event, float x, float y) {
		
		SoundManager.playSound("sure.ogg");
		
		// Locked only while the reached stage is at most 1 and achievement 3 is not unlocked;
		// reaching stage 2 opens the screen with or without it.
		if (GameState.getReachedStage() <= 1 && !Achieve.get(3).isUnlocked()) {
			Popups.showToast(Message2.locked.getText());
		} else {
			FadeTransition transition = FadeTransition.create(0.5F);
			// fromMenu is cleared before the screen is created, so it already holds false when the
			// new screen is built.
			StrengthenScreen.fromMenu = false;
			this.owner.setScreen(GameApplication.createStrengthenScreen(), transition);
		}
		
		super.clicked(event, x, y);
	}

	@Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		
		this.button.setColor(Color.GRAY);
		
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		
		this.button.setColor(Color.WHITE);
		
		super.touchUp(event, x, y, pointer, button);
	}

}
