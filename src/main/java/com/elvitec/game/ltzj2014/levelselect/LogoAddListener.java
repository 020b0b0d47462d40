/*
 * Action callback that, each time it runs, spawns an animated actor from the "ui_logo5" effect
 * template at (240, 400), sets it to loop, and adds it to the stored group.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.effects.StageLayers;

final class LogoAddListener implements ActionCallback {
	final MainMenuScreen owner;
	private final Group group;

	@Override
	public final boolean act(float delta, Actor actor) {
		// No check for an existing logo, so running the callback twice adds two looping logos.
		AnimActor logo = StageLayers
				.findEffectTemplate("ui_logo5")
				.spawn(240f, 400f);
		logo.setLooping(true);
		group.addActor(logo);
		return true;
	}

	LogoAddListener(MainMenuScreen owner, Group group) {
		this.owner = owner;
		this.group = group;
	}
}
