/*
 * Collects a product description and price for a seller payment, creates the order on the server
 * and opens the detail screen with the reply. Submitting with a stored token validates both fields
 * and sends them; without a token it opens the login screen instead. The clear icons empty their
 * fields, and back leaves the screen.
 */
package com.ralterex.loan.receive;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.user.UserLoginActivity;
import com.ralterex.loan.util.Common;

public class SellerReceiveFillinActivity extends LockActivity implements
		View.OnClickListener {
	private SharedPreferences preferences;
	private TextView tv_title, tv_user_register;
	private EditText edit_user_describe, edit_user_price;
	private ImageView img_back, img_describe_clear, img_price_clear;
	private HttpKit httpKit = HttpKit.create();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seller_receive);
		findView();

	}

	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("商家收款");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		edit_user_describe = (EditText) findViewById(R.id.edit_user_describe);
		img_describe_clear = (ImageView) findViewById(R.id.img_describe_clear);
		img_describe_clear.setOnClickListener(this);
		edit_user_price = (EditText) findViewById(R.id.edit_user_price);
		img_price_clear = (ImageView) findViewById(R.id.img_price_clear);
		img_price_clear.setOnClickListener(this);
		tv_user_register = (TextView) findViewById(R.id.tv_user_register);
		tv_user_register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_user_register:
			// 已登录则校验并下单，否则跳转登录
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				if (checkSeller()) {
					// 创建订单
					createOrder();
				}
			} else {
				startActivityForResult(new Intent(this, UserLoginActivity.class), 0);
			}
			break;
		case R.id.img_describe_clear:
			// 清除产品描述
			edit_user_describe.setText("");
			break;
		case R.id.img_price_clear:
			// 清除产品价格
			edit_user_price.setText("");
			break;
		case R.id.img_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * 创建订单
	 */
	private void createOrder() {
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		// Price and description are sent exactly as typed; checkSeller has only made sure neither
		// is empty.
		map.put("price", edit_user_price.getText().toString());
		map.put("description", edit_user_describe.getText().toString());
		map.put("alt", "json");
		httpKit.get(this, "/ShoppingMall/Expend/addExpend", map,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						// The detail screen receives pay_token, seller_name, description and price
						// from the reply's show_data, not from the fields; if show_data is
						// missing, nothing happens.
						if (result.get("show_data") != null) {
							PathMap data = result.getPathMap("show_data");
							Bundle bundle = new Bundle();
							bundle.putString("pay_token",
									data.getString("pay_token"));
							bundle.putString("seller_name",
									data.getString("seller_name"));
							bundle.putString("description",
									data.getString("description"));
							bundle.putString("price", data.getString("price"));
							startActivityForResult(
									new Intent(SellerReceiveFillinActivity.this,
											SellerReceiveDetailActivity.class)
											.putExtras(bundle), 0);
						}
					}

					@Override
					public void fail(HttpError result) {
						// The failure's message is shown as a toast, and the fields keep their
						// text for another try.
						Toast.makeText(SellerReceiveFillinActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 检查数据合法性
	 */
	private boolean checkSeller() {
		boolean valid = false;
		// Checks the description first, so only one toast shows per tap. Any non-empty text
		// passes, including spaces, and the price is not checked to be a number.
		if (edit_user_describe.getText().toString().equals("")) {
			Toast.makeText(this, "请填写产品描述!", Toast.LENGTH_SHORT).show();
		} else if (edit_user_price.getText().toString().equals("")) {
			Toast.makeText(this, "请填写产品金额!", Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}
}
