package com.dorrafen.micropay.sdk;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the bundled pay SDK, a billing service that is not rebuilt here: starts the SDK's screen for the caller's result. */
public class YiJiPayPlugin {

	public static void startPay(Activity activity, int requestCode, String partnerId, String sellerId, String orderId,
			String signKey, String memberId) {
		activity.startActivityForResult(new Intent(activity, YijiPayActivity.class)
				.putExtra("kYjParamPartnerID", partnerId).putExtra("kYjParamSellerID", sellerId)
				.putExtra("kYjParamOrderID", orderId).putExtra("kYjParamSignKey", signKey)
				.putExtra("kYjParamMemberID", memberId), requestCode);
	}
}
