/*
 * Click listener for the pay popup's back button. A click plays a sound and detaches the pay group
 * from its parent. It then clears the static references Popups keeps to the group and its atlas,
 * hides the plane wheel if that screen instance exists, and unloads ui/pay.pack. Pressing tints
 * the button gray, and releasing restores white.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.levelselect.PlaneWheelScreen;

final class BackButtonListener extends ClickListener {
	private final Button button;

	BackButtonListener(Button button) {
		this.button = button;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("back.ogg");
		// Needs payGroup to be set. It is nulled two lines below, so it must be assigned again
		// before another click.
		Popups.payGroup.remove();
		Popups.payAtlas = null;
		Popups.payGroup = null;
		
		if (PlaneWheelScreen.instance != null) {
			PlaneWheelScreen.instance.hideWheel();
		}
		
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
