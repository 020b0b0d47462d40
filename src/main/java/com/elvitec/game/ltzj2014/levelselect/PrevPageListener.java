/*
 * Tap handler that moves the rank-select map one page back, stopping at page 0, and then has the
 * screen refreshPage to show it.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PrevPageListener extends ClickListener {

	final RankSelectScreen screen;

	PrevPageListener(RankSelectScreen rankSelectScreen) {
		this.screen = rankSelectScreen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		RankSelectScreen.scrollPage--;
		if (RankSelectScreen.scrollPage <= 0)
			RankSelectScreen.scrollPage = 0;
		screen.refreshPage();
		super.clicked(event, x, y);
	}
}
