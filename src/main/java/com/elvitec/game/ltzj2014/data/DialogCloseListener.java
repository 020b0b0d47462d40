/*
 * Closes a dialog group when it is clicked, then runs one follow-up step chosen by a byte code:
 * reward steps in RewardManager, a loading screen, or the home screen.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.effects.GameHud;
import com.elvitec.game.ltzj2014.effects.LevelScene;
import com.elvitec.game.ltzj2014.levelselect.LoadingScreen;
import com.elvitec.game.ltzj2014.levelselect.PlaneWheelScreen;

final class DialogCloseListener extends ClickListener
{
	private final Group closingGroup;
	private final byte action;

	DialogCloseListener(Group paramGroup, byte paramByte)
	{
		closingGroup = paramGroup;
		action = paramByte;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// The group is removed and the click sound played before the action runs, so every code
		// closes the dialog; a code outside 0 to 3 does only that.
		closingGroup.remove();
		SoundManager.playSound("button.ogg");
		switch (action) {
		case 0:
			// Scene 5 starts the reward at step 1 and every other scene at step 0, before the
			// shield-and-kill grant runs.
			if (GameApplication.sceneId != 5) {
				RewardManager.rewardStep = 0;
			} else {
				RewardManager.rewardStep = 1;
			}
			RewardManager.grantShieldAndKill();
			break;
		case 1:
			// Game mode 1 opens the loading screen with 0; every other mode opens it with 2.
			if (LevelScene.getGameMode() == 1)
				LoadingScreen.open(0, PlaneWheelScreen.instance);
			else {
				LoadingScreen.open(2, PlaneWheelScreen.instance);
			}
			break;
		case 2:
			RewardManager.rewardStep = 1;
			RewardManager.checkFeatureState();
			break;
		case 3:
			GameHud.screen.setScreen(GameApplication.createHomeScreen());
		}

		super.clicked(event, x, y);
	}
}
