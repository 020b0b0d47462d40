package com.elvitec.game.ltzj2014.core;

/**
 * A named per-frame job of LayerManager; it is dropped once update returns true.
 */
public interface Updatable
{
	boolean update(float delta);
}
