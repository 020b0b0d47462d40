/*
 * Drags and pages the level map of the rank-select screen, and prints a console trace on
 * touch-down. fling moves the shared static scrollPage by one page, kept within 0..7, and forces
 * page 3 when the right side is locked. pan shifts mapGroup by the drag, and touchUp calls
 * refreshPage so the map settles on the page.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class MapScrollDebugListener extends ActorGestureListener
{

	final RankSelectScreen screen;

	MapScrollDebugListener(final RankSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void fling(InputEvent event, float velocityX, float velocityY, int button) {
		if (velocityX > 0) {
			RankSelectScreen.scrollPage--;
			if (RankSelectScreen.scrollPage <= 0)
				RankSelectScreen.scrollPage = 0;

		} else {

			RankSelectScreen.scrollPage++;
			if (RankSelectScreen.scrollPage >= 8)
				RankSelectScreen.scrollPage = 7;
		}
		if (screen.isRightLocked()) {
			RankSelectScreen.scrollPage = 3;
		}
		super.fling(event, velocityX, velocityY, button);
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		float positionX = screen.mapGroup.getX() + deltaX;
		
		if(screen.isRightLocked()){	
	
			// With the right side locked the map cannot move further left than page scrollPage; on
			// page 3 the floor is -1440.
			positionX = Math.max(positionX, -RankSelectScreen.scrollPage*480);

		}
		screen.mapGroup.setX(positionX);
		super.pan(event, x, y, deltaX, deltaY);
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		System.out.println("totalmap touchDOwn");
		super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		screen.refreshPage();
		super.touchUp(event, x, y, pointer, button);
	}
}
