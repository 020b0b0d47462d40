/*
 * Close button for a dialog on the strengthen screen. A click plays a sound, removes the dialog
 * group, then hides the dimmer and takes it out of the UI layer. In mode 3 it then reopens the
 * upgrade popup for the stored index with type 0. Pressing tints the button gray and releasing
 * restores white.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class BackPanelCloseListener extends ClickListener {
	/**
	 * mode and index are fixed when the listener is built with its dialog.
	 */
	private final Button button; private final int mode, index;
	final StrengthenScreen screen;

	BackPanelCloseListener(StrengthenScreen strengthenScreen,
			Button popupClose, int mode, int index) {
		this.screen = strengthenScreen;
		this.button = popupClose;
		this.mode = mode;
		this.index = index;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("back.ogg");
		screen.dialogGroup.remove();
		screen.dimmer.setVisible(false);
		LayerManager.remove(Layer.ui, screen.dimmer);
		
		// Only mode 3 leads on to another popup; every other mode just closes the dialog.
		if (mode == 3) screen.showUpgradePopup(index, 0);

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
