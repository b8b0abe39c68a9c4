/*
 * Logs the user in with a phone number, a password and a check code requested from the server.
 * sendCode asks for a code for the entered number. On success it keeps the returned code and key
 * in checkcode and token, then blocks resending for 60 seconds with MyCount. loginUser posts the
 * credentials with that token and the stored push id. On success it copies the returned profile
 * fields into shared preferences and finishes with result 1. Register and forgot-password screens
 * open with request code 0, and a result of 1 from them also ends this screen with result 1.
 */
package com.ralterex.loan.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.ralterex.loan.util.Common;

public class UserLoginActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_title;
	private ImageView img_back;
	private TextView tv_title_right;

	private SharedPreferences preferences;

	private EditText edit_user_phone, edit_user_pwd, edit_user_checkcode;
	private TextView tv_user_getcheckcode, tv_user_login, tv_user_register,
			tv_user_forget;

	private HttpKit httpKit_login;
	private HttpKit httpKit_sendCode;

	private MyCount mc;

	/**
	 * Filled only by a successful sendCode. An empty value makes checkMessage refuse the login.
	 */
	private String checkcode = "";
	private String token = "";

	/**
	 * Each request type gets its own HttpKit instance, created in the constructor before onCreate
	 * runs.
	 */
	public UserLoginActivity() {
		super();
		httpKit_login = HttpKit.create();
		httpKit_sendCode = HttpKit.create();
		token = "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userlogin);
		findView();
	}

	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("登录");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_right.setText("注册");
		tv_title_right.setOnClickListener(this);

		edit_user_phone = (EditText) findViewById(R.id.edit_user_phone);
		edit_user_pwd = (EditText) findViewById(R.id.edit_user_pwd);
		edit_user_checkcode = (EditText) findViewById(R.id.edit_user_checkcode);

		tv_user_getcheckcode = (TextView) findViewById(R.id.tv_user_getcheckcode);
		tv_user_getcheckcode.setOnClickListener(this);
		tv_user_login = (TextView) findViewById(R.id.tv_user_login);
		tv_user_login.setOnClickListener(this);
		tv_user_register = (TextView) findViewById(R.id.tv_user_register);
		tv_user_register.setOnClickListener(this);
		tv_user_forget = (TextView) findViewById(R.id.tv_user_forget);
		tv_user_forget.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_user_getcheckcode:
			// Only the length is checked here, so any 11-character input passes; checkMessage
			// applies the same rule before login.
			if (edit_user_phone.getText().toString().length() == 11) {
				sendCode();
			} else {
				Toast.makeText(this, "请输入用户名!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_user_register:
			startActivityForResult(new Intent(this, UserRegisterActivity.class), 0);
			break;
		case R.id.tv_user_login:
			if (checkMessage()) {
				loginUser();
			}
			break;
		case R.id.tv_user_forget:
			startActivityForResult(new Intent(this,
					UserForgetPwdActivity.class), 0);
			break;
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.tv_title_right:
			startActivityForResult(new Intent(this, UserRegisterActivity.class), 0);
			break;
		}
	}

	private void sendCode() {
		PathMap map = new PathMap();
		map.put("actype", "login");
		map.put("receive", edit_user_phone.getText().toString());
		map.put("alt", "json");
		httpKit_sendCode.get(this, "/Authentication/Register/send", map,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						// When show_data is absent, the button keeps its listener and no countdown
						// starts, so the user can request again at once.
						if (result.get("show_data") != null) {
							checkcode = result.getPathMap("show_data").getString(
									"code");
							token = result.getPathMap("show_data").getString("key");
							Toast.makeText(UserLoginActivity.this, "已发送",
									Toast.LENGTH_SHORT).show();
							// Dropping the listener is what blocks resends during the countdown;
							// MyCount.onFinish reattaches it.
							tv_user_getcheckcode.setOnClickListener(null);
							// 60000 ms in total with 1000 ms ticks gives roughly one label update
							// per second for a minute.
							mc = new MyCount(60000, 1000);
							mc.start();
						}
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(UserLoginActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void loginUser() {
		PathMap map = new PathMap();
		map.put("username", edit_user_phone.getText().toString());
		map.put("password", edit_user_pwd.getText().toString());
		// token is the key from the latest sendCode response, and checkMessage has already ensured
		// it is non-empty.
		map.put("token", token);
		map.put("checkcode", edit_user_checkcode.getText().toString());
		map.put("push_token", preferences.getString("_PUSH_ID", ""));
		map.put("alt", "json");
		map.put("platform", "droid");
		httpKit_login.post(this, "/Authentication/Login/launch", map,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						// Five profile values from show_data are stored under the _USER_* keys,
						// each with its own edit and commit, before the result is set.
						PathMap show_data = result.getPathMap("show_data");
						preferences.edit()
								.putString("_USER_TOKEN",
										show_data.getString("token")).commit();
						preferences.edit()
								.putString("_USER_NAME",
										show_data.getString("user_name"))
								.commit();
						preferences.edit()
								.putString("_USER_PHONE",
										show_data.getString("mobile"))
								.commit();
						preferences.edit()
								.putString("_USER_HEAD",
										show_data.getString("head_portrait"))
								.commit();
						preferences.edit().putString("_USER_TYPE",show_data.getString("actype")).commit();
						
						Toast.makeText(UserLoginActivity.this,
								result.getString("message"), Toast.LENGTH_SHORT)
								.show();
						setResult(1);
						finish();
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(UserLoginActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});

	}

	private boolean checkMessage() {
		if (edit_user_phone.getText().toString().length() != 11) {
			Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (edit_user_pwd.getText().toString().equals("")) {
			Toast.makeText(this, "请输入密码!", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Both values come from one sendCode response, so this catches a login attempted before
		// any code arrived. The typed code is not compared with checkcode; it goes to the server
		// as "checkcode".
		if (token.equals("") || checkcode.equals("")) {
			Toast.makeText(this, "请获取验证码!", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (edit_user_checkcode.getText().toString().equals("")) {
			Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets a completed registration or password reset, signalled by result 1, count as a login
		// for whoever started this screen.
		if (requestCode == 0 && resultCode == 1) {
			setResult(1);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the timer from touching the label or re-adding the listener after the
		// activity is gone.
		if (mc != null) {
			mc.cancel();
		}
		super.onDestroy();
	}

	private class MyCount
			extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division floors the seconds, e.g. 59500 ms remaining shows 59.
			tv_user_getcheckcode.setText("请等待" + (millisUntilFinished / 1000) + "秒");
		}

		@Override
		public void onFinish() {
			tv_user_getcheckcode.setText("再发一次");
			tv_user_getcheckcode.setOnClickListener(UserLoginActivity.this);
		}
	}
}
