/*
 * Handles the positive button of the send-confirmation dialog: it completes the purchase through
 * RewardManager, then closes the dialog.
 */
package com.elvitec.game.ltzj2014;

import android.content.DialogInterface;

import com.elvitec.game.ltzj2014.core.RewardManager;

final class ConfirmListener implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		RewardManager.completePurchase();
		dialog.dismiss();
	}
}
