package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;

/**
 * Removes the panel and then changes screen through the static PlaneUnlockScreen.instance, which
 * must be set when the click arrives.
 */
final class TipCloseListener extends ClickListener {
	private final Group panel;

	TipCloseListener(Group panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		
		panel.remove();
		SoundManager.playSound("button.ogg");
		
		PlaneUnlockScreen.instance.setScreen(GameApplication.createPlaneWheelScreen());
		super.clicked(event, x, y);
	}

}
