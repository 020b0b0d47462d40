/*
 * Starts game mode 1 from the main menu once it is unlocked; while it is locked a click only shows
 * the locked toast. The button is grey while pressed.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.effects.LevelScene;

final class LevelSelectListener extends ClickListener {
	
	final MainMenuScreen owner;
	private final Button button;
	
	LevelSelectListener(MainMenuScreen mainMenuScreen, Button button){
		this.owner = mainMenuScreen;
		this.button = button;
	}
	
	@Override
	public final void clicked(InputEvent event, float x,
			float y) {
		
		SoundManager.playSound("sure.ogg");
		
		// The mode is set before the lock check, so a locked click still leaves mode 1 set.
		LevelScene.setGameMode((byte) 1);
		
		// Locked only while the reached stage is at most 1 and achievement 49 is not unlocked:
		// reached stage 1 without it shows the toast, while reached stage 2 opens the loading
		// screen for 1 either way.
		if (GameState.getReachedStage() <= 1 && !Achieve.get(49).isUnlocked()) {
			Popups.showToast(Message2.locked.getText());
		} else {
			LoadingScreen.open(1, owner);
			super.clicked(event, x, y);
		}
	}
	
	@Override
	public final boolean touchDown(InputEvent event,
	        float x, float y, int pointer, int button) {
		
		this.button.setColor(Color.GRAY);
		
		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public final void touchUp(InputEvent event, float x, 
	        float y, int pointer, int button) {
		
		this.button.setColor(Color.WHITE);
		
		super.touchUp(event, x, y, pointer, button);
	}
}
