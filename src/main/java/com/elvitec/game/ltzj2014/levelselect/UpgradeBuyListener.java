/*
 * Buy-upgrade button on the strengthen screen, with a cost fixed for each instance. A click plays
 * the shield sound. If crystals are short it opens the type 3 popup. Otherwise it levels up the
 * selected plane, refreshes the info panel and saves. Pressing tints the button gray until
 * release.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.SaveFile;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;
import com.elvitec.game.ltzj2014.data.Popups;

final class UpgradeBuyListener extends ClickListener {
	private final Button button; private final int cost; final StrengthenScreen screen;

	UpgradeBuyListener(StrengthenScreen strengthenScreen, Button button2,
			int i) {
		this.screen = strengthenScreen;
		this.button = button2;
		this.cost = i;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("shield.ogg");
		// Equal counts are enough: with cost 300 and 300 crystals the upgrade goes ahead.
		if (GameState.getCrystals() < cost) {
			screen.showUpgradePopup(StrengthenScreen.selectedPlane, 3);
		} else {
			// super.clicked runs only on this branch. The save comes after the level-up, the
			// shield and the refresh, so all of them are written together.
			screen.levelUp(StrengthenScreen.selectedPlane);
			// Plane 4 also adds a shield and shows a toast.
			if (StrengthenScreen.selectedPlane == 4) {
				GameState.nextShield();
				Popups.showToast(Message2.getShield1.getText());
			}
			screen.refreshInfo();
			SaveFile.save();
			super.clicked(event, x, y);
		}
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
