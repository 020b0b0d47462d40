// Stand-in for the China Mobile MM billing SDK (not served by any registry). It takes every order and answers it
// unpaid through onBillingFinish with a failure code; only a test's own call to answerPaid makes the next order paid.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int ORDER_CANCELLED = 401;
	private static final Purchase instance = new Purchase();
	private static boolean paid;

	public static Purchase getInstance() {
		return instance;
	}

	/** For tests only: the next order is answered paid. */
	public static void answerPaid() {
		paid = true;
	}

	public static String getReason(int code) {
		return code == INIT_OK ? "init ok" : code == ORDER_OK ? "paid" : "not paid (" + code + ")";
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public String order(Context context, String paycode, int count, String userData, boolean needInput,
			OnPurchaseListener listener) {
		if (paid) {
			paid = false;
			HashMap<String, String> result = new HashMap<String, String>();
			result.put("Paycode", paycode);
			result.put("OrderId", String.valueOf(System.currentTimeMillis()));
			listener.onBillingFinish(ORDER_OK, result);
		} else {
			listener.onBillingFinish(ORDER_CANCELLED, null);
		}
		return null;
	}
}
