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

	WorldRankMenuListener(MainMenuScreen paramMainMenuScreen, Button paramButton) {
		this.owner = paramMainMenuScreen;
		this.button = paramButton;
	}

	@Override
    public final void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2) {
		
		FadeTransition localFadeTransition = FadeTransition.create(0.2F);
		
		// The flag is set before the switch, so the world-rank screen opens outside friend mode.
		WorldRankScreen.isFriendMode = false;
		
		this.owner.setScreen(GameApplication.createWorldRankScreen(), localFadeTransition);
		
		SoundManager.playSound("button.ogg");
		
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
