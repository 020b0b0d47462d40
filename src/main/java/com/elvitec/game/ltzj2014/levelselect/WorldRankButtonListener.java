/*
 * Leaves the world rank screen when its OK button is clicked, choosing the next screen from a
 * static flag, then plays the button sound. Press and release switch the button between gray and
 * white.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;

/**
 * OK button. In friend mode it goes to the mission result, otherwise to the home screen. The static
 * isFriendMode is read at click time.
 */
final class WorldRankButtonListener extends ClickListener {
	/**
	 * screen supplies setScreen; button is only recoloured.
	 */
	final private Button button; final WorldRankScreen screen;
	WorldRankButtonListener(WorldRankScreen worldRankScreen, Button popupOk) {
		this.screen = worldRankScreen;
		this.button = popupOk;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// setScreen is requested before the sound plays and before super.clicked, so both still
		// run after the screen change has been asked for.
		if (WorldRankScreen.isFriendMode)
			screen.setScreen(GameApplication.createMissionResultScreen());
		else
			screen.setScreen(GameApplication.createHomeScreen());
		
		SoundManager.playSound("button.ogg");
		super.clicked(event, x, y);
		
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
