/*
 * Maps a menu item's index to a reward code passed to RewardManager, and skips that step entirely
 * while GameHud.isOpen is set. The button sound and the superclass click still run either way.
 * Items 2 and 3 also hide the dimmer and close the revive dialog first, and item 2 sets lastMode
 * to 1.
 */
package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class MenuItemListener extends ClickListener
{
	private final int	index;

	MenuItemListener(final int index)
	{
		this.index = index;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y)
	{
		if (!GameHud.isOpen)
		{
			switch (this.index)
			{
			case 1:
				RewardManager.applyReward(2);
				break;
			case 0:
				RewardManager.applyReward(3);
				break;
			case 2:
				GameHud.dimmer.setVisible(false);
				if (GameHud.reviveDialog != null)
					GameHud.reviveDialog.remove();
				GameHud.lastMode = 1;
				RewardManager.applyReward(4);
				break;
			case 3:
				GameHud.reviveDialog.remove();
				GameHud.dimmer.setVisible(false);
				RewardManager.applyReward(12);
				break;
			case 4:
				RewardManager.applyReward(13);
				break;
			}
		}
		SoundManager.playSound("button.ogg");
		super.clicked(event, x, y);
	}
}
