/*
 * Pages the rank-select map by gesture with no lock. A rightward fling (positive velocityX) goes
 * one page back and any other fling goes one page forward, kept within 0..7 in the static
 * scrollPage. pan moves mapGroup freely by deltaX, and touchUp calls refreshPage so the map
 * settles on the chosen page.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * page滑动
 */
final class PageScrollListener extends ActorGestureListener
{

	final RankSelectScreen screen;

	PageScrollListener(final RankSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void fling(InputEvent event, float velocityX, float velocityY, int button) {
		if (velocityX > 0) {
			RankSelectScreen.scrollPage--;
			// Going back from page 0 gives -1, which is reset to 0.
			if (RankSelectScreen.scrollPage <= 0)
				RankSelectScreen.scrollPage = 0;

		} else {
			RankSelectScreen.scrollPage++;
			if (RankSelectScreen.scrollPage >= 8)
				RankSelectScreen.scrollPage = 7;
		}
		super.fling(event, velocityX, velocityY, button);
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX,
			float deltaY) {
		screen.mapGroup.setX(screen.mapGroup.getX() + deltaX);
		super.pan(event, x, y, deltaX, deltaY);
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		screen.refreshPage();
		super.touchUp(event, x, y, pointer, button);
	}
}
