/*
 * Handles the negative button without doing anything, so the dialog closes as AlertDialog buttons
 * do by default.
 */
package com.elvitec.game.ltzj2014;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
