/*
 * Close button of the help panel. It tints grey while pressed and white on release. A click hides
 * the owner's help group and fade mask and plays the back sound.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class HelpCloseListener extends ClickListener {
	final MainMenuScreen owner;
	private final Button button;

	public final void clicked(final InputEvent event, final float x, final float y) {
		// Undoes ShowPanelListener, which shows both layers together, by hiding both. The help
		// group's scale is left as it is.
		owner.helpGroup.setVisible(false);
		owner.fadeMask.setVisible(false);
		SoundManager.playSound("back.ogg");
		super.clicked(event, x, y);
	}

	public final boolean touchDown(final InputEvent event, final float x,
			final float y, final int n, final int n2) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, n, n2);
	}

	public final void touchUp(final InputEvent event, final float x,
			final float y, final int n, final int n2) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, n, n2);
	}

	HelpCloseListener(final MainMenuScreen owner, final Button button) {
		this.owner = owner;
		this.button = button;
	}
}
