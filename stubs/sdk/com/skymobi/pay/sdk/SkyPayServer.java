// Stand-in for the SkyPay SMS billing SDK (not served by any registry). It takes every order and answers it
// unpaid (pay_status 101) through a message 1000 to the handler given to init.
package com.skymobi.pay.sdk;

import android.app.Activity;
import android.os.Handler;

public class SkyPayServer {
	private static final SkyPayServer instance = new SkyPayServer();
	private Handler handler;

	public static SkyPayServer getInstance() {
		return instance;
	}

	public int init(Handler handler) {
		this.handler = handler;
		return 0;
	}

	public String getSignOrderString(SkyPaySignerInfo info) {
		return info.fields.toString();
	}

	public int startActivityAndPay(Activity activity, String orderInfo) {
		handler.sendMessage(handler.obtainMessage(1000, "msg_code=100&pay_status=101&pay_price=0&error_code=1"));
		return 0;
	}
}
