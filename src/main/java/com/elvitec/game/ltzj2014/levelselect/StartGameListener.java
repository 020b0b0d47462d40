/*
 * Starts game mode 0 from the main menu: a click plays the confirm sound, sets the mode and
 * switches the owner to either the intro CG screen or the plane-unlock screen with a 0.2 s fade.
 * The button is grey while pressed.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.transition.FadeTransition;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.effects.LevelScene;

final class StartGameListener extends ClickListener {
	final MainMenuScreen owner;
	private final Button button;
	
	StartGameListener(MainMenuScreen mainMenuScreen, Button button){
		this.owner = mainMenuScreen;
		this.button = button;
	}
	
	@Override
	public final void clicked(InputEvent event,
			float x, float y) {
		
		SoundManager.playSound("sure.ogg");
		
		// The mode is set first, so it already holds 0 when either screen is created.
		LevelScene.setGameMode((byte) 0);
		
		FadeTransition transition = FadeTransition.create(0.2F);
		
		// introPending picks the target: the intro CG when true, the plane-unlock screen otherwise.
		if(MainMenuScreen.introPending == true) this.owner.setScreen(GameApplication.createIntroCgScreen(), transition);
		else this.owner.setScreen(GameApplication.createPlaneUnlockScreen(), transition);
		
		super.clicked(event, x, y);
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
		
		// Opaque white, the same colour the other menu buttons restore with Color.WHITE.
		this.button.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		
		super.touchUp(event, x, y, pointer, button);
	}
}
