/*
 * Shows the world-rank-up result. show() stores the current rank from WorldRankScreen into
 * GameState and builds a background with play and back buttons. If the player has a name, it adds
 * an animated reward badge and two sliding panels, one for the player's entry and one for the
 * entry one rank below it. If the name is missing or empty, it asks for a name instead of building
 * the panels. It then unlocks rank achievements and sets up the top banner. dispose() clears the
 * ui layer, unloads both atlases and drops the static instance.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.effects.StageLayers;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.ButtonFactory;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionHelper;
import com.elvitec.game.ltzj2014.framework.scene.actions.SlideAction;
import com.elvitec.game.ltzj2014.engine.ui.NumberLabel;
import com.elvitec.game.ltzj2014.widget.anim.Effect;

public final class RankUpScreen extends BaseScreen {

	/**
	 * Set by the constructor and cleared in dispose, so it refers to the most recently built
	 * screen until that screen is disposed.
	 */
	public static RankUpScreen instance;
	TextureAtlas rankupAtlas;
	TextureAtlas openbgAtlas;
	Group resultGroup;
	/**
	 * Starts at 5000, and show() overwrites it with the world rank.
	 */
	public static int score = 5000;

	public RankUpScreen() {
		instance = this;
	}

	/**
	 * Unlocks achievement 30 + i for every threshold the rank is at or below. A lower rank number
	 * unlocks more. For example, rank 250 meets 5000 through 300 and unlocks 30 to 36, while rank
	 * 3 unlocks all thirteen, 30 to 42.
	 */
	private static void checkAchievements() {
		int[] rankScores = new int[] { 5000, 4000, 3000, 2000, 1000, 500, 300,
				200, 100, 50, 30, 10, 3 };

		for (int i = 0; i < rankScores.length; i++) {
			if (GameState.getWorldRank() <= rankScores[i]) {
				Achieve.unlock(30 + i);
			}
		}

	}

	@Override
	public final void show() {
		// sceneId is set to 9 on every show.
		GameApplication.sceneId = 9;

		String name = GameState.getPlayerName();
		// The rank is stored first, so the score read next and checkAchievements both see the new
		// value.
		GameState.setWorldRank(WorldRankScreen.currentRankIndex());
		score = GameState.getWorldRank();

		rankupAtlas = Assets.getAtlas("ui/rankup.pack");
		openbgAtlas = Assets.getAtlas("ui/openbg.pack");

		Group bgs = new Group();
		Image bgImage = new Image(openbgAtlas.findRegion("001"));
		bgs.addActor(bgImage);

		Button playButton = ButtonFactory.create(rankupAtlas.findRegion("009"));
		// The play button is centred on x = 240 and starts at scaledHeight. After 2 seconds it
		// moves down 105 over 0.3 seconds, ending at the height where the back button sits from
		// the start.
		playButton.setPosition(240.0f - playButton.getWidth()
				/ 2, GameApplication.scaledHeight);

		playButton.addAction(Actions.sequence(Actions.delay(2.0f),
				Actions.moveBy(0.0f, -105.0f, 0.3f)));
		playButton.addListener(new RankUpPlayListener(this, playButton));

		bgs.addActor(playButton);

		Button backButton = ButtonFactory.create(rankupAtlas.findRegion("010"));
		// The back button's right edge is at x = 408.
		backButton.setPosition(408.0f - backButton.getWidth(),
				GameApplication.scaledHeight - 105);
		backButton.addListener(new RankUpBackListener(this, backButton));
		bgs.addActor(backButton);

		LayerManager.add(Layer.ui, bgs);
		// Without a player name, only the name dialog is requested, and no reward badge or rank
		// panels are built.
		if (name == null || name.equals("")) {
			GameApplication.host.showNameDialog();
		} else {

			Group rewardInfo = new Group();
			Image rewardf = new Image(rankupAtlas.findRegion("007"));

			Popups.centerGroup(rewardInfo, rewardf);
			// The badge starts at zero scale and grows to full size in the sequence below.
			rewardInfo.setScale(0);
			Image rewardText = new Image(rankupAtlas.findRegion("008"));
			rewardText.setPosition(rewardInfo.getWidth() / 2
					- rewardText.getWidth() / 2, rewardInfo.getHeight() / 2
					- rewardText.getHeight() / 2);

			Group pg = new Group();
			String effectName = "ui_rankingup";

			Effect effect = StageLayers.findEffectTemplate(effectName);
			effect.reset();
			float cx = rewardInfo.getWidth() / 2;
			float cy = rewardInfo.getHeight() / 2;
			ActionHelper explode = Popups.animatedAction(effect, cx, cy, pg,
					0.0f);

			rewardInfo.addActor(pg);
			rewardInfo.addActor(rewardText);

			Action sound = Popups.soundAction("planebigtosmall.ogg");

			// After 2 seconds the sound plays, then the effect action runs, then the badge scales
			// to 1 over 0.5 seconds with a swingOut overshoot.
			rewardInfo.addAction(Actions.sequence(Actions.delay(2f), sound,
					explode,
					Actions.scaleTo(1.0f, 1.0f, 0.5f, Interpolation.swingOut)));

			LayerManager.add(Layer.ui, rewardInfo);

			resultGroup = new Group();

			// Panel with the player's own entry
			Group othersInfo = new Group();
			Image levelInfo = new Image(rankupAtlas.findRegion("004"));
			levelInfo.setOrigin(levelInfo.getWidth() / 2,
					levelInfo.getHeight() / 2);
			// A horizontal scale of -1 about the image centre mirrors the panel background, so the
			// two panels face opposite ways.
			levelInfo.setScaleX(-1);

			Popups.centerGroup(othersInfo, levelInfo);
			// The player's panel sits 100 units above the centred position, and the second panel
			// 100 units below.
			othersInfo.setPosition(othersInfo.getX(), othersInfo.getY() + 100);
			othersInfo.addActor(levelInfo);

			// The number drawn is the same currentRankIndex() stored into GameState above.
			NumberLabel scoreLabel = new NumberLabel(
					rankupAtlas.findRegion("012"), WorldRankScreen.currentRankIndex(), 0, (byte) 4);

			scoreLabel.setPosition(65, 50);
			othersInfo.addActor(scoreLabel);

			Label playerNameLabel = Popups.createLabel(GameState.getPlayerName(),
					Color.WHITE, 1f);
			playerNameLabel.setPosition(250, 75);
			othersInfo.addActor(playerNameLabel);

			// The player's panel shows the coin total from GameState as its score text.
			Label levelLabel = Popups.createLabel("得分:" + GameState.getCoinTotal(),
					Color.WHITE, 1f);
			levelLabel.setPosition(185, 95);

			Image rankInfo = new Image(rankupAtlas.findRegion("006"));
			rankInfo.setPosition(30, -60);
			rankInfo.setVisible(false);
			rankInfo.addAction(Actions.sequence(Actions.delay(1f),
					Actions.visible(true)));

			othersInfo.addActor(rankInfo);
			othersInfo.addActor(playerNameLabel);
			othersInfo.addActor(levelLabel);

			// Both panels start sliding after 0.5 seconds over 1.5 seconds with swingIn. The rank
			// badges inside them appear after 1 second.
			SlideAction slideAction = SlideAction.create(0, -240,
					-40, -120, 1.5f, Interpolation.swingIn);
			othersInfo.addAction(Actions
					.sequence(Actions.delay(0.5f), slideAction));

			// Panel with the entry of the next rank
			Group ranking = new Group();
			levelInfo = new Image(rankupAtlas.findRegion("004"));
			levelInfo.setOrigin(levelInfo.getWidth() / 2,
					levelInfo.getHeight() / 2);
			Popups.centerGroup(ranking, levelInfo);
			// The second panel's background keeps scale 1, the unmirrored twin of the player's
			// panel.
			ranking.setPosition(ranking.getX(), ranking.getY() - 100);
			levelInfo.setScaleX(1);
			ranking.addActor(levelInfo);

			// The panel below shows rank + 1, so a player at rank 250 sees 251 next to a random
			// name.
			String nextRankScore = "" + (GameState.getWorldRank() + 1);
			NumberLabel scoreLabel2 = new NumberLabel(
					rankupAtlas.findRegion("012"), Integer.parseInt(nextRankScore),
					0, (byte) 4);
			scoreLabel2.setPosition(335, 50);
			ranking.addActor(scoreLabel2);
			Label levelLabel2 = Popups.createLabel(LevelText.randomName(), Color.WHITE, 1f);

			levelLabel2.setPosition(45, 75);
			ranking.addActor(levelLabel2);

			// The score shown for the neighbouring entry comes from WorldRankScreen.rankScore at
			// rank + 1.
			Label scoreLabel3 = Popups.createLabel("得分:" + WorldRankScreen.rankScore(GameState.getWorldRank() + 1), Color.WHITE,
					1f);

			scoreLabel3.setPosition(75, 95);

			Image rankInfo2 = new Image(rankupAtlas.findRegion("005"));
			rankInfo2.setPosition(320, 120);

			rankInfo2.setOrigin(rankInfo2.getX() / 2, rankInfo2.getY() / 2);

			rankInfo2.setVisible(false);
			rankInfo2.addAction(Actions.sequence(Actions.delay(1f),
					Actions.visible(true)));
			ranking.addActor(rankInfo2);
			ranking.addActor(levelLabel2);
			ranking.addActor(scoreLabel3);
			SlideAction slideAction2 = SlideAction.create(0, 200,
					40, 100, 1.5f, Interpolation.swingIn);
			ranking.addAction(Actions
					.sequence(Actions.delay(0.5f), slideAction2));
			resultGroup.addActor(ranking);

			resultGroup.addActor(ranking);
			resultGroup.addActor(othersInfo);

			LayerManager.add(Layer.ui, resultGroup);

		}
		// The achievement check and banner setup run whether or not a name was present.
		checkAchievements();
		Popups.initBannerTop();
	}

	@Override
	public final void hide() {
	}

	@Override
	public final void dispose() {
		// The ui layer holds the background, badge and panels, so clearing it removes everything
		// show() added.
		LayerManager.clear(Layer.ui);
		Assets.unload("ui/rankup.pack");
		Assets.unload("ui/openbg.pack");
		// instance is reset so the static reference does not keep the disposed screen alive.
		instance = null;
	}
}
