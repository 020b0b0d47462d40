/*
 * Draws its children with additive blending (source alpha plus one), then returns the batch to
 * standard alpha blending; transform is turned off, so no matrix is pushed for the group.
 */
package com.elvitec.game.ltzj2014.game.actor.bullet;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/***
 * 以加色混合绘制子元素的组，绘制完毕后恢复普通混合
 */
public final class AdditiveGroup extends Group {

	public AdditiveGroup() {
		setTransform(false);
	}
	
	@Override
	public final void draw(Batch atlasBatch, float parentAlpha) {
		atlasBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		super.drawChildren(atlasBatch, parentAlpha);
		atlasBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

}
