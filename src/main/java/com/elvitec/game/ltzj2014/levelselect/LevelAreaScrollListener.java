/*
 * Turns swipes and drags over the level area into chapter paging on the shared LevelSelectScreen.
 * fling steps chapterIndex within 0..7. pan moves levelGroup horizontally, and touchUp asks the
 * screen to redraw for the current chapterIndex.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class LevelAreaScrollListener extends ActorGestureListener {
	final LevelSelectScreen screen;

	LevelAreaScrollListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void fling(InputEvent event, float velocityX, float velocityY,
			int button) {
		// A positive horizontal velocity, a swipe to the right, goes back one chapter. Any other
		// velocity goes forward, clamped to 7.
		if (velocityX > 0) {
			screen.chapterIndex--;
			if (screen.chapterIndex <= 0) {
				screen.chapterIndex = 0;
			}
		} else {
			screen.chapterIndex++;
			if (screen.chapterIndex >= 8) {
				screen.chapterIndex = 7;
			}
		}

		// While the screen reports itself locked, any fling lands on chapter 3, whatever the
		// direction.
		if (screen.isLocked()) {
			screen.chapterIndex = 3;
		}
		super.fling(event, velocityX, velocityY, button);
	}

	@Override
	public final void pan(InputEvent event, float x, float y, float deltaX,
			float deltaY) {

		float sx = screen.levelGroup.getX() + deltaX;

		// When locked, levelGroup may not scroll left past chapterIndex * 480. At chapter 3 its X
		// stops at -1440, while rightward drags stay free.
		float to = screen.isLocked() ? Math.max(sx, -(screen.chapterIndex * 480))
				: sx;
		screen.levelGroup.setX(to);

		super.pan(event, x, y, deltaX, deltaY);
	}

	@Override
	public final void touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// Every release refreshes the chapter view, so a drag that left levelGroup between pages
		// is redrawn from chapterIndex.
		this.screen.updateChapterView();
		super.touchUp(event, x, y, pointer, button);
	}
}
