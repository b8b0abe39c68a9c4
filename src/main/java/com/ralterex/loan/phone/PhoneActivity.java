/*
 * Shows the service screen and reveals the title bar's phone icon, which opens the dialler with
 * the number from the phone_test string resource.
 */
package com.ralterex.loan.phone;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app1580.activity.BaseActivity;
import com.ralterex.loan.R;

/** 客服, the third tab: the service line, which the title bar's phone dials. */
public class PhoneActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone);
		((TextView) findViewById(R.id.tv_title)).setText("客服");
		ImageView img_phone = (ImageView) findViewById(R.id.img_phone);
		img_phone.setVisibility(View.VISIBLE);
		img_phone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_phone) {
			// ACTION_DIAL only fills in the dialler, so the user still places the call and no call
			// permission is needed.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.phone_test))));
		}
	}
}
