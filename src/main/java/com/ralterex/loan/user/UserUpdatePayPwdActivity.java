/*
 * Sets or changes the user's payment password, depending on the "havepwd" extra. With "Y" the
 * old-password field is shown and old and new passwords go to changePayPassword; any other value
 * hides that field and sends only the new password to addPayPassword. checkPwd must pass before
 * either request, and both send the token stored under _USER_TOKEN. On success the server message
 * is shown and the activity finishes with result 1. On failure the error message is shown and the
 * screen stays open.
 */
package com.ralterex.loan.user;

import android.content.SharedPreferences;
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

public class UserUpdatePayPwdActivity extends LockActivity implements
		View.OnClickListener {

	private TextView tv_title;
	private ImageView img_back;

	private EditText edit_user_pwd_1;
	private EditText edit_user_pwd_2;
	private EditText edit_user_pwd_3;
	private TextView tv_user_update;

	private HttpKit httpKit = HttpKit.create();
	private SharedPreferences preferences;

	/**
	 * Mode flag from the caller; only the exact string "Y" selects change mode.
	 */
	private String havepwd = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatepaypwd);
		findView();
	}

	private void findView() {
		havepwd = getIntent().getStringExtra("havepwd");
		// Loaded here because both requests read the login token from these preferences.
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		edit_user_pwd_1 = (EditText) findViewById(R.id.edit_user_pwd_1);
		edit_user_pwd_2 = (EditText) findViewById(R.id.edit_user_pwd_2);
		edit_user_pwd_3 = (EditText) findViewById(R.id.edit_user_pwd_3);
		tv_user_update = (TextView) findViewById(R.id.tv_user_update);
		tv_user_update.setOnClickListener(this);
		if (havepwd.equals("Y")) {
			edit_user_pwd_1.setVisibility(View.VISIBLE);
			tv_title.setText("修改支付密码");
			tv_user_update.setText("修改支付密码");
		} else {
			// GONE collapses the old-password field; checkPwd also skips its empty check in this
			// mode.
			edit_user_pwd_1.setVisibility(View.GONE);
			tv_title.setText("设置支付密码");
			tv_user_update.setText("设置支付密码");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.tv_user_update:
			if (checkPwd()) {
				if (havepwd.equals("Y")) {
					updatePwd();
				} else {
					addPayPwd();
				}
			}
			break;
		default:
			break;
		}
	}

	private void addPayPwd() {
		PathMap path = new PathMap();
		path.put("token", preferences.getString("_USER_TOKEN", ""));
		// Sends the confirmation field; checkPwd has already required it to equal the new-password
		// field, so both hold the same text.
		path.put("password", edit_user_pwd_3.getText().toString());
		path.put("alt", "json");
		httpKit.post(this, "/Authentication/Profile/addPayPassword", path,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						Toast.makeText(UserUpdatePayPwdActivity.this,
								result.getString("message"), Toast.LENGTH_SHORT)
								.show();
						// Result code 1 tells the caller the password was set; a failure never
						// sets a result.
						setResult(1);
						finish();
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(UserUpdatePayPwdActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT)
								.show();
					}

				});
	}

	private void updatePwd() {
		PathMap path = new PathMap();
		path.put("token", preferences.getString("_USER_TOKEN", ""));
		// In change mode the first field carries the current password and the third the new one.
		path.put("password", edit_user_pwd_1.getText().toString());
		path.put("new_password", edit_user_pwd_3.getText().toString());
		path.put("alt", "json");
		httpKit.post(this, "/Authentication/Profile/changePayPassword", path,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						Toast.makeText(UserUpdatePayPwdActivity.this,
								result.getString("message"), Toast.LENGTH_SHORT)
								.show();
						setResult(1);
						finish();
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(UserUpdatePayPwdActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT)
								.show();
					}

				});
	}

	private boolean checkPwd() {
		// Checks run in order and stop at the first problem with one toast: old password (change
		// mode only), new, confirm, then equality. E.g. new "1234" and confirm "1243" pass the
		// empty checks and fail the match. Text is compared untrimmed, so a trailing space counts.
		boolean flag = false;
		if (havepwd.equals("Y")
				&& edit_user_pwd_1.getText().toString().equals("")) {
			Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
		} else if (edit_user_pwd_2.getText().toString().equals("")) {
			Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
		} else if (edit_user_pwd_3.getText().toString().equals("")) {
			Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
		} else if (!edit_user_pwd_3.getText().toString()
				.equals(edit_user_pwd_2.getText().toString())) {
			Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
		} else {
			// True only when every check has passed.
			flag = true;
		}
		return flag;
	}
}
