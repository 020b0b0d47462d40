/*
 * Closes the shared tip overlay as soon as it is touched. It unpauses StageLayers and removes the
 * static MainMenuScreen.tipGroup, acting on touchDown rather than waiting for a full click.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.effects.StageLayers;

final class CloseTouchListener extends ClickListener {
	public final boolean touchDown(final InputEvent event, final float x,
			final float y, final int pointer, final int button) {
		StageLayers.setPaused(false);
		MainMenuScreen.tipGroup.remove();
		return super.touchDown(event, x, y, pointer, button);
	}
}
