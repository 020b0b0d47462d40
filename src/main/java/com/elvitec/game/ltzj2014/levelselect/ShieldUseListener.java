/*
 * Shield button on the strengthen screen. A click plays the shield sound and opens the type 1
 * upgrade popup for the selected plane, but only once GameState reports id 12 as achieved.
 * Pressing tints the button gray until release.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.GameState;

final class ShieldUseListener extends ClickListener {
	private final Button button; final StrengthenScreen screen;

	ShieldUseListener(StrengthenScreen strengthenScreen, Button button) {
		this.screen = strengthenScreen;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("shield.ogg");
		// Until then the click returns early: the sound still plays, but no popup appears and
		// super.clicked is skipped.
		if (GameState.isAchieved(12)) {
			screen.showUpgradePopup(StrengthenScreen.selectedPlane, 1);
		} else
			return;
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
