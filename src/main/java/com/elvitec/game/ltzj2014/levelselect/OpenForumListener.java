package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;

/**
 * Button that hands a target to the host and plays the click sound. It is tinted grey while
 * pressed.
 */
final class OpenForumListener extends ClickListener {
	
	final MainMenuScreen owner;
	private final Button button;

	OpenForumListener(MainMenuScreen paramArmorScreen, Button paramContainer) {
		this.owner = paramArmorScreen;
		this.button = paramContainer;
	}

	@Override
    public final void clicked(InputEvent paramInputEvent,
            float paramFloat1, float paramFloat2) {
		
		GameApplication.host.openUrl("http://bbs.anzhi.com/forum-1402-1.html");
		
		SoundManager.playSound("button.ogg");
		
		super.clicked(paramInputEvent, paramFloat1, paramFloat2);
	}
	
	@Override
	public final boolean touchDown(InputEvent paramInputEvent,
	        float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
		
		// Grey on press. touchUp restores white even when the pointer has left the button.
		this.button.setColor(Color.GRAY);
		
		return super.touchDown(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
	}
	
	@Override
	public final void touchUp(InputEvent paramInputEvent,
			float paramFloat1, float paramFloat2,
			int paramInt1, int paramInt2) {
		
		this.button.setColor(Color.WHITE);
		
		super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
	}

}
