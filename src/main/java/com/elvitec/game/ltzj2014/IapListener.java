/*
 * Receives callbacks from the purchase SDK's Purchase instance. An init result becomes an
 * INIT_FINISH message for IapHandler, carrying Purchase.getReason's text. A billing result calls
 * MainActivity.cc1 for a success code with a non-null detail map, and MainActivity.cc2 for any
 * other code. The download and apply hooks are empty, and the query and unsubscribe callbacks only
 * build a local result string.
 */
package com.elvitec.game.ltzj2014;

import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IapListener implements OnPurchaseListener {
  
	private IapHandler iapHandler = null;

	public IapListener(IapHandler iapHandler){
		this.iapHandler=iapHandler;
	}

	@Override
	public void onAfterApply() {}

	@Override
	public void onAfterDownload() {}

	@Override
	public void onBeforeApply() {}

	@Override
	public void onBeforeDownload() {}

	@Override
	//初始化结束
	public void onInitFinish(int code) {
		// obtainMessage binds the message to iapHandler, so sendToTarget delivers it to that
		// handler's handleMessage on its looper thread.
		Message message = iapHandler.obtainMessage(IapHandler.INIT_FINISH);
		String result = Purchase.getReason(code);
		message.obj = result;
		message.sendToTarget();
	}

	@Override
	//订购结束
	public void onBillingFinish(int code, HashMap arg1) {
		String result;
		Log.e("billing","");
		Message message = iapHandler.obtainMessage(IapHandler.BILL_FINISH);
		result = "订购结果：订购成功";
		// 订购成功的返回码
		if(code == 102 || code == 104 || code == 1001){
			// With a success code but a null map, neither cc1 nor cc2 is called.
			if(arg1 != null){
				 String leftday = (String)arg1.get("LeftDay");//剩余时间
          // A detail is appended only when it is present and not blank; for example, an OrderId of
          // "A1" adds ",OrderID ： A1" to the result.
          if(leftday!=null&&leftday.trim().length()!=0){
             result += ",剩余时间 ： "+leftday;
          }
				 String orderID = (String)arg1.get("OrderId");
          if(orderID!=null&&orderID.trim().length()!=0){
             result += ",OrderID ： "+orderID;
          }
          String paycode = (String)arg1.get("Paycode");
          if(paycode!=null&&paycode.trim().length()!=0){
             result += ",Paycode:"+paycode;
          }
          String tradeID = (String)arg1.get("TradeID");
          if(tradeID!=null&&tradeID.trim().length()!=0){
            result += ",tradeID:"+tradeID;
          }
          String ordertype = (String)arg1.get("OrderType");
          if(tradeID!=null&&tradeID.trim().length()!=0){
            result += ",ORDERTYPE:"+ordertype;
          }
          MainActivity.cc1(0);
			}
		} else {
		  result = "订购结果：" + Purchase.getReason(code);
		  MainActivity.cc2(0);
		}
	}

	@Override
	//查询结束
	public void onQueryFinish(int code, HashMap arg1) {
		String result;
		Message message = iapHandler.obtainMessage(IapHandler.QUERY_FINISH);
		result = "查询成功,该商品已购买";
		// Only code 101 counts as a found purchase, and only then is arg1 read for details.
		if(code != 101) {
			result = "查询结果：" + Purchase.getReason(code);
		} else {
				 String leftday = (String)arg1.get("LeftDay");//剩余时间
          if(leftday!=null&&leftday.trim().length()!=0){
             result += ",剩余时间 ： "+leftday;
          }
				 String orderID = (String)arg1.get("OrderId");
          if(orderID!=null&&orderID.trim().length()!=0){
              result += ",OrderID ： "+orderID;
          }
          String paycode = (String)arg1.get("Paycode");
          if(paycode!=null&&paycode.trim().length()!=0){
             result += ",Paycode:"+paycode;
          }
		}
	}

	@Override
	//退订结束
	public void onUnsubscribeFinish(int code) {
	  String msg = "退订结果：" + Purchase.getReason(code);
	}
}
