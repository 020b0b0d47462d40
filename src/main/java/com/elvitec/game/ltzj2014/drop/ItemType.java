/*
 * Actor kind for drops. Its single constant maps to DropItem with a pool size of 300, and each
 * constant's constructor passes itself to ActorPool.obtainFor.
 */
package com.elvitec.game.ltzj2014.drop;

import com.elvitec.game.ltzj2014.game.actor.base.ActorKind;
import com.elvitec.game.ltzj2014.data.ActorPool;

public enum ItemType implements ActorKind {
	goods("goods", DropItem.class);

	String itemName;
	int stock;
	Class itemClass;

	ItemType(String name, Class clazz) {
		itemName = name;
		stock = 0;
		itemClass = clazz;
		ActorPool.obtainFor(this);
	}

	@Override
	public final Class getActorClass() {
		return itemClass;
	}

	@Override
	public final int getPoolSize() {
		return 300;
	}
}
