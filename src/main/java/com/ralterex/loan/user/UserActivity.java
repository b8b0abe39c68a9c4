/*
 * Profile screen that reflects the stored login state and routes each menu row to its screen.
 * onResume reads the user token, type, name, phone and avatar from shared preferences. It shows
 * either the profile block or the login prompt, and hides the quota and transaction rows for
 * sellers. onClick sends every protected row to the login screen when no token is stored, and
 * picks seller or ordinary screens by the stored type. The update row fetches the latest published
 * version, compares it with the installed version name and offers a bottom dialog that hands the
 * download to UpVersionService.
 */
package com.ralterex.loan.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.activity.BaseActivity;
import com.app1580.kits.Apps;
import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.R;
import com.ralterex.loan.main.BillListActivity;
import com.ralterex.loan.main.notice.MainNoticeListActivity;
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.ImageUtil;
import com.ralterex.loan.util.UpVersionService;

import java.io.File;

public class UserActivity extends BaseActivity implements OnClickListener {

	private TextView tv_title;

	private TextView tv_user_login;

	private LinearLayout lin_user_basic;
	private ImageView img_user_head;
	private TextView tv_user_name;
	private TextView tv_user_phone;

	private LinearLayout lin_user_quota;
	private LinearLayout lin_user_bankcard;
	private LinearLayout lin_user_transaction;
	private LinearLayout lin_user_notice;
	private LinearLayout lin_user_order;
	private LinearLayout lin_user_feedback;
	private LinearLayout lin_user_update;

	/**
	 * One client for the version check, reused on every press of the update row.
	 */
	private HttpKit httpKit_version = HttpKit.create();
	/**
	 * Assigned in findView during onCreate, which the lifecycle runs before onResume and before
	 * any click handler that reads it.
	 */
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		findView();
	}

	private void getVersion() {
		PathMap pathMap = new PathMap();
		pathMap.put("type", "android");
		pathMap.put("alt", "json");
		httpKit_version.get(UserActivity.this, "/System/AppUp/getAppUpinfo", pathMap, new HttpPathMapResp() {

			@Override
			public void success(PathMap result) {
				// Nothing is shown when the response has no show_data.
				if (result.get("show_data") != null) {
					PathMap _data = result.getPathMap("show_data");
					// This is plain string equality, so any difference prompts. An installed 1.2.0
					// against a reported 1.1.0 still opens the dialog, and only an exact match
					// shows the up-to-date toast.
					if (!getVersionName(getApplicationContext()).equals(_data.getString("lastest"))) {
						initVersionDialog(_data.getString("lastest"), _data.getString("desc"), _data.getString("updateurl"));
					} else {
						Toast.makeText(UserActivity.this, "当前为最新版本", Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void fail(HttpError result) {
				Toast.makeText(UserActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void initVersionDialog(final String versionId, String versionDescription, final String versionUrl) {
		final AlertDialog dialog = new AlertDialog.Builder(UserActivity.this).create();
		dialog.setCanceledOnTouchOutside(true);
		// The dialog is shown before its window gets the custom layout, because an AlertDialog
		// installs its own content when first shown and would replace a layout set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_version);
		window.setGravity(Gravity.BOTTOM);
		// Full width and wrapped height make the layout sit as a sheet along the bottom edge.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// let the dialog take focus and keyboard input
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		TextView tv_version_old_id = (TextView) window.findViewById(R.id.tv_version_old_id);
		TextView tv_version_new_id = (TextView) window.findViewById(R.id.tv_version_new_id);
		// This calls getVersionName again, so the current version shown is the same value that
		// getVersion compared.
		tv_version_old_id.setText("当前版本:" + getVersionName(getApplicationContext()));
		tv_version_new_id.setText("最新版本:" + versionId);
		TextView tv_version_description = (TextView) window.findViewById(R.id.tv_version_description);
		tv_version_description.setText(versionDescription);
		TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
		TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
		tv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Bundle b = new Bundle();
				// The file goes in the root of external storage and is named after the new
				// version; for example, version 2.1 gives loan[2.1].apk there.
				String appName = new File(Environment.getExternalStorageDirectory(), "loan[" + versionId + "].apk").getAbsolutePath();
				b.putString("appname", appName);
				b.putString("url", versionUrl);
				// The service receives the target path as appname and the download address as url
				// in the extras.
				startService(new Intent(getApplicationContext(), UpVersionService.class).putExtras(b));
			}
		});
	}

	/**
	 * Falls back to 0.0.0 when the package lookup throws or the version name is null. The
	 * exception is discarded, so after a failure any reported version other than 0.0.0 opens the
	 * update dialog.
	 */
	private String getVersionName(Context context) {
		String versionName = "0.0.0";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
			if (null == versionName) {
				versionName = "0.0.0";
			}
		} catch (Exception e) {
		}
		return versionName;
	}

	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("个人中心");
		tv_user_login = (TextView) findViewById(R.id.tv_user_login);
		tv_user_login.setOnClickListener(UserActivity.this);
		lin_user_basic = (LinearLayout) findViewById(R.id.lin_user_basic);
		lin_user_basic.setOnClickListener(UserActivity.this);
		img_user_head = (ImageView) findViewById(R.id.img_user_head);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		tv_user_phone = (TextView) findViewById(R.id.tv_user_phone);
		lin_user_quota = (LinearLayout) findViewById(R.id.lin_user_quota);
		lin_user_quota.setOnClickListener(UserActivity.this);
		lin_user_bankcard = (LinearLayout) findViewById(R.id.lin_user_bankcard);
		lin_user_bankcard.setOnClickListener(UserActivity.this);
		lin_user_transaction = (LinearLayout) findViewById(R.id.lin_user_transaction);
		lin_user_transaction.setOnClickListener(UserActivity.this);
		lin_user_notice = (LinearLayout) findViewById(R.id.lin_user_notice);
		lin_user_notice.setOnClickListener(UserActivity.this);
		lin_user_order = (LinearLayout) findViewById(R.id.lin_user_order);
		lin_user_order.setOnClickListener(UserActivity.this);
		lin_user_feedback = (LinearLayout) findViewById(R.id.lin_user_feedback);
		lin_user_feedback.setOnClickListener(UserActivity.this);
		lin_user_update = (LinearLayout) findViewById(R.id.lin_user_update);
		lin_user_update.setOnClickListener(UserActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_user_login:
			// Started through getParent(), so the hosting activity receives the results for
			// request code 0; every click here assumes this activity runs inside a parent.
			getParent().startActivityForResult(new Intent(UserActivity.this, UserLoginActivity.class), 0);
			break;
		case R.id.lin_user_basic:
			// An empty stored token means signed out. Every row except update is guarded this way
			// and sends the user to login instead.
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				// Sellers and other user types get different account screens; the order row uses
				// the same split.
				if (preferences.getString("_USER_TYPE", "").equals("seller")) {
					getParent().startActivityForResult(new Intent(UserActivity.this, UserSafeSellerActivity.class), 0);
				} else {
					getParent().startActivityForResult(new Intent(UserActivity.this, UserSafeActivity.class), 0);
				}
			} else {
				getParent().startActivityForResult(new Intent(UserActivity.this, UserLoginActivity.class), 0);
			}
			break;
		case R.id.lin_user_quota:
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				getParent().startActivityForResult(new Intent(UserActivity.this, UserQuotaActivity.class), 0);
			} else {
				getParent().startActivityForResult(new Intent(UserActivity.this, UserLoginActivity.class), 0);
			}
			break;
		case R.id.lin_user_bankcard:
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				getParent().startActivityForResult(new Intent(UserActivity.this, UserBankActivity.class), 0);
			} else {
				getParent().startActivityForResult(new Intent(UserActivity.this, UserLoginActivity.class), 0);
			}
			break;
		case R.id.lin_user_transaction:
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				getParent().startActivityForResult(new Intent(UserActivity.this, BillListActivity.class), 0);
			} else {
				getParent().startActivityForResult(new Intent(UserActivity.this, UserLoginActivity.class), 0);
			}
			break;
		case R.id.lin_user_notice:
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				getParent().startActivityForResult(new Intent(UserActivity.this, MainNoticeListActivity.class), 0);
			} else {
				getParent().startActivityForResult(new Intent(UserActivity.this, UserLoginActivity.class), 0);
			}
			break;
		case R.id.lin_user_order:
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				if (preferences.getString("_USER_TYPE", "").equals("seller")) {
					getParent().startActivityForResult(new Intent(UserActivity.this, OrderListSellerActivity.class), 0);
				} else {
					getParent().startActivityForResult(new Intent(UserActivity.this, OrderListUserActivity.class), 0);
				}
			} else {
				getParent().startActivityForResult(new Intent(UserActivity.this, UserLoginActivity.class), 0);
			}
			break;
		case R.id.lin_user_feedback:
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				getParent().startActivityForResult(new Intent(UserActivity.this, UserOpinionActivity.class), 0);
			} else {
				getParent().startActivityForResult(new Intent(UserActivity.this, UserLoginActivity.class), 0);
			}
			break;
		case R.id.lin_user_update:
			getVersion();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return, for example after login or logout in a screen started from here, so
		// the visible rows follow whatever token is stored now.
		if (!preferences.getString("_USER_TOKEN", "").equals("")) {
			lin_user_basic.setVisibility(View.VISIBLE);
			tv_user_login.setVisibility(View.GONE);
			if (!preferences.getString("_USER_HEAD", "").equals("")) {
				// The tag is set to the full image URL before the cache lookup, and when the
				// lookup returns false the user_head drawable is shown instead. When no avatar
				// path is stored, the image is left as it was.
				img_user_head.setTag(Apps.imageUrl() + preferences.getString("_USER_HEAD", ""));
				if (!ImageUtil.IMAGE_SD_CACHE_ROUND.get(Apps.imageUrl() + preferences.getString("_USER_HEAD", ""), img_user_head)) {
					img_user_head.setImageResource(R.drawable.user_head);
				}
			}
			// Sellers don't see the quota and transaction rows; any other type sees both.
			if (preferences.getString("_USER_TYPE", "").equals("seller")) {
				lin_user_quota.setVisibility(View.GONE);
				lin_user_transaction.setVisibility(View.GONE);
			} else {
				lin_user_quota.setVisibility(View.VISIBLE);
				lin_user_transaction.setVisibility(View.VISIBLE);
			}
			tv_user_name.setText(preferences.getString("_USER_NAME", ""));
			tv_user_phone.setText(preferences.getString("_USER_PHONE", ""));
		} else {
			// When signed out, name and phone are not cleared, but their block is hidden. The
			// quota and transaction rows are shown again in case a seller was signed in before.
			lin_user_basic.setVisibility(View.GONE);
			tv_user_login.setVisibility(View.VISIBLE);
			lin_user_quota.setVisibility(View.VISIBLE);
			lin_user_transaction.setVisibility(View.VISIBLE);
		}
	}
}
