/*
 * Handles the claim button of the supply panel. It closes the panel and its separate shade, then
 * applies the reward for the option index. Option 2 instead charges 50000 through GameState and
 * unlocks the fifth plane image. Pressing tints the button gray until it is released.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.engine.actors.ColorRect;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.SaveFile;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.levelselect.PlaneWheelScreen;

final class RewardClaimListener extends ClickListener
{
	private final Button button;
	private final Group group;
	private final ColorRect backgroundShade;
	private final int optionIndex;

	RewardClaimListener(Button paramButton, Group paramGroup, ColorRect paramColorRect, int paramInt)
	{
		button = paramButton;
		group = paramGroup;
		backgroundShade = paramColorRect;
		optionIndex = paramInt;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("shield.ogg");
		group.remove();
		backgroundShade.setVisible(false);
		switch (optionIndex) {
		case 0:
			RewardManager.applyReward(15);
			break;
		case 1:
			RewardManager.applyReward(1);
			break;
		case 2:
			// A shortfall shows a toast and reopens the supply panel at option 3. The panel and
			// shade are already gone by then, so the new panel replaces them.
			if (GameState.getCrystals() >= 50000) {
				GameState.subtractMoney(50000);
				GameState.clearFlag(4);
				// Saves right after the charge and flag change so the purchase is kept.
				SaveFile.save();
				Popups.showToast("成功获得雷霆之怒！");
				PlaneWheelScreen.instance.selectedHighlight
				.setColor(1.0F, 1.0F, 1.0F, 0.0F);
				PlaneWheelScreen.instance.planeImages[4].setColor(Color.WHITE);
				Achieve.unlock(44);
			} else {
				Popups.showToast(Message2.lackcysal.getText());
				Popups.showSupplyDialog(3);
			}
			break;
		case 3:
			RewardManager.applyReward(14);
			break;
		case 4:
			RewardManager.applyReward(16);
			break;
		}
		// The shade was only hidden above; this takes it out of the UI layer.
		LayerManager.remove(Layer.ui, backgroundShade);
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
