/*
 * Action callback that sets a label to the title of one achievement. The title is looked up by
 * index on every call, so it reflects the table as loaded at that moment. The callback always
 * returns true.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;

final class AchieveLabelUpdater implements ActionCallback {
	private final Label label;
	private final int index;
	
	AchieveLabelUpdater(Label label, int index) {
		this.label = label;
		this.index = index;
	}
	
	@Override
	public final boolean act(float delta, Actor actor) {
		label.setText(Achieve.get(index).getTitle());

		return true;
	}

}
