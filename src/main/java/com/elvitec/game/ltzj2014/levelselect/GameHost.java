package com.elvitec.game.ltzj2014.levelselect;

/**
 * Host-side operations the game calls: sound, scene loading, stage, score and lifecycle.
 */
public interface GameHost {
	String getName();
	
	void playSound(String paramString);
	
	void loadScene(String paramString);
	
	void setStage(int paramInt);
	
	int getScore();
	
	void refresh();

	void enter();
	
	void exit();

	void pause();
	
	void reset();
}
