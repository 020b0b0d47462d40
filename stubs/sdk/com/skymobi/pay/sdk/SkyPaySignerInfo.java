// Stand-in for the SkyPay SMS billing SDK's order description (not served by any registry).
package com.skymobi.pay.sdk;

public class SkyPaySignerInfo {
	final StringBuilder fields = new StringBuilder();

	private void put(String key, String value) {
		fields.append(fields.length() == 0 ? "" : "&").append(key).append('=').append(value);
	}

	public void setMerchantPasswd(String value) {
		put("merchantPasswd", value);
	}

	public void setMerchantId(String value) {
		put("merchantId", value);
	}

	public void setAppId(String value) {
		put("appId", value);
	}

	public void setAppName(String value) {
		put("appName", value);
	}

	public void setAppVersion(String value) {
		put("appVersion", value);
	}

	public void setPayType(String value) {
		put("payType", value);
	}

	public void setPrice(String value) {
		put("price", value);
	}

	public void setOrderId(String value) {
		put("orderId", value);
	}
}
