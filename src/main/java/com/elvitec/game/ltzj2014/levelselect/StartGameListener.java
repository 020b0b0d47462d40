package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.transition.FadeTransition;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.effects.LevelScene;

/**
 * Starts game mode 0 with a 0.2 s fade. The button is grey while pressed.
 */
final class StartGameListener extends ClickListener {
	final MainMenuScreen owner;
	private final Button button;
	
	StartGameListener(MainMenuScreen paramMainMenuScreen, Button paramButton){
		this.owner = paramMainMenuScreen;
		this.button = paramButton;
	}
	
	@Override
	public final void clicked(InputEvent paramInputEvent,
			float paramFloat1, float paramFloat2) {
		
		SoundManager.playSound("sure.ogg");
		
		// The mode is set before the screen switch begins.
		LevelScene.setGameMode((byte) 0);
		
		FadeTransition localFadeTransition = FadeTransition.create(0.2F);
		
		// introPending picks the target: the intro CG when true, the plane-unlock screen otherwise.
		if(MainMenuScreen.introPending == true) this.owner.setScreen(GameApplication.createIntroCgScreen(), localFadeTransition);
		else this.owner.setScreen(GameApplication.createPlaneUnlockScreen(), localFadeTransition);
		
		super.clicked(paramInputEvent, paramFloat1, paramFloat2);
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
		
		// Same colour as Color.WHITE, fully opaque.
		this.button.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		
		super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
	}
}
