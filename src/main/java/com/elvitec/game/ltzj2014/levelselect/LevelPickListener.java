/*
 * Selects a level from the level strip, where the zero-based index maps to level index + 1. It
 * then updates the markers, chooses between the star and rank marker, and rebuilds the level info
 * panel.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class LevelPickListener extends ClickListener {
	private final int index;

	final LevelSelectScreen screen;

	LevelPickListener(LevelSelectScreen screen, int index) {
		this.screen = screen;
		this.index = index;
	}

	@Override
	public final void clicked(InputEvent e, float x, float y) {
		SoundManager.playSound("button.ogg");
		// Clicking the level that is already current does nothing, not even super.clicked.
		if (LevelSelectScreen.currentLevel != 1 + this.index) {
			LevelSelectScreen.currentLevel = 1 + this.index;
			this.screen.updateMarkers(this.index);
			// Levels above 12 show the star marker and the others show the rank marker. For
			// example, index 12 is level 13 and shows stars.
			if (1 + this.index > 12) {
				this.screen.starMarker.setVisible(true);
				this.screen.rankMarker.setVisible(false);
			} else {
				this.screen.starMarker.setVisible(false);
				this.screen.rankMarker.setVisible(true);
			}
			// levelInfoGroup is cleared first so buildLevelPanel adds a fresh panel rather than
			// stacking on the old one.
			this.screen.levelInfoGroup.clear();
			this.screen.buildLevelPanel(0.0F);
			super.clicked(e, x, y);
		}
	}
}
