/*
 * Receives the result of a carrier billing attempt and of billing SDK initialization. On status
 * 1001 it marks a reward as pending through RewardManager and logs the analytics event named by
 * MainActivity.eventId. On any other status it clears the pending reward instead. Either way it
 * then removes the last RedeemStore entry and resets MainActivity's SIM state flag.
 */
package com.elvitec.game.ltzj2014;

import com.elvitec.game.ltzj2014.core.RewardManager;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

final class BillingCallback {
	final MainActivity activity;
	BillingCallback(MainActivity activity) {
		this.activity = activity;
	}

	public final void onBillingFinish(int what, HashMap datas) {
		System.out.println("billing finish, status code = " + what);
		if (what == 1001) {
			// 表示订购成功
			if (datas != null) {
				String payCode = (String) datas.get("Paycode");
				if (payCode != null) {
					payCode.trim().length();
				}
				String tradeId = (String) datas.get("TradeID");
				if (tradeId != null && tradeId.trim().length() != 0) {
					new StringBuilder(String.valueOf("订购结果：订购成功"))
							.append(",tradeid:").append(tradeId).toString();
				}
			}

			RewardManager.setPending();
			
			TCAgent.onEvent(MainActivity.activity, MainActivity.eventId);
		} else {
			RewardManager.clearPending();
		}

		RedeemStore.removeItem(RedeemStore.getCount()-1);

		MainActivity.resetSimStateFlag();
	}

	public final void onInitFinish(int what) {
		System.out.println("Init finish, status code = " + what);
		new StringBuilder("初始化结果：").append("初始化结果：").toString();
	}
}
