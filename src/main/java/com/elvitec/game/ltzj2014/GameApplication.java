/*
 * Starts the libGDX game and serves as a static hub for the rest of the program. create fits the
 * 480-wide logical area to the device's aspect ratio, installs a black BackgroundDrawer and a
 * SceneSwitcher as the back action, and starts on the loading screen with its splash. Static
 * factories build each screen on demand. sceneId records the current scene so SceneSwitcher can
 * decide what the back key does. MainActivity sets host to its platform bridge before it creates
 * this game.
 */
package com.elvitec.game.ltzj2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.elvitec.game.ltzj2014.core.BaseGame;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.InputHelper;
import com.elvitec.game.ltzj2014.widget.anim.Effect;
import com.elvitec.game.ltzj2014.data.ActorPool;
import com.elvitec.game.ltzj2014.levelselect.CgScreen;
import com.elvitec.game.ltzj2014.levelselect.IntroCgScreen;
import com.elvitec.game.ltzj2014.levelselect.GameHost;
import com.elvitec.game.ltzj2014.levelselect.GameScreen;
import com.elvitec.game.ltzj2014.levelselect.LevelSelectScreen;
import com.elvitec.game.ltzj2014.levelselect.LoadingScreen;
import com.elvitec.game.ltzj2014.levelselect.MainMenuScreen;
import com.elvitec.game.ltzj2014.levelselect.MissionResultScreen;
import com.elvitec.game.ltzj2014.levelselect.OpenScreen;
import com.elvitec.game.ltzj2014.levelselect.AchievementScreen;
import com.elvitec.game.ltzj2014.levelselect.PlaneWheelScreen;
import com.elvitec.game.ltzj2014.levelselect.PlaneUnlockScreen;
import com.elvitec.game.ltzj2014.levelselect.RankSelectScreen;
import com.elvitec.game.ltzj2014.levelselect.RankUpScreen;
import com.elvitec.game.ltzj2014.levelselect.StrengthenScreen;
import com.elvitec.game.ltzj2014.levelselect.WorldRankScreen;

public final class GameApplication extends BaseGame
{
	/**
	 * Holds the logical height rounded to the nearest int; only the positive-ratio branch of
	 * create writes it. For example, 720x1280 gives 480 / 0.5625 = 853.33, stored as 853.
	 */
	public static int      scaledHeight;
	public static GameHost host;
	/**
	 * Starts at -1 until a screen calls setSceneId; SceneSwitcher does nothing for values it has
	 * no case for.
	 */
	public static int      sceneId = -1;
	public static boolean  initialized          = false;
	
	public static BaseScreen createHomeScreen()
	{
		return new MainMenuScreen();
	}
	
	public static void setSceneId(final int scene)
	{
		GameApplication.sceneId = scene;
	}
	
	public static BaseScreen createGameScreen() {
		return new GameScreen();
	}
	
	public static BaseScreen createLoadingScreen() {
		return new LoadingScreen();
	}
	
	public static BaseScreen createAchievementScreen() {
		return new AchievementScreen();
	}
	
	public static BaseScreen createPlaneWheelScreen() {
		return new PlaneWheelScreen();
	}
	
	public static BaseScreen createRankScreen() {
		return new RankSelectScreen();
	}
	
	public static BaseScreen createPlaneUnlockScreen() {
		return new PlaneUnlockScreen();
	}
	
	public static BaseScreen createLevelSelectScreen() {
		return new LevelSelectScreen();
	}
	
	public static BaseScreen createMissionResultScreen() {
		return new MissionResultScreen();
	}
	
	public static BaseScreen createStrengthenScreen() {
		return new StrengthenScreen();
	}
	
	public static BaseScreen createIntroCgScreen() {
		return new IntroCgScreen();
	}
	
	public static BaseScreen createOpenScreen() {
		return new OpenScreen();
	}
	
	public static BaseScreen createCgScreen() {
		return new CgScreen();
	}
	
	public static BaseScreen createWorldRankScreen() {
		return new WorldRankScreen();
	}
	
	public static BaseScreen createRankUpScreen() {
		return new RankUpScreen();
	}
	
	@Override
	public final void create()
	{
		// This logical height is used unless the aspect-ratio branch below replaces it.
		float viewportHeight = 848F;
		InputHelper.setBackAction(new SceneSwitcher(this));
		float viewportWidth =  Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();

		float screenRatio = viewportWidth / screenHeight;
		float offsetX;

		if (screenRatio == 0F)
		{
			viewportWidth = 480F;
			offsetX = 0;
		} else if(screenRatio < 0F){
			viewportWidth = 848F * screenRatio;
			offsetX = (480F - viewportWidth) / 2F;
		}else if (screenRatio > 0F) {
			viewportHeight = 480F / screenRatio;
			scaledHeight = (int) (0.5F + viewportHeight);
			viewportWidth = 480F;
			offsetX = 0;
		} else {
			viewportHeight = screenHeight;
			offsetX = 0;
		}
		
		Color color = Color.BLACK;
		// Passes the logical size, horizontal offset and border drawer to LayerManager before the
		// first screen is set.
		LayerManager.setBackground(viewportWidth, viewportHeight, offsetX, new BackgroundDrawer(this, color));
		// Starts on a fresh loading screen, then asks LoadingScreen to show the splash.
		setScreen(new LoadingScreen());
		LoadingScreen.showSplash();
	}
	
	@Override
	public final void dispose()
	{
		System.out.println("############## gmain dispose");
		// Logs the actor pool state and releases every effect before the base dispose runs.
		ActorPool.dumpInfo();
		Effect.releaseAll();
		super.dispose();
	}
}
