/*
 * Click listener for the pay popup's confirm button. A click applies reward 0 through
 * RewardManager. It then tears the popup down like the back button: it detaches and nulls
 * Popups.payGroup, nulls payAtlas, plays a sound and unloads ui/pay.pack. Pressing and releasing
 * tint the button gray and then white.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class PayButtonListener extends ClickListener {
	private final Button button;

	PayButtonListener(Button button) {
		this.button = button;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// The reward is applied before the popup state is cleared.
		RewardManager.applyReward(0);
		Popups.payGroup.remove();
		Popups.payGroup = null;
		Popups.payAtlas = null;
		SoundManager.playSound("button.ogg");
		Assets.unload("ui/pay.pack");
		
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
