package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;

/**
 * Closes the owner's aboutGroup, clears debugMode, refreshes the main screen and returns the pager
 * to page 0.
 */
final class AboutCloseListener extends ClickListener {
	
	final MainMenuScreen owner;
	private final Button button;

	AboutCloseListener(MainMenuScreen paramMainMenuScreen, Button paramButton) {
		this.owner = paramMainMenuScreen;
		this.button = paramButton;
	}

	@Override
    public final void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2) {
		
		MainMenuScreen.debugMode = false;
		
		this.owner.aboutGroup.remove();
		
		SoundManager.playSound("button.ogg");
		
		GameApplication.host.refresh();
		
		// The pager index is reset so it starts on the first page next time.
		this.owner.rewardIndex = 0;
		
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
