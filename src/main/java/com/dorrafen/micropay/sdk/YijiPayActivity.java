/*
 * Starts the payment flow from intent extras in one of two modes, then shows a DialogViews dialog
 * once the parameters are in place. onCreate resets SDKApplication and copies the extras into the
 * shared sdkApplication store and the static SdkClient fields. It then either shows a dialog or
 * finishes with ResultCodes.ERROR. onDestroy undoes that shared state by clearing paramCache, the
 * SdkClient.mContext reference set here, and SDKApplication.
 */
package com.dorrafen.micropay.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dorrafen.dialog.DialogViews;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.activity.SDKApplication;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.util.ResultCodes;
import com.dorrafen.micropay.util.SdkClient;

public class YijiPayActivity extends BaseActivity {
	@Override
	public final void finishIfUnset() {
		if (resultHolder == null) {
			super.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKApplication.reset();
		// Cancelled is the default result, so leaving before any later setResult reports a cancel.
		this.setResult(ResultCodes.CANCELED);

		// Missing extras become an empty Bundle, so the reads below give null instead of throwing.
		Bundle extras = this.getIntent().getExtras() != null ? this.getIntent().getExtras() : new Bundle();
		String userId = extras.getString("userId");
		String partnerId = extras.getString("kYjParamPartnerID");
		String notifyUrl = extras.getString("notifyUrl");
		String orderId = extras.getString("orderNo");
		String key = extras.getString("kYjParamSignKey");
		boolean error = true;

		// A non-blank userId selects direct mode, where the values are stored as given, with no
		// null checks.
		if (userId != null && userId.trim().length() != 0) {
			// all parameters are passed directly by the caller
			sdkApplication.put("userId", userId);
			sdkApplication.put("partnerId", partnerId);
			SdkClient.PARTNER_ID_VAL = partnerId;
			// "1" records which kind of start was used
			sdkApplication.put("1", "2");
			sdkApplication.put("notifyUrl", notifyUrl);
			sdkApplication.put("outBizNo", orderId);
			SdkClient.SECURITY_KEY = key;
			SdkClient.NOTIFY_URL_VAL = notifyUrl;

			ResLoader.init(this);
			DialogViews.show(this, 18);
		} else {
			sdkApplication.put("1", "1");
			Intent intent = this.getIntent();

			if (intent == null || intent.getExtras() == null) {
				this.setResult(ResultCodes.ERROR);
				this.finish();
			} else {
				Bundle bundle = intent.getExtras();

				// A partner id in the extras wins even when its value is null, which then fails
				// below. Otherwise the stored value is used, so "_P1" becomes "P1" and "P1" is
				// rejected.
				if (bundle.containsKey("kYjParamPartnerID")) {
					partnerId = bundle.getString("kYjParamPartnerID");
				} else {
					partnerId = this.sdkApplication.get("kYjParamPartnerID", null);
					if (partnerId != null && partnerId.startsWith("_")) {
						// a stored partner id is only accepted with a leading "_"
						partnerId = partnerId.substring(1);
					} else {
						partnerId = null;
					}
				}
				if (partnerId == null) {
					this.setResult(ResultCodes.ERROR);
					this.finish();
				} else {
					SdkClient.PARTNER_ID_VAL = partnerId;
					sdkApplication.put("kYjParamPartnerID", SdkClient.PARTNER_ID_VAL);

					// The key follows the same extras-first order, but a stored key needs no
					// prefix.
					if (bundle.containsKey("kYjParamSignKey")) {
						key = bundle.getString("kYjParamSignKey");
					} else {
						key = this.sdkApplication.get("kYjParamSignKey", null);
					}
					if (key == null) {
						this.setResult(ResultCodes.ERROR);
						this.finish();
					} else {
						SdkClient.SECURITY_KEY = key;
						sdkApplication.put("kYjParamSignKey", SdkClient.SECURITY_KEY);

						// Order, seller and member ids are required in that order. The first one
						// missing ends with ERROR, and error is cleared only when all three exist.
						if (bundle.containsKey("kYjParamOrderID")) {
							sdkApplication.put("kYjParamOrderID", bundle.getString("kYjParamOrderID"));

							if (bundle.containsKey("kYjParamSellerID")) {
								sdkApplication.put("kYjParamSellerID", bundle.getString("kYjParamSellerID"));

								if (bundle.containsKey("kYjParamMemberID")) {
									sdkApplication.put("kYjParamMemberID", bundle.getString("kYjParamMemberID"));
									SdkClient.mContext = this;
									error = false;
								} else {
									this.setResult(ResultCodes.ERROR);
									this.finish();
								}
							} else {
								this.setResult(ResultCodes.ERROR);
								this.finish();
							}
						} else {
							this.setResult(ResultCodes.ERROR);
							this.finish();
						}
					}
				}
			}

			// Every failure path above leaves error true, so it also shows this toast, which reads
			// "parameter passing error".
			if (error) {
				Toast.makeText(this, "参数传递错误", Toast.LENGTH_LONG).show();
				this.setResult(ResultCodes.ERROR);
				this.finish();
			} else {
				ResLoader.init(this);
				DialogViews.show(this, 7);
			}
		}
	}

	@Override
	protected void onDestroy() {
		paramCache.clear();
		// Clears mContext only if it still points at this instance, leaving a reference set by
		// another instance intact.
		if (SdkClient.mContext == this) {
			SdkClient.mContext = null;
		}
		SDKApplication.reset();
		System.gc();
		super.onDestroy();
	}

}
