// Stand-in for the China Unicom billing SDK (not served by any registry). Every payment is answered unpaid
// (flag 2, failed) through the result listener.
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, String desc);
	}

	private static final Utils instance = new Utils();

	public static Utils getInstances() {
		return instance;
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		if (listener != null) {
			listener.PayResult(payCode, 2, "not paid");
		}
	}
}
