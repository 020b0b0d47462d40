/*
 * Click handler that plays the button sound and opens supply dialog 0.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.levelselect.PlaneWheelScreen;

final class GoldBonusListener extends ClickListener
{
	@Override
	public final void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2)
	{
		// In scene 2, the selected plane is stored as planeId before the supply dialog opens.
		if (GameApplication.sceneId == 2)
			PlaneWheelScreen.planeId = PlaneWheelScreen.selectedIndex;
		SoundManager.playSound("button.ogg");
		// Dialog 0 is what sets this apart from NewbieGiftListener, which opens dialog 4 the same
		// way when sound is false.
		Popups.showSupplyDialog(0);
		super.clicked(paramInputEvent, paramFloat1, paramFloat2);
	}
}
