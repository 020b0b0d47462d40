/*
 * Handles the OK button of the nickname dialog by checking the typed name. If the name passes, it
 * is stored in GameState, the dialog closes, and a save plus a ranking-screen refresh are posted
 * to the game thread. Rejected input shows a toast and leaves the dialog open for another try.
 */
package com.elvitec.game.ltzj2014;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;

import com.elvitec.game.ltzj2014.core.SaveFile;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.levelselect.RankUpScreen;
import com.elvitec.game.ltzj2014.levelselect.WorldRankScreen;

import java.lang.reflect.Field;

final class NameConfirmListener implements DialogInterface.OnClickListener {
	final MessageHandler handler;
	private final EditText nameInput;

	 NameConfirmListener(MessageHandler handler, EditText editText) {
		this.handler = handler;
		this.nameInput = editText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With mShowing set to false, the dialog's own close after a button click has nothing to
		// do, which keeps it open on rejected input. On acceptance the field is set back to true
		// so that dismiss below closes it.
		Field field = null;
		try {
			field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为false，表示对话框已关闭
			field.set(dialog, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String name = this.nameInput.getText().toString().trim();

		if (name.equals("") || name == null) {
			Toast.makeText(MainActivity.activity, "请输入名称", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// Only ASCII letters and digits pass, after trimming the ends: "Ace7" passes, while "Ace
		// 7" or a name with Chinese characters is rejected.
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			    if(!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
			    	Toast.makeText(MainActivity.activity, "名称不合法", Toast.LENGTH_SHORT)
			    	.show();
			    	return;
			    }

		}
		
		// The length is checked after the characters, so at most 11 letters or digits are
		// accepted.
		if (name.length() > 11) {
			Toast.makeText(MainActivity.activity, "名称过长。", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (field != null) {
			field.setAccessible(true);
			try {
				field.set(dialog, true);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		GameState.setPlayerName(name);
		dialog.dismiss();
		
		// This runs on Android's thread; the save and the screens are done on the game's.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				SaveFile.save();
				// When both ranking screens exist, WorldRankScreen takes precedence and
				// RankUpScreen is left as it is.
				if (WorldRankScreen.instance != null) {
					WorldRankScreen.instance.show();
				} else if (RankUpScreen.instance != null) {
					RankUpScreen.instance.show();
				}
			}
		});
	}

}
