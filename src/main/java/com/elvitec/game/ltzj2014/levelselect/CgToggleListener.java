/*
 * Runs the two-page intro on IntroCgScreen. The first click fades cg1Group out and, after 0.1 s,
 * shows cg2Group and fades it in. A later click switches to the plane-unlock screen with a 0.2 s
 * fade. The listener reads and changes the screen's cg1Group and cg2Group directly, so show() must
 * have built them before any click arrives.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.transition.FadeTransition;

/**
 * Handles the corner button of IntroCgScreen and tints it grey while it is pressed.
 */
final class CgToggleListener extends ClickListener {

	private final Button button;
	final IntroCgScreen screen;

	CgToggleListener(IntroCgScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// First click shows the second picture, the next one leaves the screen
		if (!this.screen.cg2Group.isVisible()) {
			this.screen.cg1Group.addAction(Actions.fadeOut(0.5f));
			// Clears the blocking flag that show() set on cg2Group, before the group is revealed.
			this.screen.cg2Group.setBlocking(false);
			// cg2Group becomes visible only when Actions.visible(true) runs after the 0.1 s delay.
			// A second click inside that gap still takes this branch and queues the fades again.
			this.screen.cg2Group
					.addAction(Actions.sequence(Actions.delay(0.1f), Actions.visible(true), Actions.fadeIn(0.5f)));
		} else {
			FadeTransition transition = FadeTransition.create(0.2f);
			this.screen.setScreen(GameApplication.createPlaneUnlockScreen(), transition);
		}

		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int mouseButton) {
		this.button.setColor(Color.GRAY);
		// Returning the superclass result keeps ClickListener's press tracking, which later
		// decides whether clicked fires.
		return super.touchDown(event, x, y, pointer, mouseButton);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int mouseButton) {
		// Restores the normal tint whether or not the release ends in a click.
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, mouseButton);
	}
}
