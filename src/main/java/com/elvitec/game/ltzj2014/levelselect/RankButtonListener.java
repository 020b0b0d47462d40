/*
 * Selects a level marker on the rank-select map when it is tapped.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.GameState;

/**
 * 监听点击任务，动画
 */
final class RankButtonListener extends ClickListener {
	private final int levelIndex;
	final RankSelectScreen screen;

	RankButtonListener(RankSelectScreen rankSelectScreen, int index) {
		this.screen = rankSelectScreen;
		this.levelIndex = index;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("button.ogg");
		// Tapping the level that is already current does nothing. currentRank is one-based, so
		// levelIndex 0 is rank 1.
		if (RankSelectScreen.currentRank != levelIndex + 1) {
			RankSelectScreen.currentRank = levelIndex + 1;
			GameState.setSelectedLevel(RankSelectScreen.currentRank);
			screen.moveEffects(levelIndex);
			// Ranks above 12 show starEffect instead of currentRankEffect; levelIndex 12 gives
			// rank 13 and the star.
			if (levelIndex + 1 > 12) {
				screen.starEffect.setVisible(true);
				screen.currentRankEffect.setVisible(false);
			} else {
				screen.starEffect.setVisible(false);
				screen.currentRankEffect.setVisible(true);
			}
			// The old cards are cleared before showRankCard adds the new one.
			screen.cardGroup.clear();
			screen.showRankCard(0f);
			super.clicked(event, x, y);
		}
	}
}
