/*
 * Handles a gift button click in one of two fixed ways chosen at construction: when the flag is
 * true it marks a purchase as pending and applies reward 16; otherwise it keeps the plane choice,
 * plays the button sound and opens supply dialog 4.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.levelselect.PlaneWheelScreen;

final class NewbieGiftListener extends ClickListener {
	
	private final boolean sound;

	NewbieGiftListener(boolean pending) {
		this.sound = pending;
	}

	@Override
    public final void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2) {
		
		if(sound) {
			RewardManager.purchasePending = true;
			
			RewardManager.applyReward(16);
		} else{
			// Only in scene 2 is the wheel's selected index saved as the plane id, and this
			// happens before the dialog opens.
			if(GameApplication.sceneId == 2) PlaneWheelScreen.planeId = PlaneWheelScreen.selectedIndex;
			
			SoundManager.playSound("button.ogg");
			
			Popups.showSupplyDialog(4);
					
			super.clicked(paramInputEvent, paramFloat1, paramFloat2);
		}
	}
}
