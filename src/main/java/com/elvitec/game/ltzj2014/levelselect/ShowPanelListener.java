/*
 * Help button on the main menu. It tints grey while pressed and white on release. A click shows
 * the owner's help group and fade mask, animates the group's scale to 1 over 0.5 seconds, and
 * plays the button sound.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class ShowPanelListener extends ClickListener {
	private final Button button;

	public final void clicked(final InputEvent event, final float x, final float y) {
		// Help group and fade mask are shown together, and HelpCloseListener hides both.
		owner.helpGroup.setVisible(true);
		owner.fadeMask.setVisible(true);
		// scaleTo animates from whatever scale the group has now. HelpCloseListener does not
		// change the scale, so if nothing else rescales the group, reopening the panel shows no
		// visible growth.
		owner.helpGroup.addAction(Actions.scaleTo(1.0f, 1.0f, 0.5f));
		SoundManager.playSound("button.ogg");
		super.clicked(event, x, y);
	}

	public final boolean touchDown(final InputEvent event, final float x,
			final float y, final int pointer, final int button) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	public final void touchUp(final InputEvent event, final float x,
			final float y, final int pointer, final int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}

	ShowPanelListener(final MainMenuScreen owner, final Button button) {
		this.owner = owner;
		this.button = button;
	}

	final MainMenuScreen owner;
}
