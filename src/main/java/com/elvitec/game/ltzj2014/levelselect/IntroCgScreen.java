/*
 * Builds a two-page intro in show(). cg1Group holds picture "1", white text lines and one effect.
 * cg2Group holds picture "0", black text lines and another effect, and it starts hidden and fully
 * transparent. Both groups and a corner button go on the ui layer, and the button's
 * CgToggleListener swaps the groups. dispose clears the ui layer, unloads both atlases and sets
 * the scene id to -1.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.ButtonFactory;
import com.elvitec.game.ltzj2014.core.ButtonGroup;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.data.Message2;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.effects.StageLayers;

public final class IntroCgScreen extends BaseScreen {
	TextureAtlas cgAtlas;
	TextureAtlas buttonAtlas;
	ButtonGroup cg2Group;
	/**
	 * Package-private so that CgToggleListener can fade this group and read cg2Group's visibility.
	 */
	ButtonGroup cg1Group;

	@Override
	public final void show() {
		this.cgAtlas = Assets.loadAtlas("ui/cg.pack");
		this.buttonAtlas = Assets.loadAtlas("ui/cgbutton.pack");

		this.cg2Group = new ButtonGroup();
		// Starts out blocking; CgToggleListener clears the flag when it reveals this group.
		this.cg2Group.setBlocking(true);

		this.cg1Group = new ButtonGroup();

		Button skinButton = ButtonFactory.create(this.buttonAtlas.findRegion("skin"));
		// Right-aligned with a 10-unit margin in a 480-wide layout, 60 below the top. For example,
		// an 80-wide button lands at x = 480 - 90 = 390.
		skinButton.setPosition(480f - (skinButton.getWidth() + 10f), GameApplication.scaledHeight - 60);
		skinButton.addListener(new CgToggleListener(this, skinButton));

		Image cg1 = new Image(this.cgAtlas.findRegion("1"));
		this.cg1Group.addActor(cg1);
		StageLayers.findEffectTemplate("ui_ruqin").spawn(this.cg1Group, 240f, GameApplication.scaledHeight / 2);

		Image cg2 = new Image(this.cgAtlas.findRegion("0"));
		// Each newline in the message becomes a separate entry for showLines.
		Popups.showLines(Message2.cg1.getText().split("\n"), Color.WHITE, cg1Group, GameApplication.scaledHeight - 200);
		this.cg2Group.addActor(cg2);
		Popups.showLines(Message2.cg2.getText().split("\n"), Color.BLACK, this.cg2Group, GameApplication.scaledHeight - 180);
		StageLayers.findEffectTemplate("ui_fanji").spawn(this.cg2Group, 240f, GameApplication.scaledHeight / 2);

		// Hidden until the first click. Alpha 0 makes the later fadeIn start from fully
		// transparent; otherwise visible(true) would show the group at full opacity straight away.
		this.cg2Group.setVisible(false);
		this.cg2Group.setColor(1f, 1f, 1f, 0f);

		LayerManager.add(Layer.ui, this.cg1Group);
		LayerManager.add(Layer.ui, this.cg2Group);
		LayerManager.add(Layer.ui, skinButton);

		// Clears the main menu's pending-intro flag once the intro has been built.
		MainMenuScreen.introPending = false;
	}

	@Override
	public final void hide() {}

	@Override
	public final void dispose() {
		// Removes every actor on the ui layer before the two atlases they draw from are unloaded.
		LayerManager.clear(Layer.ui);
		Assets.unload("ui/cg.pack");
		Assets.unload("ui/cgbutton.pack");
		GameApplication.setSceneId(-1);
	}
}
