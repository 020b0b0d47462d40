/*
 * Drives chapter paging from gestures on the level strip, sharing chapterIndex and levelGroup with
 * the screen. Whichever strip or area the finger is on, the page moves the same way.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Same swipe and drag handling as LevelAreaScrollListener.
 */
final class LevelStripScrollListener extends ActorGestureListener {
	final LevelSelectScreen screen;

	LevelStripScrollListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void fling(InputEvent event, float velocityX, float velocityY,
			int button) {
		// A positive velocityX steps back a chapter, floored at 0. Any other velocity steps
		// forward, capped at 7.
		if (velocityX > 0) {
			this.screen.chapterIndex--;
			if (this.screen.chapterIndex <= 0)
				this.screen.chapterIndex = 0;
		} else {
			this.screen.chapterIndex++;
			if (this.screen.chapterIndex >= 8)
				this.screen.chapterIndex = 7;
		}

		// A locked screen pins the chapter to 3 after either step.
		if (this.screen.isLocked())
			this.screen.chapterIndex = 3;
		super.fling(event, velocityX, velocityY, button);
	}

	@Override
	public final void pan(InputEvent event, float x, float y, float deltaX,
			float deltaY) {
		float sx = this.screen.levelGroup.getX() + deltaX;
		// The drag adds deltaX to levelGroup's X. When locked, the result is floored at
		// -(chapterIndex * 480), for example -1440 at chapter 3.
		float to = this.screen.isLocked() ? Math.max(sx,
				-(this.screen.chapterIndex * 480)) : sx;
		this.screen.levelGroup.setX(to);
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
		// Every release redraws the screen for chapterIndex, so the group does not stay where the
		// drag left it.
		this.screen.updateChapterView();
		super.touchUp(event, x, y, pointer, button);
	}
}
