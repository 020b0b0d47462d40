package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.ButtonFactory;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.engine.actors.ColorRect;

/**
 * Shop popup opened by the shop icon (Popups.addShopIcon): one row per pack with a buy button, and
 * a close button. A purchase goes through RewardManager's short path (purchasePending), whose
 * grants need no screen of their own, so the shop works on every screen.
 */
public final class ShopPanel extends Group
{
	/**
	 * Reward ids on sale; the names are RewardManager.featureNames.
	 */
	private static final int[] goods = { 2, 3, 5, 13, 15, 17, 18 };

	public ShopPanel()
	{
		TextureAtlas atlas = Assets.getAtlas("ui/supply.pack");
		// The shade takes every touch, so nothing below the shop can be pressed.
		ColorRect shade = new ColorRect();
		shade.setRect(0, 0, 480, GameApplication.scaledHeight);
		shade.setColor(0, 0, 0, 0.8f);
		addActor(shade);

		float top = GameApplication.scaledHeight / 2 - goods.length * 35;
		for (int i = 0; i < goods.length; i++)
		{
			Label name = Popups.createLabel(RewardManager.featureNames[goods[i]], Color.WHITE, 0.8f);
			name.setPosition(30, top + i * 70 + 20);
			addActor(name);
			Button buy = ButtonFactory.create(atlas.findRegion("003"));
			buy.setPosition(460 - buy.getWidth(), top + i * 70);
			buy.addListener(new ShopListener(this, buy, goods[i]));
			addActor(buy);
		}

		Button close = ButtonFactory.create(atlas.findRegion("004"));
		close.setPosition(240 - close.getWidth() / 2, top + goods.length * 70 + 10);
		close.addListener(new ShopListener(this, close, -1));
		addActor(close);
	}

	/**
	 * A buy button (id of the pack) or the close button (id -1). Either one closes the shop.
	 */
	private static final class ShopListener extends ClickListener
	{
		private final ShopPanel shop;
		private final Button button;
		private final int id;

		ShopListener(ShopPanel shop, Button button, int id)
		{
			this.shop = shop;
			this.button = button;
			this.id = id;
		}

		@Override
		public final void clicked(InputEvent event, float x, float y)
		{
			SoundManager.playSound("button.ogg");
			shop.remove();
			if (id >= 0)
			{
				RewardManager.purchasePending = true;
				RewardManager.applyReward(id);
			}
			super.clicked(event, x, y);
		}

		@Override
		public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
		{
			this.button.setColor(Color.GRAY);
			return super.touchDown(event, x, y, pointer, button);
		}

		@Override
		public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
		{
			this.button.setColor(Color.WHITE);
			super.touchUp(event, x, y, pointer, button);
		}
	}
}
