/*
 * Closes a popup panel: a click plays the button sound, detaches the panel, hides the cover
 * rectangle and takes it off the ui layer, then, in scene 7 only, either hands off to the gift
 * dialog's shrink-and-countdown or unpauses the stage and sounds. Pressing greys the button and
 * releasing turns it white again.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.actors.ColorRect;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.effects.GameHud;
import com.elvitec.game.ltzj2014.effects.StageLayers;

final class PanelCloseListener extends ClickListener {
	
	private final ColorRect screen;
	private final Group panel;
	private final Button button;
	
	/**
	 * Only the value 4 changes behaviour, and only when scene 7 has a gift dialog.
	 */
	private final int level;

	PanelCloseListener(Button paramContainer, Group paramWidget, ColorRect paramImage, int paramInt) {
		this.button = paramContainer;
		this.panel = paramWidget;
		this.screen = paramImage;
		this.level = paramInt;
	}
	
	@Override
    public final void clicked(InputEvent paramInputEvent,
            float paramFloat1, float paramFloat2) {
		
		SoundManager.playSound("button.ogg");
		
		this.panel.remove();
		this.screen.setVisible(false);
		
		LayerManager.remove(Layer.ui, this.screen);
		
		if (GameApplication.sceneId == 7){
            if (GameHud.giftDialog != null){
            	// With level 4 this listener does not unpause; the gift dialog shrinks to zero
            	// over 0.3 s with an elastic ease and then runs the action built by newCountdown.
            	if (level == 4) {
            		GameHud.giftDialog.addAction(Actions.sequence(
    	    				Actions.scaleTo(0, 0, 0.3f, Interpolation.elasticOut),
                            GameHud.newCountdown(GameHud.giftDialog)));
            	} else {
	            	// Any other level, or a missing gift dialog below, unpauses the stage and
	            	// resumes all sounds at once.
	            	StageLayers.setPaused(false);
	            	SoundManager.resumeAll();
            	}
            }else {
	    		StageLayers.setPaused(false);
	    		SoundManager.resumeAll();
            }
		}
		
		super.clicked(paramInputEvent, paramFloat1, paramFloat2);
	}
	
	@Override
	public final boolean touchDown(InputEvent paramInputEvent,
	        float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
		
		this.button.setColor(Color.GRAY);
		
		return super.touchDown(paramInputEvent, paramFloat1,
		        paramFloat2, paramInt1, paramInt2);
	}
	
	
	@Override
	public final void touchUp(InputEvent paramInputEvent,
	                    float paramFloat1, 
	                    float paramFloat2,
	                    int paramInt1, 
	                    int paramInt2) {
		
		this.button.setColor(Color.WHITE);
		
		super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
	}
}
