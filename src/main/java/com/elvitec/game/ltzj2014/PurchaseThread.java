/*
 * Drives orders through the purchase SDK. init must run first: it creates the IapHandler and
 * IapListener pair and sets up the shared static Purchase instance. selectProduct maps a product
 * type to a paycode and a value, stores them in static fields and starts a new PurchaseThread.
 * That thread's run prepares a Looper, places the order from those fields and then loops.
 * checkExpiry ends the app once the wall clock passes a fixed time.
 */
package com.elvitec.game.ltzj2014;

import android.os.Looper;

import mm.purchasesdk.Purchase;

public class PurchaseThread extends Thread {
  private static final String APPID = "YOUR_MM_APP_ID";
  private static final String APPKEY = "YOUR_MM_APP_KEY";
  /**
   * run reads these statics directly rather than copies, so they must stay unchanged until the
   * thread started by selectProduct has placed its order.
   */
  public static String mID = null;
  public static int mType;
  public static String mVal = null;
  private static Purchase purchase;
  private static IapListener mListener;
  static PurchaseThread ME; 
  
  public PurchaseThread() {
    ME = this;
  }
  
  public static void init() {
    IapHandler iapHandler = new IapHandler();
    mListener = new IapListener(iapHandler);
    purchase = Purchase.getInstance();
    try {
      purchase.setAppInfo(APPID, APPKEY);
      purchase.init(MainActivity.ME, mListener);
    } catch (Exception e) {}
  }

  public static void order(String mPaycode, String num) {
    try {
      // Always orders a quantity of 1, with num passed as the fourth argument; selectProduct fills
      // it with mVal. The result comes back to mListener through onBillingFinish.
      purchase.order(MainActivity.ME, mPaycode, 1, num, false, mListener);
    } catch (Exception e) {}
  }

  public static void selectProduct(int _type) {
    // Each call resets mID and mVal first, so an unlisted type such as 6 leaves them null and
    // takes the else branch.
    mType = _type;
    mID = null;
    mVal = null;
    switch (mType) {
      case 0:
        mID = "30000852862813";
        mVal = "400";
        break;
      case 1:
        mID = "30000852862805";
        mVal = "400";
        break;
      case 2:
        mID = "30000852862807";
        mVal = "200";
        break;
      case 3:
        mID = "30000852862806";
        mVal = "200";
        break;
      case 4:
        mID = "30000852862804";
        mVal = "200";
        break;
      case 5:
        mID = "30000852862803";
        mVal = "200";
        break;
      case 12:
        mID = "30000852862802";
        mVal = "1500";
        break;
      case 15:
        mID = "30000852862801";
        mVal = "2000";
        break;
      case 16 :
      	mID = "30000852862812";
        mVal = "10";
        break;
    }
    if (mID != null && mVal != null) {
      PurchaseThread pThread = new PurchaseThread();
      pThread.start();
    } else {
      // No MM product for this mode: the order fails as an unpaid one does.
      MainActivity.cc2(0);
    }
  }

  @Override
  public void run() {
    try {
      Looper.prepare();
    } catch (Exception e) {}
    try {
      order(mID, mVal);
    } catch (Exception e) {}
    // Looper.loop blocks this thread until its looper is quit.
    Looper.loop();
  }

  public static void quit() {
    try {
      stopThread(  ME );
      ME = null;
    } catch (Exception e) {}
  }

  private static synchronized void stopThread(Thread theThread) {}

  public static void checkExpiry() {
    // 超过到期时间后退出游戏
    long expiry = 1413734400000L;
    long now = System.currentTimeMillis();
    // Compares the current wall-clock milliseconds with the fixed expiry; once that time is
    // reached, the activity is finished and the process exits.
    if (now >= expiry) {MainActivity.ME.finish();
    System.exit(0);}
  }
}
