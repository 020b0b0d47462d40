/*
 * Tutorial and menu click handler whose type number picks the step to run: closing the sign panel,
 * hiding or leaving the plane unlock screen, opening the unlock screen from mission results,
 * showing story tips 7 or 8, or unblocking the logo group. Every type then plays the button sound
 * and records itself as an achieved flag.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;

final class MenuActionListener extends ClickListener {
	private final int type;

	public final void clicked(final InputEvent event, final float x, final float y) {
		// Removed on every type, before the switch, so cases 7 and 8 call showStoryTip only after
		// the old tip is gone.
		MainMenuScreen.tipGroup.remove();
		switch(this.type) {
		case 0:
			MainMenuScreen.instance.closeSignPanel();
			MainMenuScreen.instance.onMenuReady();
			// Example: if flag 13 is unset and the reached stage is 2, dialog 13 shows the teach6
			// text; at stage 1 nothing is shown.
			if(!GameState.isAchieved(13) && GameState.getReachedStage() >= 2) {
				MainMenuScreen.showDialog(MainMenuScreen.instance, 13, new String[]{Message2.teach6.getText()}, null);
			}
			break;
		// Types 1 and 2 cast target to PlaneUnlockScreen, and type 6 casts it to
		// MissionResultScreen. Any other target throws ClassCastException.
		case 1:
			((PlaneUnlockScreen)this.target).planeGroup.addAction(((PlaneUnlockScreen)this.target).waitThenHide(0.5F));
			break;
		case 2:
			((PlaneUnlockScreen)this.target).setScreen(GameApplication.createPlaneWheelScreen());
			// Type 2 clears firstEntry after leaving for the plane wheel, while type 6 sets it
			// before the unlock screen is created.
			PlaneUnlockScreen.firstEntry = false;
			break;
		case 6:
			PlaneUnlockScreen.firstEntry = true;
			((MissionResultScreen)this.target).setScreen(GameApplication.createPlaneUnlockScreen());
			break;
		case 7:
			MainMenuScreen.showStoryTip(7, this.group);
			break;
		case 8:
			MainMenuScreen.showStoryTip(8, this.group);
			break;
		case 13:
			MainMenuScreen.instance.logoGroup.setBlocking(false);
			break;
		default:
			break;
		}
		SoundManager.playSound("button.ogg");
		// This runs for any type, including those with no case. Flag type is set true and then
		// flag 0 false, so for type 0 the flag ends false.
		GameState.setAchievedFlag(this.type, true);
		GameState.setAchievedFlag(0, false);
		super.clicked(event, x, y);
	}

	MenuActionListener(final int type, final BaseScreen target, final Group group) {
		this.target = target;
		this.group = group;
		this.type = type;
	}

	private final BaseScreen target;
	private final Group group;
}
