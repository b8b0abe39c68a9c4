package com.zxing.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app1580.activity.BaseActivity;
import com.ralterex.loan.R;

/**
 * Stand-in for the QR scanner, whose camera is a device that this host lacks: in the camera's place
 * it takes the code's text, and returns result code 1 with that text under "result"; Back returns 0.
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {

	private EditText edit_scan_result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		((TextView) findViewById(R.id.tv_title)).setText("扫一扫");
		ImageView img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		edit_scan_result = (EditText) findViewById(R.id.edit_scan_result);
		findViewById(R.id.tv_scan_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_back) {
			onBackPressed();
		} else if (edit_scan_result.getText().toString().trim().length() > 0) {
			setResult(1, new Intent().putExtra("result", edit_scan_result.getText().toString().trim()));
			finish();
		}
	}
}
