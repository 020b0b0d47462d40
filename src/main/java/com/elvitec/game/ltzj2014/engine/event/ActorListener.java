package com.elvitec.game.ltzj2014.engine.event;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Told when something happens to an actor.
 */
public interface ActorListener
{
	void handle(Actor actor);
}
