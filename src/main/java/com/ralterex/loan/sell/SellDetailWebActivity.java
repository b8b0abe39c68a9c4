/*
 * Reuses UtilWebActivity's web screen with its own layout and a fixed title, building the address
 * from the API base and the "identity" extra.
 */
package com.ralterex.loan.sell;

import android.os.Bundle;
import android.widget.TextView;

import com.app1580.kits.Apps;
import com.ralterex.loan.R;
import com.ralterex.loan.util.UtilWebActivity;

/** A partner merchant's page: extra "identity". */
public class SellDetailWebActivity extends UtilWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.tv_title)).setText("商家详情");
	}

	@Override
	protected int layout() {
		return R.layout.activity_sell_detail;
	}

	@Override
	protected String url() {
		// UtilWebActivity appends the token only to an address ending in "/", which here happens
		// only when the identity is empty or ends in one.
		return Apps.apiUrl() + "/ShoppingMall/MerchantJoinManage/show/identity/" + getIntent().getStringExtra("identity");
	}
}
