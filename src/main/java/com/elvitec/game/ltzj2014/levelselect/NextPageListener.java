/*
 * Tap handler that moves the rank-select map one page forward, stopping at page 7, and then has
 * the screen refreshPage to show it.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * page滑动
 */
final class NextPageListener extends ClickListener {

	final RankSelectScreen screen;

	NextPageListener(RankSelectScreen rankSelectScreen) {
		this.screen = rankSelectScreen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		RankSelectScreen.scrollPage++;
		if (RankSelectScreen.scrollPage >= 8)
			RankSelectScreen.scrollPage = 7;
		screen.refreshPage();
		super.clicked(event, x, y);
	}
}
