/*
 * Shows the welcome layout for 1.5 s, then opens one of two screens according to the first-start
 * flag. finish removes the splash, so Back never returns to it.
 */
package com.ralterex.loan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.app1580.activity.BaseActivity;
import com.ralterex.loan.util.Common;

/**
 * 启动页: shows the welcome picture, then the guide on the first start ("_USER_FIRST_JOIN", true
 * until the guide is left) or else the home.
 */
public class SplashActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// A missing flag counts as a first start.
				boolean first = Common.getSharedPreferences(getApplicationContext()).getBoolean("_USER_FIRST_JOIN", true);
				startActivity(new Intent(SplashActivity.this, first ? WelcomeActivity.class : LoanActivity.class));
				finish();
			}
		}, 1500);
	}
}
