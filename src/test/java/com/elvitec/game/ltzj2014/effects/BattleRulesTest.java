/*
 * Checks single rules of a stage against the live game. Each test boots through Battle, runs
 * frames until a condition holds, then reads GameState and the StageLayers. GameState is static
 * and outlives a test, so tests that change upgrade levels snapshot them and restore them in a
 * finally block, and the chapter is set back to 1 after it is advanced.
 */
package com.elvitec.game.ltzj2014.effects;

import static com.elvitec.game.ltzj2014.effects.Battle.screen;
import static com.elvitec.game.ltzj2014.effects.Battle.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.ResourcePaths;
import com.elvitec.game.ltzj2014.data.BulletPattern;
import com.elvitec.game.ltzj2014.data.EnemyType;
import com.elvitec.game.ltzj2014.data.GameData;
import com.elvitec.game.ltzj2014.data.WaveEntry;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Upgrade;
import com.elvitec.game.ltzj2014.drop.DropItem;
import com.elvitec.game.ltzj2014.drop.ItemType;
import com.elvitec.game.ltzj2014.enemy.NormalEnemy;
import com.elvitec.game.ltzj2014.enemy.PlayerPlane;
import com.elvitec.game.ltzj2014.game.actor.base.BaseActor;
import com.elvitec.game.ltzj2014.game.actor.bullet.Bullet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the stage jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BattleRulesTest {
	@After
	public void release() {
		System.setSecurityManager(null);
	}

	@Test
	public void hitBoxesMeetOnlyWhenTheyOverlapAndAKilledEnemyPaysAndDrops() throws Exception {
		Battle.boot(9);
		Battle.startStageOne();
		// Waits until the field holds at least one enemy and one player bullet, since the hit
		// checks below need both kinds of actor.
		until(() -> StageLayers.getEnemyLayer().getChildren().size > 0 && StageLayers.getFrontBulletLayer().getChildren().size > 0, 60 * 5);
		NormalEnemy enemy = (NormalEnemy) StageLayers.getEnemyLayer().getChildren().peek();
		Bullet shot = (Bullet) StageLayers.getFrontBulletLayer().getChildren().peek();
		// Each hit box is used as {x, y, width, height} relative to its actor's position, as the
		// offsets below read it.
		int[] e = enemy.getHitBoxes()[0], b = shot.getHitBoxes()[0];
		enemy.setPosition(300, 300);
		// Puts the bottom of the bullet's box exactly on the top of the enemy's. With e = {0, 10,
		// 40, 30} and b = {2, 0, 4, 8}, the bullet goes to y 340 and both edges sit at 340: boxes
		// that only touch must not hit.
		shot.setPosition(300, 300 + e[1] + e[3] - b[1]);
		assertFalse(shot.hits(enemy));
		shot.moveBy(0, -1);
		assertTrue(shot.hits(enemy));
		// The same edge rule across: the bullet's box starts where the enemy's box ends on the
		// right.
		shot.setPosition(300 + e[0] + e[2] - b[0], 300);
		assertFalse(shot.hits(enemy));

		int coins = GameState.getCoinTotal(), drops = Battle.drops().getChildren().size;
		// Damage that leaves 1 health returns false and keeps the enemy on the stage; the last
		// point returns true and removes it.
		assertFalse(enemy.takeDamage(enemy.getHealth() - 1));
		assertTrue(enemy.isAlive() && enemy.hasParent());
		assertTrue(enemy.takeDamage(1));
		assertFalse(enemy.hasParent());
		// A kill pays as many coins as the enemy's level and adds at least one drop to the drop
		// layer.
		assertEquals(coins + enemy.getLevel(), GameState.getCoinTotal());
		assertTrue(Battle.drops().getChildren().size > drops);
		Battle.quit();
	}

	/**
	 * Builds a pickup without putting it on the field: a goods actor from BaseActor.obtain with
	 * the given item id loaded, so onPickup can be called on it directly.
	 */
	static DropItem item(int id) {
		DropItem item = (DropItem) BaseActor.obtain(ItemType.goods);
		item.loadType(id);
		return item;
	}

	@Test
	public void pickupsPowerUpToTheTransformForItsTimeAndAddShieldsBombsLivesAndCrystals() throws Exception {
		Battle.boot(2);
		GameState.setReachedStage(1);
		Battle.enter(1, 0, 0);
		PlayerPlane player = StageLayers.getPlayer();
		// In the countdown, before any enemy comes.
		until(() -> !player.isInvincible(), 60 * 10);
		// Starting from shot level 0 makes each step exact: id 1 adds one level and id 2 adds two,
		// so 0, 1, 3, 4.
		GameState.setShotLevel(0);
		player.onPickup(item(1));
		assertEquals(1, GameState.getShotLevel());
		player.onPickup(item(2));
		assertEquals(3, GameState.getShotLevel());
		player.onPickup(item(1));
		assertEquals(4, GameState.getShotLevel());
		// The pickup sets the power timer to the full duration; 0.2 s after it runs out the level
		// falls back one step, from 4 to 3.
		assertEquals(GameState.getPowerDuration(), GameState.getPowerTimer(), 0.01f);
		Battle.seconds(GameState.getPowerDuration() + 0.2f);
		assertEquals(3, GameState.getShotLevel());
		int shields = GameState.getShieldsLeft(), lives = GameState.getLivesLeft(), bombs = GameState.getBombsLeft(), crystals = GameState.getCrystals();
		// Ids 3 to 8 and 12 together add one shield, one life, one bomb and at least 1 + 2 + 3 +
		// 10 = 16 crystals, checked only from below.
		for (int id : new int[] { 3, 4, 5, 6, 7, 8, 12 })
			player.onPickup(item(id));
		assertEquals(shields + 1, GameState.getShieldsLeft());
		assertEquals(lives + 1, GameState.getLivesLeft());
		assertEquals(bombs + 1, GameState.getBombsLeft());
		assertTrue(GameState.getCrystals() >= crystals + 1 + 2 + 3 + 10);
		Battle.quit();
	}

	@Test
	public void theAttackUpgradeBoughtAfterBootArmsThePlaneOfTheNextStage() throws Exception {
		Battle.boot(9);
		ByteArrayOutputStream levels = new ByteArrayOutputStream();
		Upgrade.save(new DataOutputStream(levels));
		try {
			Upgrade.upgrades[1].upgradeLevel();
			Upgrade.upgrades[1].upgradeLevel();
			Battle.startStageOne();
			// Reads BaseActor's private bonus by reflection: the new stage's plane must carry the
			// bonus computed after the two levels bought after boot.
			Field bonus = BaseActor.class.getDeclaredField("bonus");
			bonus.setAccessible(true);
			assertEquals(GameState.getPlayerBonus(), bonus.getInt(StageLayers.getPlayer()));
			assertTrue(GameState.getPlayerBonus() > 100);
			Battle.quit();
		} finally {
			// Restoring the levels is not enough on its own: loadDerivedFromConfig recomputes the
			// GameState values derived from them.
			Upgrade.loadLevels(new DataInputStream(new ByteArrayInputStream(levels.toByteArray())));
			GameState.loadDerivedFromConfig();
		}
	}

	@Test
	public void wavesComeAtTheirFrameAndABlockingOneWaitsForAnEmptyField() throws Exception {
		Battle.boot(9);
		Battle.startStageOne();
		Field field = LevelScene.class.getDeclaredField("backgroundImage");
		field.setAccessible(true);
		ScrollBackground ground = (ScrollBackground) field.get(null);
		DecorationLayer decor = LevelScene.decorationLayer;
		float groundAt = ground.scrollOffset, decorAt = decor.scrollOffset;
		// A one-element array lets the lambda count its own calls; frames[0]++ >= 0 is always
		// true, so that half only counts.
		int[] frames = { 0 };
		until(() -> frames[0]++ >= 0 && StageLayers.getEnemyLayer().getChildren().size > 0, 60 * 3);
		assertEquals(60, frames[0], 3);
		// The ground scrolls 100 px a second and its decorations 200, whole pixels a frame or not.
		assertEquals((frames[0] - 1) * 100 / 60f, (ground.scrollOffset - groundAt + ground.tileHeight) % ground.tileHeight, 3);
		assertEquals((frames[0] - 1) * 200 / 60f, (decor.scrollOffset - decorAt + decor.tileHeight) % decor.tileHeight, 3);
		Battle.quit();
		// Stage 12 runs its bosses as blocking entries, all due at once: each comes when the field is clear.
		GameState.setReachedStage(12);
		Battle.enter(12, 0, 0);
		for (int boss = 0; boss < 2; boss++) {
			until(() -> GameState.getBoss() != null, 60 * 60);
			assertEquals(1, StageLayers.getEnemyLayer().getChildren().size);
			until(() -> GameState.getBoss() == null, 60 * 60);
		}
		Battle.quit();
	}

	@Test
	public void aReplayedStagePaysCrystalsAndUnlocksNothingAndTheLastStageStartsTheNextRound() throws Exception {
		Battle.boot(9);
		// With stage 3 reached in chapter 1, entering stage 1 is a replay.
		GameState.setReachedStage(3);
		GameState.setChapter((byte) 1);
		Battle.enter(1, 0, 0);
		// The boss's crystals on a replay are the kind that count nothing: what comes is the bonus.
		until(() -> GameState.getBoss() != null, 60 * 60);
		until(() -> GameState.getBoss() == null, 60 * 60);
		// Counted once the boss is gone, so the 40 or more crystals checked below must come after
		// this point.
		int crystals = GameState.getCrystals();
		until(() -> LevelScene.allSpawned, 60 * 10);
		Battle.seconds(1);
		assertTrue(GameState.getCrystals() >= crystals + 40);
		until(() -> screen().equals("MissionResultScreen"), 60 * 30);
		assertEquals(3, GameState.getReachedStage());
		// The last stage's frontier wraps to stage 1 of the next round.
		GameState.setReachedStage(24);
		// The chapter goes from 1 to 2 and is set back to 1 afterwards, because the tests that
		// follow share GameState.
		GameState.advanceChapter();
		assertEquals(1, GameState.getReachedStage());
		assertEquals(2, GameState.getChapter());
		GameState.setChapter((byte) 1);
	}

	@Test
	public void aPatternFileSkipsBlankLinesInItsHeaderWhoseOffsetsStandWhereASectionGivesNone() throws Exception {
		FileHandle file = new FileHandle(File.createTempFile("pattern", ".bp"));
		// The header gives offX=4, a blank line, then offY=-6. Section a sets no offsets and takes
		// both header values; section b sets offX=1 and still takes offY -6.
		file.writeString("offX=4\n\noffY=-6\n[a]\n- end -\n[b]\noffX=1\n- end -\n", false);
		BulletPattern[] patterns = BulletPattern.parseFile(file);
		assertEquals(4, patterns[0].getOffX(), 0);
		assertEquals(-6, patterns[0].getOffY(), 0);
		assertEquals(1, patterns[1].getOffX(), 0);
		assertEquals(-6, patterns[1].getOffY(), 0);
		file.delete();
	}

	@Test
	public void everyStoryChallengeAndBonusMapNamesKnownEnemiesAndFlightsAndEachStageHasItsBoss() throws Exception {
		Battle.boot(2);
		for (int stage = 1; stage <= 28; stage++)
			for (String kind : stage > 24 ? new String[] { "bonus" } : new String[] { "", "easy", "normal", "hard" }) {
				// Stage 7 reads 07.map, 07easy.map, 07normal.map and 07hard.map; stages 25 to 28
				// read bonus0.map to bonus3.map.
				String name = kind.equals("bonus") ? "bonus" + (stage - 25) + ".map" : (stage < 10 ? "0" : "") + stage + kind + ".map";
				WaveEntry[] waves = (WaveEntry[]) Assets.getData(ResourcePaths.mapPath(name), WaveEntry.loader);
				boolean boss = false;
				for (WaveEntry wave : waves) {
					boss |= EnemyType.get(wave.getTypeId()).isBoss();
					assertNotNull(GameData.getAction(wave.getActionName()));
				}
				// Story maps, stages 1 to 24, must hold a boss and bonus maps must not; the map
				// name is the failure message.
				assertEquals(name, stage <= 24, boss);
				Assets.unload(ResourcePaths.mapPath(name));
			}
	}
}
