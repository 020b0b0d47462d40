/*
 * Moves the level select screen forward one chapter per click, capped at 7, then redraws the
 * chapter view.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PageUpListener extends ClickListener {
	final LevelSelectScreen screen;

	PageUpListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent e, float x, float y) {
		this.screen.chapterIndex++;
		// Index 7 is the last value allowed, so clicking on the last chapter keeps it at 7.
		if (this.screen.chapterIndex >= 8)
			this.screen.chapterIndex = 7;
		this.screen.updateChapterView();
		super.clicked(e, x, y);
	}
}
