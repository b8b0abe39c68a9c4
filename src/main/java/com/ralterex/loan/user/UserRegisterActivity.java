/*
 * Lets the user choose the personal or the merchant registration screen, both started with request
 * code 0, and passes their success back. When either returns result 1, this screen sets result 1
 * and finishes, so its own caller sees the registration done.
 */
package com.ralterex.loan.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app1580.activity.BaseActivity;
import com.ralterex.loan.R;

/**
 * 注册: chooses a personal or a merchant account. A registration's result 1 is passed back, so
 * that sign-in closes too.
 */
public class UserRegisterActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		((TextView) findViewById(R.id.tv_title)).setText("注册");
		ImageView img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		findViewById(R.id.tv_register_person).setOnClickListener(this);
		findViewById(R.id.tv_register_seller).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.tv_register_person:
			startActivityForResult(new Intent(this, UserRegisterPersonActivity.class), 0);
			break;
		case R.id.tv_register_seller:
			startActivityForResult(new Intent(this, UserSellerRegisterActivity.class), 0);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as backing out of a registration screen, keeps this chooser open
		// so the user can pick again.
		if (requestCode == 0 && resultCode == 1) {
			setResult(1);
			finish();
		}
	}
}
