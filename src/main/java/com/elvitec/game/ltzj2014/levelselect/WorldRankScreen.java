/*
 * Builds a world ranking board of 14 rows around the player's rank, which comes from the coin
 * total. show stores that rank, then fills a static list of RankEntry rows. The player's row gets
 * the real coins and name; every other row gets coins from rankScore and a random name. The rows
 * are laid out in a clipped panel under an OK button. With no player name set, show asks the host
 * for one instead.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.ButtonFactory;
import com.elvitec.game.ltzj2014.core.ClipGroup;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Popups;

import java.util.ArrayList;
import java.util.List;

public final class WorldRankScreen extends BaseScreen {

	public static WorldRankScreen instance = null;
	TextureAtlas atlas;
	Group rankGroup;
	private String playerName;
	private Group listGroup;
	Image[] rankIcons;
	ClipGroup scrollPanel;
	public static boolean isFriendMode;
	public static boolean needsRebuild = true;
	private static List rankEntries;
	/**
	 * The player's rank as set in show, from 1 to 5001. rankOf and buildRankList compare rows
	 * against it.
	 */
	private static int myScore;

	/**
	 * Ten values in descending order. rankScore doubles entry idx-1 for ranks 1 to 9.
	 * currentRankIndex compares the coin total with the doubled values; the first match gives the best
	 * rank.
	 */
	static int[] scoreThresholds = new int[] {
		3100400, 1930700, 1200700, 889800, 803200, 750200, 683000, 654300, 627000, 600000
	};

	/**
	 * Gives the coin value for a rank, which must be at least 1. Ranks 1 to 9 double a table
	 * entry, so rank 1 gives 6200800. From rank 10 it evaluates a quadratic in 5000 minus the
	 * rank, rounds down to hundreds and floors at 200. Rank 4000 gives x = 1000 and 10000 coins;
	 * rank 5000 gives 0, so 200.
	 */
	public static int rankScore(final int idx) {
		if (idx < 10) return scoreThresholds[idx - 1] * 2;
		// 拟合公式为：y = -47.764652*x + 0.057764653*x^2 + 0
		int x = 5000 - idx;
		int res = (int)(x*-47.764652f+x*x*0.057764653f+0);
		res = res / 100 * 100;
		return res > 0 ? res : 200;
	}
	
	// Rank shown in row idx of the 14-row list around the player's rank
	private static int rankOf(final int idx) {
		// Examples: myScore 5001 gives rows 4987 to 5000, and 4990 gives 4990 to 5003. myScore 5
		// gives 1 to 14. myScore 100 gives 93 to 106, with the player in row 7.
		if (myScore > 5000)
			return 5001 + idx - 14;
		if (myScore > 5000 - 14)
			return myScore + idx;
		if (myScore <= 7)
			return 1 + idx;
		else
			return myScore - 7 + idx;
	}

	/**
	 * It reads the coin total. It returns 1 to 10 on a table match. Above
	 * 8000 coins it inverts the rankScore quadratic. Otherwise it returns 5001, meaning unranked.
	 */
	public static int currentRankIndex() {
		// rank holds the coin total until the end. With 2000000 coins, the first three doubled
		// entries are too high and 1779600 passes, so the result is 4.
		int rank = GameState.getCoinTotal();
		for (int i = 0; i < scoreThresholds.length; i++) {
			if (rank > scoreThresholds[i] * 2)
				return i + 1;
		}
		// For 10000 coins the root is about 67.8, so the first root is about -173 and the second
		// about 1000. The rank is then about 4000, matching rankScore(4000) = 10000.
		if (rank > 8000) {
			float x = -GameState.getCoinTotal();
			// 一元二次方程
			int x1 = (int) ((47.764652252197266 - Math
					.sqrt(2281.462f - 0.23105861f * x))
					/ 0.11552930623292923);
			if (x1 > 0)
				rank = 5000 - x1;
			else {
				x1 = (int) ((47.764652252197266 + Math
						.sqrt(2281.462f - 0.23105861f * x))
						/ 0.11552930623292923);
				rank = 5000 - x1;
			}
		} else {
			rank = 5000 + 1;
		}

		return rank;
	}

	/**
	 * Needs the atlas loaded and 14 entries in rankEntries, so it runs in show after both are
	 * ready. Rows sit 41 px apart, with rank, name and coins at x 30, 160 and 300. The panel is
	 * clipped to 470 by 575 at (40, 125).
	 */
	private void buildRankList() {
		listGroup = new Group();
		listGroup.setTouchable(Touchable.disabled);
		rankIcons = new Image[14];
		scrollPanel = new ClipGroup();
		scrollPanel.setPosition(40, 125);
		scrollPanel.setClipBounds(0, 0, 470, 575);

		for (int i = 0; i < 14; i++) {

			// Once the player is ranked, rows past 5000 are dropped: with myScore 4990, only ranks
			// 4990 to 5000 appear.
			if (((RankEntry) rankEntries.get(i)).getRank() > 5000 && myScore <= 5000)
				break;

			if (((RankEntry) rankEntries.get(i)).getRank() != myScore)
				rankIcons[i] = new Image(atlas.findRegion("008"));
			else
				rankIcons[i] = new Image(atlas.findRegion("007"));

			rankIcons[i].setPosition(197 - rankIcons[i].getWidth() / 2, i * 41 + 25 - rankIcons[i].getHeight() / 2);
			listGroup.addActor(rankIcons[i]);

			Label name = Popups.createLabel(((RankEntry) rankEntries.get(i))
					.getName(), new Color(0.54509807f, 0.9254902f,
					0.9490196f, 1), 1);
			name.setPosition(160, 10+ i * 41);
			listGroup.addActor(name);

			Label rank = Popups.createLabel(""
					+ ((RankEntry) rankEntries.get(i)).getRank(),
					new Color(0.54509807f, 0.9254902f,
							0.9490196f, 1),
					1);
			rank.setPosition(30, 10+ i * 41);
			listGroup.addActor(rank);

			Label coins = Popups.createLabel(""
					+ ((RankEntry) rankEntries.get(i)).getCoins(), new Color(
					0.54509807f, 0.9254902f, 0.9490196f, 1), 1);
			coins.setPosition(300, 10+i * 41);
			listGroup.addActor(coins);

			scrollPanel.addActor(listGroup);
			rankGroup.addActor(scrollPanel);
		}
	}

	@Override
	public void show() {
		atlas = Assets.loadAtlas("ui/worldrank.pack");
		rankGroup = new Group();
		// The rank is stored in GameState before myScore reads it back, and the rows depend on
		// myScore.
		GameState.setWorldRank(currentRankIndex());
		myScore = GameState.getWorldRank();
		Image rankBackground = new Image(atlas.findRegion("001"));
		this.rankGroup.setWidth(rankBackground.getWidth());
		this.rankGroup.setHeight(rankBackground.getHeight());
		this.rankGroup.setPosition(240 - rankBackground.getWidth()/2, GameApplication.scaledHeight / 2 - rankBackground.getHeight()/2);
		this.rankGroup.addActor(rankBackground);
		Button okButton = ButtonFactory.create(atlas
				.findRegion("003"));
		okButton.setPosition(this.rankGroup.getWidth()/2 - okButton.getWidth()/2 - 3, 705);
		okButton.addListener(new WorldRankButtonListener(this, okButton));
		rankGroup.addActor(okButton);

		this.playerName = GameState.getPlayerName();
		if (this.playerName != null && !this.playerName.equals("")) {
			// Entries are static and built once, then reused until needsRebuild is set again.
			// Rebuilding would draw new random names. Only the player's row carries the real coin total and
			// name.
			if (needsRebuild) {
				rankEntries = new ArrayList();
				for (int i = 0; i < 14; i++) {
					// The player's row is the one whose rankOf equals myScore. With myScore 5001,
					// no row matches.
					if (rankOf(i) == myScore)
						rankEntries.add(new RankEntry(GameState
								.getCoinTotal(), GameState
								.getPlayerName(), myScore));
					else
						rankEntries.add(new RankEntry(rankScore(rankOf(i)), LevelText
								.randomName(), rankOf(i)));
				}
			    needsRebuild = false;
			}
			buildRankList();
		} else {
			GameApplication.host.showNameDialog();
		}
		LayerManager.add(Layer.ui, this.rankGroup);
	}

	@Override
	public void update() {

	}

	@Override
	public void dispose() {
		LayerManager.clear(Layer.ui);
		Assets.unload("ui/worldrank.pack");
		instance = null;
	}

	public WorldRankScreen() {
		instance = this;
	}

}
