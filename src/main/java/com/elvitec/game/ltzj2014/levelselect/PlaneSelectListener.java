/*
 * Drives the plane-selection wheel of PlaneWheelScreen by touch. Pan rotates the wheel by the
 * horizontal drag and hides the centre marker and the highlight. Release snaps to the nearest of
 * five slots, picks popups by slot and unlock state, and starts a spin toward that slot. The pan,
 * touchDown and touchUp handlers do nothing while wheelGroup still has actions running.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Popups;

final class PlaneSelectListener extends ActorGestureListener {
	
	final PlaneWheelScreen screen;
	
	PlaneSelectListener(PlaneWheelScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void fling(InputEvent event, float velocityX, float velocityY, int button) {

		super.fling(event, velocityX, velocityY, button);
	}

	@Override
	public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

		// Dragging right (positive deltaX) lowers the angle, and rotateWheel wraps the result into
		// [0, 360).
		if (this.screen.wheelGroup.getActions().size <= 0) {
			this.screen.rotateWheel(PlaneWheelScreen.currentAngle - deltaX);
			this.screen.lastX = x;
			this.screen.wheelCenter.setScale(0);
			this.screen.selectedHighlight.setColor(1.0f, 1.0f, 1.0f, 0.0f);// 透明
			super.pan(event, x, y, deltaX, deltaY);
		}
	}

	@Override
	public final void touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if (this.screen.wheelGroup.getActions().size <= 0) {

			if (this.screen.titleText != null)
				this.screen.titleText.stop();
			super.touchDown(event, x, y, pointer, button);
		} else {
			return;
		}
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (this.screen.wheelGroup.getActions().size <= 0) {
			// snap to the slot closest to the current wheel angle
			float min = 360.0f;
			// Slot angles start at 90 and step 72 modulo 360, giving 90, 162, 234, 306 and 18;
			// this matches the planeId * 72 + 90 used when the screen opens.
			int angle = 90;
			int targetAngle = 0;
			float diff;
			for (byte index = 0; index < 5; index++) {
				// Strict less-than keeps the earlier slot on a tie. Example: at angle 100 the
				// distances are 10 to 90 and 62 to 162, so slot 0 wins.
				if (Math.abs(diff = PlaneWheelScreen.shortestAngle(PlaneWheelScreen.currentAngle, angle)) < Math.abs(min)) {
					PlaneWheelScreen.selectedIndex = index;
					targetAngle = angle;
					min = diff;
				}
				angle += 72;
				angle %= 360;
			}
			ScaleToAction sAction = Actions.scaleTo(1.0f, 1.0f, 0.2f);
			this.screen.wheelCenter.addAction(sAction);
			// Slots 3 and 4 never get the highlight here; they go through the supply-dialog checks
			// below instead.
			if (GameState.isUnlocked(PlaneWheelScreen.selectedIndex) && PlaneWheelScreen.selectedIndex != 3 && PlaneWheelScreen.selectedIndex != 4) {
				this.screen.selectedHighlight.addAction(Actions.fadeIn(0.3f));
				Popups.showToast(this.screen.rankTexts[PlaneWheelScreen.selectedIndex]);
			} 
			if (PlaneWheelScreen.selectedIndex == 3
					&& !PlaneWheelScreen.canSelect(PlaneWheelScreen.selectedIndex)) {
				if (GameState.getReachedStage() > 1) {
					Popups.showSupplyDialog(1);
				} else {
					Popups.showToast(this.screen.rankTexts[PlaneWheelScreen.selectedIndex]); 
				}
			}
			if (PlaneWheelScreen.selectedIndex == 4 && GameState.isUnlocked(PlaneWheelScreen.selectedIndex)) {
				Popups.showSupplyDialog(2);
			}

			if (PlaneWheelScreen.selectedIndex == 4)				
				this.screen.lockedBadge.setVisible(true);
			else				
				this.screen.lockedBadge.setVisible(false);
			// While this spin runs, the action-count guards block further input.
			this.screen.wheelGroup.addAction(this.screen.makeSpinAction((float) targetAngle));
			SoundManager.playSound("select.ogg");
		
			super.touchUp(event, x, y, pointer, button);
		}
	}
}
