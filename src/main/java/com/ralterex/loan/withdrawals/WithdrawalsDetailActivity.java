/*
 * Lets the user request a withdrawal to a bank card. On creation it loads the account's card and
 * withdrawable balance from the server, then checks the typed amount and posts the withdrawal. The
 * card can be picked or changed through UserBankChangeActivity (request code 1). That result
 * overwrites the same bankid, client_blank_identity and bank views that the first load fills. A
 * successful post opens WithdrawalsOrderActivity (request code 0); when that screen returns 1,
 * this one passes 1 on to its caller and closes. findView must run before getDetail, because it
 * assigns preferences, which supplies the token.
 */
package com.ralterex.loan.withdrawals;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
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
import com.ralterex.loan.user.UserBankChangeActivity;
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.ImageUtil;

/**
 * 提现
 */
public class WithdrawalsDetailActivity extends LockActivity implements
		View.OnClickListener {

	private TextView tv_title;// 标题
	private ImageView img_back;// 返回按键
	private TextView tv_user_bank_add;// 添加银行卡
	private ImageView img_bank;// 银行icon
	private TextView tv_bank_name;// 银行名称
	private TextView tv_bank_id;// 银行卡尾号
	private LinearLayout lin_bank;// 银行布局
	private EditText edit_user_price;// 输入金额
	private ImageView img_clear;// 清除
	private TextView tv_withdrawals_balance;// 可提现金额
	private TextView tv_user_withdrawals;// 提交提现

	/**
	 * Trimmed card number from the first load or the picker. checkMessage treats it as empty when
	 * no card is chosen, and submitWithdrawals sends it as blank_num.
	 */
	private String bankid = "";// 银行卡号
	private SharedPreferences preferences;

	private HttpKit httpKit_withdrawals = HttpKit.create();// 提交
	private HttpKit httpKit_detail = HttpKit.create();// 请求详情

	/**
	 * Card record identity from the server or the picker, sent as client_blank_identity; it stays
	 * empty until one of them sets it.
	 */
	private String client_blank_identity = "";// 银行卡id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_withdrawals);

		findView();
		getDetail();

	}

	/**
	 * Fetches the user's card and balance with the stored token. On success the card row is shown
	 * and the add-card prompt hidden, even if show_data is absent. On failure the views swap only
	 * when the response status is the string 100, and a toast is shown for every failure.
	 */
	private void getDetail() {
		PathMap param = new PathMap();
		param.put("token", preferences.getString("_USER_TOKEN", ""));
		param.put("alt", "json");
		httpKit_detail.get(this, "/ShoppingMall/BlankExpend/getAddBlankInfo", param,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						lin_bank.setVisibility(View.VISIBLE);
						tv_user_bank_add.setVisibility(View.GONE);

						
						// Without show_data the card views keep their layout defaults and bankid
						// keeps its value, so checkMessage still refuses a submit if no card was
						// ever set.
						if (result.get("show_data") != null) {
							PathMap data = result.getPathMap("show_data");
							
							tv_withdrawals_balance
									.setText(data.getString("kymoney"));// 可提现金额
							// An empty log_image skips the image load and leaves whatever img_bank
							// already shows.
							if (!data.getString("log_image").equals("")) {
								img_bank.setTag(Apps.imageUrl()
										+ data.getString("log_image"));
								ImageUtil.ICON_CACHE.get(Apps.imageUrl()
										+ data.getString("log_image"),
										img_bank);
							}
							client_blank_identity = data
									.getString("identity");// 银行id
							tv_bank_name.setText(data.getString("blank_type"));// 银行名称
							bankid = data.getString("blank_num").trim();// 银行卡号
							// Only the last four characters are shown: for 12345678 the label gets
							// 5678, while a number of three or fewer characters, such as 123, is
							// shown whole.
							if (bankid.length() >= 4) {
								tv_bank_id
										.setText("尾号为"
												+ bankid.substring(bankid
														.length() - 4, bankid
														.length()));
							} else {
								tv_bank_id.setText(bankid);
							}

						}
					}

					@Override
					public void fail(HttpError result) {
						PathMap response = new PathMap(result.getResponse());
						// The error body is parsed as a PathMap; status 100 swaps in the add-card
						// prompt so the user can register a card.
						if (response.getString("status").equals("100")) {
							lin_bank.setVisibility(View.GONE);
							tv_user_bank_add.setVisibility(View.VISIBLE);
						}
						Toast.makeText(WithdrawalsDetailActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("提现金额");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);

		tv_user_bank_add = (TextView) findViewById(R.id.tv_user_bank_add);
		tv_user_bank_add.setOnClickListener(this);
		lin_bank = (LinearLayout) findViewById(R.id.lin_bank);
		lin_bank.setOnClickListener(this);
		img_bank = (ImageView) findViewById(R.id.img_bank);
		tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
		tv_bank_id = (TextView) findViewById(R.id.tv_bank_id);

		edit_user_price = (EditText) findViewById(R.id.edit_user_price);
		img_clear = (ImageView) findViewById(R.id.img_clear);
		img_clear.setOnClickListener(this);
		tv_withdrawals_balance = (TextView) findViewById(R.id.tv_withdrawals_balance);// 可提现金额
		tv_user_withdrawals = (TextView) findViewById(R.id.tv_user_withdrawals);
		tv_user_withdrawals.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_user_bank_add:// 添加银行卡
			startActivityForResult(new Intent(this,
					UserBankChangeActivity.class), 1);
			break;
		// Tapping the card row opens the same picker as the add prompt, so either way the choice
		// comes back as request code 1.
		case R.id.lin_bank:
			startActivityForResult(new Intent(this,
					UserBankChangeActivity.class), 1);
			break;
		case R.id.tv_user_withdrawals:// 提交提现
			if (checkMessage()) {
				submitWithdrawals();
			}
			break;
		case R.id.img_back:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	/**
	 * Posts the trimmed amount text, the bank name as currently displayed, and the card fields
	 * last set by getDetail or onActivityResult. On success show_data is copied into the extras
	 * that WithdrawalsOrderActivity reads, using the same keys WithdrawalsListActivity uses for an
	 * unpaid order. Without show_data nothing happens.
	 */
	private void submitWithdrawals() {
		PathMap params = new PathMap();
		params.put("token", preferences.getString("_USER_TOKEN", ""));
		params.put("price", edit_user_price.getText().toString().trim());// 金额
		params.put("blank_title", tv_bank_name.getText().toString().trim());// 银行名称
		params.put("blank_num", bankid.trim());// 银行卡号
		params.put("client_blank_identity", client_blank_identity);// 银行卡id
		params.put("alt", "json");
		httpKit_withdrawals.post(this, "/ShoppingMall/BlankExpend/addBlankExpend",
				params, new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						if (result.get("show_data") != null) {
							PathMap data = result.getPathMap("show_data");
							Bundle bundle = new Bundle();
							bundle.putString("identity",
									data.getString("identity"));
							bundle.putInt("credit_date_b",
									data.getInt("credit_date_b"));
							bundle.putInt("credit_date_e",
									data.getInt("credit_date_e"));
							bundle.putString("blank_title",
									data.getString("blank_title"));
							bundle.putString("blank_num",
									data.getString("blank_num"));
							bundle.putString("price", data.getString("price"));
							bundle.putString("interest_rate",
									data.getString("interest_rate"));
							startActivityForResult(
									new Intent(
											WithdrawalsDetailActivity.this,
											WithdrawalsOrderActivity.class)
											.putExtras(bundle), 0);
						}
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(WithdrawalsDetailActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});

	}

	/**
	 * Passes only when a card is chosen and the amount is neither empty nor zero. An empty, lone
	 * point or zero amount gets the same prompt.
	 */
	private boolean checkMessage() {
		boolean flag = false;
		if (bankid.equals("")) {
			Toast.makeText(this, "请选择银行卡", Toast.LENGTH_SHORT).show();
		} else if (edit_user_price.getText().toString().equals("") || edit_user_price.getText().toString().equals(".")) {
			Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
		} else if (Double.parseDouble(edit_user_price.getText().toString()) == 0) {
			Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
		} else {
			flag = true;
		}
		return flag;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The order screen returned 1, so 1 is forwarded and this screen closes;
		// WithdrawalsListActivity takes that result as the cue to reload its list.
		if (requestCode == 0 && resultCode == 1) {
			setResult(1);
			finish();
		} else if (requestCode == 1 && resultCode == 1) {
			Bundle bundle = data.getExtras();
			if (!bundle.getString("bankimg").equals("")) {
				img_bank.setTag(Apps.imageUrl() + bundle.getString("bankimg"));
				ImageUtil.ICON_CACHE.get(
						Apps.imageUrl() + bundle.getString("bankimg"),
						img_bank);
			}
			tv_bank_name.setText(bundle.getString("bankname"));// 银行名称
			bankid = bundle.getString("bankid").trim();// 银行卡号
			client_blank_identity = bundle.getString("identity").trim();// 银行卡id

			if (bankid.length() >= 4) {
				tv_bank_id.setText("尾号为"
						+ bankid.substring(bankid.length() - 4, bankid.length()));
			} else {
				tv_bank_id.setText(bankid);
			}

			lin_bank.setVisibility(View.VISIBLE);
			tv_user_bank_add.setVisibility(View.GONE);

		}

	}

}
