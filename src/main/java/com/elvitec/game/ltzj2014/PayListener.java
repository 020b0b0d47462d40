/*
 * Receives results from the telecom game pay SDK. Cancel and failure clear the pending reward, and
 * failure also toasts its error code. Success marks the reward pending and logs the analytics
 * event. Unlike BillingCallback, it doesn't touch RedeemStore or the SIM state flag.
 */
package com.elvitec.game.ltzj2014;

import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.elvitec.game.ltzj2014.core.RewardManager;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

final class PayListener implements EgamePayListener{
	
	@SuppressWarnings("rawtypes")
	public final void payCancel(Map map) {
		RewardManager.clearPending();
	}
	
	@SuppressWarnings("rawtypes")
	public final void payFailed(Map map, int errorInt) {
		RewardManager.clearPending();
		Toast.makeText(MainActivity.activity, "错误" + errorInt, Toast.LENGTH_SHORT).show();
	}
	
	@SuppressWarnings("rawtypes")
	public final void paySuccess(Map map) {
		RewardManager.setPending();
		
		TCAgent.onEvent(MainActivity.activity, MainActivity.eventId);
	}
}
