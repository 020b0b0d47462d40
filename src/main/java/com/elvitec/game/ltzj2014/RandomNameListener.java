/*
 * Handles the random-name button of the nickname dialog by putting a fresh name from LevelText
 * into its text field.
 */
package com.elvitec.game.ltzj2014;

import android.content.DialogInterface;
import android.widget.EditText;

import com.elvitec.game.ltzj2014.levelselect.LevelText;

import java.lang.reflect.Field;

final class RandomNameListener implements DialogInterface.OnClickListener {
	final MessageHandler handler;
	private final EditText nameInput;

	RandomNameListener(MessageHandler handler, EditText editText) {
		this.handler = handler;
		this.nameInput = editText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// mShowing is cleared so the dialog stays open after the click, letting the player reroll
		// or accept the name. NameConfirmListener later sets the field back on acceptance.
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为false，表示对话框已关闭
			field.set(dialog, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		nameInput.setText(LevelText.randomName());
	}
}
