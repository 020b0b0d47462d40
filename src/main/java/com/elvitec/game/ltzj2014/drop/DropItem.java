/*
 * Pooled pickup actor that scatters from a drop point and can later fly to the player. dropAfter
 * queues a delayed DropAction along a random angle and keeps it in moveAction. dropToTarget queues
 * a sequence in this order: an ItemCollector step that removes that moveAction once the player
 * qualifies, then a CollectAction toward the player, then DropArriveHandler to finish the pickup.
 * loadType picks the item's animation from itemIds by type.
 */
package com.elvitec.game.ltzj2014.drop;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionHelper;
import com.elvitec.game.ltzj2014.action.CollectAction;
import com.elvitec.game.ltzj2014.action.DropAction;
import com.elvitec.game.ltzj2014.game.actor.base.BaseActor;
import com.elvitec.game.ltzj2014.enemy.PlayerPlane;
import com.elvitec.game.ltzj2014.effects.StageLayers;

public class DropItem extends BaseActor {
	/**
	 * Indexed by type in loadType, so valid types are 0 through 12.
	 */
	private static final String[] itemIds  = {
		"jinbi06", "huoli02",
			"huoli03", "zhuanhuan05",
			"jiaxie04", "baoxian01",
			"jinbi06", "jinbi07",
			"jinbi08", "jinbi09",
			"jinbi10", "jinbi11",
			"zuanshi"
	};

	Action moveAction;
	float angle;
	float timeLimit;
	int distance;
	/**
	 * One stateless instance shared by every item.
	 */
	private static ActionCallback arriveHandler = new DropArriveHandler();

	Action arriveAction;

	public DropItem() {
		hitBoxes = new int[1][4];
	}

	public final void dropAfter(float delay, int distance) {
		this.distance = distance;
		// Whole degrees, from 0 to 359 inclusive.
		angle = MathUtils.random(0, 359);
		timeLimit = 9999999.0f;

		moveAction = sequence(
			delay(delay),
			DropAction.create(distance, angle, timeLimit, GameApplication.scaledHeight)
			);

		addAction(moveAction);
	}

	public final void dropToTarget(float delay, int radius, int speed) {
		PlayerPlane player = StageLayers.getPlayer();

		arriveAction = sequence(
			delay(delay),
			ActionHelper.create(new ItemCollector(player, radius)),
			CollectAction.create(player, speed),
			ActionHelper.create(arriveHandler)
			);

		addAction(arriveAction);
	}

	@Override
	public final void loadType(int type) {
		super.loadType(type);
		loadAnimation(itemIds[type], "g_0");
		// Every type gets the same hitbox: -20, -20, 40, 40.
		hitBoxes[0][0] = -20;
		hitBoxes[0][1] = -20;
		hitBoxes[0][2] = 40;
		hitBoxes[0][3] = 40;
	}

	public final int getItemId() {
		return typeId;
	}

	/**
	 * Kept in moveAction so that ItemCollector can remove it when the player collects the item.
	 */
	public final void setMoveAction(Action action) {
		moveAction = action;
		addAction(action);
	}
}
