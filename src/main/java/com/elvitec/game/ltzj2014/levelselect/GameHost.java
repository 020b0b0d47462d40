package com.elvitec.game.ltzj2014.levelselect;

/**
 * Host-side calls from the game: version, links, toasts, purchases, carrier, dialogs and quitting.
 */
public interface GameHost {
	String getVersion();
	
	void openUrl(String url);
	
	void showToast(String text);
	
	void setStage(int paramInt);
	
	int getSimOperator();
	
	void refresh();

	void quit();
	
	void exit();

	void showActivationDialog();
	
	void showNameDialog();
}
