/*
 * Builds and tears down the main menu from scene2d actors placed on the UI layer: a background, an
 * animated logo intro, the main buttons, a button bar that slides in from the top edge, a daily
 * sign-in reward panel and a hidden help panel. show() loads five texture atlases, and dispose()
 * unloads them by the same paths. show() also compares the saved sign-in date with today to
 * advance or reset the static signDays streak, and it decides whether to open the sign-in panel,
 * which closeSignPanel() later dismisses. Static helpers draw tutorial tips, dialogs and story
 * text over a dimmed backdrop. They share the static tipGroup, which showStoryTip and showDialog
 * detach and replace and which showTip only adds to, so it must exist before showTip runs.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionHelper;
import com.elvitec.game.ltzj2014.engine.actors.ColorRect;
import com.elvitec.game.ltzj2014.engine.ui.NumberLabel;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.widget.anim.Effect;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.ButtonFactory;
import com.elvitec.game.ltzj2014.core.ButtonGroup;
import com.elvitec.game.ltzj2014.core.ClipGroup;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.Achieve;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.effects.StageLayers;

import java.util.Calendar;

/**
 * 游戏主菜单
 * 
 */
public final class MainMenuScreen extends BaseScreen
{
	/**
	 * Set by the constructor and cleared by dispose(), so it is non-null only while a menu screen
	 * exists.
	 */
	public static MainMenuScreen instance;
	/**
	 * Shared overlay for every tip, dialog and story helper; showTip adds into whatever group this
	 * currently holds.
	 */
	static Group tipGroup;
	static boolean tipVisible;

	public static int startYear = 2014, startMonth = 2, startDay = 17;

	/**
	 * 签到次数
	 */
	public static int signDays = 0;

	/**
	 * Month of the last save (1..12), kept only because the save carries it.
	 */
	public static int signMonth;

	/**
	 * 已显示的签到次数
	 */
	static int signDaysShown = 0;

	public static boolean introPending = true;

	/**
	 * Read once when the class loads, so later changes to RewardManager.autoSave are not seen
	 * here.
	 */
	static boolean debugMode = RewardManager.autoSave;

	/**
	 * Static, so it survives screen rebuilds. It becomes true once today's sign-in is found
	 * already recorded or the sign-in panel has been opened, and while true show() skips the
	 * panel.
	 */
	private static boolean storyShown;

	/**
	 * 版本信息显示
	 */
	private static String versionText = "v2.6";

	private ClipGroup cameraHelper;

	/**
	 * Half-transparent black rectangle over the whole screen, visible only while the sign-in panel
	 * is open.
	 */
	ColorRect fadeMask;

	static boolean sceneReady;

	/**
	 * Static atlas read by showDialog, showStory and show(); this class neither loads nor unloads
	 * it.
	 */
	public static TextureAtlas menuAtlas;

	/**
	 * Loaded in show() and unloaded in dispose() by path, like the other private atlases below.
	 */
	private TextureAtlas menuBgAtlas;

	private TextureAtlas menuAtlas2;

	private TextureAtlas getAtlas;

	private TextureAtlas noticeAtlas;

	private TextureAtlas noticeBgAtlas;

	/**
	 * 标题菜单的按钮
	 */
	public ButtonGroup mainButtons;

	ButtonGroup logoGroup;

	Group helpGroup;

	private ButtonGroup bottomGroup;

	private Group signGroup;
	/**
	 * One region-name prefix per sign-in slot. Only entry signDays is read, with a "-2" suffix,
	 * and only in the branch where i equals signDays, so the index is at most 6 there.
	 */
	private String[] rewardNames = { "005", "006", "007", "008", "009", "010", "011" };

	String[] itemNames = { Message2.shield1.getText(), Message2.bomb1.getText(),
			Message2.life1.getText() };

	static int rewardCount = 2;
	int rewardIndex;

	/**
	 * Badge showing the count of pending rewards; it is created only when that count is above
	 * zero.
	 */
	private Group redeemGroup;
	Group aboutGroup;

	/**
	 * 构造主菜单画面
	 */
	public MainMenuScreen()
	{
		// Publishes the live screen through the static field.
		MainMenuScreen.instance = this;
	}

	/**
	 * Spawns the tip animation for the given type in tipGroup. Types 4 and 5 use a looping
	 * "tishi", 7 uses "ui_tishi2", 8 uses "ui_tishi1" raised by 20, and 9 and 12 use "ui_tishi3"
	 * shifted right by 8. It also adds an invisible 92x64 touch area centred on (x, y) that
	 * carries a ModeTouchListener for the type and group.
	 */
	private static void showTip(int x, int y, int type, Group group)
	{
		AnimActor tipAnim = null;
		if (type == 4 || type == 5)
		{
			tipAnim = StageLayers.findEffectTemplate("tishi").spawn(tipGroup, x, y);
			tipAnim.setLooping(true);
		}
		if (type == 7)
		{
			tipAnim = StageLayers.findEffectTemplate("ui_tishi2").spawn(tipGroup, x, y);
		}
		if (type == 8)
		{
			tipAnim = StageLayers.findEffectTemplate("ui_tishi1").spawn(tipGroup, x, y + 20);
		}
		if (type == 9 || type == 12)
		{
			tipAnim = StageLayers.findEffectTemplate("ui_tishi3").spawn(tipGroup, x + 8, y);
		}
		Actor tipTouch = new Actor();
		tipTouch.setWidth(92);
		tipTouch.setHeight(64);
		// Centres the touch area on the point; for example, x=340 and y=140 give a rectangle from
		// (294,108) to (386,172).
		tipTouch.setPosition(x - tipTouch.getWidth() / 2, y - tipTouch.getHeight() / 2);
		tipTouch.addListener(new ModeTouchListener(type, group));
		tipGroup.addActor(tipTouch);
		tipGroup.addActor(tipAnim);
		LayerManager.add(Layer.ui, tipGroup);
	}

	/**
	 * Detaches any previous overlay and starts a new one with a 30% black dim, then adds the
	 * type-specific tip.
	 */
	static void showStoryTip(int type, Group group)
	{
		if (tipGroup != null)
		{
			tipGroup.remove();
		}
		tipGroup = new Group();
		ColorRect dim = new ColorRect();
		// The rectangle spans x -480..520 and y -220..1300, wider and taller than the 480-wide
		// screen, so it covers the screen wherever the group sits.
		dim.setRect(-480, -220, 1000, 1520);
		dim.setColor(0, 0, 0, 0.3f);
		tipGroup.addActor(dim);
		if (type == 9)
		{
			// In scene2d, addActor moves an actor out of its old parent, so the info panel is
			// lifted above the dim layer. Cases 7 and 8 do the same with the passed group.
			tipGroup.addActor(StrengthenScreen.instance.infoPanel);
		}
		switch (type)
		{
		case 4:
			// Types 4 and 5 pause the stage while the tip is up; the other types leave it running.
			StageLayers.setPaused(true);
			showTip(340, 140, 4, group);
			break;
		case 5:
			StageLayers.setPaused(true);
			showTip(391, GameApplication.scaledHeight - 42, 5, group);
			break;
		case 7:
			tipGroup.addActor(group);
			showTip(95, GameApplication.scaledHeight - 50, 7, group);
			break;
		case 8:
			StrengthenScreen.instance.planeGroups[1].setVisible(false);
			tipGroup.addActor(group);
			showTip(360, 150, 8, group);
			break;
		case 9:
			showTip(370, GameApplication.scaledHeight - 125, 9, group);
			break;
		case 12:
			// A new button built from the same region, placed so it sits above the dim layer while
			// the tip points at it.
			Button bomb = ButtonFactory.create(StrengthenScreen.instance.selectAtlas
					.findRegion("006"));
			bomb.setPosition(5, GameApplication.scaledHeight - 60);
			tipGroup.addActor(bomb);
			showTip(45, GameApplication.scaledHeight - 34, 12, group);
			break;
		}
		LayerManager.add(Layer.ui, tipGroup);
	}

	/**
	 * Shows the one-time tutorial dialog for achievement key achk. Any previous overlay is
	 * detached first, even when achk is already achieved and nothing new is built.
	 */
	static void showDialog(BaseScreen screen, int achk, String[] words, Group highlight)
	{
		if (tipGroup != null)
		{
			tipGroup.remove();
		}
		if (!GameState.isAchieved(achk))
		{
			tipGroup = new Group();
			ColorRect dim = new ColorRect();
			dim.setRect(-480, -260, 1000, 1510);
			dim.setColor(0, 0, 0, 0.8f);
			tipGroup.addActor(dim);

			// The group starts at (480, 248) and later slides to x=15, with its top set by the
			// avatar's height below scaledHeight.
			tipGroup.setPosition(480, 248);
			Image tipContent = new Image(MainMenuScreen.menuAtlas.findRegion("014"));
			// The origin is at the top-right corner, so the bubble and the pointer grow out of
			// that corner from scale 0 after a 0.5 s wait.
			tipContent.setOrigin(tipContent.getWidth(), tipContent.getHeight());
			tipContent.setScale(0);
			tipContent.addAction(Actions.sequence(Actions.delay(0.5f),
					Actions.scaleTo(1, 1, 0.2f)));
			Image pointer = new Image(MainMenuScreen.menuAtlas.findRegion("001"));
			pointer.setPosition(tipContent.getWidth() - 2, 135);
			pointer.setOrigin(pointer.getWidth(), pointer.getHeight());
			pointer.setScale(0);
			pointer.addAction(Actions
					.sequence(Actions.delay(0.5f), Actions.scaleTo(1, 1, 0.2f)));

			Image avatar = new Image(MainMenuScreen.menuAtlas.findRegion("003-2"));
			avatar.setPosition(170, 0);
			tipGroup.addActor(avatar);
			tipGroup.addActor(tipContent);
			// The group is added to the layer and given its listener only when there are words to
			// show.
			if (words != null)
			{
				SequenceAction writeLabels = Actions.sequence();
				// Centres the lines around y=68 at 30 px spacing; three lines give offset 30 and y
				// values 38, 68 and 98.
				int offset = (words.length - 1) * 15;
				for (int i = 0; i < words.length; i++)
				{
					Label label = Popups.createLabel(words[i], Color.WHITE, 1f);
					label.setPosition(25, 68 - offset + i * 30);
					label.setColor(1, 1, 1, 0);
					// Labels start fully transparent and fade in at 0.9 s, after the 0.5 s wait
					// and the 0.3 s slide have ended.
					label.addAction(Actions.sequence(Actions.delay(0.9f),
							Actions.fadeIn(0.1f)));
					tipGroup.addActor(label);
				}
				tipGroup.addActor(pointer);
				tipGroup.addAction(Actions.sequence(Actions.delay(0.5f), Actions.moveTo(15,
						GameApplication.scaledHeight - avatar.getHeight(), 0.3f), writeLabels));

				LayerManager.add(Layer.ui, tipGroup);
				// MenuActionListener receives the achievement key, the screen and the element to
				// highlight.
				tipGroup.addListener(new MenuActionListener(achk, screen, highlight));
			}
		}
	}

	/**
	 * Shows story or tutorial text for type unless that type is already achieved. Only types 3, 4,
	 * 5 and 9 set messages, and messages.length is read below, so callers pass one of these.
	 */
	public static void showStory(int type)
	{
		if (!GameState.isAchieved(type))
		{
			tipGroup = new Group();
			ColorRect dim = new ColorRect();
			dim.setRect(-480, -240, 1000, 1500);
			dim.setColor(0, 0, 0, 0.4f);
			tipGroup.addActor(dim);

			String[] messages = null;
			switch (type)
			{
			case 3:
				// The message key is built from the selected level, and each newline in its text
				// becomes a separate label.
				String plotMsgIds = "storyBegin" + GameState.getSelectedLevel();
				// 游戏开始
				messages = Message2.valueOf(plotMsgIds).getText().split("\n");
				StageLayers.setPaused(true);
				tipGroup.addListener(new DismissTouchListener());
				break;
			case 4:
				GameState.nextShield();
				StageLayers.setPaused(true);
				// Types 4 and 5 mark themselves achieved as soon as they open, so they show at
				// most once; types 3 and 9 do not set the flag here.
				GameState.setAchievedFlag(type, true);
				messages = new String[]
				{ Message2.teach9.getText() };
				showTip(448, GameApplication.scaledHeight - 32, 4, null);
				break;
			case 5:
				messages = new String[]
				{ Message2.teach8.getText() };
				GameState.nextBomb();
				StageLayers.setPaused(true);
				GameState.setAchievedFlag(type, true);
				showTip(33, GameApplication.scaledHeight - 32, 5, null);
				break;
			case 9:
				String plotMsgIde = "storyEnd" + GameState.getSelectedLevel();
				messages = Message2.valueOf(plotMsgIde).getText().split("\n");
				StageLayers.setPaused(true);
				tipGroup.addListener(new CloseTouchListener());
				break;
			}
			Image conv = new Image(MainMenuScreen.menuAtlas.findRegion("003"));
			conv.setPosition(5, -200);
			// The speech panel slides up from y=-200 to y=5 over 0.3 s, and the labels become
			// visible at 0.5 s, after it lands.
			conv.addAction(Actions.moveTo(5, 5, 0.3f));
			tipGroup.addActor(conv);
			int offset = messages.length * 15;
			// With two lines, offset is 30 and di is 105, so labels sit at x=155 and y=105 and
			// 130.
			float di = 135 - offset;
			for (int i = 0; i < messages.length; i++)
			{
				Label label = Popups.createLabel(messages[i], Color.WHITE, 1f);
				label.setPosition(155, i * 25 + di);
				label.setVisible(false);
				label.addAction(Actions.sequence(Actions.delay(0.5f), Actions.visible(true)));
				tipGroup.addActor(label);
			}
			LayerManager.add(Layer.ui, tipGroup);
		}
	}

	/**
	 * 记录今天的签到日期
	 */
	static void saveSignDate()
	{
		// show() compares these three stored values with the current date to judge the streak; the
		// day-of-month value is what the year-change check reads.
		Calendar now = Calendar.getInstance();
		GameState.setSignYear(now.get(Calendar.YEAR));
		GameState.setSignDayOfYear(now.get(Calendar.DAY_OF_YEAR));
		GameState.setSignDayOfMonth(now.get(Calendar.DAY_OF_MONTH));
	}

	private void addRedeemGroup()
	{
		// 检查并添加领奖提示
		if (Achieve.countPendingRewards() == 0)
		{
			return;
		}
		redeemGroup = new Group();
		redeemGroup.setPosition(185, -5);
		Image redeem = new Image(menuAtlas2.findRegion("1"));
		redeemGroup.addActor(redeem);
		NumberLabel count = new NumberLabel(menuAtlas2.findRegion("2"),
				Achieve.countPendingRewards(), -3, (byte) 4);
		count.setPosition(15, 15);
		redeemGroup.addActor(count);
		bottomGroup.addActor(redeemGroup);
	}

	/**
	 * Builds the whole menu each time the screen is shown. The stage check comes first, then the
	 * atlases are loaded, then the layers are added, then the sign-in decision is made, and the
	 * help panel is built last.
	 */
	@Override
	public void show()
	{
		// Any life count above 24 unlocks achievement 49 and resets lives to 1. This must run
		// before the level and strengthen buttons below read getReachedStage().
		if (GameState.getReachedStage() > 24)
		{
			Achieve.unlock(49);
			GameState.setReachedStage(1);
		}

		// The version label shows the version reported by the host, not the default.
		versionText = GameApplication.host.getVersion();

		// Scene id 1 marks the menu as active; dispose() sets it back to -1.
		GameApplication.setSceneId(1);

		menuAtlas2 = Assets.loadAtlas("ui/menu.pack");
		menuBgAtlas = Assets.loadAtlas("ui/menu_bg.pack");
		getAtlas = Assets.loadAtlas("ui/get.pack");
		noticeAtlas = Assets.loadAtlas("ui/notice.pack");
		noticeBgAtlas = Assets.loadAtlas("ui/noticebg.pack");
		mainButtons = new ButtonGroup();
		signGroup = new Group();
		logoGroup = new ButtonGroup();
		bottomGroup = new ButtonGroup();
		Popups.loadImages();

		// 菜单背景图像
		Image menuBg = new Image(menuBgAtlas.findRegion("001"));
		menuBg.setPosition(0, 0);
		SoundManager.playMusic("bgm_menu.ogg");
		SoundManager.resumeMusic();
		LayerManager.add(Layer.ui, menuBg);

		Label versionTag = Popups.createLabel(versionText, Color.WHITE, 0.8f);
		versionTag.setPosition(5, 5);
		LayerManager.add(Layer.ui, versionTag);

		Button exitButton = ButtonFactory.create(menuAtlas2.findRegion("019"));
		// Starts just below the bottom edge on the right; the move of height plus 10 over 0.5 s
		// leaves it resting at y=10.
		exitButton.setPosition(480 - exitButton.getWidth() - 10,
				-exitButton.getHeight());
		exitButton.addAction(Actions.moveBy(0, 10 + exitButton.getHeight(), 0.5f));
		exitButton.addListener(new ExitButtonListener(this, exitButton));
		LayerManager.add(Layer.ui, exitButton);

		mainButtons.setPosition(0, 0);

		Image logo = new Image(menuAtlas2.findRegion("002"));
		logo.setPosition(240 - logo.getWidth() / 2, 580);
		logo.setColor(1, 1, 1, 0);
		logo.addAction(Actions.fadeIn(0.4f));
		// Added as separate actions, so the fade and the 10 px rise run together and the logo ends
		// at y=590.
		logo.addAction(Actions.moveBy(0, 10, 0.4f));
		LayerManager.add(Layer.ui, logo);

		Button startButton = ButtonFactory.create(menuAtlas2.findRegion("007"));
		startButton.setPosition(30, 250);
		startButton.addListener(new StartGameListener(this, startButton));

		Button levelButton;
		// Uses region "009" while the reached stage is at most 1 and achievement 49 or achievement
		// 3 is still locked; otherwise it uses "008".
		if (GameState.getReachedStage() <= 1
				&& (!Achieve.get(49).isUnlocked() || !Achieve.get(3).isUnlocked()))
		{
			levelButton = ButtonFactory.create(menuAtlas2.findRegion("009"));
		}
		else
		{
			levelButton = ButtonFactory.create(menuAtlas2.findRegion("008"));
		}
		levelButton.setPosition(150, 342);
		levelButton.addListener(new LevelSelectListener(this, levelButton));
		mainButtons.addActor(startButton);
		mainButtons.addActor(levelButton);

		Popups.addShopIcon(190, 630, mainButtons, true);

		Button strengthenButton;
		// The reset at the top of show() also unlocks 49, so after that path this picks "010" even
		// though the stage is 1.
		if (GameState.getReachedStage() <= 1 && !Achieve.get(49).isUnlocked())
		{
			strengthenButton = ButtonFactory.create(menuAtlas2.findRegion("011"));
		}
		else
		{
			strengthenButton = ButtonFactory.create(menuAtlas2.findRegion("010"));
		}
		strengthenButton.setPosition(150, 430);
		strengthenButton.addListener(new StrengthenButtonListener(this, strengthenButton));
		mainButtons.addActor(strengthenButton);

		Button worldRankButton = ButtonFactory.create(menuAtlas.findRegion("01"));
		worldRankButton.setPosition(240 - worldRankButton.getWidth() / 2, 510);
		worldRankButton.addListener(new WorldRankMenuListener(this, worldRankButton));
		mainButtons.addActor(worldRankButton);

		StageLayers.findEffectTemplate("ui_worldranking").spawn(mainButtons,
				worldRankButton.getX() + 45, worldRankButton.getY() + 25);

		SequenceAction fadeInAction = Actions.sequence(Actions.parallel(Actions.fadeIn(0.4f),
				Actions.moveBy(0, -5, 0.4f)));
		// Waits 0.8 s, then fades toward full alpha while drifting down by 5 over 0.4 s.
		mainButtons.addAction(Actions.sequence(Actions.delay(0.8f), fadeInAction));

		LayerManager.add(Layer.ui, mainButtons);

		Image bottomImage = new Image(menuAtlas2.findRegion("012"));
		// Starts with its bottom at the top edge; the later move down by the bar image's height
		// leaves it resting against the top of the screen.
		bottomGroup.setPosition(240 - bottomImage.getWidth() / 2,
				GameApplication.scaledHeight);
		// The bar image is added last, so it is drawn over the buttons; disabling its touch lets
		// taps reach the buttons beneath it.
		bottomImage.setTouchable(Touchable.disabled);
		Button achievementButton = ButtonFactory.create(menuAtlas2.findRegion("013-2"));
		achievementButton.setPosition(bottomImage.getWidth() / 2 - achievementButton.getWidth() / 2,
				5);
		achievementButton.addListener(new AchievementButtonListener(this, achievementButton));
		bottomGroup.addActor(achievementButton);
		Button soundButton;
		if (GameState.isSoundOn())
		{
			// The two region pairs swap order with the current sound state, so the button's first
			// face matches it.
			soundButton = ButtonFactory.createToggle(menuAtlas2.findRegion("016"),
					menuAtlas2.findRegion("016-2"), menuAtlas2.findRegion("015"),
					menuAtlas2.findRegion("015-2"));
		}
		else
		{
			soundButton = ButtonFactory.createToggle(menuAtlas2.findRegion("015"),
					menuAtlas2.findRegion("015-2"), menuAtlas2.findRegion("016"),
					menuAtlas2.findRegion("016-2"));
		}
		soundButton.setPosition(23, 25);
		bottomGroup.addActor(soundButton);
		soundButton.addListener(new SoundToggleListener(this));

		Button hintButton = ButtonFactory.create(menuAtlas2.findRegion("014"));
		hintButton.setPosition(230, 25);
		hintButton.addListener(new ShowPanelListener(this, hintButton));
		bottomGroup.addActor(hintButton);

		Button activationButton = ButtonFactory.create(menuAtlas2.findRegion("001"));
		activationButton.setPosition(-50, 35);
		activationButton.addListener(new ActivationCodeListener(this, activationButton));
		bottomGroup.addActor(activationButton);
		Popups.attachEffect(activationButton, "ui_jihuoma", bottomGroup);
		// In scene2d, adding an actor that is already a child moves it to the end, so the hint
		// button is drawn above the activation button and its effect.
		bottomGroup.addActor(hintButton);

		Button moreButton = ButtonFactory.create(menuAtlas2.findRegion("more"));
		moreButton.setPosition(-50, -50);
		moreButton.addListener(new MoreButtonListener(this, moreButton));
		if (RewardManager.hintShown)
			bottomGroup.addActor(moreButton);

		Button loginButton = ButtonFactory.create(menuAtlas2.findRegion("003"));
		loginButton.setPosition(315, 35);
		loginButton.addListener(new PlaceholderButtonListener(this, loginButton));
		if (RewardManager.autoSave)
			bottomGroup.addActor(loginButton);

		Button forumButton = ButtonFactory.create(menuAtlas2.findRegion("024"));
		forumButton.setPosition(-50, -50);
		forumButton.addListener(new OpenForumListener(this, forumButton));
		if (RewardManager.bannerShown)
			bottomGroup.addActor(forumButton);

		Effect giftButtonLight = StageLayers.findEffectTemplate("ui_fanguang");
		// Plays three "ui_fanguang" glows in parallel, at offsets 140/65, 40/80 and 245/80 (the
		// last two with 0.8 factors), then waits 3 s, and repeats without end.
		RepeatAction forever = Actions.repeat(
				RepeatAction.FOREVER,
				Actions.sequence(Actions.parallel(Popups.animatedAction(giftButtonLight, 140,
						65, bottomGroup, 0), Popups.animatedAction(giftButtonLight, 40, 80, 0.8f, 0.8f,
						bottomGroup, 0), Popups.animatedAction(giftButtonLight, 245, 80, 0.8f,
						0.8f, bottomGroup, 0)), Actions.delay(3)));

		// The glow loop starts only after the 0.8 s slide-in ends.
		bottomGroup.addAction(Actions.sequence(Actions.moveBy(0, -bottomImage.getHeight(), 0.8f),
				forever));

		addRedeemGroup();
		bottomGroup.addActor(bottomImage);
		LayerManager.add(Layer.ui, bottomGroup);

		logoGroup.setPosition(25, 27);
		// closeSignPanel() turns this off again.
		logoGroup.setBlocking(true);
		Image logo2 = new Image(menuAtlas2.findRegion("logo012"));
		logo2.setPosition(0, 1);
		logo2.setColor(1, 1, 1, 0);
		logo2.addAction(Actions.sequence(Actions.delay(0.7f),
				Actions.parallel(Actions.fadeIn(0.1f), Actions.moveTo(100, 0, 0.2f))));
		logoGroup.addActor(logo2);
		Image logo4 = new Image(menuAtlas2.findRegion("logo011"));
		logo4.setPosition(-1, -1);
		logo4.setColor(1, 1, 1, 0);
		logo4.addAction(Actions.sequence(Actions.delay(0.5f), Actions.fadeIn(0.1f)));
		logoGroup.addActor(logo4);

		Effect startFx = StageLayers.findEffectTemplate("ui_logo");
		Effect guangyun = StageLayers.findEffectTemplate("ui_guangyun");
		guangyun.reset();
		Group logo8 = new Group();
		logo8.addActor(guangyun.spawn(logo8, 240 + 55, 120));
		ActionHelper logoEffectAction = Popups.animatedAction(startFx, 240, 400, logo8, 0);

		Image logo5 = new Image(menuAtlas2.findRegion("logo006"));
		logo5.setPosition(-198, 38);
		// Bounces from x=-198 to x=64 over 0.5 s, with the logo sound and the "ui_logo" effect
		// attached to the same actor.
		logo5.addAction(Actions.moveTo(240 - 176, 38, 0.5f, Interpolation.bounceOut));
		logo5.addAction(Popups.soundAction("logo.ogg"));
		logo5.addAction(logoEffectAction);
		logoGroup.addActor(logo5);
		Image logo6 = new Image(menuAtlas2.findRegion("logo007"));
		logo6.setPosition(240 + 218, 20);
		logo6.addAction(Actions.moveTo(198, 20, 0.5f, Interpolation.bounceOut));
		logoGroup.addActor(logo6);
		Group logo9 = new Group();
		// After 1.2 s, LogoAddListener runs with logo9, and 0.01 s later the whole logo group is
		// hidden.
		logoGroup.addAction(Actions.sequence(Actions.delay(1.2f),
				ActionHelper.create(new LogoAddListener(this, logo9)), Actions.delay(0.01f),
				Actions.visible(false)));
		LayerManager.add(Layer.ui, logoGroup);
		LayerManager.add(Layer.ui, logo9);
		LayerManager.add(Layer.ui, logo8);

		addRedeemGroup();

		fadeMask = new ColorRect();
		fadeMask.setRect(0, 0, 480, GameApplication.scaledHeight);
		fadeMask.setVisible(false);
		fadeMask.setColor(0, 0, 0, 0.5f);
		LayerManager.add(Layer.ui, fadeMask);

		boolean show = false;
		// 检查签到状态
		int alastYear = GameState.getSignYear();
		int alastDay = GameState.getSignDayOfYear();
		int lastMonth = GameState.getSignDayOfMonth();
		Calendar now = java.util.Calendar.getInstance();
		int thisYear = now.get(Calendar.YEAR);
		int thisDay = now.get(Calendar.DAY_OF_YEAR);
		int thisMonth = now.get(Calendar.DAY_OF_MONTH);
		// A streak continues when today is the day after the last sign-in in the same year, or
		// when today is 1 January and the last sign-in fell on day 365 or later with day-of-month
		// 31. The same nonzero day means today's sign-in already happened.
		if (thisYear == alastYear)
		{
			if (thisDay == alastDay + 1)
			{
				// 连续签到
				show = true;
			}
			else if (thisDay == alastDay && alastDay != 0)
			{
				// 已经签到过了
				storyShown = true;
				show = false;
			}
		}
		else if (thisYear == alastYear + 1)
		{
			// 跨年情况
			if (thisDay == 1 && lastMonth == 31 && alastDay >= 365)
			{
				show = true;
			}
		}
		// signDays only ever grows here and is capped: from 6 upward it becomes signDays % 2 + 6,
		// so 6 stays 6, 7 stays 7 and 8 drops back to 6. A broken streak sets it back to 0; "already
		// signed today" keeps it. The save carries it.
		if (show)
		{
			signDays++;
			if (signDays >= 6)
			{
				signDays = signDays % 2 + 6;
			}
			// Records the streak value that the panel will show.
			signDaysShown = signDays;
		}
		else if (thisDay != alastDay || thisYear != alastYear)
		{
			signDays = 0;
		}

		// The panel opens whenever storyShown is false, even after a reset to 0; in that case slot
		// 0 is the one offered.
		if (!storyShown)
		{
			fadeMask.setVisible(true);
			Image signBg = new Image(getAtlas.findRegion("001"));
			signBg.setPosition(0, 0);
			signGroup.setWidth(480);
			signGroup.setHeight(GameApplication.scaledHeight);
			signGroup.setOrigin(signGroup.getWidth() / 2, signGroup.getHeight() / 2);
			signGroup.setPosition(0, 0);
			signGroup.addActor(signBg);

			Image rewardBg = null;

			for (int i = 0; i < MainMenuScreen.this.rewardNames.length; i++)
			{
				// Claimed slots get image "012" on a 3-column grid, at x=55+(i%3)*133 and
				// y=215+(i/3)*178. Slot 6 is the wide one, at (175, 586).
				if (i < signDays)
				{
					rewardBg = new Image(getAtlas.findRegion("012"));

					if (i != 6)
					{
						// 之前的格子
						if (i != 6)
							rewardBg.setPosition(55 + i % 3 * 133, 215 + i / 3 * 178);
					}
					else
					{
						// 大格子
						rewardBg.setPosition(175, 230 + i / 3 * 178);
					}
				}
				else if (i <= signDays)
				{
					Image rewardText = new Image(getAtlas.findRegion(MainMenuScreen.this.rewardNames[signDays]
							+ "-2"));

					Image selectBg;
					if (i != 6)
					{
						selectBg = new Image(getAtlas.findRegion("003"));
						selectBg.setPosition(45 + i % 3 * 133 - 5, 180 + i / 3 * 178 - 10);
						rewardText.setPosition(45 + 32 + i % 3 * 133, 180 + 11 + i / 3 * 178);
					}
					else
					{
						selectBg = new Image(getAtlas.findRegion("004"));
						selectBg.setPosition(120, 165 + i / 3 * 178);
						rewardText.setPosition(197, 186 + i / 3 * 178);
					}
					signGroup.addActor(selectBg);
					signGroup.addActor(rewardText);
				}
				if (rewardBg != null)
					signGroup.addActor(rewardBg);
			}

			Button claim = ButtonFactory.create(getAtlas.findRegion("002"));
			claim.setPosition(140, 688);
			claim.addListener(new SignRewardListener(this));
			// The origin was set to the panel centre, so it grows from the middle to full size
			// over 0.5 s.
			signGroup.setScale(0);
			signGroup.addActor(claim);
			signGroup.addAction(Actions.scaleTo(1, 1, 0.5f));
			// Later show() calls in the same run skip the panel.
			storyShown = true;
			LayerManager.add(Layer.ui, signGroup);
		}
		else
		{
			onMenuReady();
			// Without the panel, tutorial dialog 13 opens once the reached stage is at least 2 and
			// it is not yet achieved; otherwise OverlayCloseListener runs after 0.8 s.
			if (!GameState.isAchieved(13) && GameState.getReachedStage() >= 2)
			{
				showDialog(this, 13, new String[]
				{ Message2.teach6.getText() }, null);
			}
			else
			{
				mainButtons.addAction(Actions.sequence(Actions.delay(0.8f), ActionHelper
						.create(new OverlayCloseListener(this))));
			}
		}

		helpGroup = new Group();
		helpGroup.setVisible(false);
		helpGroup.setHeight(448);
		helpGroup.setWidth(320);
		// A hidden 320x448 panel centred on the screen, holding the help text and the about text.
		helpGroup
				.setPosition((480 - helpGroup.getWidth()) / 2,
						(GameApplication.scaledHeight - helpGroup.getHeight()) / 2);
		helpGroup.setOrigin(240, GameApplication.scaledHeight / 2);

		Image passwordInput = new Image(menuAtlas2.findRegion("020"));
		// The background region is stretched 2x wide and 2.2x tall to fill the panel.
		passwordInput.setScaleY(2.2f);
		passwordInput.setScaleX(2f);
		passwordInput.setPosition(0, 0);
		helpGroup.addActor(passwordInput);

		Image helpTitle = new Image(menuAtlas2.findRegion("023"));
		helpTitle.setPosition(40, 3);
		helpGroup.addActor(helpTitle);

		Image helpContent = new Image(menuAtlas2.findRegion("021"));
		helpContent.setPosition((helpGroup.getWidth() - helpContent.getWidth()) / 2, 38);

		Label helpLabel = Popups.createLabel(Message2.help.getText(), Color.WHITE, 0.9f);
		helpLabel.setPosition(20, 43);
		helpGroup.addActor(helpLabel);

		Image aboutContent = new Image(menuAtlas2.findRegion("021"));
		Image aboutTitle = new Image(menuAtlas2.findRegion("022"));
		aboutTitle.setPosition(40, 192);
		helpGroup.addActor(aboutTitle);

		// Uses helpContent's width; both images come from region "021", so they have the same
		// width.
		aboutContent.setPosition((helpGroup.getWidth() - helpContent.getWidth()) / 2, 227);
		Label aboutLabel = Popups.createLabel(Message2.about.getText(), Color.WHITE, 0.85f);
		aboutLabel.setPosition(20, 220);

		Button closeButton = ButtonFactory.create(menuAtlas.findRegion("006"));
		closeButton.setPosition(helpGroup.getWidth() - closeButton.getWidth(),
				helpGroup.getHeight() - closeButton.getHeight() + 40);
		closeButton.addListener(new HelpCloseListener(this, closeButton));
		helpGroup.addActor(closeButton);

		helpGroup.addActor(aboutLabel);
		helpGroup.addActor(helpContent);
		helpGroup.addActor(aboutContent);
		LayerManager.add(Layer.ui, helpGroup);

		Popups.initBanner();
		Popups.addNewbieGift(240 + 150, 280,
				mainButtons, false);
	}

	@Override
	public void update()
	{
	}

	@Override
	public void dispose()
	{
		// Clears the UI layer that show() and the static helpers fill, then unloads the same five
		// atlas paths that show() loaded.
		LayerManager.clear(Layer.ui);
		Assets.unload("ui/menu.pack");
		Assets.unload("ui/menu_bg.pack");
		Assets.unload("ui/get.pack");
		Assets.unload("ui/notice.pack");
		Assets.unload("ui/noticebg.pack");
		GameApplication.setSceneId(-1);
		// Clears the static reference so the helpers no longer reach a disposed screen.
		MainMenuScreen.instance = null;
	}

	final void onMenuReady()
	{
	}

	/**
	 * 关闭签到面板
	 */
	final void closeSignPanel()
	{
		float duration = 0.5f;
		// The panel shrinks to 0 and fades out together over 0.5 s; it stays in the layer,
		// invisible, until dispose() clears the layer.
		AlphaAction fadeout = Actions.alpha(0, duration);
		ParallelAction dismiss = Actions.parallel(Actions.scaleTo(0, 0, duration), fadeout);
		signGroup.addAction(dismiss);
		logoGroup.setBlocking(false);

		// The dim mask is hidden at once rather than after the 0.5 s animation ends.
		fadeMask.setVisible(false);
	}
}
