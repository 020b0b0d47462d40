/*
 * Closes a dialog on the strengthen screen and grants a reward chosen by the panel type. A click
 * plays the shield sound, removes the dialog group, then hides the dimmer and takes it out of the
 * UI layer. It then passes a reward id to RewardManager. Pressing tints the button gray until
 * release.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class ShieldPanelCloseListener extends ClickListener {
	private final Button button; 
	final StrengthenScreen screen; private final int type;

	ShieldPanelCloseListener(StrengthenScreen strengthenScreen,
			Button popupClose, int type) {
		this.screen = strengthenScreen;
		this.button = popupClose;
		this.type = type;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("shield.ogg");
		screen.dialogGroup.remove();
		screen.dimmer.setVisible(false);
		LayerManager.remove(Layer.ui, screen.dimmer);
		
		// Type 0 gives reward 5, type 1 gives 6 and type 3 gives 14. Type 2 or any other value
		// closes the dialog with no reward. The dialog is already gone when the reward is applied.
		if (type == 0)
			RewardManager.applyReward(5);
		if (type == 3)
			RewardManager.applyReward(14);
		if (type == 1)
			RewardManager.applyReward(6);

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
