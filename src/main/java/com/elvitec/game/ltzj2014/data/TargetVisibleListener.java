/*
 * Runs as an action step that makes the held AnimActor visible, returning true from act on every
 * call.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;

final class TargetVisibleListener implements ActionCallback
{
	private final AnimActor target;

	TargetVisibleListener(AnimActor paramAnimActor)
	{
		target = paramAnimActor;
	}

	@Override
	public final boolean act(float paramFloat, Actor paramActor)
	{
		target.setVisible(true);
		return true;
	}
}
