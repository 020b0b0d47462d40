/*
 * Crystal button on the strengthen screen. A click plays the crystal sound and opens the upgrade
 * popup with index 0 and type 0, whichever plane is selected. Pressing tints the button gray until
 * release.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class CrystalButtonListener extends ClickListener {
	final private Button button; final StrengthenScreen screen;

	/**
	 * popupClose is the button this listener recolours, so it has to be the button the listener is
	 * added to; otherwise a different actor changes colour.
	 */
	CrystalButtonListener(StrengthenScreen strengthenScreen, Button popupClose) {
		this.screen = strengthenScreen;
		this.button = popupClose;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("crystal.ogg");
		screen.showUpgradePopup(0, 0);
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
