package com.elvitec.game.ltzj2014.engine.scene.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The body of an ActionHelper: runs each frame until it returns true.
 */
public interface ActionCallback
{
	boolean act(float delta, Actor actor);
}
