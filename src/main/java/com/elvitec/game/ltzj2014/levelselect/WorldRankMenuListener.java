package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.transition.FadeTransition;
import com.elvitec.game.ltzj2014.core.SoundManager;

/**
 * Switches to the world-rank screen with a 0.2 s fade. The button is grey while pressed.
 */
final class WorldRankMenuListener extends ClickListener {
	
	final MainMenuScreen owner;
	private final Button button;

	WorldRankMenuListener(MainMenuScreen mainMenuScreen, Button button) {
		this.owner = mainMenuScreen;
		this.button = button;
	}

	@Override
    public final void clicked(InputEvent event, float x, float y) {
		
		FadeTransition transition = FadeTransition.create(0.2F);
		
		// The flag is set before the switch, so the world-rank screen opens outside friend mode.
		WorldRankScreen.isFriendMode = false;
		
		this.owner.setScreen(GameApplication.createWorldRankScreen(), transition);
		
		SoundManager.playSound("button.ogg");
		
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
