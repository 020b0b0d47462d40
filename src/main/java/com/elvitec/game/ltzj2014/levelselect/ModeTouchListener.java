/*
 * Touch handler for tutorial steps that acts on touchDown. Its mode picks the step: 4 and 5 use a
 * shield or bomb and close the paused tip, 7 goes from mission results to the strengthen screen, 8
 * and 9 select and level up a plane and then show story tips 9 and 12, and 12 returns to mission
 * results. Screens are reached through their static instance fields, so each mode needs that
 * screen to be the live one.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.effects.GameHud;
import com.elvitec.game.ltzj2014.effects.StageLayers;

final class ModeTouchListener extends ClickListener {
	private final Group group;
	private final int mode;

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// Modes with no case only run super.touchDown.
		switch (this.mode) {
		case 4:
			GameHud.useShield();
			StageLayers.setPaused(false);
			MainMenuScreen.tipGroup.remove();
			break;
		case 5:
			GameHud.useBomb();
			StageLayers.setPaused(false);
			MainMenuScreen.tipGroup.remove();
			break;
		case 7:
			// fromMenu is set before setScreen, and selectedPlane is reset only after it.
			StrengthenScreen.fromMenu = true;
			MissionResultScreen.instance.setScreen(GameApplication
					.createStrengthenScreen());
			StrengthenScreen.selectedPlane = -1;
			break;
		case 8:
			StrengthenScreen.instance.selectPlane();
			MainMenuScreen.showStoryTip(9, this.group);
			break;
		case 9:
			StrengthenScreen.instance.levelUp(1);
			// After levelUp(1), plane group 1 goes back to scale 1, the selection is cleared to
			// -1, and the info and highlight are refreshed before the next tip is shown.
			StrengthenScreen.instance.planeGroups[1].setScale(1f);
			StrengthenScreen.selectedPlane = -1;
			StrengthenScreen.instance.refreshInfo();
			StrengthenScreen.instance.highlight.setVisible(false);
			MainMenuScreen.showStoryTip(12, this.group);
			break;
		case 12:
			// fastTransition is cleared before the new mission result screen is created, and flag
			// 12 is recorded only after the switch is requested.
			MissionResultScreen.fastTransition = false;
			StrengthenScreen.instance
					.setScreen(GameApplication.createMissionResultScreen());
			MainMenuScreen.tipGroup.remove();
			GameState.setAchievedFlag(12, true);
			break;
		}
		return super.touchDown(event, x, y, pointer, button);
	}

	ModeTouchListener(int mode, Group group) {
		this.mode = mode;
		this.group = group;
	}
}
