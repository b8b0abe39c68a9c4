/*
 * Shows one order's details, looked up by the order_id extra from the launching intent. findView
 * reads that id and the preferences before getOrderDetail runs, because the request sends both the
 * id and the stored token, with type client. A successful answer fills the text views from
 * show_data and turns the pay_status code into a label. A failure shows the error message as a
 * toast.
 */
package com.ralterex.loan.user;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.util.Common;

public class OrderDetailUserActivity extends LockActivity implements
		View.OnClickListener {

	private TextView tv_title;
	private ImageView img_back;
	
	private TextView tv_order_seller;
	private TextView tv_order_description;
	private TextView tv_order_id;
	private TextView tv_order_paytime;
	private TextView tv_order_setuptime;
	private TextView tv_order_username;
	private TextView tv_order_sellerphone;
	private TextView tv_order_status;
	private TextView tv_order_price;
	/**
	 * Replaced in findView by the launching intent's order_id extra, which is null if that extra
	 * is absent.
	 */
	private String order_id = "";
	private SharedPreferences preferences;
	private HttpKit httpKit = HttpKit.create();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_order_detail);
		this.findView();
		this.getOrderDetail();
	}

	private void getOrderDetail() {
		PathMap paramMap = new PathMap();
		// An empty token is sent when none is stored.
		paramMap.put("token", preferences.getString("_USER_TOKEN", ""));
		paramMap.put("type", "client");
		paramMap.put("identity", order_id);
		paramMap.put("alt", "json");
		httpKit.get(this, "/ShoppingMall/ClientOrder/ordershow", paramMap,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						// Without show_data nothing is filled in, and the views keep their layout
						// text.
						if (result.get("show_data") != null) {
							PathMap resultMap = result
									.getPathMap("show_data");

							tv_order_seller.setText(
									resultMap.getString("title"));
							tv_order_description.setText(
									resultMap.getString("description"));
							tv_order_id.setText(
									resultMap.getString("identity"));
							tv_order_paytime.setText(
									resultMap.getString("pay_date"));
							tv_order_setuptime.setText(
									resultMap.getString("setup_date"));
							tv_order_username.setText(
									resultMap.getString("fullname"));
							tv_order_sellerphone.setText(
									resultMap.getString("seller_phone"));
							// Status codes W, N and Y map to awaiting-payment, cancelled and paid
							// labels. Any other code leaves the status view unchanged.
							if (resultMap.getString("pay_status").equals("W")) {
								tv_order_status.setText("待支付");
							} else if(resultMap.getString("pay_status").equals("N")) {
								tv_order_status.setText("已取消");
							}  else if(resultMap.getString("pay_status").equals("Y")) {
								tv_order_status.setText("支付成功");
							}
							// The price string is shown after a currency sign, so 25.00 becomes
							// ¥25.00.
							tv_order_price.setText("¥"+resultMap.getString("price"));

						}
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(OrderDetailUserActivity.this, result.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void findView() {
		// The id must be read here, because onCreate calls findView before getOrderDetail sends
		// it.
		order_id = getIntent().getStringExtra("order_id");
		
		preferences = Common
				.getSharedPreferences(getApplicationContext());

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("订单详情");

		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);

		tv_order_seller = (TextView) findViewById(R.id.tv_order_seller);
		tv_order_description = (TextView) findViewById(R.id.tv_order_description);
		tv_order_id = (TextView) findViewById(R.id.tv_order_id);
		tv_order_paytime = (TextView) findViewById(R.id.tv_order_paytime);
		tv_order_setuptime = (TextView) findViewById(R.id.tv_order_setuptime);
		tv_order_username = (TextView) findViewById(R.id.tv_order_username);
		tv_order_sellerphone = (TextView) findViewById(R.id.tv_order_sellerphone);
		tv_order_status = (TextView) findViewById(R.id.tv_order_status);
		tv_order_price = (TextView) findViewById(R.id.tv_order_price);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			this.onBackPressed();
			break;
		}
	}

}
