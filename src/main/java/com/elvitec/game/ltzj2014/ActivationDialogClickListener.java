/*
 * Handles the confirm button of the activation-code dialog. It trims the typed code and maps it to
 * a progress-flag index through ProgressFlags.stageToIndex, and it rejects an empty, unknown or
 * already used code with a toast. For a new code it picks a reward by index and queues the
 * matching MainActivity grant onto the libGDX render thread with Gdx.app.postRunnable. It then
 * marks the flag as used, queues a sound and a save behind the grant, and closes the dialog.
 */
package com.elvitec.game.ltzj2014;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;

import com.elvitec.game.ltzj2014.core.ProgressFlags;
import com.elvitec.game.ltzj2014.core.SaveFile;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class ActivationDialogClickListener implements
    DialogInterface.OnClickListener {
  final MainActivity activity;
  private final EditText codeInput;

  ActivationDialogClickListener(MainActivity activity_, EditText codeInput_) {
    activity = activity_;
    codeInput = codeInput_;
  }

  public final void onClick(DialogInterface dialog, int which) {
    String text = codeInput.getText().toString().trim();
    if (text.equals("") || text == null) {
      Toast.makeText(MainActivity.activity, "请输入激活码！", Toast.LENGTH_SHORT).show();
    } else {
      // A negative index means the code matched no known stage, so nothing is granted or saved.
      int index = ProgressFlags.stageToIndex(text);
      if (index < 0) {
        Toast.makeText(MainActivity.activity, "激活码不正确！", Toast.LENGTH_SHORT).show();
      } else {
        // A set flag means this code was redeemed before; no reward is queued and the dialog is
        // not dismissed here.
        if (ProgressFlags.isFlagSet(index)) {
          Toast.makeText(MainActivity.activity, "激活码已兑换！", Toast.LENGTH_SHORT).show();
        } else {
          // The ranges are tested before the single values, so the order of the branches decides
          // the reward: index 47 falls in 45..63 and gets pack D, even though 47 % 5 == 2.
          if (index >= 45 & index <= 63) {
            Gdx.app.postRunnable(MainActivity::grantPackD);
            Toast.makeText(MainActivity.activity, "兑换成功！获得土豪金礼包！", Toast.LENGTH_SHORT)
             .show();
          }
          else if (index >= 65 & index <= 83) {
            Gdx.app.postRunnable(MainActivity::grantPackE);
            Toast.makeText(MainActivity.activity, "兑换成功！获得超值礼包！", Toast.LENGTH_SHORT)
             .show();
          }
          else if (index == 36) {
            Toast.makeText(MainActivity.activity, "兑换成功！获得护盾X1宝石X2888", Toast.LENGTH_SHORT)
             .show();
            Gdx.app.postRunnable(MainActivity::grantPackB);
          } else if (index == 37) {
            Toast.makeText(MainActivity.activity,
             "兑换成功！获得必杀X1护盾X2宝石X8888",
             Toast.LENGTH_SHORT).show();
            Gdx.app.postRunnable(MainActivity::grantPackC);
          } else if (index % 5 == 2) {
            Toast.makeText(MainActivity.activity,
             "兑换成功！获得必杀X2护盾X2宝石X9776",
             Toast.LENGTH_SHORT).show();
            Gdx.app.postRunnable(MainActivity::grantPackA);
            Gdx.app.postRunnable(MainActivity::grantPackA);
          } else if (index == 38) {
            Gdx.app.postRunnable(MainActivity::grantPackD);
            Toast.makeText(MainActivity.activity, "兑换成功！获得土豪金礼包！", Toast.LENGTH_SHORT)
             .show();
          } else if (index == 39) {
            Gdx.app.postRunnable(MainActivity::grantPackE);
            Toast.makeText(MainActivity.activity, "兑换成功！获得超值礼包！", Toast.LENGTH_SHORT)
             .show();
          } else if (index == 40) {
            // Indices 40 and 41 queue their grant without showing any toast.
            Gdx.app.postRunnable(MainActivity::grantPackF);
          } else if (index == 41) {
            Gdx.app.postRunnable(MainActivity::grantBonus);
          } else {
            // Any other unused index, for example 0, 44 or 64, gets a single pack A.
            Toast.makeText(MainActivity.activity,
             "兑换成功！获得必杀X1护盾X1宝石X4888",
             Toast.LENGTH_SHORT).show();
            Gdx.app.postRunnable(MainActivity::grantPackA);
          }
          // The flag is set here on the UI thread, before the queued grant has run, so a second
          // click with the same code is refused at once.
          ProgressFlags.setFlag(index);
          // The grants above, the sound and the save touch game state: they run on the game's thread.
          Gdx.app.postRunnable(new Runnable() {
            public void run() {
              SoundManager.playSound("planebigtosmall.ogg");
              // libGDX runs posted runnables in the order they were posted, so this save runs
              // after the grants above and includes both the granted items and the new flag.
              SaveFile.save();
            }
          });
          dialog.dismiss();
        }
      }
    }
  }
}
