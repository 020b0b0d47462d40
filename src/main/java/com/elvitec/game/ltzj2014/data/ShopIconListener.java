package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.effects.GameHud;
import com.elvitec.game.ltzj2014.levelselect.ShopPanel;

/**
 * Always adds a fresh ShopPanel to the ui layer. In scene 7 the pause menu is shown first.
 */
final class ShopIconListener extends ClickListener {
	@Override
    public final void clicked(InputEvent event, float x, float y) {
		if (GameApplication.sceneId == 7){
			GameHud.showPauseMenu();
		}
		
        LayerManager.add(Layer.ui, new ShopPanel());
		super.clicked(event, x, y);
	}
}
