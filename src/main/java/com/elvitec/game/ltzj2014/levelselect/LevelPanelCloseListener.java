/*
 * Closes the level panel by shrinking the screen's popupGroup to zero scale over 0.3 seconds on
 * each click.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LevelPanelCloseListener extends ClickListener {
	final LevelSelectScreen screen;

	LevelPanelCloseListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent e, float x, float y) {
		// The scale action is queued on popupGroup.
		this.screen.popupGroup.addAction(Actions.scaleTo(0.0f, 0.0f, 0.3f));
		super.clicked(e, x, y);
	}
}
