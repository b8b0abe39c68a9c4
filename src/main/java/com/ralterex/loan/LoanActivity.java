/*
 * Hosts a four-tab shell: each tab runs another activity through an Intent, and a bar of
 * icon-and-label layouts switches tabs by tag and restyles itself through initBtn. On creation it
 * asks the server for the latest version and, if that differs from the installed versionName,
 * offers a bottom dialog that starts UpVersionService. A lock flag shared by onRestart and
 * onActivityResult decides whether returning to the app opens UserLockCheckActivity. Two back
 * presses within two seconds finish the activity.
 */
package com.ralterex.loan;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.consume.ConsumeDetailActivity;
import com.ralterex.loan.main.MainActivity;
import com.ralterex.loan.phone.PhoneActivity;
import com.ralterex.loan.sell.SellActivity;
import com.ralterex.loan.user.UserActivity;
import com.ralterex.loan.user.UserLockCheckActivity;
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.UpVersionService;

import java.io.File;

public class LoanActivity extends TabActivity implements OnClickListener {

	/**
	 * True lets the next onRestart open the lock check. onActivityResult clears it after some
	 * results and onRestart always sets it back, so clearing it skips exactly one check.
	 */
	private boolean lock = true;
	private Resources resources;

	private TabHost tabHost;
	private LinearLayout lin_tab_1, lin_tab_2, lin_tab_3, lin_tab_4;
	private ImageView img_tab_1, img_tab_2, img_tab_3, img_tab_4;
	private TextView tv_tab_1, tv_tab_2, tv_tab_3, tv_tab_4;
	
	private Intent intent_1, intent_2, intent_3, intent_4;

	private SharedPreferences preferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan);
		findView();
		getVersion();
	}

	/**
	 * 变量控件初始化
	 * */
	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		resources = getResources();
		img_tab_1 = (ImageView) findViewById(R.id.img_tab_1);
		tv_tab_1 = (TextView) findViewById(R.id.tv_tab_1);
		lin_tab_1 = (LinearLayout) findViewById(R.id.lin_tab_1);
		lin_tab_1.setOnClickListener(this);
		
		img_tab_2 = (ImageView) findViewById(R.id.img_tab_2);
		tv_tab_2 = (TextView) findViewById(R.id.tv_tab_2);
		lin_tab_2 = (LinearLayout) findViewById(R.id.lin_tab_2);
		lin_tab_2.setOnClickListener(this);
		
		img_tab_3 = (ImageView) findViewById(R.id.img_tab_3);
		tv_tab_3 = (TextView) findViewById(R.id.tv_tab_3);
		lin_tab_3 = (LinearLayout) findViewById(R.id.lin_tab_3);
		lin_tab_3.setOnClickListener(this);
		
		img_tab_4 = (ImageView) findViewById(R.id.img_tab_4);
		tv_tab_4 = (TextView) findViewById(R.id.tv_tab_4);
		lin_tab_4 = (LinearLayout) findViewById(R.id.lin_tab_4);
		lin_tab_4.setOnClickListener(this);
		
		intent_1 = new Intent(this, MainActivity.class);
		intent_2 = new Intent(this, SellActivity.class);
		intent_3 = new Intent(this, PhoneActivity.class);
		intent_4 = new Intent(this, UserActivity.class);
		
		// getTabHost needs the content view set in onCreate and addTab needs the four intents
		// built above, so this order must hold. initBtn(1) makes the bar match the first added
		// tab.
		tabHost = this.getTabHost();
		addTab();
		initBtn(1);
	}
	
	private void addTab() {
		// These tags must match the ones onClick passes to setCurrentTabByTag. Tabs are added in
		// bar order 1 to 4.
		tabHost.addTab(tabHost.newTabSpec("首页").setIndicator("首页").setContent(intent_1));
		tabHost.addTab(tabHost.newTabSpec("卖场").setIndicator("卖场").setContent(intent_2));
		tabHost.addTab(tabHost.newTabSpec("客服").setIndicator("客服").setContent(intent_3));
		tabHost.addTab(tabHost.newTabSpec("我的").setIndicator("我的").setContent(intent_4));
	}

	private HttpKit httpKit_version = HttpKit.create();
	
	/**
	 * 版本更新请求
	*/
	private void getVersion() {
		// Only the success callback acts; a failed request is ignored and shows nothing.
		PathMap pathMap = new PathMap();
		pathMap.put("type", "android");
		pathMap.put("alt", "json");
		httpKit_version.get("/System/AppUp/getAppUpinfo", pathMap,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						if (result.get("show_data") != null) {
							PathMap pathMap_data = result
									.getPathMap("show_data");
							// Any mismatch opens the dialog, whether the server version is newer
							// or older. For example, installed 1.2.0 against lastest 1.3.0 shows
							// it, while 1.3.0 against 1.3.0 does not. A failed lookup yields
							// 0.0.0, which differs from a real server value.
							if (!getVersionName(getApplicationContext())
									.equals(pathMap_data.getString("lastest"))) {
								initVersionDialog(
										pathMap_data.getString("lastest"),
										pathMap_data.getString("desc"),
										pathMap_data.getString("updateurl"));
							}
						}
					}

					@Override
					public void fail(HttpError httpError) {
					}
				});
	}

	/**
	 * Set by the first back press and cleared 2000 ms later; a back press while it is true exits.
	 */
	private boolean backPressedOnce;
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Both down and up back events are consumed, but only a down with repeat count 0 acts, so
		// holding the key is not a second press. Other keys use the default dispatch.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			if(event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0){
				if(backPressedOnce){
					// finish runs through finishHandler on the thread that created it, not on this
					// new thread.
					new Thread(){
						@Override
						public void run() {
							Message msg = finishHandler.obtainMessage();
							finishHandler.sendMessage(msg);
						}						
					}.start();

				}else{
					backPressedOnce = true;
					Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							backPressedOnce = false;
						}
					}, 2000);
				}
			}
		}else{
			return super.dispatchKeyEvent(event);
		}
		return true;
	}
	
	/**
	 * Created with the activity's fields, so it is bound to the looper of the thread that
	 * constructs the activity.
	 */
	private Handler finishHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			finish();
		}	
	};
	
	@Override
	public void onClick(View v) {
		// Each bar id maps to one tag and one initBtn index; clicks from other views are ignored.
		if(v.getId() == R.id.lin_tab_1){
			tabHost.setCurrentTabByTag("首页");
			initBtn(1);
		}else if(v.getId() == R.id.lin_tab_2){
			tabHost.setCurrentTabByTag("卖场");
			initBtn(2);
		}else if(v.getId() == R.id.lin_tab_3){
			tabHost.setCurrentTabByTag("客服");
			initBtn(3);
		}else if(v.getId() == R.id.lin_tab_4){
			tabHost.setCurrentTabByTag("我的");
			initBtn(4);
		}
	}
	
	/**
	 * Resets all four icons and labels to unchecked, then marks only the tab at index 1 to 4. Any
	 * other index leaves every tab unchecked.
	 */
	private void initBtn(int index){
		img_tab_1.setImageResource(R.drawable.tab_1_unchecked);
		img_tab_2.setImageResource(R.drawable.tab_2_unchecked);
		img_tab_3.setImageResource(R.drawable.tab_3_unchecked);
		img_tab_4.setImageResource(R.drawable.tab_4_unchecked);
		
		tv_tab_1.setTextColor(resources.getColor(R.color.tab_unchecked));
		tv_tab_2.setTextColor(resources.getColor(R.color.tab_unchecked));
		tv_tab_3.setTextColor(resources.getColor(R.color.tab_unchecked));
		tv_tab_4.setTextColor(resources.getColor(R.color.tab_unchecked));
		switch (index) {
		case 1:
			img_tab_1.setImageResource(R.drawable.tab_1_checked);
			tv_tab_1.setTextColor(resources.getColor(R.color.tab_checked));
			break;
		case 2:
			img_tab_2.setImageResource(R.drawable.tab_2_checked);
			tv_tab_2.setTextColor(resources.getColor(R.color.tab_checked));
			break;
		case 3:
			img_tab_3.setImageResource(R.drawable.tab_3_checked);
			tv_tab_3.setTextColor(resources.getColor(R.color.tab_checked));
			break;
		case 4:
			img_tab_4.setImageResource(R.drawable.tab_4_checked);
			tv_tab_4.setTextColor(resources.getColor(R.color.tab_checked));
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// The check opens only when _USER_LOCK_PWD is non-empty and _USER_LOCK_PWD_START is true.
		// Request code 0 is what onActivityResult tests for.
		if (lock) {
			if (!preferences.getString("_USER_LOCK_PWD", "").equals("")) {
				if (preferences.getBoolean("_USER_LOCK_PWD_START", false)) {
					startActivityForResult(new Intent(this,
							UserLockCheckActivity.class), 0);
				}
			}
		}
		lock = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Since && binds tighter than ||, lock clears for request 0 with result 3, or for any
		// request with result 0. For example, request 1 returning 0 lands here and never reaches
		// the branch below.
		if (requestCode == 0 && resultCode == 3 || resultCode == 0) {
			lock = false;
		} else if (requestCode == 1 && resultCode == 1) {
			// The result string from the extras is forwarded to ConsumeDetailActivity, which is
			// started again with request code 1. lock is cleared so the next onRestart skips the
			// check.
			if (data != null) {
				lock = false;
				Bundle bundle = data.getExtras();
				Intent intent = new Intent(this, ConsumeDetailActivity.class)
						.putExtra("result", bundle.getString("result"));
				startActivityForResult(intent, requestCode);
			}
		}
	}
	
	/**版本更新对话框*/
	private void initVersionDialog(String versionId, String versionDescription,String versionUrl) {
		// The dialog is shown before its window content is set, so setContentView replaces the
		// builder's default layout. Views are then found through the window.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_version);
		window.setGravity(Gravity.BOTTOM);// 设置显示位置
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Clearing these flags lets the dialog take focus and input, and the soft input state asks
		// for a visible keyboard.
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		TextView tv_version_old_id = (TextView) window
				.findViewById(R.id.tv_version_old_id);
		TextView tv_version_new_id = (TextView) window
				.findViewById(R.id.tv_version_new_id);
		tv_version_old_id.setText("当前版本:"
				+ getVersionName(getApplicationContext()));
		tv_version_new_id.setText("最新版本:" + versionId);

		TextView tv_version_description = (TextView) window
				.findViewById(R.id.tv_version_description);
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
				Bundle bundle = new Bundle();
				// The target is an apk on external storage named by version; for example,
				// versionId 1.3.0 gives loan[1.3.0].apk. It is passed to the service as an extra
				// together with the url.
				bundle.putString("appname", new File(Environment.getExternalStorageDirectory(),"loan["+versionId+"].apk").getAbsolutePath());
				bundle.putString("url", versionUrl);
				startService(new Intent(getApplicationContext(), UpVersionService.class).putExtras(bundle));
			}
		});
	}

	/**
	 * 获取自身应用的版本名称
	 */
	private String getVersionName(Context context) {
		// Falls back to 0.0.0 when the lookup throws or versionName is null, so the result is
		// never null.
		String versionName = "0.0.0";
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			versionName = packInfo.versionName;
			if (versionName == null) {
				versionName = "0.0.0";
			}

		} catch (Exception e) {
		}
		return versionName;

	}
}
