/*
 * Opens a fixed forum web page through the host's openUrl and plays the button sound; pressing
 * greys the button and releasing turns it white again.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class OpenForumListener extends ClickListener {
	
	final MainMenuScreen owner;
	private final Button button;

	OpenForumListener(MainMenuScreen mainMenuScreen, Button button) {
		this.owner = mainMenuScreen;
		this.button = button;
	}

	@Override
    public final void clicked(InputEvent event,
            float x, float y) {
		
		GameApplication.host.openUrl("http://bbs.anzhi.com/forum-1402-1.html");
		
		SoundManager.playSound("button.ogg");
		
		super.clicked(event, x, y);
	}
	
	@Override
	public final boolean touchDown(InputEvent event,
	        float x, float y, int pointer, int button) {
		
		// touchDown and touchUp only recolour the button; the click itself still comes from
		// ClickListener's own tracking through the super calls.
		this.button.setColor(Color.GRAY);
		
		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public final void touchUp(InputEvent event,
			float x, float y,
			int pointer, int button) {
		
		this.button.setColor(Color.WHITE);
		
		super.touchUp(event, x, y, pointer, button);
	}

}
