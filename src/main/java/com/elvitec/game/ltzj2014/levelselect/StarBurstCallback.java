/*
 * Adds three counting NumberLabels to the result screen's mission board: kill count at y 120,
 * PlayerPlane.stageScore at y 65 and coin total at y 175. Each label counts from 0 to its value
 * over the duration handed in by MissionResultScreen. act returns true on its first call, the same
 * value ValueTweenAction returns once it has finished.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.engine.ui.NumberLabel;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.enemy.PlayerPlane;

final class StarBurstCallback implements ActionCallback {

	final MissionResultScreen screen;
	/**
	 * The count length; 0 makes every label show its final value on the first update.
	 */
	private final float duration;

	StarBurstCallback(MissionResultScreen screen, float duration) {
		this.screen = screen;
		this.duration = duration;
	}

	@Override
	public final boolean act(float delta, Actor actor) {
		NumberLabel killLabel = new NumberLabel(MainMenuScreen.menuAtlas.findRegion("002"),
				GameState.getKillCount(), -8, (byte) 0);
		killLabel.setPosition(250f, 120f);
		killLabel.addAction(MissionResultScreen.countAction(killLabel, GameState.getKillCount(), this.duration));
		NumberLabel remainingLabel = new NumberLabel(MainMenuScreen.menuAtlas.findRegion("002"),
				0, -8, (byte) 0);
		remainingLabel.setPosition(250f, 65f);
		remainingLabel.addAction(MissionResultScreen.countAction(remainingLabel, PlayerPlane.stageScore, this.duration));
		NumberLabel coinLabel = new NumberLabel(MainMenuScreen.menuAtlas.findRegion("002"),
				GameState.getCoinTotal(), -8, (byte) 0);
		coinLabel.setPosition(250f, 175f);
		coinLabel.addAction(MissionResultScreen.countAction(coinLabel, GameState.getCoinTotal(), this.duration));
		// Labels are added to missionGroup, so they scale and fade with the board.
		this.screen.missionGroup.addActor(killLabel);
		this.screen.missionGroup.addActor(coinLabel);
		this.screen.missionGroup.addActor(remainingLabel);

		return true;
	}
}
