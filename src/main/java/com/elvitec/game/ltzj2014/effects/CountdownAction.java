/*
 * Runs a three-second resume countdown as a scene2d action. Its first call sets
 * GameHud.isCountingDown and starts the countdown effect and sound. The call that reaches three
 * seconds unpauses the stage and sound, then removes the dialog and the running actor.
 */
package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;

final class CountdownAction implements ActionCallback {
	float elapsed;
	private final float duration;
	private final Group dialog;
	
	CountdownAction(Group dialog) {
		this.duration = 3;
		this.dialog = dialog;
	}
	
	@Override
	public final boolean act(float dt, Actor source) {
		if (elapsed == 0) {
			GameHud.isCountingDown = true;
			StageLayers.spawnEffect("ui_countdown", Layer.ui.getGroup(), 240, GameApplication.scaledHeight/2, false);
			SoundManager.playSound("count.ogg");
		}
		// Alpha falls from 0.8 toward 0.3 and is computed before dt is added; at 1.5 s it is
		// 0.8-0.25=0.55.
		GameHud.dimmer.setColor(0f, 0f, 0f, 0.8f-(elapsed/duration/2));
		elapsed += dt;
		if (elapsed >= duration) {
			// Resets the dimmer to 0.8 alpha for its next showing before hiding it.
			GameHud.dimmer.setColor(0f, 0f, 0f, 0.8f);
			GameHud.dimmer.setVisible(false);
			StageLayers.setPaused(false);
			SoundManager.resumeAll();
			if (dialog != null) {
				dialog.remove();
			}
			GameHud.isCountingDown = false;
			source.remove();
			return true;
		} else {
			return false;
		}
	}
	
}
