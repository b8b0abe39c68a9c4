/*
 * Checks three password fields before sending a change request: the old password must be filled,
 * the new one filled, and the confirmation equal to it. Only when all three checks pass does
 * updatePwd post the old password and the confirmation with the stored token. Success shows the
 * server's message and closes with result 1; failure shows the error and keeps the form.
 */
package com.ralterex.loan.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.util.Common;

/** 修改登录密码: the old password, the new one twice; result 1 once changed. */
public class UserUpdatePwdActivity extends LockActivity implements View.OnClickListener {

	/**
	 * Old password, new password, and its confirmation, in that order.
	 */
	private EditText edit_user_pwd_1, edit_user_pwd_2, edit_user_pwd_3;
	private HttpKit httpKit = HttpKit.create();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatepwd);
		((TextView) findViewById(R.id.tv_title)).setText("修改登录密码");
		ImageView img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		edit_user_pwd_1 = (EditText) findViewById(R.id.edit_user_pwd_1);
		edit_user_pwd_2 = (EditText) findViewById(R.id.edit_user_pwd_2);
		edit_user_pwd_3 = (EditText) findViewById(R.id.edit_user_pwd_3);
		findViewById(R.id.tv_user_update).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.tv_user_update:
			if (edit_user_pwd_1.getText().toString().equals("")) {
				Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
			} else if (edit_user_pwd_2.getText().toString().equals("")) {
				Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
			} else if (!edit_user_pwd_3.getText().toString().equals(edit_user_pwd_2.getText().toString())) {
				Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
			} else {
				updatePwd();
			}
			break;
		}
	}

	private void updatePwd() {
		PathMap path = new PathMap();
		path.put("token", Common.getSharedPreferences(getApplicationContext()).getString("_USER_TOKEN", ""));
		path.put("password", edit_user_pwd_1.getText().toString());
		// The confirmation field is sent; the check in onClick makes it equal to the new password
		// field.
		path.put("new_password", edit_user_pwd_3.getText().toString());
		path.put("alt", "json");
		httpKit.post(this, "/Authentication/Profile/changePassword", path, new HttpPathMapResp() {
			@Override
			public void success(PathMap result) {
				Toast.makeText(UserUpdatePwdActivity.this, result.getString("message"), Toast.LENGTH_SHORT).show();
				setResult(1);
				finish();
			}

			@Override
			public void fail(HttpError result) {
				Toast.makeText(UserUpdatePwdActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
