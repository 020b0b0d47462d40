/*
 * Builds the game's popup overlays as scene2d groups: slide-in dialogs, timed toasts, a queued
 * banner message, and number, pay and supply panels, plus clickable gift, shop and gold icons with
 * looping effects. All state is static and shared. defaultFont must be set before any label is
 * made, loadImages must run before showDialog, and initBanner then initBannerTop must run before
 * banners can show. Most panels go into Layer.ui through LayerManager and animate in with Actions.
 * Clicks go to small listener classes that remove the panel and call RewardManager or GameState.
 */
package com.elvitec.game.ltzj2014.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionHelper;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.widget.anim.Effect;
import com.elvitec.game.ltzj2014.engine.actors.ColorRect;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.ButtonFactory;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.effects.StageLayers;
import com.elvitec.game.ltzj2014.levelselect.MainMenuScreen;

//游戏中各种弹出窗口分类
public final class Popups
{
	/**
	 * Font used by every label made in createLabel, so it must be set first.
	 */
	public static BitmapFont defaultFont;
	/**
	 * Only one toast and one number dialog exist at a time, because each show method removes the
	 * previous group before it builds a new one.
	 */
	static Group bannerGroup, payGroup, toastGroup, numberGroup;
	
	static String[] shopIdsFirst = {"002", "005", "008"}, shopIdsSecond = {"001", "006", "007"};
	static SequenceAction bannerSequence;
	static Image titleFrame, panelImage, panelCorner;
	static Image bannerCorner;
	/**
	 * Indexed by the supply option, 0 to 4, in showSupplyDialog, so both arrays need exactly five
	 * entries in that order.
	 */
	private static String[] supplyIconIds = {"011", "010", "026", "012" , "030"},
			supplyBadgeIds = {"013" , "015", "027", "014", "028"},
			payRegionIds = {"02", "04", "07", "03"};
	static TextureAtlas payAtlas;
	private static Group newbieGiftGroup;

	/**
	 * Wraps a sound-playing step so it can sit inside an action sequence, for example the banner
	 * queue.
	 */
	public static Action soundAction(String paramString)
	{
		return ActionHelper.create(new PlaySoundAction(paramString));
	}

	public static Label createLabel(String paramString, Color paramColor, float paramFloat) {
		Label label = new Label(paramString, new Label.LabelStyle(defaultFont, paramColor));
		label.setFontScale(paramFloat);
		return label;
	}
	
	/**
	 * Lets a sequence reveal a hidden AnimActor at a set point in its timeline.
	 */
	public static ActionHelper makeVisibleAction(AnimActor paramAnimActor)
    {
        return ActionHelper.create(new TargetVisibleListener(paramAnimActor));
    }

	public static ActionHelper animatedAction(Effect paramEffect, float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4, Group paramGroup, float paramFloat5)
	{
		ScaleSpawnAction scaleSpawnAction = new ScaleSpawnAction(paramGroup, paramEffect, paramFloat1, paramFloat2, paramFloat3, paramFloat4, paramFloat5);
		return ActionHelper.create(scaleSpawnAction);
	}

	/**
	 * Same as the full overload with both scales fixed at 1.
	 */
	public static ActionHelper animatedAction(Effect paramEffect, float paramFloat1, float paramFloat2, Group paramGroup, float paramFloat3)
	{
		return animatedAction(paramEffect, paramFloat1, paramFloat2, 1.0F, 1.0F, paramGroup, paramFloat3);
	}

	/**
	 * Built once. The group starts at y -90, below the visible area, and showBannerMessage slides
	 * it up to y 5 and back.
	 */
	public static void initBanner() {
		bannerGroup = new Group();
		Image bg = new Image(MainMenuScreen.menuAtlas.findRegion("1"));
		bannerCorner = new Image(MainMenuScreen.menuAtlas.findRegion("2"));
		bannerCorner.setPosition(260.0F, 24.0F);
		bannerGroup.addActor(bg);
		bannerGroup.addActor(bannerCorner);
		bannerGroup.setPosition(90.0F, -90.0F);
		bannerLabel = createLabel("", Color.WHITE, 1.0F);
		bannerLabel.setPosition(66.0F, 30.0F);
		bannerGroup.addActor(bannerLabel);
	}

	public static void addNewbieGift(float bonusX, float bonusY, Group paramGroup, boolean paramBoolean) {
		// Shown only when the host reports SIM operator 0 or 2 and reward slot 16 has not yet been
		// claimed; otherwise nothing is added.
		if (((GameApplication.host.getSimOperator() == 0) || (GameApplication.host.getSimOperator() == 2)) && !RewardManager.rewardClaimed[16])
		{
			if (newbieGiftGroup == null) {
				newbieGiftGroup = new Group();
			}
			// One shared group is reused, so clearing it drops any earlier icon and effect before
			// a new pair is added.
			newbieGiftGroup.clear();
			Image img = new Image(MainMenuScreen.menuAtlas.findRegion("030"));
			// The image is offset by (-60, -50) from the point the effect is centred on, so the
			// icon and its effect line up.
			img.setX(bonusX - 60.0F);
			img.setY(bonusY - 50.0F);
			StageLayers.spawnEffect("ui_xinshoulibao", newbieGiftGroup, bonusX, bonusY, true);
			img.addListener(new NewbieGiftListener(paramBoolean));
			newbieGiftGroup.addActor(img);
			paramGroup.addActor(newbieGiftGroup);
		}
	}

	/**
	 * Label inside bannerGroup whose text is set by AchieveLabelUpdater when each queued message
	 * starts.
	 */
	static Label bannerLabel;

	public static void showBannerMessage(int paramInt) {
		// Does nothing until initBanner has run.
		if (bannerGroup != null)
		{
			// An empty action list means no banner is playing, so a fresh sequence is started.
			// Otherwise the message is appended to the running sequence, so messages queue one
			// after another and never overlap.
			if (bannerGroup.getActions().size == 0)
			{
				bannerSequence = Actions.sequence();
				bannerGroup.addAction(bannerSequence);
			}
			bannerSequence.addAction(soundAction("planebigtosmall.ogg"));
			SequenceAction localSequenceAction = bannerSequence;
			Label localLabel = bannerLabel;
			// Each message takes 2 seconds: set the label, slide up to y 5 over 0.5 s, hold for 1
			// s, then slide back to -90 over 0.5 s.
			localSequenceAction.addAction(Actions.sequence(ActionHelper.create(new AchieveLabelUpdater(localLabel, paramInt)), Actions.moveTo(90.0F, 5.0F, 0.5F), Actions.delay(1.0F), Actions.moveTo(90.0F, -90.0F, 0.5F)));
		}
	}

	public static void attachEffect(Actor paramActor, String paramString, Group paramGroup) {
		attachEffect(paramActor, paramString, paramGroup, 1.0F, 1.0F);
	}

	public static void attachEffect(Actor paramActor, String paramString, Group paramGroup, float paramFloat1, float paramFloat2)
	{
		// The effect is spawned at the centre of the actor's bounds and loops until its group is
		// removed.
		Effect localEffect = StageLayers.findEffectTemplate(paramString);
		float f1 = paramActor.getX() + paramActor.getWidth() / 2.0F;
		float f2 = paramActor.getY() + paramActor.getHeight() / 2.0F;
		AnimActor localAnimActor = localEffect.spawn(paramGroup, f1, f2);
		localAnimActor.setLooping(true);
		localAnimActor.setScaleX(paramFloat1);
		localAnimActor.setScaleY(paramFloat2);
		paramGroup.addActor(localAnimActor);
	}

	public static void addGoldBonus(Group paramGroup) {
		// An invisible actor over (170..290, 167..247) takes the click, and the looping effect is
		// centred in it at (230, 207).
		Actor click = new Actor();
		click.setBounds(170.0F, 167.0F, 120.0F, 80.0F);
		StageLayers.spawnEffect("ui_tuhaojin", paramGroup, 230.0F, 207.0F, true);
		click.addListener(new GoldBonusListener());
		paramGroup.addActor(click);
	}

	/**
	 * Centres the group on a 480-wide screen at the actor's size. For example, a 200 x 100 actor
	 * with scaledHeight 800 gives position (140, 350) and origin (100, 50).
	 */
	public static void centerGroup(Group group, Actor paramActor) {
		group.setWidth(paramActor.getWidth());
		group.setHeight(paramActor.getHeight());
		group.setPosition(240.0F - group.getWidth() / 2.0F, GameApplication.scaledHeight / 2 - group.getHeight() / 2.0F);
		group.setOrigin(group.getWidth() / 2.0F, group.getHeight() / 2.0F);
	}

	public static void addButtonEffect(Button paramButton, Group paramGroup)
	{
		addButtonEffect(paramButton, paramGroup, 1.0F);
	}

	/**
	 * Only the vertical scale is adjustable; the pay dialog passes 0.9.
	 */
	private static void addButtonEffect(Button paramButton, Group paramGroup, float paramFloat)
	{
		Effect localEffect = StageLayers.findEffectTemplate("ui_bigbutton");
		float f1 = paramButton.getX() + paramButton.getWidth() / 2.0F;
		float f2 = paramButton.getY() + paramButton.getHeight() / 2.0F;
		AnimActor localAnimActor = localEffect.spawn(paramGroup, f1, f2);
		localAnimActor.setLooping(true);
		localAnimActor.setScaleX(1.0F);
		localAnimActor.setScaleY(paramFloat);
		paramGroup.addActor(localAnimActor);
	}

	public static void showDialog(String paramString, byte paramByte1)
	{
		// Null or empty text shows nothing.
		if (paramString == null || paramString.equals(""))
			return;
		Group localGroup1 = new Group();
		ColorRect colorRect = new ColorRect();
		// The oversized shade reaches far past the group's bounds, so it still dims the whole
		// screen while the group slides in from the right.
		colorRect.setRect(-480.0F, -420.0F, 1000.0F, 1520.0F);
		colorRect.setColor(0.0F, 0.0F, 0.0F, 0.8F);
		localGroup1.addActor(colorRect);
		// Transparent actor that gives the group a full-screen hit area, so a click anywhere
		// reaches DialogCloseListener.
		Actor localActor = new Actor();
		localActor.setWidth(480.0F);
		localActor.setHeight(GameApplication.scaledHeight);
		localActor.setPosition(0.0F, -200.0F);
		localGroup1.addActor(localActor);
		// The group starts at x 480, just off the right edge, and the move at the end slides it to
		// x 15 over 0.3 s.
		localGroup1.setPosition(480.0F, GameApplication.scaledHeight - 300);
		// titleFrame, panelImage and panelCorner are single shared images. Adding them to this
		// group takes them out of any earlier dialog, so only the newest dialog shows them.
		panelImage.setOrigin(panelImage.getWidth(), panelImage
				.getHeight());
		// The panel and corner grow from zero about their top-right origin after 0.1 s, and the
		// text fades in at 0.3 s, once the panel is full size.
		panelImage.setScale(0.0F);
		panelImage.addAction(Actions.sequence(Actions.delay(0.1F),
				Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		panelCorner.setPosition(panelImage.getWidth() - 2.0F, 135.0F);
		panelCorner
				.setOrigin(panelCorner.getWidth(), panelCorner.getHeight());
		panelCorner.setScale(0.0F);
		panelCorner.addAction(Actions.sequence(Actions.delay(0.1F),
				Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		titleFrame.setPosition(170.0F, 0.0F);
		localGroup1.addActor(titleFrame);
		localGroup1.addActor(panelImage);
		Label labelLabel = createLabel(paramString, Color.WHITE,
				1.0F);
		labelLabel.setPosition(25.0F, 48.0F);
		labelLabel.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		labelLabel.addAction(Actions.sequence(Actions.delay(0.3F),
				Actions.fadeIn(0.1F)));
		localGroup1.addActor(labelLabel);
		localGroup1.addActor(panelCorner);
		localGroup1.addAction(Actions.sequence(Actions.moveTo(15.0F, GameApplication.scaledHeight - 600, 0.3F)));
		LayerManager.add(Layer.ui, localGroup1);
		// The listener is on the whole group, so any click on the dialog closes it and then runs
		// the action chosen by paramByte1.
		localGroup1.addListener(new DialogCloseListener(localGroup1,
				paramByte1));
	}

	public static void showTimedToast(String paramString, float paramFloat)
	{
		// Any toast already on screen is removed first, even when the new text is empty.
		if (toastGroup != null) {
			toastGroup.remove();
		}
		if (paramString == null || paramString.equals("")) {
			return;
		}
		// widen the background for texts longer than 10 characters
		float f = 1.0F;
		// For example, 25 characters gives f = 2.5. The image is stretched 2.5 times and shifted
		// left by 2.5 x width / 2, so it stays centred on x 240. Ten characters or fewer keep f at
		// 1.
		if (paramString.length() > 10) {
			f = paramString.length() / 10.0F;
		}
		toastGroup = new Group();
		toastGroup.setPosition(240.0F, GameApplication.scaledHeight * 5 / 6);
		Image localImage = new Image(MainMenuScreen.menuAtlas.findRegion("7"));
		localImage.setScaleX(f);
		localImage.setX(f * -localImage.getWidth() / 2.0F);
		toastGroup.addActor(localImage);
		// The whole group starts transparent, fades in over 0.2 s, holds for paramFloat seconds,
		// fades out, and then removes itself.
		toastGroup.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		Label localLabel = createLabel(paramString, Color.WHITE, 1.0F);
		localLabel.setPosition(-localLabel.getWidth() / 2.0F, 5.0F);
		toastGroup.addActor(localLabel);
		SequenceAction localSequenceAction = Actions.sequence(Actions.fadeIn(0.2F), Actions.delay(paramFloat),
				Actions.fadeOut(0.2F), Actions.removeActor());
		toastGroup.addAction(localSequenceAction);
		LayerManager.add(Layer.ui, toastGroup);
	}

	public static void showLines(String[] paramArray, Color paramColor, Group paramGroup, int paramInt)
	{
		SequenceAction localSequenceAction = Actions.sequence();
		// Each line gets its own label 40 units above the previous one, starting at y = paramInt.
		// With paramInt 100, three lines sit at 100, 140 and 180, and the typewriter steps run in
		// sequence, so the lines type out one after another.
		for (int i = 0; i < paramArray.length; i++) {
			Label localLabel = createLabel("", paramColor, 1.2F);
			localLabel.setPosition(20.0F, i * 40 + paramInt);
			String str = paramArray[i];
			localSequenceAction.addAction(ActionHelper.create(new TypewriterAction(str, localLabel)));
			paramGroup.addActor(localLabel);
		}
		paramGroup.addAction(localSequenceAction);
	}

	public static void initBannerTop() {
		LayerManager.add(Layer.top, bannerGroup);
	}

	public static void addShopIcon(float paramFloat1, float paramFloat2, Group group, boolean paramBoolean) {
		Group shopGroup = new Group();
		// The boolean picks which shop artwork is shown; both use the same listener and effect.
		Image img = new Image(MainMenuScreen.menuAtlas.findRegion(paramBoolean ? "shop1" : "shop2"));
		img.setX(paramFloat1 - 60.0F);
		img.setY(paramFloat2 - 50.0F);
		img.addListener(new ShopIconListener());
		shopGroup.addActor(img);
		group.addActor(shopGroup);
		StageLayers.spawnEffect("ui_shop", shopGroup, paramFloat1 - 10.0F, paramFloat2 - 20.0F, true);
	}

	public static void showNumberDialog(int paramInt) {
		if (numberGroup != null) {
			numberGroup.remove();
		}
		numberGroup = new Group();
		numberGroup.setWidth(262.0F);
		numberGroup.setHeight(122.0F);
		numberGroup.setOrigin(numberGroup.getWidth() / 2.0F, numberGroup
				.getHeight() / 2.0F);
		numberGroup.setPosition(
				240.0F - numberGroup.getWidth() / 2.0F,
				GameApplication.scaledHeight / 2 - numberGroup.getHeight() / 2.0F);
		ColorRect localColorRect = new ColorRect();
		localColorRect.setColor(0.0F, 0.0F, 0.0F, 0.8F);
		// The shade is offset by the group's own position, so it covers the screen from (0, 0) at
		// 480 x 848 whatever the group's placement.
		localColorRect.setRect(-numberGroup.getX(), -numberGroup.getY(), 480.0F, 848.0F);
		numberGroup.addActor(localColorRect);
		Image localImage = new Image(MainMenuScreen.menuAtlas.findRegion("6"));
		numberGroup.addActor(localImage);
		// The centre image is chosen by number: paramInt 1 uses region "5".
		Image localImage2 = new Image(MainMenuScreen.menuAtlas.findRegion(""+ (paramInt + 4)));
		localImage2.setPosition(
				(numberGroup.getWidth() - localImage2.getWidth()) / 2.0F, 10.0F);
		numberGroup.addActor(localImage2);
		Button localButton = ButtonFactory.create(MainMenuScreen.menuAtlas.findRegion("007"));
		localButton.setPosition(numberGroup.getWidth()
				- (localButton.getWidth() + 10.0F), numberGroup.getHeight()
				- (localButton.getHeight() + 10.0F));
		// Top-right button; QuitConfirmListener receives the same number the dialog was opened
		// with.
		localButton.addListener(new QuitConfirmListener(localButton, paramInt));
		numberGroup.addActor(localButton);
		Button localButton2 = ButtonFactory.create(MainMenuScreen.menuAtlas.findRegion("006"));
		localButton2.setPosition(10.0F, numberGroup.getHeight()
				- (localButton.getHeight() + 10.0F));
		numberGroup.addActor(localButton2);
		localButton2.addListener(new CloseButtonListener(localButton2));
		// Starts at scale 0 and grows about its centre with an elastic ease.
		numberGroup.setScale(0.0F);
		numberGroup.addAction(Actions.scaleTo(1.0F,1.0F,0.2F,Interpolation.elasticIn));
		LayerManager.add(Layer.ui, numberGroup);
	}

	public static void showToast(String paramString) {
		showTimedToast(paramString, 2.0F);
	}

	public static void showPayDialog() {
		// When RewardManager.soundOn is false, no dialog is shown and the purchase completes at
		// once with rewardId 0.
		if (!RewardManager.soundOn) {
			RewardManager.rewardId = 0;
			RewardManager.completePurchase();
		} else {
			// The dialog is built and added only while payGroup is null. While payGroup is set,
			// calls do nothing.
			if (payGroup == null) {
				payAtlas = Assets.loadAtlas("ui/pay.pack");
				payGroup = new Group();
				ColorRect localColorRect = new ColorRect();
				localColorRect.setColor(0.0F, 0.0F, 0.0F, 0.9F);
				localColorRect.setPosition(0.0F, 0.0F);
				localColorRect.setRect(-300.0F, -200.0F, 1000.0F, 1100.0F);
				payGroup.addActor(localColorRect);
				payGroup.setPosition(5.0F, 17.0F);
				payGroup.setOrigin(
						240.0F,
						GameApplication.scaledHeight / 2);
				Image localImage = new Image(payAtlas.findRegion("001"));
				payGroup.addActor(localImage);
				Button localButton = ButtonFactory.create(payAtlas.findRegion("003"));
				localButton.setPosition(55.0F, 690.0F);
				Effect localEffect = StageLayers.findEffectTemplate("ui_payscan");
				// The scan effect is centred 90 units below mid-screen and keeps looping inside
				// the group.
				AnimActor localAnimActor = localEffect.spawn(payGroup, 240.0F,
						GameApplication.scaledHeight / 2 - 90);
				localAnimActor.setLooping(true);
				localButton.addListener(new PayButtonListener(localButton));
				Button localButton2 = ButtonFactory.create(payAtlas.findRegion("002"));
				localButton2.setPosition(localImage.getWidth() / 2.0F, 690.0F);
				localButton2.addListener(new BackButtonListener(localButton2));
				payGroup.addActor(localButton2);
				payGroup.addActor(localButton);
				payGroup.addActor(localAnimActor);
				addButtonEffect(localButton, payGroup, 0.9F);
				payGroup.setScale(0.0F);
				payGroup.setColor(1.0F, 1.0F, 1.0F, 0.0F);
				payGroup.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F));
				payGroup.addAction(Actions.fadeIn(0.3F));
				LayerManager.add(Layer.ui, payGroup);
			}
		}
	}

	public static void showSupplyDialog(int paramInt) {
		// When effectsOn is false, options 0, 3 and 4 skip the panel and apply rewards 15, 14 and
		// 16 directly, the same mapping RewardClaimListener uses on a click.
		if ((!RewardManager.effectsOn) && (
				(paramInt == 0) || (paramInt == 3) || (paramInt == 4)))
		{
			switch (paramInt) {
			case 0:
				RewardManager.applyReward(15);
				break;
			case 3:
				RewardManager.applyReward(14);
				break;
			case 4:
				RewardManager.applyReward(16);
				break;
			}
		} else {
			// Options 1 and 2 always reach the panel, and paramInt must be 0 to 4 because it
			// indexes the five-entry region arrays.
			TextureAtlas localTextureAtlas = Assets.loadAtlas("ui/supply.pack");
			Group localGroup = new Group();
			ColorRect localColorRect = new ColorRect();
			localColorRect.setRect(0.0F, 0.0F, 480.0F,
					GameApplication.scaledHeight);
			localColorRect.setColor(0.0F, 0.0F, 0.0F, 0.8F);
			// The shade is added to the layer on its own, not to the group, so both listeners hide
			// and remove it separately from the panel.
			LayerManager.add(Layer.ui, localColorRect);
			Image localImage = new Image(localTextureAtlas.findRegion("001"));
			localGroup.setHeight(localImage.getHeight());
			localGroup.setWidth(localImage.getWidth());
			localGroup.setPosition(240.0F - localGroup.getWidth() / 2.0F, GameApplication.scaledHeight / 2 - localGroup.getHeight() / 2.0F);
			localGroup.setOrigin(localGroup.getWidth() / 2.0F,
					localGroup.getHeight() / 2.0F);
			localGroup.setScale(0.0F);
			localGroup.addActor(localImage);
			Image localImage2 = new Image(localTextureAtlas.findRegion(supplyIconIds[paramInt]));
			localImage2.setPosition(localGroup.getWidth() / 2.0F
					- localImage2.getWidth() / 2.0F, 22.0F);
			localGroup.addActor(localImage2);
			Image localImage3 = new Image(localTextureAtlas.findRegion(supplyBadgeIds[paramInt]));
			// The badge position depends on the option, and option 0 also gets an extra background
			// effect centred in the panel.
			if (paramInt == 0) {
				localImage3.setPosition(30.0F, 68.0F);
				Effect localEffect = StageLayers.findEffectTemplate("ui_tuhaojinbg");
				localEffect.spawn(localGroup, localGroup.getWidth() / 2.0F, localGroup.getHeight() / 2.0F);
			} else if (paramInt == 1)
				localImage3.setPosition(46.0F, 90.0F);
			else {
				localImage3.setPosition(46.0F, 65.0F);
			}
			localGroup.addActor(localImage3);
			Button localButton = ButtonFactory.create(localTextureAtlas.findRegion("003"));
			localButton.setPosition(92.0F, 287.0F);
			localButton.addListener(new RewardClaimListener(localButton, localGroup, localColorRect, paramInt));
			localGroup.addActor(localButton);
			attachEffect(localButton, "ui_get", localGroup);
			// The variable is reused for the close button once the claim button is wired up.
			localButton = ButtonFactory.create(localTextureAtlas.findRegion("004"));
			localButton.setPosition(308.0F, 20.0F);
			localButton.addListener(new PanelCloseListener(localButton, localGroup, localColorRect, paramInt));
			localGroup.addActor(localButton);
			localGroup.addAction(Actions.scaleTo(1.0F,1.0F,0.2F,Interpolation.exp10Out));
			LayerManager.add(Layer.ui, localGroup);
		}
	}

	/**
	 * Must run after MainMenuScreen.menuAtlas is loaded and before showDialog, which uses these
	 * three images.
	 */
	public static void loadImages() {
		titleFrame = new Image(MainMenuScreen.menuAtlas.findRegion("003-2"));
		panelImage = new Image(MainMenuScreen.menuAtlas.findRegion("014"));
		panelCorner = new Image(MainMenuScreen.menuAtlas.findRegion("001"));
	}
	
	/**
	 * Null until addNewbieGift has passed its checks at least once.
	 */
	public static Group getNewbieGiftGroup()
	{
		return newbieGiftGroup;
	}
}
