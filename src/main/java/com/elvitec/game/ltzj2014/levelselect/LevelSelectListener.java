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

/**
 * Enters game mode 1 through LoadingScreen unless entry is locked. The button is grey while
 * pressed.
 */
final class LevelSelectListener extends ClickListener {
	
	final MainMenuScreen owner;
	private final Button button;
	
	LevelSelectListener(MainMenuScreen paramMainMenuScreen, Button paramButton){
		this.owner = paramMainMenuScreen;
		this.button = paramButton;
	}
	
	@Override
	public final void clicked(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2) {
		
		SoundManager.playSound("sure.ogg");
		
		// Mode 1 is set even when the toast below refuses entry.
		LevelScene.setGameMode((byte) 1);
		
		// Entry is locked when lives are 1 or fewer and achievement 49 is not unlocked. In that
		// case only a toast shows and super.clicked is skipped.
		if (GameState.getReachedStage() <= 1 && !Achieve.get(49).isUnlocked()) {
			Popups.showToast(Message2.locked.getText());
		} else {
			LoadingScreen.open(1, owner);
			super.clicked(paramInputEvent, paramFloat1, paramFloat2);
		}
	}
	
	@Override
	public final boolean touchDown(InputEvent paramInputEvent,
	        float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
		
		this.button.setColor(Color.GRAY);
		
		return super.touchDown(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
	}
	
	@Override
	public final void touchUp(InputEvent paramInputEvent, float paramFloat1, 
	        float paramFloat2, int paramInt1, int paramInt2) {
		
		this.button.setColor(Color.WHITE);
		
		super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
	}
}
