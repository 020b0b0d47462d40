/*
 * Dialog button listener that closes the dialog it is attached to, whichever button was pressed.
 */
package com.elvitec.game.ltzj2014;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
  final MainActivity activity;
  DismissDialogClickListener (MainActivity activity_) {activity = activity_;}
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
