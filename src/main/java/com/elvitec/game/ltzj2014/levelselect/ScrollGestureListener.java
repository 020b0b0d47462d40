package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Scrolls the achievement list vertically. A pan moves listGroup by the drag delta. A fling only records
 * the vertical velocity on the owner.
 */
final class ScrollGestureListener extends ActorGestureListener {

	final AchievementScreen owner;

	ScrollGestureListener(AchievementScreen achievementScreen) {
		this.owner = achievementScreen;
	}

	@Override
	public void fling(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float velocityX, float velocityY, int button) {
		owner.scrollVelocity = velocityY;
	}

	@Override
	public void pan(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x,
			float y, float deltaX, float deltaY) {
		owner.listGroup.setY(owner.listGroup.getY() + deltaY);
	}

	@Override
	public void touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y, int pointer, int button) {
		super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event,
			float x, float y, int pointer, int button) {
		// Snap the list back when it is dragged past either end
		if (owner.listGroup.getY() > 262.0f) {
			// X stays at 44 so the snap only changes Y; snapping takes 0.3 s.
			MoveToAction moveAction = Actions.moveTo(44,
					262.0f, 0.3f);
			owner.listGroup.addAction(moveAction);
		} else if (owner.listGroup.getY() <= 262 - (owner.achievementCount - 6)
				* owner.rowHeight) {
			MoveToAction moveAction = Actions.moveTo(44, 262 - (owner.achievementCount - 6)
					* owner.rowHeight,
					0.3f);
			owner.listGroup.addAction(moveAction);
		}
	}
}
