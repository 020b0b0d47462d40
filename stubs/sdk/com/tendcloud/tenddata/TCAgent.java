// Stand-in for the TalkingData analytics SDK (not served by any registry): every call does nothing.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

public class TCAgent {
	public static void init(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}
}
