/*
 * Receives payment results from the Utils pay SDK and updates RewardManager's pending flag. Result
 * 9 sets the flag and records an event through TCAgent.onEvent; results 2 and 3 clear it, and
 * result 2 also logs the message. Any other result, 15 included, changes nothing.
 */
package com.elvitec.game.ltzj2014;

import android.util.Log;

import com.elvitec.game.ltzj2014.core.RewardManager;
import com.tendcloud.tenddata.TCAgent;
import com.unicom.dcLoader.Utils;

public final class UnicomPayListener implements Utils.UnipayPayResultListener
{
	final MainActivity activity;

	public UnicomPayListener(MainActivity activity_) {
		activity = activity_;
	}

	@Override
	public final void PayResult(String pays, int ret, String msg) {
		if (ret == 9) {
			RewardManager.setPending();
			TCAgent.onEvent(MainActivity.activity, MainActivity.eventId);
		}
		switch(ret) {
    case 15: break;
    case 2:
      RewardManager.clearPending();
      Log.i("zx", "::" + msg);
      break;
    case 3:
      RewardManager.clearPending();
      break;
    default:break;
		}
	}
}
