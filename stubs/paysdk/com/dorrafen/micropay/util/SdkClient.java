package com.dorrafen.micropay.util;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the bundled pay SDK, a billing service that is not rebuilt here: the SDK's settings and its gateway client. No gateway can be
 * reached: post makes no network call and answers its handler with a failure on the UI thread.
 */
public class SdkClient {

	public static String SERVER_URL;
	public static String SECURITY_KEY;
	public static String PARTNER_ID_VAL;
	public static String NOTIFY_URL_VAL;
	public static Context mContext;

	private static int lastOrderNo;

	/** A merchant order number of its own. */
	public static synchronized String genOrderNo() {
		return System.currentTimeMillis() + String.format("%04d", ++lastOrderNo % 10000);
	}

	/** The parameters of a trade, by name. */
	public static Map<String, String> createTradeCreateParam(String orderNo, String sellerUserId, String buyerUserId,
			String amount, String goodsName, String currency, String tradeCode, boolean flag, String memo,
			String notifyUrl, int count, String extend) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("orderNo", orderNo);
		params.put("sellerUserId", sellerUserId);
		params.put("buyerUserId", buyerUserId);
		params.put("tradeAmount", amount);
		params.put("goodsName", goodsName);
		params.put("currency", currency);
		params.put("tradeCode", tradeCode);
		params.put("flag", String.valueOf(flag));
		params.put("memo", memo);
		params.put("notifyUrl", notifyUrl);
		params.put("count", String.valueOf(count));
		params.put("extend", extend);
		return params;
	}

	public static void post(Map<String, String> params, final HttpsResponseHandler handler) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				handler.handResponse(0, "tradeCreate", null, new IOException("支付网关无法连接"));
			}
		});
	}
}
