/*
 * Plays a two-second intro for the boss bar on GameHud's clip group, then sets the player active
 * and firing again. If nothing is paused yet, it opens the supply dialog on stage 12, or elsewhere
 * the revive dialog when no shields are left. It moves GameHud's barFill between the clip and
 * barGroup, so it depends on GameHud.update having put the fill back in barGroup first.
 */
package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.core.ClipGroup;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Popups;

final class FillBarAction implements ActionCallback {
	final GameHud hud;
	private final float duration;
	float elapsed;
	private final ClipGroup bar;
	
	FillBarAction(GameHud hud, ClipGroup bar) {
		this.hud = hud;
		this.duration = 2;
		this.bar = bar;
	}
	
	@Override
	public final boolean act(float dt, Actor source) {
		elapsed += dt;
		
		// first half fills the bar, second half refills it over the frame
		if (elapsed <= duration/2) {
			// Runs only on the first frame of the first half; (0,0) inside the clip is the fill's
			// usual screen spot.
			if (hud.barFill.getParent() != bar) {
				hud.barIcon.setVisible(true);
				hud.barFill.setVisible(true);
				hud.barFill.setPosition(0, 0);
				GameHud.refreshLifeIcons();
				bar.addActor(hud.barFill);
			}
			// The clip width grows linearly: with a 200 px bar, at 0.5 s it is 0.5*200/1 = 100.
			bar.setClipBounds(0, 0, (elapsed*bar.getWidth())/(duration/2), bar.getHeight());
		} else {
			if (hud.barFill.getParent() == bar) {
				hud.barFill.setPosition(66, 47);
				hud.barGroup.addActor(hud.barFill);
				bar.addActor(hud.barFrame);
				// The fill was just appended after the clip, so the swap puts it earlier in
				// barGroup's drawing order and the frame, now inside the clip, draws over it.
				hud.barGroup.swapActor(hud.barFill, bar);
			}
			float realWidth = Math.max(((elapsed-duration/2)*bar.getWidth())/(duration/2), 1);
			bar.setClipBounds(0, 0, realWidth, bar.getHeight());
		}

		if (elapsed >= duration) {
			elapsed = 0;
			// The boss bar is full: the player, stopped when the boss came in, fires again.
			StageLayers.getPlayer().setActive(true);
			StageLayers.getPlayer().fire();
			if (GameState.getReachedStage() == 12) {
				if (!StageLayers.getPaused() && LevelScene.getGameMode() == 0
						&& !GameHud.dimmer.isVisible()) {
					RewardManager.effectsOn = true;
					StageLayers.setPaused(true);
					SoundManager.pauseAll();
					Popups.showSupplyDialog(0);
				}
			} else {
				if (GameState.getShieldsLeft() <= 0 && !GameHud.isCountingDown && !StageLayers.getPaused()) {
					RewardManager.effectsOn = true;
					GameHud.showRevive(0);
					StageLayers.setPaused(true);
					SoundManager.pauseAll();
				}
			}
			return true;
		} else {
			return false;
		}
	}
}
