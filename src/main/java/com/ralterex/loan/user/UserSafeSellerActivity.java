/*
 * Shows a merchant's security-centre page: it fetches the merchant profile from the server and
 * fills name, masked phone, account name, bank, masked account number and three document images.
 * onCreate must call findView before getDetail, because findView loads the preferences that supply
 * the user token for every request. getDetail stores the server's status string in verify_status,
 * and most edit actions in onClick check that field before opening an input dialog. Each dialog
 * sends one profile field through updateUser, which calls getDetail again on success so the page
 * and verify_status reflect the change. Signing out clears the stored preferences and returns
 * result code 1 to the caller.
 */
package com.ralterex.loan.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.ralterex.loan.util.ImageUtil;

public class UserSafeSellerActivity extends LockActivity implements
		View.OnClickListener {
	/**
	 * Used only by getDetail for the profile fetch; updates go through httpKit_update.
	 */
	private HttpKit httpKit = HttpKit.create();
	private HttpKit httpKit_update = HttpKit.create();
	/**
	 * Stays empty until a fetch succeeds, so an empty value means the profile has not loaded yet
	 * and edit actions only show a refresh prompt.
	 */
	private String verify_status = "";
	private ImageView img_back;
	private TextView tv_title;
	private TextView tv_user_signout;
	private LinearLayout lin_seller_name;
	private LinearLayout lin_seller_phone;
	private LinearLayout lin_seller_accountname;
	private LinearLayout lin_seller_bank;
	private LinearLayout lin_seller_accountnumber;
	private LinearLayout lin_user_password;

	private TextView tv_seller_name;
	private TextView tv_seller_phone;
	private TextView tv_seller_accountname;
	private TextView tv_seller_bank;
	private TextView tv_seller_accountnumber;

	private ImageView img_photo_businesslicense;
	private ImageView img_photo_selleridcard;
	private ImageView img_photo_organizationcode;
	/**
	 * Assigned in findView, not at construction, so anything reading the token must run after
	 * findView.
	 */
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// findView has to come before getDetail, because getDetail reads the token from
		// preferences, which findView sets.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usersafe_seller);
		findView();
		getDetail();
	}

	/**
	 * Fetches the merchant profile with the stored token (empty string if none) and fills the page
	 * fields on success; it is also called again after each successful update.
	 */
	private void getDetail() {
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		httpKit.get(this,
				"/ShoppingMall/MerchantUserManage/getshow/alt/json", map,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						// Without a show_data entry nothing on the page changes and verify_status
						// keeps its previous value.
						if (result.get("show_data") != null) {
							PathMap show_data = result.getPathMap("show_data");
							verify_status = show_data.getString("status");
							// Each text field is written only when the server value is non-empty,
							// so empty values leave whatever the layout or an earlier fetch
							// showed.
							if (!show_data.getString("seller_name").equals("")) {
								tv_seller_name.setText(show_data
										.getString("seller_name"));
							}
							if (!show_data.getString("seller_phone").equals("")) {
								String phone = show_data
										.getString("seller_phone");
								// Keeps the first three and last three characters, e.g.
								// "13812345678" becomes "138****678"; a six-character value such
								// as "123456" becomes "123****456", and shorter values are shown
								// unmasked.
								if (phone.length() >= 6) {
									tv_seller_phone.setText(phone.subSequence(
											0, 3)
											+ "****"
											+ phone.subSequence(
													phone.length() - 3,
													phone.length()));
								} else {
									tv_seller_phone.setText(phone);
								}
							}

							if (!show_data.getString("account_name").equals("")) {
								tv_seller_accountname.setText(show_data
										.getString("account_name"));
							}
							if (!show_data.getString("account_blank")
									.equals("")) {
								tv_seller_bank.setText(show_data
										.getString("account_blank"));
							}
							if (!show_data.getString("account_blank_num")
									.equals("")) {
								String accountNumber = show_data
										.getString("account_blank_num");
								// Shows a fixed prefix plus the last four digits, e.g.
								// "6222020012345678" is shown with "5678"; values shorter than
								// four characters are shown whole.
								if (accountNumber.length() >= 4) {
									tv_seller_accountnumber.setText("尾号"
											+ accountNumber.subSequence(
													accountNumber.length() - 4,
													accountNumber.length()));
								} else {
									tv_seller_accountnumber.setText(show_data
											.getString("account_blank_num"));
								}
							}
							if (!show_data.getString("license_image")
									.equals("")) {
								// The image path is joined to Apps.imageUrl(), and the same full
								// URL is stored as the view's tag and passed to ICON_CACHE for
								// loading.
								img_photo_businesslicense
										.setTag(Apps.imageUrl()
												+ show_data.getString("license_image"));
								ImageUtil.ICON_CACHE
										.get(Apps.imageUrl()
												+ show_data.getString("license_image"),
												img_photo_businesslicense);
							}
							if (!show_data.getString("principal_id_image")
									.equals("")) {
								img_photo_selleridcard.setTag(Apps
										.imageUrl()
										+ show_data.getString("principal_id_image"));
								ImageUtil.ICON_CACHE
										.get(Apps.imageUrl()
												+ show_data.getString("principal_id_image"),
												img_photo_selleridcard);
							}
							if (!show_data.getString("organization")
									.equals("")) {
								img_photo_organizationcode.setTag(Apps
										.imageUrl()
										+ show_data.getString("organization"));
								ImageUtil.ICON_CACHE
										.get(Apps.imageUrl()
												+ show_data.getString("organization"),
												img_photo_organizationcode);
							}
						}
					}

					// On a failed fetch only the error message is shown; fields and verify_status
					// keep their current values.
					@Override
					public void fail(HttpError result) {
						Toast.makeText(UserSafeSellerActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Binds views, sets the page title, shows the back arrow and registers this activity as the
	 * click listener for every row, image and the sign-out text.
	 */
	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("安全中心");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);

		lin_seller_name = (LinearLayout) findViewById(R.id.lin_seller_name);
		tv_seller_name = (TextView) findViewById(R.id.tv_seller_name);
		lin_seller_name.setOnClickListener(this);

		lin_seller_phone = (LinearLayout) findViewById(R.id.lin_seller_phone);
		tv_seller_phone = (TextView) findViewById(R.id.tv_seller_phone);
		lin_seller_phone.setOnClickListener(this);

		lin_seller_accountname = (LinearLayout) findViewById(R.id.lin_seller_accountname);
		tv_seller_accountname = (TextView) findViewById(R.id.tv_seller_accountname);
		lin_seller_accountname.setOnClickListener(this);
		lin_seller_bank = (LinearLayout) findViewById(R.id.lin_seller_bank);
		tv_seller_bank = (TextView) findViewById(R.id.tv_seller_bank);
		lin_seller_bank.setOnClickListener(this);
		lin_seller_accountnumber = (LinearLayout) findViewById(R.id.lin_seller_accountnumber);
		tv_seller_accountnumber = (TextView) findViewById(R.id.tv_seller_accountnumber);
		lin_seller_accountnumber.setOnClickListener(this);

		img_photo_businesslicense = (ImageView) findViewById(R.id.img_photo_businesslicense);
		img_photo_businesslicense.setOnClickListener(this);
		img_photo_selleridcard = (ImageView) findViewById(R.id.img_photo_selleridcard);
		img_photo_selleridcard.setOnClickListener(this);
		img_photo_organizationcode = (ImageView) findViewById(R.id.img_photo_organizationcode);
		img_photo_organizationcode.setOnClickListener(this);
		lin_user_password = (LinearLayout) findViewById(R.id.lin_user_password);
		lin_user_password.setOnClickListener(this);
		tv_user_signout = (TextView) findViewById(R.id.tv_user_signout);
		tv_user_signout.setOnClickListener(this);
	}

	/**
	 * Routes every click registered in findView by view id; edit actions that need loaded data
	 * show a refresh prompt while verify_status is empty.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.lin_user_nickname:
			if (!verify_status.equals("")) {
				initNickDialog();
			} else {
				Toast.makeText(this, "请重新刷新数据", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.lin_user_idcard:
			// The ID-card dialog opens only when data has loaded and the status is not "Y"; with
			// status "Y" a toast says the ID card is already bound.
			if (!verify_status.equals("")) {
				if (verify_status.equals("Y")) {
					Toast.makeText(this, "身份证已绑定，不能修改", Toast.LENGTH_SHORT)
							.show();
				} else {
					initIdCardDialog();
				}
			} else {
				Toast.makeText(this, "请重新刷新数据", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.lin_user_addr:
			if (!verify_status.equals("")) {
				initAddrDialog();
			} else {
				Toast.makeText(this, "请重新刷新数据", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.lin_user_phone:
			// The phone row never opens a dialog: loaded data gives a "phone already bound" toast,
			// unloaded data the refresh prompt.
			if (!verify_status.equals("")) {
				Toast.makeText(this, "手机已绑定，不能修改", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "请重新刷新数据", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.lin_user_emaill:
			if (!verify_status.equals("")) {
				initEmaillDialog();
			} else {
				Toast.makeText(this, "请重新刷新数据", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.lin_user_password:
			// Opens the password screen with request code 0; this row does not depend on
			// verify_status.
			startActivityForResult(new Intent(this, UserManagePwdActivity.class), 0);
			break;
		case R.id.lin_seller_name:
			if (!verify_status.equals("")) {
				initRealDialog();
			} else {
				Toast.makeText(this, "请重新刷新数据", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_user_signout:
			// The clear is committed first and the first-join flag is written afterwards, so that
			// flag is the one value kept after sign-out.
			preferences.edit().clear().commit();
			preferences.edit().putBoolean("_USER_FIRST_JOIN", false)
					.commit();
			// Result code 1 tells the calling activity that the user signed out before this screen
			// closes.
			setResult(1);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Sends one profile field as key and value, together with the token and alt=json, in a GET
	 * request; on success it shows the server's message and reloads the profile through getDetail.
	 */
	private void updateUser(String key, String values) {
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		map.put(key, values);
		// Uses httpKit_update, not httpKit, so the update and the fetch that follows it use
		// separate HttpKit instances.
		httpKit_update.get(this, "/Authentication/Profile/launch", map,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						Toast.makeText(UserSafeSellerActivity.this,
								result.getString("message"), Toast.LENGTH_SHORT)
								.show();
						// Reloading after the update refreshes both the shown fields and
						// verify_status from the server.
						getDetail();
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(UserSafeSellerActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Builds the dialog that sends its input under the "name" key; the nickname, ID-card, address
	 * and email dialogs below use the same steps and differ only in layout, key and prompt text.
	 */
	private void initRealDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		// The dialog is shown before its window is set up, so the custom layout replaces the
		// dialog window's content.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_realname);
		window.setGravity(Gravity.CENTER);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Clearing these flags lets the EditText in a plain AlertDialog take focus and bring up
		// the soft keyboard.
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// Asks for the keyboard to appear as soon as the dialog opens.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		final EditText edit_paypwd = (EditText) window
				.findViewById(R.id.edit_paypwd);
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
				// Empty input sends nothing and shows a prompt; spaces count as input because the
				// text is not trimmed.
				if (!edit_paypwd.getText().toString().equals("")) {
					updateUser("name", edit_paypwd.getText().toString());
				} else {
					Toast.makeText(UserSafeSellerActivity.this, "请填写真实姓名",
							Toast.LENGTH_SHORT).show();
				}
				// The dialog closes on OK in both branches, so after an empty entry the user must
				// reopen it to try again.
				dialog.dismiss();
			}
		});
	}

	/**
	 * Same dialog steps as initRealDialog; the input is sent under the "fullname" key.
	 */
	private void initNickDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_nickname);
		window.setGravity(Gravity.CENTER);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		final EditText edit_paypwd = (EditText) window
				.findViewById(R.id.edit_paypwd);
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
				if (!edit_paypwd.getText().toString().equals("")) {
					updateUser("fullname", edit_paypwd.getText().toString());
				} else {
					Toast.makeText(UserSafeSellerActivity.this, "请填写昵称",
							Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
	}

	/**
	 * Same steps; sends "id_number". onClick opens it only while verify_status is not "Y".
	 */
	private void initIdCardDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_idcard);
		window.setGravity(Gravity.CENTER);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		final EditText edit_paypwd = (EditText) window
				.findViewById(R.id.edit_paypwd);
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
				if (!edit_paypwd.getText().toString().equals("")) {
					updateUser("id_number", edit_paypwd.getText().toString());
				} else {
					Toast.makeText(UserSafeSellerActivity.this, "请填写身份证号码",
							Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
	}

	/**
	 * Same steps; the input is sent under the "address" key.
	 */
	private void initAddrDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_addr);
		window.setGravity(Gravity.CENTER);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		final EditText edit_paypwd = (EditText) window
				.findViewById(R.id.edit_paypwd);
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
				if (!edit_paypwd.getText().toString().equals("")) {
					updateUser("address", edit_paypwd.getText().toString());
				} else {
					Toast.makeText(UserSafeSellerActivity.this, "请填写家庭住址",
							Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
	}

	/**
	 * Same steps; the input is sent under the "mail" key, with no format check before sending.
	 */
	private void initEmaillDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_emaill);
		window.setGravity(Gravity.CENTER);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		final EditText edit_paypwd = (EditText) window
				.findViewById(R.id.edit_paypwd);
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
				if (!edit_paypwd.getText().toString().equals("")) {
					updateUser("mail", edit_paypwd.getText().toString());
				} else {
					Toast.makeText(UserSafeSellerActivity.this, "请填写邮箱",
							Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
	}
}
