/*
 * Handler that gets purchase SDK results from IapListener and runs them on the looper of the
 * thread that created it. Each result's kind is given by one of the four what codes below.
 */
package com.elvitec.game.ltzj2014;

import android.os.Handler;
import android.os.Message;

public class IapHandler extends Handler {
  
  public static final int INIT_FINISH = 10000;
  public static final int BILL_FINISH = 10001;
  public static final int QUERY_FINISH = 10002;
  public static final int UNSUB_FINISH = 10003;

	public IapHandler(){}

	public void handleMessage(Message msg) {
	  super.handleMessage(msg);
	  int what = msg.what;
		switch(what) {
		  // Only the init result is dispatched; any other code, billing included, falls to
		  // default.
		  case INIT_FINISH:
		    // msg.obj holds the reason text that IapListener.onInitFinish gets from
		    // Purchase.getReason.
		    initShow((String)msg.obj);
		    break;
		  default:break;
		}
	}

	private void initShow(String message) {}
}
