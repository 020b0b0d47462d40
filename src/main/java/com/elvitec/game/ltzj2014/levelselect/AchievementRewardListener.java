/*
 * Claims an achievement reward when its row button is tapped, then rebuilds the list and saves.
 * clicked empties the screen's listGroup, plays a sound, claims the reward of the entry at index,
 * rebuilds the rows and their scroll listener, shows a toast and saves. touchDown tints the button
 * gray while it is pressed and touchUp sets it back to white.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.SaveFile;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.Message2;
import com.elvitec.game.ltzj2014.data.Popups;

/**
 * 领取任务奖励
 */
final class AchievementRewardListener extends ClickListener {

	private final Button button;
	private final int index;
	final AchievementScreen screen;

	AchievementRewardListener(AchievementScreen achievementScreen, Button buttonIn, int indexIn) {
		this.screen = achievementScreen;
		this.button = buttonIn;
		this.index = indexIn;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.listGroup.clear();
		SoundManager.playSound("crystal.ogg");
		// The text is read before claimReward runs, so the toast shows the text as it stood before
		// the claim.
		String s = Achieve.get(index).getRewardText();
		Achieve.get(index).claimReward();
		screen.buildRows();
		screen.addScrollListener();
		Popups.showToast(Message2.get.getText() + s);
		SaveFile.save();
		super.clicked(event, x, y);
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}

}
