/*
 * Turns swipe gestures on the level-select screen into chapter changes. A fling with positive X
 * velocity lowers LevelSelectScreen.chapterIndex by one, and any other fling raises it by one,
 * clamped to 0..7. Pan drags levelGroup sideways by the finger delta, and releasing the touch
 * calls updateChapterView.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class ComingSoonSwipeListener extends ActorGestureListener {
	
	final LevelSelectScreen screen;

	ComingSoonSwipeListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void fling(InputEvent event, float velocityX, float velocityY, int button) {

		// A fling with exactly zero X velocity falls to the else branch and counts as a step
		// forward.
		if (velocityX > 0.0f) {
			screen.chapterIndex -= 1;
			if (screen.chapterIndex <= 0)
				screen.chapterIndex = 0;
		} else
		{
			screen.chapterIndex += 1;
			if (screen.chapterIndex >= 8)
				screen.chapterIndex = 7;
		}
		

		super.fling(event, velocityX, velocityY, button);
	}

	@Override
	public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

		screen.levelGroup.setX(screen.levelGroup.getX() + deltaX); //滑动地图

		
		super.pan(event, x, y, deltaX, deltaY);
	}

	@Override
	public final void touchDown(InputEvent event, float x, float y, int pointer,int button) {

		super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		screen.updateChapterView();

		super.touchUp(event, x, y, pointer, button);
	}
}
