/*
 * Runs one level as a singleton whose state is held in static fields shared by four steps that
 * must happen in order. loadLevel queues the map, background, decoration, bonus and boss assets.
 * start takes those assets back from Assets, puts the scrolling background, decoration layer and a
 * hidden bonus image on the map layer, and starts a six-second countdown. update, called each
 * frame, spawns waves by elapsed frame count and then plays a timed ending sequence before
 * switching screens. unloadLevel releases what loadLevel queued; update reads bonusImage through
 * the singleton, so start must run on getInstance().
 */
package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.cache.PackRegistry;
import com.elvitec.game.ltzj2014.game.actor.base.BaseActor;
import com.elvitec.game.ltzj2014.game.actor.bullet.AdditiveGroup;
import com.elvitec.game.ltzj2014.core.AssetCallback;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.ResourcePaths;
import com.elvitec.game.ltzj2014.core.SaveFile;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.EnemyType;
import com.elvitec.game.ltzj2014.data.GameData;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.SpawnPoint;
import com.elvitec.game.ltzj2014.data.WaveEntry;
import com.elvitec.game.ltzj2014.enemy.BasePlane;
import com.elvitec.game.ltzj2014.enemy.EnemySpawner;
import com.elvitec.game.ltzj2014.enemy.PlaneType;
import com.elvitec.game.ltzj2014.enemy.PlayerPlane;
import com.elvitec.game.ltzj2014.levelselect.MainMenuScreen;
import com.elvitec.game.ltzj2014.levelselect.MissionResultScreen;
import com.elvitec.game.ltzj2014.levelselect.RankUpScreen;
import com.elvitec.game.ltzj2014.levelselect.WorldRankScreen;

/**
 * 关卡场景控制器 - 管理关卡的加载、背景、敌机生成和关卡流程
 * <p>
 * 单例模式，负责关卡从加载到结束的完整生命周期管理。
 * 通过 loadLevel/start/update/unloadLevel 四步管理关卡。
 *
 * @see StageLayers
 * @see GameHud
 */
public final class LevelScene {
	/** 准备读秒（秒），倒计时结束后开始生成敌机 */
	public static float countdown;
	/** 结束时间偏移（秒），用于控制过场顺序 */
	static float endTimer;
	/** 是否已生成完所有敌机并进入结算 */
	static boolean allSpawned;
	/** 场景切换监听器 */
	private static BaseScreen screenListener;
	/** 当前关卡的敌机波次数据 */
	private static WaveEntry[] waves;
	/** 奖励地图的额外波次 */
	private static WaveEntry[] bonusWaves;
	/** 关卡奇偶标志：0 时结算显示奖励背景，1 时追加奖励地图波次 */
	private static byte bonusFlag;
	/** 当前关卡已运行时间（秒） */
	private static float elapsedTime;
	/** 当前关卡地图文件名 */
	private static String mapFile;
	/** 奖励地图文件名 */
	private static String bonusMapFile;
	/** 游戏模式：0 按所选关卡加载地图，1 按难度加载地图 */
	private static byte gameMode;
	/** 当前关卡编号 */
	private static int stageIndex;
	/** 难度（0=easy, 1=normal, 2=hard） */
	private static byte difficulty;
	/** 装饰层（地面障碍物等） */
	static DecorationLayer decorationLayer;
	/**
	 * 背景图片（带滚动效果）
	 */
	private static ScrollBackground backgroundImage;
	/** 已击败敌机数量 */
	private static int defeatedCount;
	/** 本关总敌机数量 */
	private static int totalEnemies;

	/**
	 * 各关卡结算时的奖励数值
	 */
	static final int[] stageBonuses = new int[24];
	static {
		// Stage n earns 40 + 30·(n−1) crystals, so stage 1 gives 40 and stage 24 gives 730; these
		// are paid only on a replay clear.
		for (int i = 0; i < stageBonuses.length; i++)
			stageBonuses[i] = 40 + i * 30;
	}
	/** 单例实例 */
	private static LevelScene instance = new LevelScene();
	/** 每帧持续时间（秒），约60FPS */
	private static float frameDuration = 1.0f / 60;
	/** 下一个待生成的波次索引 */
	private static int nextWaveIndex = 0;
	public static int loadCount = 0;
	/** 资源加载回调 */
	private static AssetCallback dataLoader = new DataLoadCallback();
	/**
	 * Elapsed level time expressed in 1/60-second frames, which is the unit wave times are
	 * compared against; for example, 2.5 s gives 150.
	 */
	private int frameIndex;

	/**
	 * Private, so the static instance is the only object and holds the per-level atlases and the
	 * bonus image.
	 */
	private LevelScene() {
	}

	/**
	 * 根据关卡ID计算数据包索引
	 * <p>
	 * 用于加载对应的图集和数据包，1-12关映射到索引0-3，13-18映射到4，19-24映射到5。
	 *
	 * @param levelId 关卡编号（1-24）
	 * @return 数据包索引（0-5）
	 */
	private static int packIndexFor(int levelId) {
		// Levels 1 to 12 cycle through packs 0 to 3: level 1 gives (1+3)%4 = 0, level 4 gives 3,
		// level 5 gives 0 again, and level 12 gives 15%4 = 3.
		if (levelId <= 12)
			return (levelId + 3) % 4;
		if (levelId <= 18)
			return 4;
		return 5;
	}

	/**
	 * 获取场景单例
	 *
	 * @return LevelScene 单例实例
	 */
	public static LevelScene getInstance() {
		return instance;
	}

	/**
	 * 设置游戏模式
	 *
	 * @param mode 游戏模式（0 或 1）
	 */
	public static void setGameMode(byte mode) {
		gameMode = mode;
	}

	/**
	 * 设置背景可见性
	 *
	 * @param visible true 显示背景和装饰层，false 隐藏
	 */
	public static void setBackgroundVisible(boolean visible) {
		// Both objects exist only after start and the decoration data load, so calling this
		// earlier fails on null.
		backgroundImage.setVisible(visible);
		decorationLayer.setVisible(visible);
	}

	/**
	 * 加载关卡资源 - 加载地图数据和图集
	 * <p>
	 * 根据游戏模式确定关卡编号，加载对应的敌机波次地图、
	 * 背景图集、装饰层数据以及奖励数据。
	 */
	public static void loadLevel() {
		PlayerPlane.stageScore = 0;
		mapFile = "";
		// MathUtils.random(3) is inclusive, so one of four bonus maps, 0 to 3, is picked on every
		// load even when bonusFlag later ignores it.
		bonusMapFile = "bonus" + MathUtils.random(3) + ".map";

		if (gameMode == 0) {
			stageIndex = GameState.getSelectedLevel();
			mapFile = stageIndex + ".map";
			// Stage 12 in mode 0 also loads the boss packs of stages 6 to 11; unloadLevel releases
			// 6 to 12 to match.
			if (stageIndex == 12) {
				for (int i = 6; i <= 11; i++) {
					GameData.loadPacks(new String[] {
							GameData.bossNames[i - 1]
					});
				}
			}
		} else {
			stageIndex = GameState.getChallengeStage();
			String[] diffNames = {
					"easy", "normal", "hard"
			};
			mapFile = stageIndex + diffNames[difficulty] + ".map";
		}

		GameData.loadPacks(new String[] {
			GameData.bossNames[stageIndex - 1]
		});
		// The padding runs after both branches, so "3.map" becomes "03.map".
		if (stageIndex < 10)
			mapFile = "0" + mapFile;
		int pacId = packIndexFor(stageIndex);
		// Odd stages get 1 and later replay a bonus wave map; even stages get 0 and show the bonus
		// image with spawn-point data.
		bonusFlag = (byte) (stageIndex % 2);

		Assets.loadPack("scene/bg" + pacId + ".pack");
		Assets.loadPack("scene/dec" + pacId + ".pack");
		Assets.loadData(ResourcePaths.mapPath(mapFile), WaveEntry.loader);
		// start() shows the bonus image on every stage.
		Assets.loadPack("scene/bg_bonus.pack");

		if (bonusFlag == 0) {
			// For example, stage 2 gives 1, stage 4 gives 0 and stage 6 gives 1; the index is
			// stored so unloadLevel can rebuild the same path.
			String bonusFile = ResourcePaths.bonusPath(stageIndex / 2 % 2 + "");
			SpawnPoint.setCurrentIndex(stageIndex / 2 % 2);
			Assets.loadData(bonusFile, SpawnPoint.loader);
		} else {
			Assets.loadData(ResourcePaths.mapPath(bonusMapFile),
					WaveEntry.loader);
		}

		// The callback replaces decorationLayer with a freshly parsed layer, so start must not run
		// before this load completes.
		Assets.loadData(ResourcePaths.decPath(pacId + ""), dataLoader);
		Assets.preloadMusic("bgm_boss.ogg");
	}

	/**
	 * 设置难度
	 *
	 * @param diff 难度等级（0=easy, 1=normal, 2=hard）
	 */
	public static void setDifficulty(byte diff) {
		difficulty = diff;
	}

	/** @return 当前游戏模式 */
	public static byte getGameMode() {
		return gameMode;
	}

	/** @return 当前难度等级 */
	public static byte getDifficulty() {
		return difficulty;
	}

	/**
	 * 卸载关卡资源 - 释放用于关卡加载的图集和数据
	 * <p>
	 * 清除地图图层，卸载关卡相关的图集和地图数据，
	 * 模式 0 的第 12 关需卸载第 6 至 12 关的动作数据，最后清空波次引用。
	 */
	public static void unloadLevel() {
		LayerManager.clear(Layer.map);
		// The map layer is shifted back to the origin because the ending sequence reads its X
		// position to place the bonus image.
		LayerManager.getLayer(Layer.map).setPosition(0.0f, 0.0f);
		int pacId = packIndexFor(stageIndex);
		Assets.unload("scene/bg" + pacId + ".pack");
		Assets.unload("scene/dec" + pacId + ".pack");
		Assets.unload(ResourcePaths.mapPath(mapFile));

		Assets.unload("scene/bg_bonus.pack");
		if (bonusFlag == 0) {
			Assets.unload(ResourcePaths.bonusPath(SpawnPoint.getCurrentIndex() + ""));
		} else {
			Assets.unload(ResourcePaths.mapPath(bonusMapFile));
		}

		Assets.unload(ResourcePaths.decPath(pacId + ""));

		if (gameMode == 0 && stageIndex == 12) {
			for (int i = 6; i <= 12; i++)
				PackRegistry.unload(GameData.bossNames[i - 1]);
		} else
			PackRegistry.unload(GameData.bossNames[stageIndex - 1]);

		Assets.finishLoading();
		// Dropping the wave arrays stops update from spawning anything from the released map data.
		waves = null;
		bonusWaves = null;
	}

	/**
	 * 敌机被击败回调 - 增加击败计数
	 */
	public static void onEnemyDefeated() {
		defeatedCount++;
	}

	/**
	 * 用当前排名更新存档值，并返回其是否与 RankUpScreen.score 不同
	 */
	private static boolean hasRankChanged() {
		// This writes the current world rank into the save state before comparing, so it changes
		// state even when it returns false.
		GameState.setWorldRank(WorldRankScreen.currentRankIndex());
		return GameState.getWorldRank() != RankUpScreen.score;
	}

	/**
	 * 评估并解锁关卡完成后的成就 - 击败全部敌机，或按 GameState.getReachedStage() 的值 1/5/6/12/18/24 达成成就
	 */
	private static void awardStageRewards() {
		if (gameMode == 0) {
			// totalEnemies is summed from wave counts at spawn time and defeatedCount grows
			// through onEnemyDefeated, so equality means every spawned enemy was destroyed.
			if (defeatedCount == totalEnemies)
				Achieve.unlock(4);

			switch (GameState.getReachedStage()) {
				case 1:
					Achieve.unlock(0);
					break;
				case 5:
					Achieve.unlock(5);
					break;
				case 6:
					Achieve.unlock(2);
					break;
				case 12:
					Achieve.unlock(3);
					break;
				case 18:
					Achieve.unlock(43);
					break;
				case 24:
					Achieve.unlock(49);
					break;
				default:
					break;
			}
		} else {
			// With 8 seconds left, only the fly-out at 3 s and the screen switch at 0 s still
			// trigger; the later cues at 13, 14, 17 and 17.5 s are skipped.
			endTimer = 8.0f;
			// A lower difficulty cleared later keeps the better result.
			GameState.setUnlockFlag(GameState.getChallengeStage() - 1, Math.max(GameState.getUnlockFlag(GameState.getChallengeStage() - 1), difficulty + 1));
		}
	}

	/**
	 * 启动关卡 - 初始化并显示场景，进入倒计时阶段
	 *
	 * @param screen 场景监听器
	 */
	public final void start(BaseScreen screen) {
		// Every per-run counter is reset here, so the same singleton can be started again after
		// unloadLevel.
		screenListener = screen;
		frameIndex = 0;
		elapsedTime = 0.0f;
		nextWaveIndex = 0;
		allSpawned = false;
		totalEnemies = 0;
		defeatedCount = 0;
		int pacId = packIndexFor(stageIndex);
		bgAtlas = Assets.getAtlas("scene/bg" + pacId + ".pack");
		decAtlas = Assets.getAtlas("scene/dec" + pacId + ".pack");
		// These atlases must already be loaded by loadLevel; the background scrolls by the height
		// of its "bg" region.
		backgroundImage = new ScrollBackground(this, bgAtlas.findRegion("bg"));
		TextureAtlas bonusAtlas = Assets.getAtlas("scene/bg_bonus.pack");
		bonusImage = new Image(bonusAtlas.findRegion("0"));
		bonusImage.setVisible(false);
		bonusImage.setWidth(480.0f);
		bonusImage.setHeight(GameApplication.scaledHeight);
		waves = (WaveEntry[]) Assets.getData(ResourcePaths.mapPath(mapFile), WaveEntry.loader);
		if (bonusFlag == 1)
			bonusWaves = (WaveEntry[]) Assets.getData(ResourcePaths.mapPath(bonusMapFile), WaveEntry.loader);
		decorationLayer.setAtlas(decAtlas);
		// The decoration repeat distance follows the pack: pack 3 repeats every 800 px and every
		// other pack every 2400 px.
		decorationLayer.setTileHeight(decorationTileHeights[pacId]);
		decorationLayer.resolveRegions();
		LayerManager.add(Layer.map, backgroundImage);
		LayerManager.add(Layer.map, decorationLayer);
		LayerManager.add(Layer.map, bonusImage);
		// Six seconds of countdown mean the story cue fires after 2.5 s and the mission text after
		// 3 s.
		countdown = 6.0f;
		SoundManager.resumeMusic();
	}

	/**
	 * 各数据包装饰层的循环高度
	 */
	int[] decorationTileHeights = {
			2400, 2400, 2400, 800, 2400, 2400
	};
	private TextureAtlas bgAtlas;
	private TextureAtlas decAtlas;
	private Image bonusImage;

	/**
	 * 每帧更新 - 管理关卡流程、敌机生成、Boss出场和结算
	 * <p>
	 * 更新逻辑包括:
	 * - 准备阶段读秒提示
	 * - 按波次数据循环生成敌机（支持阻塞模式）
	 * - Boss出场警告特效
	 * - 击败全部敌机后的结算过场动画
	 * - 结算时切换到奖励地图的波次
	 */
	public final void update() {
		// Each cue fires once, on the frame where the countdown crosses its threshold; for
		// example, prev 3.52 minus 0.033 gives 3.487, which crosses 3.5.
		if (countdown > 0.0f) {
			float prev = countdown;
			countdown -= Gdx.graphics.getDeltaTime();
			if (prev >= 3.5f & countdown < 3.5f) {
				if (gameMode == 0)
					MainMenuScreen.showStory(3);
			} else if (prev >= 3.0f & countdown < 3.0f) {
				GameHud.showMissionText();
				SoundManager.playSound("mission_start.ogg");
				if (gameMode == 0 && GameState.getSelectedLevel() == 2)
					Achieve.unlock(1);
			}
		} else if (StageLayers.getPlayer().getHealth() > 0) {
			frameIndex = (int) (elapsedTime / frameDuration);
			// Every wave that is already due spawns in the same frame. A blocking wave exits
			// through break without advancing elapsedTime, so level time stands still until the
			// field is clear.
			while (true) {
				if (nextWaveIndex < waves.length && waves[nextWaveIndex].getTime() <= frameIndex) {
					WaveEntry entry = waves[nextWaveIndex];
					// 阻塞波次：场上仍有敌机时本帧停止生成
					if (entry.isBlocking() && StageLayers.getEnemyLayer().getChildren().size > 0)
						break;

					int enemyId = entry.getTypeId();
					EnemyType eType = EnemyType.get(enemyId);
					PlaneType planeType = eType.isBoss() ? PlaneType.boss : PlaneType.enemy;
					// A wave counts all its enemies toward the total, whether they spawn singly or
					// through EnemySpawner.
					totalEnemies += entry.getCount();

					if (entry.getCount() > 1)
						new EnemySpawner().spawnWave(planeType, entry);
					else {
						BasePlane enemy = (BasePlane) BaseActor.obtain(planeType);
						enemy.loadType(enemyId);
						enemy.setX(entry.getX() * 1.3076923f);
						enemy.setY(entry.getY());
						// The enemy waits for the wave's delay and then runs the named movement
						// action from GameData.
						enemy.addAction(Actions.sequence(Actions.delay(entry.getDelay()), GameData.getAction(entry.getActionName())));
						StageLayers.addEnemy(enemy);
					}

					// A boss shows a warning, switches to the boss music and deactivates the
					// player.
					if (eType.isBoss()) {
						StageLayers.spawnEffect("ui_warning", StageLayers.getGlowLayer(), 240.0f, 424.0f, false);
						SoundManager.playSound("warning.ogg");
						SoundManager.playMusic("bgm_boss.ogg");
						SoundManager.resumeMusic();
						StageLayers.getPlayer().setActive(false);
					}

					++nextWaveIndex;
				} else {
					// Time advances only on the branch where no wave is due, which is also the
					// only path that returns.
					elapsedTime += Gdx.graphics.getDeltaTime();
					PlayerPlane player = StageLayers.getPlayer();
					if (allSpawned) {
						AdditiveGroup glowLayer = StageLayers.getGlowLayer();
						float centerY = GameApplication.scaledHeight / 2;
						float prev = endTimer;
						// endTimer counts down once per frame; reaching zero ends the level with a
						// screen switch.
						if ((endTimer -= Gdx.graphics.getDeltaTime()) <= 0.0f) {
							WorldRankScreen.needsRebuild = true;
							if (gameMode == 1) {
								SaveFile.save();
								if (!hasRankChanged())
									screenListener.setScreen(GameApplication.createHomeScreen());
								else
									screenListener.setScreen(GameApplication.createRankUpScreen());
							} else {
								// A first clear of the furthest reached stage advances the chapter
								// and shows a toast built from the chapter and the selected level.
								if (stageIndex == GameState.getReachedStage()) {
									GameState.advanceChapter();
									GameApplication.host
											.showToast("\u7b2c" + GameState.getChapter() + "\u5468\u76ee\u7b2c" + GameState.getSelectedLevel() + "\u5173");
								}

								StageLayers.clearFinishing();
								SaveFile.save();
								MissionResultScreen.fastTransition = true;
								if (!hasRankChanged())
									screenListener.setScreen(GameApplication.createMissionResultScreen());
								else
									screenListener.setScreen(GameApplication.createRankUpScreen());
							}
						} else {
							// 按结算计时依次触发各个过场事件
							if (prev > 3.0f && endTimer <= 3.0f) {
								// This else-if chain lets at most one cue fire per frame. Counting
								// down from 22 s, the cues run at 17.5 s (story), 17 s (victory
								// and rewards), 14 s (bonus), 13 s (rush sound), 3 s (fly-out) and
								// 0 s (screen switch).
								player.flyOut();
							} else if (prev > 13.0f && endTimer <= 13.0f) {
								if (bonusFlag == 0)
									SoundManager.playSound("rush.ogg");
							} else if (prev > 14.0f && endTimer <= 14.0f) {
								if (bonusFlag == 0) {
									// The negated layer X places the image at the visible screen
									// area even when the map layer has been shifted.
									float bonusX = -LayerManager.getLayer(Layer.map).getX();
									instance.bonusImage.setPosition(bonusX, 0.0f);
									instance.bonusImage.setVisible(true);
									instance.bonusImage.setColor(1.0f, 1.0f, 1.0f, 0.0f);
									instance.bonusImage.addAction(Actions.fadeIn(0.6f));
									StageLayers.scatterGoods();
									StageLayers.spawnEffect("super3", glowLayer, 240.0f, centerY, true);
								} else {
									// Odd stages swap in the bonus waves and reset the time and
									// the index, so the spawning loop keeps running while
									// allSpawned stays true and the ending timer continues.
									waves = bonusWaves;
									elapsedTime = 0.0f;
									nextWaveIndex = 0;
									player.setActive(true);
									player.fire();
								}
							} else if (prev > 17.0f && endTimer <= 17.0f) {
								SoundManager.stopMusic();
								StageLayers.spawnEffect("victory", glowLayer, 240.0f, centerY, false);
								SoundManager.playSound("mission_complete.ogg");
								awardStageRewards();
							} else if (prev > 17.5f && endTimer <= 17.5f && gameMode == 0) {
								MainMenuScreen.showStory(9);
							}
						}
					} else if (nextWaveIndex >= waves.length && StageLayers
							.getEnemyLayer().getChildren().size == 0) {
						// The ending starts only when every wave has spawned and no enemy remains
						// on the field.
						allSpawned = true;
						if (gameMode == 0) {
							// A first clear plays the full 22-second sequence; a replay pays the
							// stage bonus instead and uses 8 seconds, which skips the bonus and
							// victory cues.
							if (!GameState.isReplay()) {
								endTimer = 22.0f;
							} else {
								GameState.addCrystals(stageBonuses[stageIndex - 1]);
								endTimer = 8.0f;
							}
						} else {
							// In mode 1 this sets endTimer to 8 and records the cleared
							// difficulty.
							awardStageRewards();
						}

						player.setActive(false);
					}

					// Returning here ends the frame's work after time has advanced or the ending
					// step has run.
					return;
				}
			}
		}
	}
}
