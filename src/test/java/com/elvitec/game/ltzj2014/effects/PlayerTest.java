/*
 * Plays stage one through Play's touch input and checks the player's side of it. Dragging moves
 * the plane and its wings, the plane fires and kills, and the bomb and shield buttons clear the
 * field. Hits take the shield, then a life, then health until the game is over. Touches are given
 * in the 480-wide design space, while the plane moves in a 680-wide field. Upgrade levels changed
 * here are saved first and restored in a finally block.
 */
package com.elvitec.game.ltzj2014.effects;

import static com.elvitec.game.ltzj2014.effects.Battle.screen;
import static com.elvitec.game.ltzj2014.effects.Battle.seconds;
import static com.elvitec.game.ltzj2014.effects.Battle.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Upgrade;
import com.elvitec.game.ltzj2014.enemy.BombPlane;
import com.elvitec.game.ltzj2014.enemy.PlayerPlane;
import com.elvitec.game.ltzj2014.enemy.WingPlane;
import com.elvitec.game.ltzj2014.game.actor.bullet.Bullet;
import com.elvitec.game.ltzj2014.host.Play;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player in a stage: moving, firing, wings, kills and drops, the bomb and shield buttons, getting hit. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	@After
	public void release() {
		System.setSecurityManager(null);
	}

	/**
	 * Returns the first wing still attached to the player layer, or null if there is none.
	 */
	static WingPlane firstWing() {
		for (Actor actor : StageLayers.getPlayerLayer().getChildren())
			if (actor instanceof WingPlane && actor.hasParent())
				return (WingPlane) actor;
		return null;
	}

	@Test
	public void dragMovesThePlaneInTheFieldItFiresItsWingsFollowAndEnemiesFallAndDrop() throws Exception {
		Battle.boot(9);
		ByteArrayOutputStream levels = new ByteArrayOutputStream();
		Upgrade.save(new DataOutputStream(levels));
		// One level of upgrade 1 is bought before the stage starts, and the test then expects a
		// wing beside the plane.
		Upgrade.upgrades[1].upgradeLevel();
		try {
			Battle.startStageOne();
			PlayerPlane player = StageLayers.getPlayer();
			WingPlane wing = firstWing();
			assertNotNull(wing);
			float x = player.getX(), wingX = wing.getX();
			Play.drag(240, 600, 100, 600);
			Play.frames(10);
			// A 140 px drag in design space moves the plane 140 * 680 / 480, about 198 field
			// units.
			assertEquals(x - 140 * 680 / 480f, player.getX(), 3);
			assertEquals(player.getX() - x, wing.getX() - wingX, 3);
			// Drags far past the edges must leave the plane clamped at x 680 and y 0.
			Play.drag(10, 600, 470, 600);
			Play.drag(10, 600, 470, 10);
			Play.drag(240, 600, 240, 10);
			assertEquals(680, player.getX(), 0.1f);
			assertEquals(0, player.getY(), 0.1f);
			assertTrue(StageLayers.getFrontBulletLayer().getChildren().size > 0);
			Play.drag(470, 10, 240, 600);
			int coins = GameState.getCoinTotal(), crystals = GameState.getCrystals();
			// Waits until kills have raised both coins and crystals.
			until(() -> GameState.getCoinTotal() > coins && GameState.getCrystals() > crystals, 60 * 20);
			Battle.quit();
		} finally {
			Upgrade.loadLevels(new DataInputStream(new ByteArrayInputStream(levels.toByteArray())));
			GameState.loadDerivedFromConfig();
		}
	}

	@Test
	public void bombAndShieldClearTheFieldAndWithoutStockOfferToBuyWhichIsRefused() throws Exception {
		Battle.boot(9);
		GameState.setBombsLeft(1);
		GameState.setShieldsLeft(1);
		Battle.startStageOne();
		until(() -> StageLayers.getEnemyLayer().getChildren().size > 3, 60 * 10);
		int coins = GameState.getCoinTotal();
		// With one bomb in stock, the tap at (38, 815) spends it and starts the bombing run.
		Play.tap(38, 815);
		assertEquals(0, GameState.getBombsLeft());
		assertTrue(BombPlane.isBombing());
		until(() -> !BombPlane.isBombing(), 60 * 10);
		assertTrue(GameState.getCoinTotal() > coins);
		until(() -> StageLayers.getBulletLayer().getChildren().size > 2, 60 * 20);
		Play.tap(415, 815);
		Play.frames(2);
		assertEquals(0, GameState.getShieldsLeft());
		// Two frames after the shield, no enemy bullet may lie within the field bounds.
		assertEquals(0, onField(StageLayers.getBulletLayer().getChildren()));
		// With both stocks at 0, each button pauses the stage instead. Tapping [003] lets it
		// resume, and both stocks must stay 0.
		for (int button : new int[] { 38, 415 }) {
			seconds(2);
			Play.tap(button, 815);
			assertTrue(StageLayers.getPaused());
			Play.tapOn("[003]");
			Battle.waitFor(() -> !StageLayers.getPaused(), 60 * 10);
			assertEquals(0, GameState.getBombsLeft() + GameState.getShieldsLeft());
		}
		Battle.quit();
	}

	/**
	 * Counts bullets inside [0, 680) by [0, 848); bullets still in the layer but outside these
	 * bounds are not counted.
	 */
	static int onField(Iterable<Actor> bullets) {
		int n = 0;
		for (Actor b : bullets)
			if (b.getX() >= 0 && b.getX() < 680 && b.getY() >= 0 && b.getY() < 848)
				n++;
		return n;
	}

	/** Puts an enemy bullet on the player once one is on the field and the player can be hit. */
	static void hitPlayer() throws Exception {
		PlayerPlane player = StageLayers.getPlayer();
		// Waits out blinking and invincibility so that the hit below counts.
		until(() -> !player.isBlinking() && !player.isInvincible() && StageLayers.getBulletLayer().getChildren().size > 0, 60 * 20);
		((Bullet) StageLayers.getBulletLayer().getChildren().first()).setPosition(player.getX(), player.getY());
		Play.frames(1);
	}

	@Test
	public void theShieldTakesAHitThenALifeIsLostThenTheGameIsOverAndTheRefusedReviveGoesHome() throws Exception {
		Battle.boot(1);
		GameState.setShieldsLeft(1);
		GameHud.lastMode = 0;
		Battle.startStageOne();
		PlayerPlane player = StageLayers.getPlayer();
		hitPlayer();
		// The first hit takes the shield and leaves the one life.
		assertEquals(0, GameState.getShieldsLeft());
		assertEquals(1, GameState.getLivesLeft());
		hitPlayer();
		// The second hit costs the life; the new plane starts with 100 health and is invincible.
		assertEquals(0, GameState.getLivesLeft());
		assertEquals(100, player.getHealth());
		assertTrue(player.isInvincible());
		// The lost plane drops a shield that the new one picks up: the last hits take it first.
		for (int i = 0; i < 3 && player.getHealth() > 0; i++)
			hitPlayer();
		assertEquals(0, player.getHealth());
		Play.frames(30);
		Play.tapOn("[003]");
		Battle.waitFor(() -> Play.find("\"挑战关卡失败！\"") != null, 60 * 10);
		assertEquals(0, GameState.getLivesLeft());
		Play.tap(240, 400);
		until(() -> screen().equals("MainMenuScreen"), 600);
	}
}
