/*
 * Starts a payment through SkyPayServer and turns its reply into a call on MainActivity. pay
 * creates a fresh handler and registers it with the server, then signs the merchant and product
 * data with getSignOrderString. It builds an order string of &-joined key=value pairs from the pay
 * method, system, channel, pay point, game type, description and signature, starts the payment
 * screen and toasts whether that call succeeded. handleMessage reads what 1000 messages whose obj
 * is a reply string. It splits that string into a map and calls MainActivity.cc1 or cc2 according
 * to the pay status, or toasts the error code.
 */
package com.elvitec.game.ltzj2014;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Toast;

import com.skymobi.pay.sdk.SkyPayServer;
import com.skymobi.pay.sdk.SkyPaySignerInfo;

import java.util.HashMap;
import java.util.Map;

public class SkyPayHandler extends Handler {

  // 返回错误码
  public static final String STRING_ERROR_CODE = "error_code";
  // SDK 消息服务返回码
  public static final String STRING_MSG_CODE = "msg_code";
  // 支付状态返回码
  public static final String STRING_PAY_STATUS = "pay_status";
  // 支付金额
  public static final String STRING_PAY_PRICE = "pay_price";
  // 第三方确认状态
  public static final String STRING_CHARGE_STATUS = "3rdpay_status";

  /**
   * pay overwrites this field, the handler and the order string on every call.
   */
  private static SkyPayServer mSkyPayServer = null;

  // 要调用支付的灵云数据订单信息串
  private static String mOrderInfo = null;

  // 要调用的灵云Android直连sdk处理类对象
  private static SkyPayHandler mPayHandler = null;

  // 灵云Android直连sdk接口中 商品信息串的 相关宏定义
  private static final String ORDER_INFO_PAY_METHOD = "payMethod"; // 设置计费方式码
  private static final String ORDER_INFO_SYSTEM_ID = "systemId"; // 设置计费系统编号
  private static final String ORDER_INFO_CHANNEL_ID = "channelId"; // 设置渠道数据
  private static final String ORDER_INFO_PAY_POINT_NUM = "payPointNum"; // 设置计费点编码
  private static final String ORDER_INFO_GAME_TYPE = "gameType"; // 设置游戏参数
  private static final String ORDER_INFO_ORDER_DESC = "orderDesc"; // 设置订单描述
  private static final String ORDER_INFO_PRODUCT_NAME = "productName"; // 商品名称

  private static PackageInfo packInfo = null;
  private static PackageManager packageManager = null;

  public static void pay(Activity ACTIVITY,
      String PAYMETHOD,String MERCHANTPASSWD,String MERCHANTID,
      String APPID,String PAYPOINTNUM,String VERSION, String PRICE,
      String SYSTEMID, String CHANNELID,String PAYTYPE,
      String GAMETYPE,String APPNAME) {

    //支付结果处理类
    mPayHandler = new SkyPayHandler();

    //支付引擎类
    mSkyPayServer = SkyPayServer.getInstance();
    mSkyPayServer.init(mPayHandler);

    String MerchantPasswd = MERCHANTPASSWD;
    String MerchantId = MERCHANTID;

    // init has already run with the new handler before this check, so a null id or password
    // returns after registration but before any order is built.
    if (MerchantId == null || MerchantPasswd == null) {
      return;
    }
    String AppId = APPID;
    String PayMode = PAYMETHOD;
    // The order id is the milliseconds since boot written as text, for example "123456789".
    String OrderId = SystemClock.elapsedRealtime() + "";
    String AppName = APPNAME;
    String AppVersion = VERSION;
    String SystemId = SYSTEMID;
    String Price = PRICE;
    String ChannelId = CHANNELID;
    String PayType = PAYTYPE;
    // 商品信息
    SkyPaySignerInfo skyPaySignerInfo = new SkyPaySignerInfo();

    skyPaySignerInfo.setMerchantPasswd(MerchantPasswd);
    skyPaySignerInfo.setMerchantId(MerchantId);
    skyPaySignerInfo.setAppId(AppId);
    skyPaySignerInfo.setAppName(AppName);
    skyPaySignerInfo.setAppVersion(AppVersion);
    skyPaySignerInfo.setPayType(PayType);
    skyPaySignerInfo.setPrice(Price);
    skyPaySignerInfo.setOrderId(OrderId);

    String payMethodStr = PayMode;
    String systemIdStr = SystemId;
    String channelIdStr = ChannelId;
    String PayPointNum = PAYPOINTNUM;
    String GameType = GAMETYPE;
    String OrderDesc = "流畅的操作体验，劲爆的超控性能，无与伦比的超级必杀，化身斩妖除魔的英雄，开启你不平凡的游戏人生！！需花费N.NN元。";

    // 签名信息
    String signOrderInfo = mSkyPayServer.getSignOrderString(skyPaySignerInfo);

    // 构造调用灵云支付接口的订单信息串
    mOrderInfo = ORDER_INFO_PAY_METHOD + "=" + payMethodStr + "&"
        + ORDER_INFO_SYSTEM_ID + "=" + systemIdStr + "&"
        + ORDER_INFO_CHANNEL_ID + "=" + channelIdStr + "&"
        + ORDER_INFO_PAY_POINT_NUM + "=" + PayPointNum + "&"
        + ORDER_INFO_GAME_TYPE + "=" + GameType + "&"
        + ORDER_INFO_ORDER_DESC + "=" + OrderDesc + "&"
        + signOrderInfo;

    // 调用支付接口
    int ret = mSkyPayServer.startActivityAndPay(ACTIVITY, mOrderInfo);
    // A return of 0 is reported as a successful call; any other value is shown in the toast with
    // its number.
    if (ret == 0) {
      //显示"调用计费接口成功"
      Toast.makeText(ACTIVITY, "调用计费接口成功", Toast.LENGTH_LONG).show();
    } else {
      //显示"调用计费接口失败"
      Toast.makeText(ACTIVITY, "调用计费接口失败" + ret, Toast.LENGTH_LONG).show();
    }
  }

  /* 支付结果处理 */
  public void handleMessage(Message msg) {
    super.handleMessage(msg);

    switch (msg.what) {
      case 1000: // 灵云计费服务处理的结果
        String str = (String) msg.obj; // 获得支付返回信息串
        // 解析灵云返回
        Map<String, String> params = new HashMap<String, String>();
        // Splitting on both & and = flattens the reply into alternating keys and values, read two
        // at a time: "msg_code=100&pay_status=102" gives [msg_code, 100, pay_status, 102]. For
        // this to work, every key must have a value and no value may contain & or =.
        String[] ss = str.split("&|=");
        for (int i = 0; i < ss.length; i += 2) {
          params.put(ss[i], ss[i + 1]);
        }
        // 读取SDK消息服务返回的支付状态
        int msgCode = (int) (Integer.parseInt((params.get(STRING_MSG_CODE))));
        // The pay status is read only for msg_code 100, and only if it is present.
        if (msgCode == 100) {
          if (params.get(STRING_PAY_STATUS) != null) {
            int payStatus = Integer.parseInt(params.get(STRING_PAY_STATUS));
            // pay_price must be present whenever pay_status is, because parseInt(null) throws.
            int payMoney = Integer.parseInt(params.get(STRING_PAY_PRICE));
            int errorCode = -1;
            if (params.get(STRING_ERROR_CODE) != null) {
              errorCode = Integer.parseInt(params.get(STRING_ERROR_CODE));
            }
            // Status 102 calls cc1 and status 101 calls cc2, the same pair IapListener calls for
            // its success codes and for its other codes; any other status calls neither.
            switch (payStatus) {
              case 101:
                MainActivity.cc2(0);
                break;
              case 102:
                MainActivity.cc1(0);
                break;
            }
          }
        } else { // 其它操作的结果，显示错误码
          // For any msg_code other than 100, error_code must be present; the toast shows it as a
          // number.
          int errcr = Integer.parseInt((params.get(STRING_ERROR_CODE)));
          Toast.makeText(MainActivity.ME, "付费失败！原因："+errcr, Toast.LENGTH_LONG).show();
        }
        break;
      default:
        break;
    }
  }
}
