/*
 * Runs a level: show starts the level scene, stage layers and HUD in that order, and update
 * advances those three only while the stage is unpaused. Touches steer the player by how far each
 * pointer has moved since its last recorded position. dispose resets the player and stage, unloads
 * level and HUD assets, frees pooled effects and reloads the loading packs.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.widget.anim.Effect;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.effects.GameHud;
import com.elvitec.game.ltzj2014.effects.LevelScene;
import com.elvitec.game.ltzj2014.effects.StageLayers;
import com.elvitec.game.ltzj2014.enemy.PlayerPlane;

public final class GameScreen extends BaseScreen {
	
	/**
	 * Last position per pointer, shared by all instances; only pointers 0 to 9 are tracked.
	 */
	private static float[] touchDownX = new float[10];
	private static float[] touchDownY = new float[10];
	
	LevelScene levelScene;
	GameHud hud;
	Effect actorPool;

	/**
	 * 进入游戏办法
	 */
	@Override
    public final void show() {
		this.levelScene = LevelScene.getInstance();
		
		this.levelScene.start(this);
		
		StageLayers.startLevel(this);
		
		this.hud = GameHud.getInstance();
		
		this.hud.init(this);
	}

	/**
	 * 按下屏幕后的事件
	 */
	@Override
    public final boolean touchDown(int x, int y, int pointer) {
		
		// Returning false here leaves the earlier position in the arrays for this pointer.
		if (!StageLayers.getActive() || StageLayers.getPaused()) return false;
		
		if ((StageLayers.getPlayer().isInvincible()) || (!StageLayers.getPlayer().isAlive())) return false;
		
		recordTouch(pointer, x, y);
		
		return true;
	}
	
	private static void recordTouch(int pointer, float x, float y) {
		if (pointer < touchDownX.length) {
			touchDownX[pointer] = x;
			touchDownY[pointer] = y;
		}
	}

	/**
	 * 画面的刷新
	 */
	@Override
    public final void update() {
		
		if (!StageLayers.getPaused()){
			this.levelScene.update();
			
			StageLayers.updateAll();
			
			this.hud.update();
		}
	}

	/**
	 * 游戏时拖动方法
	 */
	@Override
    public final void touchDragged(int x, int y, int pointer) {
		
		if (pointer >= 10) return;
		
		// Horizontal movement is scaled by 680/480, so a 48-pixel drag gives dx 68; vertical
		// movement is unscaled.
		float dx = (x - touchDownX[pointer]) * 680.0F / 480.0F;
		
		float dy = y - touchDownY[pointer];
		
		// The baseline is updated before the state checks, so drags made while paused or
		// invincible are dropped rather than applied later as one jump.
		recordTouch(pointer, x, y);
		
		if (!StageLayers.getActive() || StageLayers.getPaused()) return;
		
		PlayerPlane player = StageLayers.getPlayer();
		
		if (player.isInvincible() || !player.isAlive()) return;
		
		player.moveWithAnimation(dx, dy);
		
		if (!StageLayers.getFinishing()) StageLayers.applyParallax(player);
	}
	

	@Override
    public final boolean isOpaque() {
		return true;
	}

	@Override
    public final boolean isBlocking() {
		return false;
	}
	
	@Override
    public final void dispose() {
		
		StageLayers.getPlayer().reset();
		
		LevelScene.unloadLevel();
		
		StageLayers.resetStage();
		
		GameHud.unloadPacks();
		
		this.actorPool = null;
		
		System.gc();
		
		// The heap size before and after releaseAll, with a collection on each side, gives the
		// freed amount printed in KB.
		long javaHeap = Gdx.app.getJavaHeap();
		Effect.releaseAll();
		System.gc();
		long javaHeap2= Gdx.app.getJavaHeap();
		long lon = javaHeap -javaHeap2 ;
		System.out.println("________________heap : "+lon / 1024);
		StageLayers.loadLoadingPacks();
		StageLayers.registerEffects();
	}

	@Override
    public final void release() {
		
		if (StageLayers.getActive()){
			PlayerPlane player = StageLayers.getPlayer();
			
			if (!player.isInvincible() && player.isAlive()) player.moveWithAnimation(0.0F, 0.0F);
		}
	}
	

	@Override
    public final void pause() {
		// The pause menu is shown before the base pause runs.
		GameHud.showPauseMenu();
		super.pause();
	}
	
	@Override
    public final void resume() {
        // The base resume runs only when the main menu's tip group exists and is attached to a
        // parent; otherwise resume does nothing.
        if(MainMenuScreen.tipGroup != null && MainMenuScreen.tipGroup.getParent() != null){
            super.resume();
        }
	}
}
