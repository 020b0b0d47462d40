/*
 * Closes the about view on the main menu: a click clears the debug flag, detaches the owner's
 * about group, plays the button sound, asks the host to refresh and resets the owner's reward page
 * index to 0. The button is grey while pressed.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class AboutCloseListener extends ClickListener {
	
	final MainMenuScreen owner;
	private final Button button;

	AboutCloseListener(MainMenuScreen mainMenuScreen, Button button) {
		this.owner = mainMenuScreen;
		this.button = button;
	}

	@Override
    public final void clicked(InputEvent event, float x, float y) {
		
		MainMenuScreen.debugMode = false;
		
		this.owner.aboutGroup.remove();
		
		SoundManager.playSound("button.ogg");
		
		GameApplication.host.refresh();
		
		// PageAdvanceAction and PageSwipeListener page from this index, so they start again at the
		// first page.
		this.owner.rewardIndex = 0;
		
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
