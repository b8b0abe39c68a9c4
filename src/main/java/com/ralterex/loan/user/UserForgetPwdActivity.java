/*
 * Resets a forgotten password in two rounds with the server. sendCode requests a code for the
 * typed phone number. On a reply with show_data it remembers the phone, the returned code and key,
 * and locks the send button for a 60-second countdown. checkMessage then checks the form against
 * those remembered values before resetPassword posts the phone, new password, code and key.
 * MyCount drives the button label during the wait and re-attaches the click listener when it ends,
 * and onDestroy cancels it.
 */
package com.ralterex.loan.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.activity.BaseActivity;
import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.R;

public class UserForgetPwdActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText edit_user_phone, edit_user_checkcode, edit_user_pwd1,
			edit_user_pwd2;
	private TextView tv_user_getcheckcode, tv_user_register, tv_title;
	private ImageView img_back;
	private MyCount mc;
	private HttpKit httpKit_sendCode = HttpKit.create(),
			httpKit_find = HttpKit.create();
	/**
	 * All three start empty and are filled only by a successful sendCode. Until a code has been
	 * sent, checkMessage therefore fails on the phone comparison.
	 */
	private String checkcode = "", phone = "", token = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwdforget);
		findView();
	}

	private void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("找回密码");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		edit_user_phone = (EditText) findViewById(R.id.edit_user_phone);
		tv_user_getcheckcode = (TextView) findViewById(R.id.tv_user_getcheckcode);
		tv_user_getcheckcode.setOnClickListener(this);
		edit_user_checkcode = (EditText) findViewById(R.id.edit_user_checkcode);
		edit_user_pwd1 = (EditText) findViewById(R.id.edit_user_pwd1);
		edit_user_pwd2 = (EditText) findViewById(R.id.edit_user_pwd2);
		tv_user_register = (TextView) findViewById(R.id.tv_user_register);
		tv_user_register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_user_getcheckcode:
			// Only the length is checked here, so any 11 characters pass.
			if (edit_user_phone.getText().toString().length() == 11) {
				sendCode();
			} else {
				Toast.makeText(UserForgetPwdActivity.this, "请输入11位的手机号码!",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_user_register:
			// The reset request is sent only when every form check passes.
			if (checkMessage()) {
				resetPassword();
			}
			break;
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.tv_register_agree:
			startActivityForResult(new Intent(this,
					UserRegisterAgreementWebActivity.class), 0);
			break;
		}
	}

	private void resetPassword() {
		PathMap map = new PathMap();
		map.put("username", edit_user_phone.getText().toString());
		map.put("pwd", edit_user_pwd1.getText().toString());
		// The code and key sent are the ones saved from the send reply, not the text in the code
		// field; checkMessage has already required the two to match.
		map.put("checkcode", checkcode);
		map.put("key", token);
		httpKit_find.post(UserForgetPwdActivity.this,
				"/Authentication/Forgot/launch/alt/json", map,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						Log.v("success", result.json());
						Toast.makeText(UserForgetPwdActivity.this,
								result.getString("message"), Toast.LENGTH_SHORT)
								.show();
						// Leaves the screen once the server accepts the reset.
						onBackPressed();
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(UserForgetPwdActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * The checks run in order, and only the first failure is shown as a toast; the method returns
	 * true only when all pass. The phone comparison catches a number edited after the code was
	 * sent, for example a digit changed after sending.
	 */
	private boolean checkMessage() {
		if (edit_user_phone.getText().toString().length() != 11) {
			Toast.makeText(UserForgetPwdActivity.this, "请输入正确的11位的手机号码!",
					Toast.LENGTH_SHORT).show();
		} else if (edit_user_checkcode.getText().toString().equals("")) {
			Toast.makeText(UserForgetPwdActivity.this, "请输入验证码!",
					Toast.LENGTH_SHORT).show();
		} else if (!edit_user_phone.getText().toString().equals(phone)) {
			Toast.makeText(UserForgetPwdActivity.this, "手机号码已更改，请重新获取验证码!",
					Toast.LENGTH_SHORT).show();
		} else if (!edit_user_checkcode.getText().toString().equals(checkcode)) {
			Toast.makeText(UserForgetPwdActivity.this, "验证码错误!",
					Toast.LENGTH_SHORT).show();
		} else if (edit_user_pwd1.getText().toString().equals("")) {
			Toast.makeText(UserForgetPwdActivity.this, "请输入密码!",
					Toast.LENGTH_SHORT).show();
		} else if (edit_user_pwd2.getText().toString().equals("")) {
			Toast.makeText(UserForgetPwdActivity.this, "请输入确认密码!",
					Toast.LENGTH_SHORT).show();
		} else if (!edit_user_pwd2.getText().toString()
				.equals(edit_user_pwd1.getText().toString())) {
			Toast.makeText(UserForgetPwdActivity.this, "密码不一致!",
					Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		return false;
	}

	private void sendCode() {
		PathMap map = new PathMap();
		map.put("actype", "mms");
		map.put("receive", edit_user_phone.getText().toString());
		httpKit_sendCode.get(UserForgetPwdActivity.this,
				"/Authentication/Forgot/send/alt/json", map,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						// Without show_data nothing is stored and no countdown starts, so the
						// button stays active and no confirmation is shown.
						if (result.get("show_data") != null) {
							phone = edit_user_phone.getText().toString();
							checkcode = result.getPathMap("show_data").getString(
									"code");
							token = result.getPathMap("show_data").getString(
									"key");
							Toast.makeText(UserForgetPwdActivity.this,
									"已发送", Toast.LENGTH_SHORT).show();
							// disable resending until the countdown finishes
							tv_user_getcheckcode.setOnClickListener(null);
							// Sixty seconds in total, ticking once per second.
							mc = new MyCount(60000, 1000);
							mc.start();
						}
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(UserForgetPwdActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	protected void onDestroy() {
		// The timer exists only after a successful send, so it may be null here. Cancelling it
		// stops further onTick and onFinish calls on this finished activity's views.
		if (mc != null) {
			mc.cancel();
		}
		super.onDestroy();
	}

	private class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, truncated; for example, 59500 ms shows as 59.
			tv_user_getcheckcode.setText("请等待" + millisUntilFinished / 1000
					+ "秒");
		}

		@Override
		public void onFinish() {
			tv_user_getcheckcode.setText("再发一次");
			// Re-attaching the activity as listener undoes the null set in sendCode and allows
			// another send.
			tv_user_getcheckcode.setOnClickListener(UserForgetPwdActivity.this);
		}
	}
}
