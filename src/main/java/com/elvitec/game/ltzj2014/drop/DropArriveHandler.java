/*
 * Action callback run when a collected drop arrives: it hands the DropItem to the player's
 * onPickup, then recycles it.
 */
package com.elvitec.game.ltzj2014.drop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.effects.StageLayers;

final class DropArriveHandler implements ActionCallback {
	@Override
	public final boolean act(float delta, Actor actor) {
		DropItem item = (DropItem) actor;
		StageLayers.getPlayer().onPickup(item);
		item.recycle();
		return false;
	}
}
