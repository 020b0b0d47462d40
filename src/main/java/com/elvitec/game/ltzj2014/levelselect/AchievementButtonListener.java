/*
 * Click handler for the main menu's achievement button. touchDown greys the button and touchUp
 * sets it back to white. A completed click plays a sound, then asks the owning MainMenuScreen to
 * switch to a newly created achievement screen using a fade.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.transition.FadeTransition;

/**
 * Button that leaves the menu for the achievement screen with a fade.
 */
final class AchievementButtonListener extends ClickListener {
	/**
	 * Only used for the press tint; the screen switch goes through owner instead.
	 */
	private final Button button;

	public final void clicked(final InputEvent event, final float x, final float y) {
		SoundManager.playSound("sure.ogg");
		// Builds a 0.5 fade that is played over the new screen.
		final FadeTransition fadeTransition = FadeTransition.create(0.5f);
		// The new screen is created on every click, so each click builds a fresh achievement
		// screen.
		owner.setScreen(GameApplication.createAchievementScreen(), fadeTransition);
		super.clicked(event, x, y);
	}

	public final boolean touchDown(final InputEvent event, final float x,
			final float y, final int pointer, final int button) {
		// Grey marks the press, and touchUp restores white on release.
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	public final void touchUp(final InputEvent event, final float x,
			final float y, final int pointer, final int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}

	AchievementButtonListener(final MainMenuScreen owner, final Button button) {
		this.owner = owner;
		this.button = button;
	}

	final MainMenuScreen owner;
}
