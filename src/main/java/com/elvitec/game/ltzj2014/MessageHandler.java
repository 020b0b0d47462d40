/*
 * Runs on the activity's thread and turns ids from MainActivity.sendMessage into UI work. Ids 0
 * and 3 show the about dialog, and id 1 shows it after reset. Id 2 shows the send confirmation, 4
 * exits, 5 shows the toast, 6 the activation dialog and 7 a nickname dialog. Any other id does
 * nothing.
 */
package com.elvitec.game.ltzj2014;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.elvitec.game.ltzj2014.levelselect.LevelText;

class MessageHandler extends Handler {
	final MainActivity activity;
	MessageHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			MainActivity.showAboutDialog();
		}

		if (msg.what == 1) {
			MainActivity.reset();
			MainActivity.showAboutDialog();
		}
		
		if (msg.what == 2) {
			MainActivity.showSendConfirmDialog();
		}
		
		if (msg.what == 3) {
			MainActivity.showAboutDialog();
		}
		
		if (msg.what == 4) {
			MainActivity.exitGame();
		}

		if (msg.what == 5) {
			MainActivity.showToast();
		}
		
		if (msg.what == 6) {
			activity.showActivationDialog();
		}
		
		// The nickname dialog starts with a random name and can't be cancelled.
		// NameConfirmListener and RandomNameListener both work on its one text field.
		if (msg.what == 7) {
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.activity);

			builder.setTitle("请输入昵称：");
			EditText editText = new EditText(MainActivity.activity);
			editText.setText(LevelText.randomName());
			builder.setCancelable(false);
			builder.setView(editText);

			builder.setPositiveButton("确定", new NameConfirmListener(this, editText));
			builder.setNegativeButton("随机取名", new RandomNameListener(this, editText));

			builder.create();
			builder.show();
		}
	}
}
