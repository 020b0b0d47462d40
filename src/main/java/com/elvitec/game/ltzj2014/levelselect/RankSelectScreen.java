/*
 * Builds the rank-selection screen: a horizontally paged map of 24 level buttons, a card showing
 * the selected rank's boss and stars, and entry animations for the surrounding frame, buttons and
 * page arrows. show() loads three atlases, creates the groups, derives scrollPage and currentRank
 * from the reached stage, then calls buildMap and showRankCard, which fill those groups and
 * register them on the ui layer. The static scrollPage, currentRank and sceneLocked, plus the
 * groups and effects, are shared with the listener classes, each of which receives this screen.
 * refreshPage re-syncs the map offset, background parallax, page marker, arrows and overlays after
 * scrollPage changes. loadResources queues the same three packs that show reads and dispose
 * unloads.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionHelper;
import com.elvitec.game.ltzj2014.engine.spine.SpineActor;
import com.elvitec.game.ltzj2014.engine.actors.ColorRect;
import com.elvitec.game.ltzj2014.engine.ui.NumberLabel;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.widget.anim.Effect;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.ButtonFactory;
import com.elvitec.game.ltzj2014.core.ClipGroup;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.data.GameData;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.data.RankProgress;
import com.elvitec.game.ltzj2014.effects.StageLayers;

public final class RankSelectScreen extends BaseScreen {

	/**
	 * Set by the constructor and cleared to null in dispose.
	 */
	public static RankSelectScreen instance;
	
	
	/**
	 * Zero-based map page, each 480 px wide. show sets it to (reachedStage - 1) / 3, so reached
	 * stage 7 gives page 2 and stage 13 gives page 4. refreshPage pulls it back to 3 while
	 * isRightLocked holds.
	 */
	static int scrollPage;
	/**
	 * One-based rank shown on the card. Every table lookup subtracts 1 from it.
	 */
	public static int currentRank;
	/**
	 * The right arrow is hidden on page pageLimit - 1, that is page 7.
	 */
	final int pageLimit = 8;
	/**
	 * The coming-soon overlay is visible only when scrollPage is at least this value.
	 */
	static int comingSoonFrom = 8;
	/**
	 * Becomes true in show when the reached stage is past 12 or the chapter is above 1. It adds
	 * the page strip icon and marker in buildMap and lifts the page-3 limit in isRightLocked.
	 */
	private boolean bonusUnlocked = false;

	/**
	 * One row per rank: x offset, y offset and scale for the boss spine actor on the card. The
	 * scale is applied minus 0.1.
	 */
	float[][] starOffsets;
	/**
	 * One row per rank: how many star images drawStars places in each of its three rows.
	 */
	byte[][] starCounts;
	final int originX = 0;
	final int originY = 0;
	/**
	 * Vertical base that every level y in levelPositions is measured from.
	 */
	int baseY = 405;
	/**
	 * Four 480 px pages, 1920 px. Levels 13 to 24 are shifted right by this amount, onto pages 4
	 * to 7.
	 */
	int pageWidth = 480 * 4;
	static String[] stepAnimNames = {"g_5", "stand1", "stand1", "stand1",
		"g_2", "stand1", "g_5", "stand1", "stand1", "stand1", "g_2", "stand1" ,"g_5", "stand1", "stand1", "stand1",
		"g_2", "stand1", "g_5", "stand1", "stand1", "stand1", "g_2", "stand1" ,"g_5", "stand1", "stand1", "stand1",
	"g_2", "stand1"};
	
	/**
	 * Centre of each level button in map coordinates. Its 24 rows set how many buttons buildMap
	 * creates.
	 */
	int[][] levelPositions;
	/**
	 * Added to levelPositions to place the star and current-rank effects. Rows for levels 1 to 12
	 * are zero.
	 */
	int[][] levelOffsets;
	/**
	 * Static, so the value outlives a screen instance. show clears it at the end of setup.
	 */
	static boolean sceneLocked;

	AnimActor leftArrow;
	AnimActor rightArrow;
	Group shineGroup;
	Group comingSoonGroup;
	
	Group cardGroup;
	Group planeGroup;
	Group skyGroup;
	Group levelGroup;
	Group iconGroup;
	Group mapGroup;
	Group backgroundGroup;

	/**
	 * starEffect and currentRankEffect are both spawned hidden at the reached stage. The unlock
	 * sequence reveals starEffect past stage 12 and currentRankEffect otherwise. moveEffects
	 * repositions both together.
	 */
	AnimActor starEffect;
	AnimActor currentRankEffect;
	
	/**
	 * Forwards the values to ScrollPositionAction in the order (distance, posX, duration), which
	 * differs from this parameter list. show passes 50 or 25 first, then the image width plus 480,
	 * then the image's start x of 480.
	 */
	private Action createStarAction(float posX, float duration, float distance) {
		ScrollPositionAction positionAction = new ScrollPositionAction(this, distance, posX, duration);
		return ActionHelper.create(positionAction);
	}


	/**
	 * Draws stars only when currentRank is unlocked (not above the reached stage). Row r gets
	 * starCounts[index][r] images of region "048", 12 px apart horizontally and 22 px apart
	 * vertically, starting at (x + 38, y + 6). For index 0, {2, 3, 2} gives 7 stars, and row 1,
	 * column 2 lands at (x + 62, y + 28). They go into cardGroup, so the card's scale and fade
	 * apply to them.
	 */
	private void drawStars(int index, float x, float y) {
		if (currentRank <= GameState.getReachedStage()) {
			for (int row = 0; row < starCounts[index].length; row++) {
				for (int col = 0; col < starCounts[index][row];col++) {
					Image img = new Image(mainAtlas.findRegion("048"));
					img.setPosition(38 + x + col * 12, 6 + y + row * 22);
					cardGroup.addActor(img);
				}
			}
		}
	}


	/**
	 * Builds a zero-padded region name. Index 13 gives "013" and index 5 gives "005". buildMap
	 * calls it with i + 4, so the names run from "004" to "015".
	 */
	private static String padIndex(int index) {
		return index >= 10? "0" + index:"00" + index;
		
	}

	/**
	 * Fills backgroundGroup, skyGroup, levelGroup and iconGroup, starts the unlock animation for
	 * the reached stage, then scrolls the map and background to scrollPage. It relies on show
	 * having created the groups and set scrollPage first.
	 */
	private void buildMap() {
		GameState.getSelectedLevel();
		Image bgImge2 = new Image(bgAtlas.findRegion("002"));
		Image bgImage3 = new Image(bgAtlas.findRegion("001"));
		// The second background starts at x = 1024, and the boundary effect below is spawned at
		// the same x.
		bgImage3.setPosition(1024, 0);
		bgImge2.setPosition(0, 0);
		bgImge2.setScale(2);
		
		
		Image icon = new Image(mainAtlas.findRegion("041"));
		
		currentMarker = new Image(mainAtlas.findRegion("042"));
		
		// Centres the page strip icon in the 480 px width. The marker sits at marginX + 25 +
		// scrollPage * 13, so each page moves it 13 px, and refreshPage reuses this formula.
		marginX = (480 - icon.getWidth()) / 2;
		
		icon.setPosition(0 + marginX, 89);
		currentMarker.setPosition(0 + marginX + 25 + scrollPage * 13, 88);
		currentMarker.setOrigin(currentMarker.getWidth() / 2, currentMarker.getHeight() / 2);
		
		
		Effect backGroundEffect = StageLayers.findEffectTemplate("ui_dituxianjie");
		backGroundEffect.reset();
		
		backgroundGroup.addActor(bgImge2);
		backgroundGroup.addActor(bgImage3);
		backGroundEffect.spawn(backgroundGroup, 1024, GameApplication.scaledHeight / 2);

		
		// The icon and marker are shown only when bonusUnlocked. currentMarker is still created,
		// because refreshPage moves it regardless.
		if (bonusUnlocked) {
			skyGroup.addActor(icon);
			skyGroup.addActor(currentMarker);
		}
		
		
		
		// Uses the reached stage as a one-based index, so it must lie between 1 and 24 for these
		// lookups.
		float effectX = levelPositions[GameState.getReachedStage() - 1][0] + levelOffsets[GameState.getReachedStage() - 1][0];
		float effectY = levelPositions[GameState.getReachedStage() - 1][1] + levelOffsets[GameState.getReachedStage() - 1][1];
		
	
		Effect selectStarEffect = StageLayers.findEffectTemplate("ui_selectstar");
		Effect currentRankEffectTemplate = StageLayers.findEffectTemplate("ui_current_rank");
		
		starEffect = selectStarEffect.spawn(levelGroup, effectX, effectY);
		currentRankEffect = currentRankEffectTemplate.spawn(levelGroup, effectX, effectY);
		starEffect.setVisible(false);
		currentRankEffect.setVisible(false);
		

		
		
		// One button per level, using region "s" + (level number).
		for (int i = 0; i < levelPositions.length; i++) {
			Button level = ButtonFactory.create(mainAtlas.findRegion("s" + (i + 1)));
			level.setPosition(levelPositions[i][0] - level.getWidth() / 2,
					levelPositions[i][1] - level.getHeight() / 2);
			
			Image crownImage = null;
			
			// For the first 12 levels, an already passed level (reached > i + 1) gets its own
			// crown padIndex(i + 4); the others get "003". With i = 0 and reached 3, that is
			// "004".
			if (i < 12) {
				String prefix = GameState.getReachedStage() > i + 1? padIndex(i + 4):"003";
				crownImage = new Image(mainAtlas.findRegion(prefix));
				crownImage.setPosition(levelPositions[i][0] - crownImage.getWidth() / 2, levelPositions[i][1] + level.getHeight() / 2);
			}
			
			// Every level beyond the reached stage, including levels 13 to 24, gets the "003"
			// crown. Passed or current levels from 13 upward get no crown.
			if (GameState.getReachedStage() < i + 1) {
				crownImage = new Image(mainAtlas.findRegion("003"));
				crownImage.setPosition(levelPositions[i][0] - crownImage.getWidth() / 2, levelPositions[i][1] + level.getHeight() / 2);
			}
	

			
			// The diamond uses the same region a passed crown would and starts hidden. Only the
			// reached stage positions it, and VisibilityAction later receives it together with the
			// crown.
			Image diamondImage = null;
			if (i < 12) {
				diamondImage = new Image(mainAtlas.findRegion(padIndex(i + 4)));
				diamondImage.setVisible(false);
				if (GameState.getReachedStage() == i + 1) {
					diamondImage.setPosition(levelPositions[i][0] - diamondImage.getWidth() / 2, levelPositions[i][1] + level.getHeight() / 2);
				}
			} else {
				diamondImage = null;
			}

			// Crowns, diamonds and the unlock sequence are added only once some stage has been
			// reached.
			if (GameState.getReachedStage() > 0) {
				
				
				if (i + 1 == GameState.getReachedStage()) {

					
					Effect chooseEffect = null;
					Effect suipianEffect = null;
					Effect starLineEffect = null;
					
					if (GameState.getReachedStage() <= 12) {
						StageLayers.findEffectTemplate("ui_current_rank");						
					} else {
						StageLayers.findEffectTemplate("ui_selectstar");		
					}
					suipianEffect = StageLayers.findEffectTemplate("ui_rank_suipian");	
					chooseEffect = StageLayers.findEffectTemplate("ui_choose_text");
					
					starLineEffect = StageLayers.findEffectTemplate("ui_rank_shine");
					
					
					// Effect anchor for this level. dy = 15 + half the button height places the
					// fragment and choose-text effects above the button.
					float posX = levelPositions[i][0] + levelOffsets[i][0];
					float posY = levelPositions[i][1] + levelOffsets[i][1];
					float UW = 15;
					float dy = UW + level.getHeight() / 2;

					// The final step reveals the star highlight past stage 12 and the current-rank
					// highlight otherwise, matching the effect spawned earlier at the same spot.
					ActionHelper startAction;
					if (GameState.getReachedStage() > 12) {
						startAction = Popups.makeVisibleAction(starEffect);
						
					} else {
						startAction = Popups.makeVisibleAction(currentRankEffect);
						
					}
					
					ActionHelper suipianAction = Popups.animatedAction(suipianEffect, posX, posY + dy, levelGroup, 0.3f);
					ActionHelper chooseAction = Popups.animatedAction(chooseEffect, posX, posY + dy, levelGroup, 0.4f);

					
					VisibilityAction visibilityAction2 = new VisibilityAction(this, crownImage, diamondImage);
					ActionHelper visibilityAction = ActionHelper.create(visibilityAction2);

					Action action = Popups.soundAction("unlockrank.ogg");
					
					// SequenceAction runs the steps one after another: a 0.8 s delay, then for
					// later levels a MoveActorAction starting at the previous level (i - 1) with
					// the shine effect, then the crown/diamond swap, the unlock sound, the
					// fragment effect, the choose text (left out past stage 12) and finally the
					// highlight reveal.
					SequenceAction runAction = null;
					if (i == 0) {
						 runAction = Actions.sequence(Actions.delay(0.8f), visibilityAction, action, suipianAction, chooseAction, startAction); 
					} else {
						MoveActorAction moveActordAction1 = new MoveActorAction(this, i - 1, starLineEffect);	
						ActionHelper moveActionAction2 = ActionHelper.create(moveActordAction1);
						
						if (GameState.getReachedStage() < 13) {
							runAction = Actions.sequence(Actions.delay(0.8f), moveActionAction2, visibilityAction, action, suipianAction, chooseAction, startAction);
						} else {
							runAction = Actions.sequence(Actions.delay(0.8f), moveActionAction2, visibilityAction, action, suipianAction, startAction);
						}
					}

					// Attached to levelGroup, so the sequence advances as the group is acted on
					// the stage.
					levelGroup.addAction(runAction);
				}
				
				// iconGroup is added to mapGroup after levelGroup, so diamonds draw above buttons
				// and crowns.
				if (diamondImage != null) {
					
					iconGroup.addActor(diamondImage);
				}
				if (crownImage != null) {
					levelGroup.addActor(crownImage);
				}
			}
			// The listener receives the zero-based level index.
			level.addListener(new RankButtonListener(this, i));
			levelGroup.addActor(level);
		}
		
		
		
		mapGroup.addActor(levelGroup);
		mapGroup.addActor(iconGroup);
		// Page p moves the map to x = -480p over 0.2 s.
		mapGroup.addAction(Actions.moveTo(scrollPage * -480, mapGroup.getY(), 0.2f));
		
		
		// Background parallax with integer division. Pages 0 to 3 move 544 / 3 px per page, so
		// page 3 gives -544. From page 4 the background jumps to -1024, then moves (p - 4) * 32 /
		// 3 more, so page 5 gives -(1024 + 10).
		if (scrollPage >= 4) {
			backgroundGroup.addAction(Actions.moveTo(- (1024 + (scrollPage - 4) * 32 / 3), backgroundGroup.getY(), 0.3f));
		} else {
			backgroundGroup.addAction(Actions.moveTo(-scrollPage * 544 / 3, backgroundGroup.getY(), 0.3f));
		}
				
		LayerManager.add(Layer.ui, backgroundGroup);
		LayerManager.add(Layer.ui, mapGroup);
		
		
	}


	/**
	 * Resets cardGroup to scale 0 and alpha 0, centred at (25, 124) with size 433 by 248, then
	 * rebuilds its content for currentRank. The fade-in starts at once, in parallel with a
	 * sequence of delay, swing-out scale to 1 and the scan effect.
	 */
	final void showRankCard(float delay) {
		cardGroup.setPosition(25, 124);
		cardGroup.setWidth(433);
		cardGroup.setHeight(248);
		cardGroup.setOrigin(cardGroup.getWidth() / 2, cardGroup.getHeight() / 2);
		cardGroup.setScale(0);
		cardGroup.setColor(1, 1, 1, 0);
		
		
		// RankProgress takes the zero-based rank.
		RankProgress.setRank(currentRank - 1);
		ClipGroup clip = new ClipGroup();
		SpineActor spineActor = new SpineActor(GameData.bossNames[currentRank - 1] + "_2", "g_0");
		
		
		// Rank 1 uses scale 0.65 - 0.1 = 0.55 and position (110 + 40, 110 + 0) = (150, 110).
		spineActor.setScale(starOffsets[currentRank - 1][2] - 0.1f);
		spineActor.setPosition(110 + starOffsets[currentRank - 1][0], 110 + starOffsets[currentRank - 1][1]);
		
		spineActor.setOrigin(spineActor.getWidth() / 2, spineActor.getHeight() / 2);
		spineActor.setTouchable(Touchable.disabled);
		
		
		// A locked rank shows the boss as a near-black silhouette.
		if (currentRank > GameState.getReachedStage()) {
			spineActor.setColor(0.1f, 0.1f, 0.1f, 1);
		}
	
	
		Image circle = new Image(mainAtlas.findRegion("00"));

		DelayAction delayAction = Actions.delay(delay);
		
		
		Effect scanEffectTemplate = StageLayers.findEffectTemplate("ui_rank_scan");
		
		scanEffectTemplate.reset();
		
		ActionHelper scanAction = LevelSelectScreen.createRunAction(scanEffectTemplate, cardGroup.getWidth() / 2 - 2, cardGroup);
		
		SequenceAction runAction = Actions.sequence(delayAction, Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut), scanAction);
		

		circle.setOrigin(circle.getWidth() / 2, circle.getHeight() / 2);
		circle.setPosition(0, 0);
		
		
		cardGroup.addActor(circle);
		
		// Locked ranks use the generic regions 047, 050 and 049-1. Unlocked ranks use "n" + rank,
		// the rank number and 049.
		Image character = null;
		Image rankText = null;
		Image rankBg = null;
		if (currentRank > GameState.getReachedStage()) {
			character = new Image(mainAtlas.findRegion("047"));
			rankText = new Image(mainAtlas.findRegion("050"));
			rankBg = new Image(mainAtlas.findRegion("049-1"));
		} else {
			character = new Image(mainAtlas.findRegion("n" + currentRank));
			rankText = new Image(mainAtlas.findRegion(currentRank + ""));
			rankBg = new Image(mainAtlas.findRegion("049"));
		}
		
		
		
		character.setPosition(275f, 10f);
		rankText.setPosition(265f, 60f);
		rankBg.setPosition(265f, 150f);
		
		cardGroup.addActor(character);
		cardGroup.addActor(rankText);
		cardGroup.addActor(rankBg);
		
		// Crops the boss actor to the card's inner band, y from 8 to 240.
		clip.setWidth(433);
		clip.setHeight(248);
		clip.setClipBounds(0, 8, 433, 232);
		clip.addActor(spineActor);
		
		cardGroup.addActor(clip);
		// The card and its children ignore touches.
		cardGroup.setTouchable(Touchable.disabled);
		
		cardGroup.addAction(Actions.sequence(Actions.parallel(Actions.fadeIn(0.1f), runAction)));
		
		// Stars are positioned relative to rankBg at (265, 150). They are added after the clip
		// group, so they draw above the boss.
		drawStars(currentRank - 1, rankBg.getX(), rankBg.getY());
		
		LayerManager.add(Layer.ui, cardGroup);
	}
	
	
	/**
	 * Queues the three packs that show opens with Assets.loadAtlas and dispose unloads, plus the
	 * boss packs used for the card's spine actor.
	 */
	public static void loadResources() {
		Assets.loadPack("ui/select_rank.pack");
		Assets.loadPack("ui/select_rank_bg.pack");
		Assets.loadPack("ui/select_plane.pack");
		GameData.loadBossPacks();
	
		System.out.println("GSelectRank.loadRes()");
	}

	TextureAtlas bgAtlas;
	TextureAtlas planeAtlas;
	TextureAtlas mainAtlas;
	
	Image currentMarker;
	float marginX;

	
	public RankSelectScreen() {
		// Levels 1 to 12 lie below x = 1920 (pages 0 to 3), and levels 13 to 24 are the same
		// layout shifted by pageWidth onto pages 4 to 7.
		levelPositions = new int[][] { 
				{ 108, baseY + 149 }, // 1
				{ 248, baseY + 30 }, // 2
				{ 396, baseY + 178 }, // 3
				{ 563, baseY + 62 }, // 4
				{ 694, baseY + 174 }, // 5
				{ 855, baseY + 30 },// 6
				{ 1053, baseY + 180 },// 7
				{ 1196, baseY + 36 },// 8
				{ 1358, baseY + 187 },// 9
				{ 1527, baseY + 33 },// 10
				{ 1682, baseY + 207 },// 11
				{ 1836, baseY + 30 },// 12
				
				{ pageWidth + 110, baseY + 179 },// 13
				{ pageWidth + 248, baseY + 60 },// 14
				{ pageWidth + 380, baseY + 200 },// 15
				{ pageWidth + 583, baseY + 62 },// 16
				{ pageWidth + 700, baseY + 174 },// 17
				{ pageWidth + 825, baseY + 50 },// 18
				{ pageWidth + 1065, baseY + 200 },// 19
				{ pageWidth + 1200, baseY + 65 },// 20
				{ pageWidth + 1330, baseY + 200 },// 21
				{ pageWidth + 1570, baseY + 70 },// 22
				{ pageWidth + 1700, baseY + 207 },// 23
				{ pageWidth + 1820, baseY + 40 },// 24

		};

		levelOffsets = new int[][] { { 0, 0 }, 
				{ 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 },
				{ 15, -31 },
				{ 50, 20 }, 
				{ 58, 8 }, 
				{ 62, 21 }, 
				{ 85, 57 }, 
				{ 42, 29 }, 
				{ 54, -62 }, 
				{ -27, -19, }, 
				{ 16, -10 }, 
				{ 20, -20 },
				{ -15, -29 }, 
				{ 4, -10 }, };
		
		// Row order is rank 1 to 24. Rows 13 to 24 repeat rows 1 to 12.
		starOffsets = new float[][] {
				{ 40, 0, 0.65f }, 
				{ 30, -10, 0.8f },
				{ 40, -3, 0.65f }, 
				{ 30, 10, 0.8f },

				{ 30, -10, 0.8f }, 
				{ 30, 0, 0.65f }, 
				{ 30, -10, 0.65f },
				{ 30, -10, 0.8f },

				{ 30, 0, 0.65f }, 
				{ 40, 10, 0.6f }, 
				{ 30, -10, 0.6f },
				{ 30, 0, 0.65f },

				{ 40, 0, 0.65f }, 
				{ 30, -10, 0.8f },
				{ 40, -3, 0.65f }, 
				{ 30, 10, 0.8f },

				{ 30, -10, 0.8f }, 
				{ 30, 0, 0.65f }, 
				{ 30, -10, 0.65f },
				{ 30, -10, 0.8f },

				{ 30, 0, 0.65f }, 
				{ 40, 10, 0.6f }, 
				{ 30, -10, 0.6f },
				{ 30, 0, 0.65f },

		};
		
		starCounts = new byte[][] {
				{ 2, 3, 2 }, 
				{ 2, 3, 3 }, 
				{ 4, 3, 2 }, 
				{ 4, 4, 3 }, 

				{ 4, 3, 4 }, 
				{ 5, 4, 3 }, 
				{ 4, 4, 5 }, 
				{ 5, 4, 4 }, 

				{ 5, 4, 5 }, 
				{ 5, 5, 4 }, 
				{ 4, 5, 5 }, 
				{ 5, 5, 5 }, //12

				{ 5, 5, 5 }, 
				{ 5, 5, 5 }, 
				{ 5, 5, 5 }, 
				{ 5, 5, 5 }, // 4

				{ 5, 5, 5 }, 
				{ 5, 5, 5 }, 
				{ 5, 5, 5 }, 
				{ 5, 5, 5 }, // 8

				{ 5, 5, 5 }, // 9
				{ 5, 5, 5 }, // 10
				{ 5, 5, 5 }, // 11
				{ 5, 5, 5 } //12
		};
		instance = this;
	}

	@Override
	public final void show() {
		// Groups are created before buildMap and showRankCard, which fill them. scrollPage,
		// currentRank and bonusUnlocked are set before those calls, which read them.
		GameApplication.setSceneId(3);
		mainAtlas = Assets.loadAtlas("ui/select_rank.pack");
		bgAtlas = Assets.loadAtlas("ui/select_rank_bg.pack");
		planeAtlas = Assets.loadAtlas("ui/select_plane.pack");

		cardGroup = new Group();
		planeGroup = new Group();
		skyGroup = new Group();
		levelGroup = new Group();
		iconGroup = new Group();
		mapGroup = new Group();
		backgroundGroup = new Group();
		comingSoonGroup = new Group();
		
		
		
		// Three levels per page: reached stage 13 gives (13 - 1) / 3 = page 4.
		scrollPage = (GameState.getReachedStage() - 1) / 3;
		// The selection defaults to the reached stage, so the card shows the latest unlocked rank.
		GameState.setSelectedLevel(GameState.getReachedStage());
		System.out.println(GameState.getSelectedLevel() + "fuck");
		
		currentRank = GameState.getSelectedLevel();
		
		if (GameState.getReachedStage() > 12 || GameState.getChapter() > 1) {
			bonusUnlocked = true;
		}
		
		// Shine strip along the left edge, halfway up. Its four images start at x = 480, the right
		// edge, and scroll via createStarAction. img3 and img4 start 8 s and 13 s later.
		shineGroup = new Group();
		shineGroup.setTouchable(Touchable.disabled);
		shineGroup.setPosition(17, GameApplication.scaledHeight / 2);
		
		
		Image img =new Image(mainAtlas.findRegion("051"));
		img.setPosition(480, 20);
		Action act = createStarAction(50, img.getWidth() + 480, img.getX());
		img.addAction(act);
		
		Image img2 =new Image(mainAtlas.findRegion("052"));
		img2.setPosition(480, 10);
		Action act2 = createStarAction(25, img2.getWidth() + 480, img2.getX());
		img2.addAction(act2);
		
		Image img3 =new Image(mainAtlas.findRegion("052"));
		img3.setPosition(480, 15);
		Action act3 = createStarAction(25, img3.getWidth() + 480, img3.getX());
		img3.addAction(Actions.sequence(Actions.delay(8), act3));
		
		Image img4 =new Image(mainAtlas.findRegion("052"));
		img4.setPosition(480, 15);
		Action act4 = createStarAction(25, img4.getWidth() + 480, img4.getX());
		img4.addAction(Actions.sequence(Actions.delay(13), act4));
		
		
		shineGroup.addActor(img2);
		shineGroup.addActor(img3);
		shineGroup.addActor(img4);
		
		shineGroup.addActor(img);
		
		

		
		// Overlay of a 70% black rectangle with two text effects. It stays hidden unless
		// scrollPage reaches comingSoonFrom.
		comingSoonGroup.setPosition(0, 100);
		comingSoonGroup.setVisible(false);
		
		ColorRect colorRect = new ColorRect();
		colorRect.setColor(0, 0, 0, 0.7f);
		colorRect.setRect(0, 0, 480, GameApplication.scaledHeight - 50);
		
		comingSoonGroup.addActor(colorRect);
		
		Effect text1Effect = StageLayers.findEffectTemplate("ui_comingsoon1");
		text1Effect.reset();

		text1Effect.spawn(comingSoonGroup, 240, GameApplication.scaledHeight / 2);
		Effect text2Effect = StageLayers.findEffectTemplate("ui_comingsoon2");		
		text2Effect.spawn(comingSoonGroup, 240, GameApplication.scaledHeight / 2);
		
		text1Effect.reset();
		
		
		comingSoonGroup.addListener(new PageScrollListener(this));
		
		LayerManager.add(Layer.ui, comingSoonGroup);
		
		
		buildMap();

		
		
		
		// Invisible 465 by 300 hit area over the map. It takes map drag input through
		// MapScrollListener, because the clipped map group itself is not sized for hits.
		Actor actor = new Actor();
		actor.setPosition(15, 372);
		actor.setWidth(465);
		actor.setHeight(300);
		
		actor.addListener(new MapScrollListener(this));
		
		mapGroup.addListener(new MapScrollDebugListener(this));
		
		
		
		LayerManager.add(Layer.ui, actor);
		
		
		// Crops the shine strip, map and overlay to x 17 to 463.
		ClipGroup clipGroup = new ClipGroup();
		clipGroup.setHeight(480);
		clipGroup.setWidth(GameApplication.scaledHeight);
		clipGroup.setClipBounds(17, 0, 446, GameApplication.scaledHeight);

		
		clipGroup.addActor(shineGroup);
		clipGroup.addActor(mapGroup);
		
		clipGroup.addActor(comingSoonGroup);
		
		// The shine strip belongs only to pages 4 and up, and refreshPage applies the same rule.
		if (scrollPage < 4) {
			shineGroup.setVisible(false);
		}
		
		
		if (scrollPage < comingSoonFrom) {
			comingSoonGroup.setVisible(false);
		}
		
		
		LayerManager.add(Layer.ui, clipGroup);
	
		
		
		showRankCard(0.2f);
		
		// Two frame images slide 17 px inward from both edges over 0.5 s. The left one is mirrored
		// with scaleX -1.
		Image planeEarth1 = new Image(planeAtlas.findRegion("003"));
		planeEarth1.setScaleX(-1);
		planeEarth1.setPosition(0, 0);
		
		
		
		planeEarth1.addAction(Actions.moveBy(17, 0, 0.5f));
		LayerManager.add(Layer.ui, planeEarth1);
		
		
		Image planeEarth2 = new Image(planeAtlas.findRegion("003"));
		planeEarth2.setPosition(480, 0);
		planeEarth2.addAction(Actions.moveBy(-17, 0, 0.5f));
		LayerManager.add(Layer.ui, planeEarth2);
		
		
		
		// The bottom panel starts 168 px below the screen and slides up 168. The sky group starts
		// at the top edge and slides down 192 over 0.9 s.
		Image planeImage = new Image(planeAtlas.findRegion("001"));
		planeImage.setPosition(0, -168);
		planeGroup.addActor(planeImage);
		
		Image skyImage = new Image(planeAtlas.findRegion("002"));
		skyGroup.setPosition(0, GameApplication.scaledHeight);
		skyGroup.addActor(skyImage);
		
		Image planeImage2 = new Image(mainAtlas.findRegion("001"));
		planeImage2.setPosition(5, -158);
		planeGroup.addActor(planeImage2);
		
		planeGroup.addAction(Actions.moveBy(0, 168, 0.5f));
		LayerManager.add(Layer.ui, planeGroup);
		
		
		skyGroup.addAction(Actions.moveBy(0, -192, 0.9f));
		
		Image zhoumuText = new Image(mainAtlas.findRegion("zhoumu"));
		zhoumuText.setPosition(335, -150);
		
		NumberLabel label = new NumberLabel(MainMenuScreen.menuAtlas.findRegion("002"), GameState.getChapter(), -5, (byte) 4);
		label.setPosition(375, -120);
		
		// The chapter text and number are shown only from chapter 2.
		if (GameState.getChapter() > 1) {
			planeGroup.addActor(zhoumuText);
			planeGroup.addActor(label);
		}
		
		LayerManager.add(Layer.ui, skyGroup);
		
		// The back and start buttons sit in a group placed 60 px below the top. It slides down 192
		// over 0.5 s.
		Group buttonGroup = new Group();
		buttonGroup.setPosition(0, GameApplication.scaledHeight - 60);
		
		Button button = ButtonFactory.create(planeAtlas.findRegion("006"));
		button.setPosition(5, 192);
		button.addListener(new RankSelectBackListener(this, button));
		buttonGroup.addActor(button);
		

		
		Button startButton = ButtonFactory.create(planeAtlas.findRegion("005"));
		startButton.setPosition(300, 164);
		startButton.addListener(new StartListener(this, startButton));
		buttonGroup.addActor(startButton);
		buttonGroup.addAction(Actions.moveBy(0, -192, 0.5f));
		
		Popups.addButtonEffect(startButton, buttonGroup);
		
		LayerManager.add(Layer.ui, buttonGroup);
		
		Popups.addGoldBonus(buttonGroup);
		
		Effect leftArrowEffect = StageLayers.findEffectTemplate("ui_leftarrow");
		Effect rightArrowEffect = StageLayers.findEffectTemplate("ui_rightarrow");

		leftArrow = leftArrowEffect.spawn(48, GameApplication.scaledHeight - 143);
		leftArrow.setLooping(true);
		rightArrow = rightArrowEffect.spawn(432, GameApplication.scaledHeight - 143);
		rightArrow.setLooping(true);
		

		
		LayerManager.add(Layer.ui, leftArrow);		
		LayerManager.add(Layer.ui, rightArrow);
		
	
		
		// Same arrow rules as refreshPage: no left arrow on page 0, and no right arrow on the last
		// page or while the right side is locked.
		if (scrollPage == 0) {
			leftArrow.setVisible(false);
		} else {
			leftArrow.setVisible(true);
		}
		
		if (scrollPage == pageLimit - 1) {
			rightArrow.setVisible(false);
		} else if (isRightLocked()) {
			rightArrow.setVisible(false);
		} else {
			rightArrow.setVisible(true);
		}
		
		// 70 by 80 invisible hit boxes around the two arrows step the page back and forward.
		Actor prevActor = new Actor();
		prevActor.setPosition(20, GameApplication.scaledHeight - 190);
		prevActor.setWidth(70);
		prevActor.setHeight(80);
		prevActor.addListener(new PrevPageListener(this));
		LayerManager.add(Layer.ui, prevActor);
		
		Actor nextActor = new Actor();
		nextActor.setPosition(390, GameApplication.scaledHeight - 190);
		nextActor.setWidth(70);
		nextActor.setHeight(80);
		nextActor.addListener(new NextPageListener(this));
		LayerManager.add(Layer.ui, nextActor);
		
		sceneLocked = false;
		
		Popups.addNewbieGift(280, -127, planeGroup, false);

	}

	/**
	 * Without bonusUnlocked, pages past 3 are closed. Page 3 and above report locked, which hides
	 * the right arrow there, and refreshPage uses it to pull scrollPage back to 3.
	 */
	final boolean isRightLocked() {
		if (bonusUnlocked) {
			return false;
		} else if (scrollPage >= 3) {
			return true;
		} else {
			return false;
		}
	}
	
	

	@Override
	public final void pause() {
	}

	/**
	 * Moves both highlight effects to the zero-based level index plus its levelOffsets entry.
	 */
	final void moveEffects(int index) {
		float effectX = levelPositions[index][0] + levelOffsets[index][0];
		float effectY = levelPositions[index][1] + levelOffsets[index][1];
		
		starEffect.setPosition(effectX, effectY);
		currentRankEffect.setPosition(effectX,  effectY);
	}
	
	/**
	 * Reapplies the buildMap scroll formulas for the current scrollPage, but the map now takes 0.3
	 * s. The marker moveTo has no duration, so it jumps. Then it sets arrow, shine and overlay
	 * visibility.
	 */
	final void refreshPage() {
		if (isRightLocked()) {
			scrollPage = 3;
		}
		
		mapGroup.addAction(Actions.moveTo(-scrollPage * 480, mapGroup.getY(), 0.3f));
			
		
		if (scrollPage >= 4) {
			backgroundGroup.addAction(Actions.moveTo(- (1024 + (scrollPage - 4) * 32 / 3), backgroundGroup.getY(), 0.3f));
		} else {
			backgroundGroup.addAction(Actions.moveTo(-scrollPage * 544 / 3, backgroundGroup.getY(), 0.3f));
		}
				
		currentMarker.addAction(Actions.moveTo(marginX + 25 + scrollPage * 13, currentMarker.getY()));
		
		if (scrollPage == 0) {
			leftArrow.setVisible(false);
		} else {
			leftArrow.setVisible(true);
		}
		if (scrollPage == pageLimit - 1) {
			rightArrow.setVisible(false);
		} else if (isRightLocked()) {
			rightArrow.setVisible(false);
		} else {
			rightArrow.setVisible(true);
		}
		
		if (scrollPage < 4) {
			shineGroup.setVisible(false);
		} else {
			shineGroup.setVisible(true);
		}
		
		
		if (scrollPage < comingSoonFrom) {
			comingSoonGroup.setVisible(false);
		} else {
			comingSoonGroup.setVisible(true);
		}
	}

	/**
	 * Clears the ui layer, which holds every actor this screen added, and unloads the packs from
	 * loadResources.
	 */
	@Override
	public final void dispose() {
		LayerManager.clear(Layer.ui);
		
		Assets.unload("ui/select_rank.pack");
		Assets.unload("ui/select_rank_bg.pack");
		Assets.unload("ui/select_plane.pack");
		
		GameApplication.setSceneId(-1);
		

		GameData.unloadBossPacks();
		instance = null;
	}

}
