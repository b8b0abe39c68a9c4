/*
 * A menu screen with no network calls or saved state. Its two rows open the house certification
 * and vehicle certification screens, and the back icon closes it.
 */
package com.ralterex.loan.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;

/** 额度提升 **/
public class UserQuotaUpActivity extends LockActivity implements OnClickListener {
	private TextView tv_title, tv_quota_authentication_house, tv_quota_authentication_bus;
	private ImageView img_back;
	private LinearLayout lin_quota_up_house, lin_quota_up_bus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_quotaup);
		findView();
	}

	/**
	 * Binds the title, the back icon and both certification rows, and gives each clickable view
	 * this activity as its click listener.
	 */
	private void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("额度提升");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		// 进入房产认证
		lin_quota_up_house = (LinearLayout) findViewById(R.id.lin_quota_up_house);
		lin_quota_up_house.setOnClickListener(this);
		tv_quota_authentication_house = (TextView) findViewById(R.id.tv_quota_authentication_house);

		// 进入车产认证
		lin_quota_up_bus = (LinearLayout) findViewById(R.id.lin_quota_up_bus);
		lin_quota_up_bus.setOnClickListener(this);
		tv_quota_authentication_bus = (TextView) findViewById(R.id.tv_quota_authentication_bus);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_quota_up_house: // 进入房产认证
			// Each row starts its certification screen with request code 0.
			startActivityForResult(new Intent(UserQuotaUpActivity.this, UserAuthenticationHouseActivity.class), 0);
			break;
		case R.id.lin_quota_up_bus: // 进入车产认证
			startActivityForResult(new Intent(UserQuotaUpActivity.this, UserAuthenticationBusActivity.class), 0);
			break;
		case R.id.img_back:
			onBackPressed();
			break;
		}
	}
}
