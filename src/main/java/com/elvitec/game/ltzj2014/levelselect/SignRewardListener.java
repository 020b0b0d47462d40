/*
 * Sign-in reward button. It grants the reward for the day index in MainMenuScreen.signDaysShown,
 * shows the matching messages in dialog 0, stores the sign date, and saves the game. Days 0 to 7
 * each give money, items, or a random pick; any other index grants nothing but still saves the
 * date.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvitec.game.ltzj2014.core.SaveFile;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;

final class SignRewardListener extends ClickListener {

	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		// Stays null if signDaysShown is outside 0 to 7, and is then passed to showDialog as null.
		String[] messages = null;
		// grant the reward of the shown sign-in day and collect its messages
		switch(MainMenuScreen.signDaysShown) {
		case 0:
			GameState.addMoney(500);
			messages = new String[]{Message2.gift1.getText()+"X500"};
			break;
		case 1:
			// Day 1 grants one bomb and one shield; day 3 also adds a life.
			messages = new String[]{Message2.gift2.getText(), Message2.gift3.getText()};
			GameState.nextBomb();
			GameState.nextShield();
			break;
		case 2:
			GameState.addMoney(1000);
			messages = new String[]{Message2.gift1.getText()+"X1000"};
			break;
		case 3:
			messages = new String[]{Message2.gift4.getText(), Message2.gift3.getText(), Message2.life1.getText()};
			GameState.nextBomb();
			GameState.nextShield();
			GameState.nextLife();
			break;
		case 4:
			GameState.addMoney(1500);
			messages = new String[]{Message2.gift1.getText()+"X1500"};
			break;
		case 5:
			GameState.addMoney(2000);
			messages = new String[]{Message2.gift1.getText()+"X2000"};
			break;
		case 6:
			// MathUtils.random(int, int) includes both ends, so randInt is 0, 1 or 2. It indexes
			// owner.itemNames, and the inner switch grants the item that matches that tip.
			final int randInt = MathUtils.random(0, 2);
			messages = new String[]{Message2.gift5.getText()+owner.itemNames[randInt]};
			switch(randInt) {
			case 0:
				GameState.nextShield();
				break;
			case 1:
				GameState.nextBomb();
				break;
			case 2:
				GameState.nextLife();
				break;
			}
			break;
		case 7:
			// Both ends are included. For example, 734 adds 734 money, and the message is the
			// gift1 text followed by "X734".
			final int randInt2 = MathUtils.random(500, 1000);
			messages = new String[]{Message2.gift1.getText()+"X"+randInt2};
			GameState.addMoney(randInt2);
			break;
		}
		// The dialog, date and save run after the switch for every index, so the date is stored
		// even when no reward matched.
		MainMenuScreen.showDialog(owner, 0, messages, null);
		MainMenuScreen.saveSignDate();
		SaveFile.save();
		super.clicked(event, x, y);
	}

	SignRewardListener(final MainMenuScreen owner) {
		this.owner = owner;
	}

	final MainMenuScreen owner;
}
