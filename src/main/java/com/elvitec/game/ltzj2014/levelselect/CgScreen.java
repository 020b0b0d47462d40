/*
 * Plays a CG effect with a skip button in the UI layer, then moves on to the plane wheel screen.
 * show loads the two atlases, spawns the effect and places the skip button. update adds each
 * frame's delta to timer. dispose clears the UI layer, unloads both atlases and disposes the
 * effect.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.ButtonFactory;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.widget.anim.Effect;

/**
 * 展示CG动画的过场
 */
public final class CgScreen extends BaseScreen {

	TextureAtlas atlas;
	TextureAtlas buttonAtlas;
	Effect cgSprite;

	@Override
	public void show() {
		atlas = Assets.loadAtlas("ui/cg.pack");
		buttonAtlas = Assets.loadAtlas("ui/cgbutton.pack");
		Group mainGroup = new Group();
		cgSprite = new Effect("uicg/uicg.p");
		mainGroup.addActor(cgSprite.spawn(mainGroup, 240, 424));
		Button skipButton = ButtonFactory
				.create(buttonAtlas.findRegion("skin"));
		// Sits 10 px in from the right edge of the 480-wide view and 60 px below the scaled top.
		skipButton.setPosition(480 - (skipButton.getWidth() + 10), GameApplication.scaledHeight - 60);
		skipButton.addListener(new CgButtonListener(this, skipButton));
		mainGroup.addActor(skipButton);
		
		LayerManager.add(Layer.ui, mainGroup);

		// Reset here so the 25.5 s timeout counts from each show, not only from when the field was
		// first set.
		timer = 0;
	}

	@Override
	public void update() {
		timer += LayerManager.getDelta();
		// After 25.5 s this switches to the plane wheel with no transition; the skip button fades
		// instead.
		if (timer > 25.5f)
			setScreen(GameApplication.createPlaneWheelScreen());
	}

	@Override
	public void dispose() {
		LayerManager.clear(Layer.ui);
		Assets.unload("ui/cg.pack");
		Assets.unload("ui/cgbutton.pack");
		// The null check covers a dispose that runs before show has created the effect.
		if (cgSprite != null)
			cgSprite.dispose();
	}

	float timer = 0;
}
