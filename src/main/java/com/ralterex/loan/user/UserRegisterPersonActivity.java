/*
 * Runs sign-up with a phone number and a code sent to that phone. Tapping the code button sends a
 * GET to the send endpoint. On success it keeps the phone, the code and the key from show_data,
 * then locks the button behind a 60-second MyCount countdown. Tapping register runs checkMessage
 * against those kept values, then posts the form with the kept code and token. A successful post
 * writes the returned user fields to shared preferences, sets result 1 and finishes; onDestroy
 * cancels any running countdown.
 */
package com.ralterex.loan.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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

public class UserRegisterPersonActivity extends BaseActivity implements View.OnClickListener{
	
	private SharedPreferences preferences;
	private TextView tv_title;
	private ImageView img_back;
	private EditText edit_user_phone;
	private TextView tv_user_getcheckcode;
	private EditText edit_user_checkcode;
	private EditText edit_user_pwd1;
	private EditText edit_user_pwd2;
	private CheckBox cbox_register;
	private TextView tv_register_agree;
	private TextView tv_user_register;
	
	private HttpKit httpKit_sendCode = HttpKit.create();
	private MyCount mc;
	/**
	 * checkcode, phone and token are set only by a successful sendCode and stay empty until then.
	 * With phone still empty, any 11-character entry fails the phone comparison in checkMessage,
	 * so registration cannot go ahead before a code has been fetched.
	 */
	private String checkcode = "";
	private String phone = "";
	private String token = "";
	
	private HttpKit httpKit_register = HttpKit.create();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userregister);
		findView();
	}
	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("注册");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		
		edit_user_phone = (EditText) findViewById(R.id.edit_user_phone);
		tv_user_getcheckcode = (TextView) findViewById(R.id.tv_user_getcheckcode);
		tv_user_getcheckcode.setOnClickListener(this);
		edit_user_checkcode = (EditText) findViewById(R.id.edit_user_checkcode);
		
		edit_user_pwd1 = (EditText) findViewById(R.id.edit_user_pwd1);
		edit_user_pwd2 = (EditText) findViewById(R.id.edit_user_pwd2);
		cbox_register = (CheckBox) findViewById(R.id.cbox_register);
		tv_register_agree = (TextView) findViewById(R.id.tv_register_agree);
		tv_register_agree.setOnClickListener(this);
		tv_user_register = (TextView) findViewById(R.id.tv_user_register);
		tv_user_register.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.tv_user_getcheckcode:
			// Only the character count is checked here; the text is not checked for digits.
			if(edit_user_phone.getText().toString().length() == 11){
				sendCode();
			}else{
				Toast.makeText(this, "请输入11位的手机号码!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_register_agree:
			startActivityForResult(new Intent(this,UserRegisterAgreementWebActivity.class).putExtra("identity",4), 0);
			break;
		case R.id.tv_user_register:
			if(checkMessage()){
				registerUser();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Both username and mobile come from the phone field. The code and token sent are the ones
	 * kept by sendCode, which checkMessage has already matched against the entered code and phone.
	 */
	private void registerUser() {
		PathMap map = new PathMap();
		map.put("username", edit_user_phone.getText().toString());
		map.put("password", edit_user_pwd1.getText().toString());
		map.put("mobile", edit_user_phone.getText().toString());
		map.put("checkcode", checkcode);
		map.put("token", token);
		map.put("alt", "json");
		httpKit_register.post(this, "/Authentication/Register/launch", map,new HttpPathMapResp() {
			@Override
			public void success(PathMap result) {
				PathMap show_data = result.getPathMap("show_data");
				// These keys are the ones UserSafeActivity reads (for example _USER_TOKEN to load
				// the profile), so registering leaves the user signed in. Each put is committed on
				// its own.
				preferences.edit().putString("_USER_TOKEN", show_data.getString("token")).commit();
				preferences.edit().putString("_USER_NAME", show_data.getString("user_name")).commit();
				preferences.edit().putString("_USER_PHONE", show_data.getString("mobile")).commit();
				Toast.makeText(UserRegisterPersonActivity.this,result.getString("message"), Toast.LENGTH_SHORT).show();
				preferences.edit().putString("_USER_HEAD", show_data.getString("head_portrait")).commit();
				preferences.edit().putString("_USER_TYPE", show_data.getString("actype")).commit();
				Toast.makeText(UserRegisterPersonActivity.this,result.getString("message"), Toast.LENGTH_SHORT).show();
				// Result code 1 is the same code UserSafeActivity returns on sign-out.
				setResult(1);
				finish();
			}
			@Override
			public void fail(HttpError result) {
				Toast.makeText(UserRegisterPersonActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Checks run in a fixed order, and the first failure shows its toast and returns false. The
	 * phone comparison catches a number edited after the code was requested; the user must then
	 * request a new code.
	 */
	private boolean checkMessage() {
		if(edit_user_phone.getText().toString().length() != 11){
			Toast.makeText(this, "请输入正确的11位的手机号码!", Toast.LENGTH_SHORT).show();
			return false;
		}else if(edit_user_checkcode.getText().toString().equals("")){
			Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
			return false;
		}else if(!edit_user_phone.getText().toString().equals(phone)){
			Toast.makeText(this, "手机号码已更改，请重新获取验证码!", Toast.LENGTH_SHORT).show();
			return false;
		}else if(!edit_user_checkcode.getText().toString().equals(checkcode)){
			Toast.makeText(this, "验证码错误!", Toast.LENGTH_SHORT).show();
			return false;
		}else if(edit_user_pwd1.getText().toString().equals("")){
			Toast.makeText(this, "请输入密码!", Toast.LENGTH_SHORT).show();
			return false;
		}else if(edit_user_pwd2.getText().toString().equals("")){
			Toast.makeText(this, "请输入确认密码!", Toast.LENGTH_SHORT).show();
			return false;
		}else if(!edit_user_pwd2.getText().toString().equals(edit_user_pwd1.getText().toString())){
			Toast.makeText(this, "密码不一致!", Toast.LENGTH_SHORT).show();
			return false;
		}else if(!cbox_register.isChecked()){
			Toast.makeText(this, "请同意用户协议!", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	private void sendCode() {
		PathMap map = new PathMap();
		map.put("actype", "mms");
		map.put("receive", edit_user_phone.getText().toString());
		map.put("alt", "json");
		httpKit_sendCode.get(this, "/Authentication/Register/send", map, new HttpPathMapResp() {
			@Override
			public void success(PathMap result) {
				Log.v("success", result.json());
				// Without show_data nothing is kept, no toast shows and the button stays
				// clickable.
				if(result.get("show_data")!=null){
					phone = edit_user_phone.getText().toString();
					checkcode = result.getPathMap("show_data").getString("code");
					token = result.getPathMap("show_data").getString("key");
					Toast.makeText(UserRegisterPersonActivity.this,"已发送", Toast.LENGTH_SHORT).show();
					// Removing the listener makes taps do nothing during the countdown;
					// MyCount.onFinish puts this activity back as the listener.
					tv_user_getcheckcode.setOnClickListener(null);
					// 60000 ms in total, ticking every 1000 ms.
					mc = new MyCount(60000, 1000);
					mc.start();
				}
			}
			@Override
			public void fail(HttpError result) {
				Toast.makeText(UserRegisterPersonActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// mc is still null when no code was ever sent.
		if (mc != null) {
			mc.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Countdown that shows the waiting time on the code button and makes it clickable again once
	 * the time is up.
	 */
	private class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			tv_user_getcheckcode.setText("再发一次");
			tv_user_getcheckcode.setOnClickListener(UserRegisterPersonActivity.this);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the remainder, so 4500 ms left shows as 4 seconds.
			tv_user_getcheckcode.setText("请等待" + millisUntilFinished / 1000+"秒");
		}
	}
}
