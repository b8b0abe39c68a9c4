/*
 * The base for screens that ask for the lock code when the app returns. onRestart opens
 * UserLockCheckActivity only when a lock password is saved and enabled. Any delivered result
 * clears the lock flag, so the next onRestart skips the check once.
 */
package com.ralterex.loan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.app1580.activity.BaseActivity;
import com.ralterex.loan.user.UserLockCheckActivity;
import com.ralterex.loan.util.Common;

/**重新回到页面时，若已设置并启用锁屏密码，则弹出密码校验*/
public class LockActivity extends BaseActivity {

	private boolean lock = true;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = Common.getSharedPreferences(getApplicationContext());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (lock) {
			if (!preferences.getString("_USER_LOCK_PWD", "").equals("")) {
				if (preferences.getBoolean("_USER_LOCK_PWD_START", false)) {
					startActivityForResult(new Intent(this,
							UserLockCheckActivity.class), 0);
				}
			}
		}
		// Re-arms the check, so the skip applies to a single restart only.
		lock = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		lock = false;
	}


}
