// Stand-in for the China Mobile MM billing SDK's listener (not served by any registry): the callbacks that IapListener implements.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap map);

	void onQueryFinish(int code, HashMap map);

	void onUnsubscribeFinish(int code);
}
