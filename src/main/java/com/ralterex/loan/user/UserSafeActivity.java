/*
 * Shows the signed-in user's profile and lets single fields be edited in small dialogs. onCreate
 * loads the profile from the show endpoint with the stored token and fills the rows, masking the
 * ID number and phone. verify_status is the gate for every edit row: it stays empty until a load
 * returns show_data, and while empty each tap only asks the user to refresh. A dialog's OK passes
 * one key and value to updateUser, which sends it to the launch endpoint and then calls getDetail
 * again so the rows show the new data. Sign-out wipes the preferences and returns result 1.
 */
package com.ralterex.loan.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.util.Common;

public class UserSafeActivity extends LockActivity implements View.OnClickListener{
	
	private SharedPreferences preferences;
	private ImageView img_back;
	private TextView tv_title;
	private LinearLayout lin_user_realname;
	private TextView tv_user_realname;
	private LinearLayout lin_user_nickname;
	private TextView tv_user_nickname;
	private LinearLayout lin_user_idcard;
	private TextView tv_user_idcard;
	private LinearLayout lin_user_addr;
	private TextView tv_user_addr;
	private LinearLayout lin_user_phone;
	private TextView tv_user_phone;
	private LinearLayout lin_user_emaill;
	private TextView tv_user_emaill;
	private LinearLayout lin_user_password;
	private TextView tv_user_signout;
	
	private HttpKit httpKit = HttpKit.create();
	private HttpKit httpKit_update = HttpKit.create();
	/**
	 * Empty until getDetail succeeds. "Y" blocks editing of the ID number.
	 */
	private String verify_status = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usersafe);
		findView();
		getDetail();
	}
	
	/**
	 * Uses an empty token if none is stored. A row is set only when its value is non-empty, so a
	 * value that became empty on the server leaves the old text showing.
	 */
	private void getDetail() {
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		httpKit.get(this, "/Authentication/Profile/show", map, new HttpPathMapResp() {
			@Override
			public void success(PathMap result) {
				if(result.get("show_data") != null){
					PathMap show_data = result.getPathMap("show_data");
					verify_status = show_data.getString("verify_status");
					if(!show_data.getString("name").equals("")){
						tv_user_realname.setText(show_data.getString("name"));
					}
					if(!show_data.getString("fullname").equals("")){
						tv_user_nickname.setText(show_data.getString("fullname"));
						// Caches the nickname under _USER_NAME, the same key registration writes.
						preferences.edit().putString("_USER_NAME", show_data.getString("fullname")).commit();
					}
					if(!show_data.getString("id_number").equals("")){
						String idcard = show_data.getString("id_number");
						// Keeps the first three and last three characters with four stars between
						// them. For example, "13800001234" shows as "138****234". A six-character
						// value shows all six with stars inserted, and a shorter one is shown
						// unmasked.
						if(idcard.length()>=6){
							tv_user_idcard.setText(idcard.subSequence(0, 3)+"****"+idcard.subSequence(idcard.length()-3, idcard.length()));
						}else{
							tv_user_idcard.setText(show_data.getString("id_number"));
						}
					}
					if(!show_data.getString("address").equals("")){
						tv_user_addr.setText(show_data.getString("address"));
					}
					if(!show_data.getString("mobile").equals("")){
						String phone = show_data.getString("mobile");
						if(phone.length()>=6){
							tv_user_phone.setText(phone.subSequence(0, 3)+"****"+phone.subSequence(phone.length()-3, phone.length()));
						}else{
							tv_user_phone.setText(show_data.getString("mobile"));
						}
					}
					if(!show_data.getString("mail").equals("")){
						tv_user_emaill.setText(show_data.getString("mail"));
					}
				}
			}
			@Override
			public void fail(HttpError result) {
				Toast.makeText(UserSafeActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("安全中心");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		
		lin_user_realname = (LinearLayout) findViewById(R.id.lin_user_realname);
		tv_user_realname = (TextView) findViewById(R.id.tv_user_realname);
		lin_user_realname.setOnClickListener(this);
		
		lin_user_nickname = (LinearLayout) findViewById(R.id.lin_user_nickname);
		tv_user_nickname = (TextView) findViewById(R.id.tv_user_nickname);
		lin_user_nickname.setOnClickListener(this);
		
		lin_user_idcard = (LinearLayout) findViewById(R.id.lin_user_idcard);
		tv_user_idcard = (TextView) findViewById(R.id.tv_user_idcard);
		lin_user_idcard.setOnClickListener(this);
		
		lin_user_addr = (LinearLayout) findViewById(R.id.lin_user_addr);
		tv_user_addr = (TextView) findViewById(R.id.tv_user_addr);
		lin_user_addr.setOnClickListener(this);
		
		lin_user_phone = (LinearLayout) findViewById(R.id.lin_user_phone);
		tv_user_phone = (TextView) findViewById(R.id.tv_user_phone);
		lin_user_phone.setOnClickListener(this);
		
		lin_user_emaill = (LinearLayout) findViewById(R.id.lin_user_emaill);
		tv_user_emaill = (TextView) findViewById(R.id.tv_user_emaill);
		lin_user_emaill.setOnClickListener(this);
		lin_user_password = (LinearLayout) findViewById(R.id.lin_user_password);
		lin_user_password.setOnClickListener(this);
		
		tv_user_signout = (TextView) findViewById(R.id.tv_user_signout);
		tv_user_signout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_user_realname:
			// The realname, nickname, address and email rows open their dialog only after a
			// successful load.
			if(!verify_status.equals("")){
				initRealDialog();
			}else{
				Toast.makeText(UserSafeActivity.this, "请重新刷新数据", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.lin_user_nickname:
			if(!verify_status.equals("")){
				initNickDialog();
			}else{
				Toast.makeText(UserSafeActivity.this, "请重新刷新数据", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.lin_user_idcard:
			if(!verify_status.equals("")){
				// An ID number is editable only when verify_status is loaded and not "Y".
				if(verify_status.equals("Y")){
					Toast.makeText(UserSafeActivity.this, "身份证已绑定，不能修改", Toast.LENGTH_SHORT).show();
				}else{
					initIdCardDialog();
				}
			}else{
				Toast.makeText(UserSafeActivity.this, "请重新刷新数据", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.lin_user_addr:
			if(!verify_status.equals("")){
				initAddrDialog();
			}else{
				Toast.makeText(UserSafeActivity.this, "请重新刷新数据", Toast.LENGTH_SHORT).show();
			}
			break;
		// The phone row never opens a dialog; it shows a toast whether or not the profile has
		// loaded.
		case R.id.lin_user_phone:
			if(!verify_status.equals("")){
				Toast.makeText(UserSafeActivity.this, "手机已绑定，不能修改", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(UserSafeActivity.this, "请重新刷新数据", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.lin_user_emaill:
			if(!verify_status.equals("")){
				initEmaillDialog();
			}else{
				Toast.makeText(UserSafeActivity.this, "请重新刷新数据", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.lin_user_password:
			startActivityForResult(new Intent(this, UserManagePwdActivity.class), 0);
			break;
		case R.id.tv_user_signout:
			// clear() removes the token and every other key. The first-join flag is then written
			// again as false in a second commit, so it is present after sign-out.
			preferences.edit().clear().commit();
			preferences.edit().putBoolean("_USER_FIRST_JOIN", false).commit();
			setResult(1);
			finish();
			break;
		case R.id.img_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sends only the one changed field with the token, as a GET. On success it shows the server's
	 * message and reloads through getDetail, which also refreshes verify_status and the cached
	 * nickname. On failure the rows are left as they were.
	 */
	private void updateUser(String key, String values) {
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		map.put(key, values);
		httpKit_update.get(this, "/Authentication/Profile/launch", map, new HttpPathMapResp() {
			@Override
			public void success(PathMap result) {
				Toast.makeText(UserSafeActivity.this,result.getString("message"), Toast.LENGTH_SHORT).show();
				getDetail();
			}
			@Override
			public void fail(HttpError result) {
				Toast.makeText(UserSafeActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * The dialog is shown first so its window exists before the custom layout is set on it.
	 * Clearing FLAG_ALT_FOCUSABLE_IM and FLAG_NOT_FOCUSABLE lets the EditText in the custom
	 * content take keyboard input, and the soft keyboard is asked to appear. OK dismisses the
	 * dialog even when the field is empty, so the user must reopen it after the toast. Every
	 * dialog layout uses the id edit_paypwd for its input.
	 */
	private void initRealDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_realname);
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final EditText edit_paypwd = (EditText) window.findViewById(R.id.edit_paypwd);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
        tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!edit_paypwd.getText().toString().equals("")){
					updateUser("name", edit_paypwd.getText().toString());
				}else{
					Toast.makeText(UserSafeActivity.this, "请填写真实姓名", Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Same dialog setup as initRealDialog, sending the input under the key fullname.
	 */
	private void initNickDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_nickname);
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final EditText edit_paypwd = (EditText) window.findViewById(R.id.edit_paypwd);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
        tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!edit_paypwd.getText().toString().equals("")){
					updateUser("fullname", edit_paypwd.getText().toString());
				}else{
					Toast.makeText(UserSafeActivity.this, "请填写昵称", Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Same dialog setup, sending the key id_number. The server later returns it to getDetail,
	 * which shows it masked.
	 */
	private void initIdCardDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_idcard);
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final EditText edit_paypwd = (EditText) window.findViewById(R.id.edit_paypwd);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
        tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!edit_paypwd.getText().toString().equals("")){
					updateUser("id_number", edit_paypwd.getText().toString());
				}else{
					Toast.makeText(UserSafeActivity.this, "请填写身份证号码", Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Same dialog setup, sending the key address.
	 */
	private void initAddrDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_addr);
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final EditText edit_paypwd = (EditText) window.findViewById(R.id.edit_paypwd);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
        tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!edit_paypwd.getText().toString().equals("")){
					updateUser("address", edit_paypwd.getText().toString());
				}else{
					Toast.makeText(UserSafeActivity.this, "请填写家庭住址", Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Same dialog setup, sending the key mail. The input is only checked for being non-empty, with
	 * no format check.
	 */
	private void initEmaillDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_emaill);
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final EditText edit_paypwd = (EditText) window.findViewById(R.id.edit_paypwd);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
        tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!edit_paypwd.getText().toString().equals("")){
					updateUser("mail", edit_paypwd.getText().toString());
				}else{
					Toast.makeText(UserSafeActivity.this, "请填写邮箱", Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
	}
}
