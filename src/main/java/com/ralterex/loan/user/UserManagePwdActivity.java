/*
 * Shows the password-management screen, with rows for the login password, the pay password or
 * account activation, and the gesture lock, plus a toggle for the lock. onCreate binds the views
 * and loads shared preferences, then sends two requests: one for the pay-password flag and one for
 * the credit verification status. Their replies fill paypwd and apply_status, which the pay row's
 * click handler checks. The gesture-lock state lives in the preference keys _USER_LOCK_PWD and
 * _USER_LOCK_PWD_START, and changeLockBtn redraws the toggle from them. Child screens start with
 * request code 0, and a result code of 1 triggers a refresh.
 */
package com.ralterex.loan.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.kits.Apps;
import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.UtilWebActivity;

public class UserManagePwdActivity extends LockActivity implements OnClickListener {
	private ImageView img_back, img_lock;
	private TextView tv_title;
	private LinearLayout lin_user_password_login, lin_user_password_pay, lin_user_password_gesture;
	private SharedPreferences preferences;
	private HttpKit httpKit_pay = HttpKit.create();
	/**
	 * Holds the server's have_password value. It stays empty until getPayPwd receives a reply with
	 * show_data, and onClick takes an empty value as "not loaded yet".
	 */
	private String paypwd = "";
	private HttpKit httpKit_apply = HttpKit.create();
	/**
	 * Holds the credit verification status. It stays empty until getApplyDetail's reply arrives,
	 * so any pay-row tap before that, or while the value is not "Y", only shows the not-approved
	 * toast.
	 */
	private String apply_status = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userpwd);
		// findView must run before both requests, because it assigns preferences and both requests
		// read the token from it.
		findView();
		getPayPwd();
		getApplyDetail();
	}

	/** 获取授信状态 **/
	private void getApplyDetail() {
		PathMap map = new PathMap();
		// The token comes from preferences; if none is stored, an empty string is sent.
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		map.put("type", "all");
		httpKit_apply.get(this, "/Client/Verify/getVerify", map, new HttpPathMapResp() {

			@Override
			public void success(PathMap result) {
				// A reply without show_data leaves apply_status unchanged.
				if (result.get("show_data") != null) {
					apply_status = result.getPathMap("show_data").getString("status");
				}

			}

			@Override
			public void fail(HttpError result) {
				Toast.makeText(UserManagePwdActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void getPayPwd() {
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		httpKit_pay.get("/Authentication/Profile/getPayPassword", map, new HttpPathMapResp() {

			@Override
			public void success(PathMap result) {
				if (result.get("show_data") != null) {
					paypwd = result.getPathMap("show_data").getString("have_password");
					// "Y" stores true under _USER_ACTIVATION_BOOL, and every other value stores
					// false, so onClick reads activation from preferences rather than from paypwd.
					if (paypwd.equals("Y")) {
						preferences.edit().putBoolean("_USER_ACTIVATION_BOOL", true).commit();
					} else {
						preferences.edit().putBoolean("_USER_ACTIVATION_BOOL", false).commit();
					}
				}
			}

			@Override
			public void fail(HttpError result) {
				Toast.makeText(UserManagePwdActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void findView() {
		// Assigned here first, because the two requests and changeLockBtn all read preferences.
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("密码管理");

		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);

		lin_user_password_login = (LinearLayout) findViewById(R.id.lin_user_password_login);
		lin_user_password_login.setOnClickListener(this);

		lin_user_password_pay = (LinearLayout) findViewById(R.id.lin_user_password_pay);
		lin_user_password_pay.setOnClickListener(this);

		// 手势设置
		lin_user_password_gesture = (LinearLayout) findViewById(R.id.lin_user_password_gesture);
		lin_user_password_gesture.setOnClickListener(this);

		img_lock = (ImageView) findViewById(R.id.img_lock);
		img_lock.setOnClickListener(this);

		// Sellers never see the pay-password row.
		if (preferences.getString("_USER_TYPE", "").equals("seller")) {
			lin_user_password_pay.setVisibility(View.GONE);
		} else {
			lin_user_password_pay.setVisibility(View.VISIBLE);
		}

		// Sets the initial toggle image and gesture-row visibility from the stored flag.
		changeLockBtn();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_user_password_login:
			startActivityForResult(new Intent(this, UserUpdatePwdActivity.class), 0);
			break;
		case R.id.lin_user_password_pay:
			// The pay row runs three checks in order: credit approved, pay flag loaded, then
			// account activated. For example, with apply_status "Y", paypwd "N" and the activation
			// flag false, it opens the verifyPayPwd web page.
			if (apply_status.equals("Y")) {
				if (!paypwd.equals("")) {
					if (preferences.getBoolean("_USER_ACTIVATION_BOOL", false)) {
						Toast.makeText(UserManagePwdActivity.this, "您已激活账户!", Toast.LENGTH_SHORT).show();
						// Passes the server's flag on to the update screen as the extra "havepwd".
						startActivityForResult(new Intent(this, UserUpdatePayPwdActivity.class).putExtra("havepwd", paypwd), 0);
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("title", "账户激活");
						bundle.putString("url", Apps.apiUrl() + "/Pay/Pay/verifyPayPwd/");
						startActivityForResult(new Intent(this, UtilWebActivity.class).putExtras(bundle), 0);
					}
				} else {
					// If the flag has not loaded yet, it is fetched again, and the user must tap
					// the row again to go on.
					getPayPwd();
				}
			} else {
				Toast.makeText(UserManagePwdActivity.this, "您的信用审核暂未通过，无法激活账户！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.lin_user_password_gesture:
			startActivityForResult(new Intent(UserManagePwdActivity.this, UserLockUpdateActivity.class), 0);
			break;
		case R.id.img_lock:
			// With no stored gesture password, the tap opens the creation screen instead of
			// flipping the toggle.
			if (preferences.getString("_USER_LOCK_PWD", "").equals("")) {
				startActivityForResult(new Intent(UserManagePwdActivity.this, UserLockCreateActivity.class), 0);
			} else {
				if (preferences.getBoolean("_USER_LOCK_PWD_START", false)) {
					// Flips _USER_LOCK_PWD_START, then redraws so the image and the gesture row
					// match the new value.
					preferences.edit().putBoolean("_USER_LOCK_PWD_START", false).commit();
					changeLockBtn();
				} else if (!preferences.getBoolean("_USER_LOCK_PWD_START", false)) {
					preferences.edit().putBoolean("_USER_LOCK_PWD_START", true).commit();
					changeLockBtn();
				}
			}
			break;
		case R.id.img_back:
			onBackPressed();
			break;
		}
	}

	private void changeLockBtn() {
		// shezhi_01 and a visible gesture row mean the lock is on; shezhi_02 and a hidden row mean
		// it is off.
		if (preferences.getBoolean("_USER_LOCK_PWD_START", false)) {
			img_lock.setImageResource(R.drawable.shezhi_01);
			lin_user_password_gesture.setVisibility(View.VISIBLE);
		} else {
			img_lock.setImageResource(R.drawable.shezhi_02);
			lin_user_password_gesture.setVisibility(View.GONE);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// On result code 1, the pay flag is reloaded. If a gesture password is now stored, the
		// lock is switched on before redrawing, so a password saved on a child screen turns the
		// toggle on.
		if (requestCode == 0 && resultCode == 1) {
			getPayPwd();
			if (!preferences.getString("_USER_LOCK_PWD", "").equals("")) {
				preferences.edit().putBoolean("_USER_LOCK_PWD_START", true).commit();
				changeLockBtn();
			} else {
				changeLockBtn();
			}

		}
	}

}
