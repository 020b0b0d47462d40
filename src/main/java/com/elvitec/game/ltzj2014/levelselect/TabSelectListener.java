/*
 * Plane tab on the strengthen screen that reacts on touch down rather than on a full click.
 * Picking a new plane swaps it with the previous one in contentGroup's drawing order and resets
 * the other planes to scale 1. It then grows the new plane to 1.15, moves the shared highlight
 * into it and refreshes the info panel.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class TabSelectListener extends InputListener {
	private final int index; final StrengthenScreen screen;
	TabSelectListener(StrengthenScreen strengthenScreen, int i) {
		this.screen = strengthenScreen;
		this.index = i;
	}
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		SoundManager.playSound("button.ogg");
		if (StrengthenScreen.selectedPlane != index) {
			// -1 means no plane has been selected yet, so plane 0's group is the one taken in the
			// swap.
			if (StrengthenScreen.selectedPlane == -1)
				StrengthenScreen.selectedPlane = 0;
			screen.highlight.setVisible(true);
			screen.contentGroup.swapActor(
					screen.planeGroups[StrengthenScreen.selectedPlane],
					screen.planeGroups[index]);
			StrengthenScreen.selectedPlane = index;
			for (int j = 0; j < screen.planePositions.length; j++)
				if (j != StrengthenScreen.selectedPlane)
					screen.planeGroups[j].setScale(1.0f);
			screen.planeGroups[index].setColor(1.0f, 1.0f, 1.0f, 1.0f);
			screen.planeGroups[index]
					.addAction(Actions.scaleTo(1.15f, 1.15f, 0.1f, Interpolation.swingOut));
			// The single highlight actor is moved into this plane's group, placed before the plane
			// image so it draws behind it.
			screen.planeGroups[index].addActorBefore(
					screen.planeImages[index], screen.highlight);
			screen.refreshInfo();
		}
		// Returns true even for the plane that is already selected, so the touch is claimed either
		// way.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
	}
}
