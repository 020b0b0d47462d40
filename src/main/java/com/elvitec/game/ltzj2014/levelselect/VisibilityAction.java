/*
 * One-shot action callback that queues hiding one image and showing another, skips whichever is
 * null, and returns true on its first call.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;

final class VisibilityAction implements ActionCallback {
	private final Image hideImage, showImage;
	final RankSelectScreen screen;

	VisibilityAction(RankSelectScreen screen, final Image hideImage, final Image showImage) {
		this.screen = screen;
		this.hideImage = hideImage;
		this.showImage = showImage;
	}

	@Override
	public boolean act(float dt, Actor actor) {
		// Hide is queued before show, so an image passed as both ends up visible.
		if (hideImage != null)
			hideImage.addAction(Actions.visible(false));
		if (showImage != null)
			showImage.addAction(Actions.visible(true));
		return true;
	}
}
