package com.elvitec.game.ltzj2014.game.actor.base;

/**
 * What kind of actor a pool makes, and how many it keeps.
 */
public interface ActorKind
{
	Class getActorClass();

	int getPoolSize();
}
