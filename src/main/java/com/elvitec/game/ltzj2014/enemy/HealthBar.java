/*
 * Actor that draws a background bar and a fill region cut to a percentage, both centred on its
 * position. loadRegions must run before the first draw.
 */
package com.elvitec.game.ltzj2014.enemy;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.core.Assets;

public final class HealthBar extends Actor {
	private AtlasRegion background;
	private AtlasRegion fillRegion;
	private int percent;
	private int fillWidth;

	public final void loadRegions() {
		TextureAtlas atlas = Assets.getAtlas("ui/play.pack");
		background = atlas.findRegion("15");
		if (fillRegion == null) {
			// Uses its own copy, so narrowing it in draw leaves the atlas's region intact; later
			// calls reuse that copy.
			fillRegion = new AtlasRegion(atlas.findRegion("15-2"));
		} else {
			fillRegion.setRegion(atlas.findRegion("15-2"));
		}
		fillWidth = fillRegion.getRegionWidth();
		fillRegion.setRegionWidth(fillWidth);
		percent = 100;
	}

	public final void setPercent(int percent) {
		this.percent = percent;
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		float x = getX();
		float y = getY();
		batch.draw(background, x - background.getRegionWidth() / 2, y - background.getRegionHeight() / 2);
		// Integer width: fillWidth 200 at 40 percent draws 80. The left edge stays fixed, so the
		// bar shrinks from the right.
		int width = percent * fillWidth / 100;
		fillRegion.setRegionWidth(width);
		batch.draw(fillRegion, x - fillWidth / 2, y - fillRegion.getRegionHeight() / 2);
	}
}
