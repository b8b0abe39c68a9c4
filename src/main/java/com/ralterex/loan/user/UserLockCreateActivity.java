/*
 * Lets the user set a gesture unlock pattern by drawing it twice. The gesture view hands each
 * finished pattern to the callback as a string. The callback rejects patterns shorter than four
 * characters. It remembers the first valid one and shows it on the indicator. On a matching second
 * draw it stores the pattern under "_USER_LOCK_PWD" in the shared preferences and finishes with
 * result 1.
 */
package com.ralterex.loan.user;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.activity.BaseActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.lock.GestureContentView;
import com.ralterex.loan.lock.GestureDrawline;
import com.ralterex.loan.lock.LockIndicator;
import com.ralterex.loan.util.Common;

public class UserLockCreateActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tv_title;
	private ImageView img_back;
	private TextView tv_title_right;

	private SharedPreferences preferences;

	/** 手势密码输入界面 */
	private FrameLayout mGestureContainer;
	private GestureContentView mGestureContentView;
	private LockIndicator mLockIndicator;
	private TextView mTextTip;
	/**
	 * Becomes false after any valid draw, so the next valid draw is compared with mFirstPassword
	 * instead of replacing it. Only the reset action sets it back to true.
	 */
	private boolean mIsFirstInput = true; // 该次输入是否为第一次输入
	/**
	 * Keeps the first valid pattern. A reset does not clear it; the next first draw overwrites it.
	 */
	private String mFirstPassword = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_create);
		findView();
	}

	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("设置手势密码");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_right.setText("重设");
		tv_title_right.setOnClickListener(this);

		mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);

		mTextTip = (TextView) findViewById(R.id.text_tip);

		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

		// 初始化一个自定义的手势解锁view
		mGestureContentView = new GestureContentView(this, false, "",
				new GestureDrawline.GestureCallBack() {

					@Override
					public void onGestureCodeInput(String inputCode) {
						// Length is checked before the first/second branch. A too-short draw, e.g.
						// a three-character code, never changes mIsFirstInput or mFirstPassword.
						if (!isInputPassValidate(inputCode)) {
							mTextTip.setText(Html
									.fromHtml("<font color='#ff0036'>最少链接4个点, 请重新输入</font>"));
							mGestureContentView.clearDrawlineState(0L);
							return;
						}
						if (mIsFirstInput) {
							mFirstPassword = inputCode;
							// Shows the first pattern on the indicator so the user can copy it on
							// the second draw.
							updateCodeList(inputCode);
							mGestureContentView.clearDrawlineState(0L);
							mTextTip.setText("绘制解锁图案");
						} else {
							if (inputCode.equals(mFirstPassword)) {
								mGestureContentView.clearDrawlineState(0L);
								setFinsh();
							} else {

								mTextTip.setText(Html
										.fromHtml("<font color='#ff0036'>与上一次绘制不一致，请重新绘制</font>"));
								// 左右移动动画
								Animation shakeAnimation = AnimationUtils
										.loadAnimation(
												UserLockCreateActivity.this,
												R.anim.shake);
								mTextTip.startAnimation(shakeAnimation);
								// 保持绘制的线，1.3秒后清楚
								mGestureContentView
										.clearDrawlineState(1300L);
							}
						}
						// Reached after both the first draw and a mismatched second draw. After a
						// mismatch the user retries against the same first pattern rather than
						// starting over.
						mIsFirstInput = false;
					}

					// Writes the key that UserLockUpdateActivity reads back, and result 1 tells
					// the caller a pattern was set.
					private void setFinsh() {
						preferences
								.edit()
								.putString("_USER_LOCK_PWD", mFirstPassword)
								.commit();
						Toast.makeText(UserLockCreateActivity.this, "设置成功!",
								Toast.LENGTH_SHORT).show();
						setResult(1);
						finish();
					}

					@Override
					public void checkedSuccess() {

					}

					@Override
					public void checkedFail() {

					}

				});
		// 设置手势解锁容器
		mGestureContentView.setParentView(mGestureContainer);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.tv_title_right:
			// Re-arming the flag and clearing the indicator with an empty path makes the next
			// valid draw the new first pattern.
			mIsFirstInput = true;

			updateCodeList("");
			mTextTip.setText("绘制解锁图案");
			break;
		}
	}

	private boolean isInputPassValidate(String inputPassword) {
		// Null and empty input fail through TextUtils.isEmpty. Four characters is the minimum
		// accepted.
		if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
			return false;
		}

		return true;
	}

	/**
	 * 更新指示图案
	 * 
	 * @param inputCode
	 */
	private void updateCodeList(String inputCode) {
		// 更新选中的图案
		mLockIndicator.setPath(inputCode);
	}
}
