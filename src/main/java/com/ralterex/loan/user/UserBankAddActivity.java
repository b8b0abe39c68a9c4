/*
 * Gathers a new bank card's province and city, bank and card number, then binds the card in two
 * server steps. The city and bank come back from BankCityActivity and UserBankListActivity through
 * onActivityResult. The number is typed or filled in from a camera card scan. Pressing add runs
 * checkBank; sendBank then posts the details and keeps the returned bindId, a dialog asks for a
 * verification code, and registerBank posts the details again with the code and bindId. On success
 * the screen sets result 1 and finishes, and UserBankActivity reloads its list on that result.
 */
package com.ralterex.loan.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

/**
 * 我的添加银行卡功能
 * 
 */
public class UserBankAddActivity extends LockActivity implements OnClickListener{

	private TextView tv_title;
	private ImageView img_back;
	private LinearLayout lin_user_bank_city;
	private TextView tv_bank_city;
	private LinearLayout lin_user_bank;
	private TextView tv_bank_add;
	private TextView tv_bank_name;
	private EditText edit_bank_id;
	private SharedPreferences preferences;
	/**
	 * Set only from the city picker's result; sent as provName and cityName.
	 */
	private String bank_province ="";
	private String bank_city = "";
	/**
	 * Bank identity from the bank list result, sent as blank_type_identity next to the shown bank
	 * name.
	 */
	private String bankid = "";
	private HttpKit httpKit_add = HttpKit.create();
	private HttpKit httpKit_check = HttpKit.create();
	private ImageView img_scanning;
	/**
	 * Written by sendBank's success and read by registerBank, so the code step only makes sense
	 * after a successful sendBank.
	 */
	private String bindId = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_add);
		findView();
	}
	private void findView(){
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText("添加银行卡");
		img_back=(ImageView)findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		tv_bank_name = (TextView)findViewById(R.id.tv_bank_name);
		lin_user_bank = (LinearLayout) findViewById(R.id.lin_user_bank);
		lin_user_bank_city = (LinearLayout) findViewById(R.id.lin_user_bank_city);
		lin_user_bank_city.setOnClickListener(this);
		tv_bank_city=(TextView)findViewById(R.id.tv_bank_city);
		lin_user_bank.setOnClickListener(this);
		edit_bank_id = (EditText)findViewById(R.id.edit_bank_id);
		tv_bank_add = (TextView)findViewById(R.id.tv_bank_add);
		tv_bank_add.setOnClickListener(this);
		img_scanning = (ImageView)findViewById(R.id.img_scanning);
		img_scanning.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_user_bank_city:
			startActivityForResult(new Intent(UserBankAddActivity.this,BankCityActivity.class), 1);
			break;
		case R.id.lin_user_bank:
			startActivityForResult(new Intent(UserBankAddActivity.this,UserBankListActivity.class), 0);
			break;
		case R.id.img_scanning:
			Intent scanIntent = new Intent(UserBankAddActivity.this, CardIOActivity.class);
			// The scan asks only for the card number: expiry, CVV and postal code are not
			// required, and manual entry in the scanner is turned off.
			scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false);
			scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
			scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
			scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
			scanIntent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, true);

			startActivityForResult(scanIntent, 2);
			break;
		case R.id.tv_bank_add:
			// checkBank shows a toast for the first missing field and returns false, so nothing is
			// posted.
			if (checkBank()) {
				sendBank();
			}			
			break;
		case R.id.img_back:
			onBackPressed();
			break;
		default:
			break;
		}		
	}

	private void sendBank(){
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		map.put("blank_type", tv_bank_name.getText().toString());
		map.put("blank_type_identity", bankid);
		map.put("provName", bank_province);
		map.put("cityName", bank_city);
		map.put("blank_num", edit_bank_id.getText().toString());
		httpKit_check.post(UserBankAddActivity.this, "/ShoppingMall/BlankExpend/PostBlankCardInfo/", map, new HttpPathMapResp() {

			@Override
			public void success(PathMap result) {
				Log.v("success", result.toString());
				// Reads bindId from show_data, then opens the code dialog that leads to
				// registerBank.
				bindId = result.getPathMap("show_data").getString("bindId");
				initBankCodeDialog();
			}

			@Override
			public void fail(HttpError result) {
				Log.v("fail", result.toString());
				Toast.makeText(UserBankAddActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Re-reads the bank name and card number from the views, so the posted details are the ones
	 * showing when the code is confirmed.
	 */
	private void registerBank(String checkCode){
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		map.put("blank_type", tv_bank_name.getText().toString());
		map.put("blank_type_identity", bankid);
		map.put("provName", bank_province);
		map.put("cityName", bank_city);
		map.put("blank_num", edit_bank_id.getText().toString());
		map.put("verifyCode", checkCode);
		map.put("bindId", bindId);
		httpKit_add.post(UserBankAddActivity.this, "/ShoppingMall/BlankExpend/addBlankCard/", map, new HttpPathMapResp() {

			@Override
			public void success(PathMap result) {
				Toast.makeText(UserBankAddActivity.this, result.getString("message"), Toast.LENGTH_SHORT).show();
				// Result code 1 is the value UserBankActivity.onActivityResult checks before
				// reloading its card list.
				setResult(1);
				finish();
			}

			@Override
			public void fail(HttpError result) {
				Toast.makeText(UserBankAddActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 检查提现银行卡信息
	 * @return 信息是否填写完整
	 */
	private boolean checkBank(){
		boolean isTrue = false;
		// Fields are checked in order: city, bank, number. Example: with city and bank chosen but
		// the number blank, only the account-number toast shows and false is returned.
		if (tv_bank_city.getText().toString().equals("")) {
			Toast.makeText(UserBankAddActivity.this, "请选择开户银行省市", Toast.LENGTH_SHORT).show();
		}else if (tv_bank_name.getText().toString().equals("")) {
			Toast.makeText(UserBankAddActivity.this, "请选择开户银行", Toast.LENGTH_SHORT).show();
		}else if (edit_bank_id.getText().toString().equals("")) {
			Toast.makeText(UserBankAddActivity.this, "请输入开户账号", Toast.LENGTH_SHORT).show();
		}else {
			isTrue = true;
		}
		return isTrue;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes map to screens: 0 is the bank list (result 1), 1 is the city picker
		// (result 2), and 2 is the scanner (any result code).
		if (requestCode==0&&resultCode==1) {
			tv_bank_name.setText(data.getStringExtra("bankname"));
			bankid = data.getStringExtra("bankid");
		}else if (requestCode==1&&resultCode==2) {
			Bundle bundle_back = data.getExtras();
			bank_province = bundle_back.getString("province");
			bank_city = bundle_back.getString("city");
			// Province and city are joined into one text; checkBank tests this text to see whether
			// a city was chosen.
			tv_bank_city.setText(bank_province+bank_city);
		}else if (requestCode==2) {			
            // A cancelled scan returns no data or no scan result, which leaves the typed number
            // unchanged.
            if(data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

                edit_bank_id.setText(scanResult.cardNumber);
            }
		}
	}
	
	private void initBankCodeDialog(){
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();		
		// 设置内容界面
		window.setContentView(R.layout.dialog_bank_code);
		window.setGravity(Gravity.CENTER);
		// 侦听决定软键盘布局
		window.setLayout(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);		
		window.setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		
		final EditText edit_bank_code = (EditText)window.findViewById(R.id.edit_bank_code);
		TextView tv_cancel = (TextView)window.findViewById(R.id.tv_cancel);
		TextView tv_ok = (TextView)window.findViewById(R.id.tv_ok);
		tv_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		
		tv_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog closes before the check. An empty code shows a toast only, and the
				// user must press add again, which posts the card details again and gets a new
				// bindId.
				dialog.dismiss();
				if (!edit_bank_code.getText().toString().equals("")) {
					registerBank(edit_bank_code.getText().toString());
				}else {
					Toast.makeText(UserBankAddActivity.this, "请填写验证码", Toast.LENGTH_SHORT).show();
				}
			}

			
		});
	}
}
