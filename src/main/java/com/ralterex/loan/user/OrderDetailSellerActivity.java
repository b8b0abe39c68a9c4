/*
 * Fetches one order as the merchant sees it as soon as the screen is created, and fills the detail
 * views from the response's show_data map. The status code picks the status text, and only a
 * waiting order with a pay token gets a QR code, drawn by SellerReceiveDetailActivity.qrCode. A
 * failed request shows the error message and leaves the views as the layout set them.
 */
package com.ralterex.loan.user;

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
import com.ralterex.loan.receive.SellerReceiveDetailActivity;
import com.ralterex.loan.util.Common;

/**
 * The merchant's view of one order ("type" = seller), identified by the "order_id" extra; an order
 * still waiting for payment shows the QR code that the customer scans.
 */
public class OrderDetailSellerActivity extends LockActivity implements View.OnClickListener {

	/**
	 * Must keep the same length and order as KEYS: FIELDS[i] shows KEYS[i], so tv_order_paytime
	 * shows pay_date.
	 */
	private static final int[] FIELDS = { R.id.tv_order_seller, R.id.tv_order_description, R.id.tv_order_id,
			R.id.tv_order_paytime, R.id.tv_order_setuptime, R.id.tv_order_username, R.id.tv_order_sellerphone };
	private static final String[] KEYS = { "title", "description", "identity", "pay_date", "setup_date", "fullname",
			"seller_phone" };

	private HttpKit httpKit = HttpKit.create();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		((TextView) findViewById(R.id.tv_title)).setText("订单详情");
		ImageView img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		getOrderDetail();
	}

	private void getOrderDetail() {
		PathMap paramMap = new PathMap();
		// The token from the shared preferences file; an empty string is sent when none is stored.
		paramMap.put("token", Common.getSharedPreferences(getApplicationContext()).getString("_USER_TOKEN", ""));
		paramMap.put("type", "seller");
		paramMap.put("identity", getIntent().getStringExtra("order_id"));
		paramMap.put("alt", "json");
		httpKit.get(this, "/ShoppingMall/ClientOrder/ordershow", paramMap, new HttpPathMapResp() {
			@Override
			public void success(PathMap result) {
				// A response without show_data leaves every view as the layout set it.
				if (result.get("show_data") != null) {
					PathMap order = result.getPathMap("show_data");
					for (int i = 0; i < FIELDS.length; i++) {
						((TextView) findViewById(FIELDS[i])).setText(order.getString(KEYS[i]));
					}
					// W, N and Y map to waiting, cancelled and paid; any other code shows an empty
					// status.
					String status = order.getString("pay_status");
					((TextView) findViewById(R.id.tv_order_status)).setText(
							status.equals("W") ? "待支付" : status.equals("N") ? "已取消" : status.equals("Y") ? "支付成功" : "");
					((TextView) findViewById(R.id.tv_order_price)).setText("¥" + order.getString("price"));
					ImageView img_code = (ImageView) findViewById(R.id.img_code);
					// The code view stays as the layout leaves it unless the order is waiting and
					// has a token, so paid or cancelled orders show no code.
					if (status.equals("W") && !order.getString("pay_token").equals("")) {
						img_code.setImageBitmap(SellerReceiveDetailActivity.qrCode(order.getString("pay_token"), 480));
						img_code.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void fail(HttpError result) {
				Toast.makeText(OrderDetailSellerActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_back) {
			onBackPressed();
		}
	}
}
