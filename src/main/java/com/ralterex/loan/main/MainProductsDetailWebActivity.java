/*
 * Gives UtilWebActivity the product layout and a URL made from the "identity" extra. When the
 * stored token is non-empty and the apply flag is "N", it turns the title bar's right text into an
 * apply button that starts CheckStep1Activity for a result. A result of 1 closes this page and
 * passes 1 on to the caller.
 */
package com.ralterex.loan.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app1580.kits.Apps;
import com.ralterex.loan.R;
import com.ralterex.loan.main.check.CheckStep1Activity;
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.UtilWebActivity;

/**
 * A loan product's page: extras "identity" and "title". A signed-in user whose credit status is N
 * applies for credit here, from the title bar's right text; the application's result 1 is passed back.
 */
public class MainProductsDetailWebActivity extends UtilWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences preferences = Common.getSharedPreferences(getApplicationContext());
		// Both conditions must hold: a missing token or any flag other than exactly "N" leaves the
		// right text untouched.
		if (!preferences.getString("_USER_TOKEN", "").equals("")
				&& preferences.getString("_USER_APPLY_BOOL", "").equals("N")) {
			TextView tv_title_right = (TextView) findViewById(R.id.tv_title_right);
			tv_title_right.setText("申请额度");
			tv_title_right.setOnClickListener(this);
		}
	}

	@Override
	protected int layout() {
		return R.layout.activity_product_detail;
	}

	@Override
	protected String url() {
		return Apps.apiUrl() + "/Product/Product/show/identity/" + getIntent().getStringExtra("identity");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_title_right) {
			// The "update" extra is false, and request code 0 is the one that onActivityResult
			// checks.
			startActivityForResult(new Intent(this, CheckStep1Activity.class).putExtra("update", false), 0);
		} else {
			// Every other click goes to the base class's handling.
			super.onClick(v);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, or a cancel, leaves this page open.
		if (requestCode == 0 && resultCode == 1) {
			setResult(1);
			finish();
		}
	}
}
