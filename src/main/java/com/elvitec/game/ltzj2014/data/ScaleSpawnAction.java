/*
 * Spawns an effect once and then waits out a fixed time: the first act call spawns the effect at
 * the stored point into the given group, or into the ui layer when the group is null, and scales
 * it; later calls add the frame time until the duration is reached.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.widget.anim.Effect;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;

final class ScaleSpawnAction implements ActionCallback {
	
	private final Effect view;
	private final float duration;
	private final float originX;
	private final float originY;
	private final float scaleX;
	private final float scaleY;
	private final Group parent;
	
	float elapsed;
	
	ScaleSpawnAction(Group paramGroup, Effect paramEffect, float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4, float paramFloat5) {
		this.parent = paramGroup;
		this.view = paramEffect;
		this.originX = paramFloat1;
		this.originY = paramFloat2;
		this.scaleX = paramFloat3;
		this.scaleY = paramFloat4;
		this.duration = paramFloat5;
	}
	
	@Override
    public final boolean act(float paramFloat, Actor paramActor) {
		
		if (this.elapsed == 0.0F) {
			
			AnimActor localAnimActor;
            if(this.parent == null) localAnimActor = this.view.spawn(LayerManager.getLayer(Layer.ui), this.originX, this.originY);
            else localAnimActor = this.view.spawn(this.parent, this.originX, this.originY);
            
            if ((this.scaleX == 1.0F) && (this.scaleY == 1.0F)) localAnimActor.setScale(1.0F, 1.0F);
            else localAnimActor.setScale(this.scaleX, this.scaleY);
		}

		// The check comes before adding the delta, so with duration 0.5 and steps of 0.2 elapsed
		// goes 0.2, 0.4, 0.6 and the fourth call returns true; a duration of 0 returns true on the
		// first call, right after the spawn.
		if(this.elapsed >= this.duration) return true;
		this.elapsed += paramFloat;
		
		return false;
	}
}
