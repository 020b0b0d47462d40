/*
 * Moves the level select screen back one chapter per click, never below 0, then redraws the
 * chapter view.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PageDownListener extends ClickListener {
	final LevelSelectScreen screen;

	PageDownListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent e, float x, float y) {
		this.screen.chapterIndex--;
		// The floor keeps chapterIndex at 0 or above, so repeated clicks on the first chapter
		// leave it there.
		if (this.screen.chapterIndex <= 0)
			this.screen.chapterIndex = 0;
		this.screen.updateChapterView();
		super.clicked(e, x, y);
	}
}
