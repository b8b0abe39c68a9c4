/*
 * Unlocks the app with a gesture pattern compared against the one stored in shared preferences.
 * GestureContentView reports each drawn pattern as a string to onGestureCodeInput. A pattern with
 * fewer than 4 points, or one that does not match, shows a shaking warning and keeps the line for
 * 1.3 s; a match finishes with result code 3. The forget link sends the user to login, and a
 * successful login (result 1) removes the stored pattern and its start flag, then finishes with
 * result 1. Back is redirected to the home screen, so this screen is not dismissed into the app.
 */
package com.ralterex.loan.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.activity.BaseActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.lock.GestureContentView;
import com.ralterex.loan.lock.GestureDrawline;
import com.ralterex.loan.lock.LockIndicator;
import com.ralterex.loan.util.Common;

public class UserLockCheckActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView mTextTip, text_forget;
	private FrameLayout mGestureContainer;
	private GestureContentView mGestureContentView;
	/**
	 * Read once in findView. An absent preference becomes an empty string rather than null, so the
	 * equals calls on it never meet null.
	 */
	private String mOriginalPassword = null;
	private LockIndicator mLockIndicator;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_check);
		findView();
	}

	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		mOriginalPassword = preferences.getString("_USER_LOCK_PWD", "");
		text_forget = (TextView) findViewById(R.id.text_forget);
		text_forget.setOnClickListener(this);
		mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
		mTextTip = (TextView) findViewById(R.id.text_tip);
		mTextTip.setText("绘制解锁图案");
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		mGestureContentView = new GestureContentView(this, false, "",
				new GestureDrawline.GestureCallBack() {

					@Override
					public void onGestureCodeInput(String inputCode) {
						Log.v("code", inputCode);
						// The length check comes first, so a short pattern always gets the
						// too-few-points message rather than the mismatch one.
						if (!isInputPassValidate(inputCode)) {
							mTextTip.setText(Html
									.fromHtml("<font color='#ff0036'>最少链接4个点, 请重新输入</font>"));
							Animation shakeAnimation = AnimationUtils
									.loadAnimation(UserLockCheckActivity.this,
											R.anim.shake);
							mTextTip.startAnimation(shakeAnimation);
							// 保持绘制的线, 1.3秒后清除
							mGestureContentView.clearDrawlineState(1300L);
						} else {
							if (mOriginalPassword.equals("")) {
							} else {
								// The whole pattern string must match exactly. A delay of 0 clears
								// the line at once before finishing.
								if (mOriginalPassword.equals(inputCode)) {
									mGestureContentView.clearDrawlineState(0L);
									setFinsh();
								} else {
									mTextTip.setText(Html
											.fromHtml("<font color='#ff0036'>与原密码不一致, 请重新输入</font>"));
									Animation shakeAnimation = AnimationUtils
											.loadAnimation(
													UserLockCheckActivity.this,
													R.anim.shake);
									mTextTip.startAnimation(shakeAnimation);
									// 保持绘制的线, 1.3秒后清除
									mGestureContentView
											.clearDrawlineState(1300L);
								}
							}
						}
					}

					private void setFinsh() {
						// Result code 3 reports a matched pattern to the caller; result 1 is used
						// on the reset path.
						setResult(3);
						finish();
					}

					@Override
					public void checkedSuccess() {
					}

					@Override
					public void checkedFail() {
					}
				});
		mGestureContentView.setParentView(mGestureContainer);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_forget:
			Toast.makeText(UserLockCheckActivity.this, "请重新登录",
					Toast.LENGTH_SHORT).show();
			// Request code 0 matches the check in onActivityResult.
			startActivityForResult(new Intent(this, UserLoginActivity.class), 0);
			break;
		}
	}

	private boolean isInputPassValidate(String inputPassword) {
		// A null or empty string counts as too short; for example, a length-3 code returns false
		// and a length-4 code returns true.
		if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && resultCode == 1) {
			Toast.makeText(UserLockCheckActivity.this, "手势密码已初始化",
					Toast.LENGTH_SHORT).show();
			// Each key is removed with its own commit, and both finish before the activity returns
			// result 1.
			preferences.edit().remove("_USER_LOCK_PWD").commit();
			preferences.edit().remove("_USER_LOCK_PWD_START").commit();
			setResult(1);
			finish();
		}
	}

	// back goes to the home screen instead of bypassing the lock
	@Override
	public void onBackPressed() {
		// Starting the home category with FLAG_ACTIVITY_NEW_TASK brings up the launcher.
		// super.onBackPressed is not called, so this activity stays in place beneath it.
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addCategory(Intent.CATEGORY_HOME);
		startActivity(i);
	}
}
