/*
 * Acts as the back-key action that GameApplication installs. Each press starts a circle
 * transition, then acts on GameApplication.sceneId. By scene, a press quits or shows number dialog
 * 0, shows number dialog 1, or moves a menu screen back to the home or plane-wheel screen. During
 * a stage it opens the pause menu. Scenes without a case get only the transition.
 */
package com.elvitec.game.ltzj2014;

import com.badlogic.gdx.math.Interpolation;
import com.elvitec.game.ltzj2014.core.BaseAction;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.engine.transition.CircleTransition;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.levelselect.LevelSelectScreen;
import com.elvitec.game.ltzj2014.levelselect.AchievementScreen;
import com.elvitec.game.ltzj2014.levelselect.PlaneWheelScreen;
import com.elvitec.game.ltzj2014.levelselect.RankSelectScreen;
import com.elvitec.game.ltzj2014.levelselect.StrengthenScreen;
import com.elvitec.game.ltzj2014.effects.GameHud;
import com.elvitec.game.ltzj2014.effects.StageLayers;

final class SceneSwitcher extends BaseAction
{
	final GameApplication game;
	
	SceneSwitcher(final GameApplication parent)
	{
		super();
		game = parent;
	}
	
	@Override
	public final void switchScene()
	{
		CircleTransition.start(Interpolation.circleOut);
		
		// The menu cases use each screen's static instance, so sceneId must match the screen
		// actually showing; otherwise the instance used may be null.
		switch (GameApplication.sceneId)
		{
			case 1:
				// With vipUnlocked the host quits at once; otherwise number dialog 0 is shown and
				// the game keeps running.
				if (RewardManager.vipUnlocked) {
					GameApplication.host.quit();
				} else {
					Popups.showNumberDialog(0);
				}
				break;
			case 8:
				// Scenes 8 and 6 react only once achievement 7 is reached; before that, a press
				// gives just the transition.
				if (GameState.isAchieved(7)) {
					Popups.showNumberDialog(1);
				}
				
				break;
			case 3:
				RankSelectScreen.instance.setScreen(GameApplication.createPlaneWheelScreen());
				break;
			case 4:
				LevelSelectScreen.instance.setScreen(GameApplication.createHomeScreen());
				break;
			case 2:
				PlaneWheelScreen.instance.setScreen(GameApplication.createHomeScreen());
				break;
			case 0:
				AchievementScreen.instance.setScreen(GameApplication.createHomeScreen());
				break;
			case 6:
				if (GameState.isAchieved(7)) {
					StrengthenScreen.instance.setScreen(GameApplication.createHomeScreen());
				}
				
				break;
			
			case 7:
				// Opens the pause menu only when the stage isn't already paused, so repeated
				// presses don't stack menus.
				if (!StageLayers.getPaused()) {
					GameHud.showPauseMenu();
				}
				break;
			default:
				break;
		}
	}
}
