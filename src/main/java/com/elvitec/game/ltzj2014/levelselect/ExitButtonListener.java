package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.Popups;

/**
 * Listener for the exit button. It plays a click sound, then quits or shows the exit dialog depending
 * on the VIP flag.
 */
final class ExitButtonListener extends ClickListener {
	final MainMenuScreen owner;
	private final Button button;

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("button.ogg");
		// Only a set vipUnlocked flag quits at once. Without it, number dialog 0 (exit
		// confirmation) is shown instead.
		if(RewardManager.vipUnlocked) {
			GameApplication.host.quit();
		} else {
			Popups.showNumberDialog(0) ;
		}
		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// Gray marks the pressed state. touchUp sets white again, also when the touch ends off the
		// button.
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}

	ExitButtonListener(MainMenuScreen owner, Button button) {
		this.owner = owner;
		this.button = button;
	}
}
