/*
 * Click listener for a confirm button whose effect depends on mode. Mode 1 reloads the save file
 * and switches GameHud's screen to a new home screen. Any other value exits through
 * GameApplication.host. Pressing and releasing tint the button gray and then white.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SaveFile;
import com.elvitec.game.ltzj2014.effects.GameHud;

final class QuitConfirmListener extends ClickListener {
	private final Button button;
	private final int mode;
	
	QuitConfirmListener(Button button, int mode) {
		this.button = button;
		this.mode = mode;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (mode == 1) {
			// SaveFile.load runs before createHomeScreen, so the home screen is built after the
			// saved state is read back.
			SaveFile.load();
			GameHud.screen.setScreen(GameApplication.createHomeScreen());
		}
			
		else {
			GameApplication.host.exit();			
		}
		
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
