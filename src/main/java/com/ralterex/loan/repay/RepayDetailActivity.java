/*
 * Shows one loan's repayment details and starts repayment through a payment plugin. onCreate binds
 * the views, reads the loan identity from the Intent and loads the payment settings; getDetail
 * then fetches the loan record, fills the text views, works out the per-period amounts with
 * repayPrice and enables or disables the two repay buttons. A button opens a confirm dialog;
 * confirming calls rePay, which asks the server for payment parameters and hands them to payOrder.
 * The plugin's result comes back in onActivityResult, which shows a message and reloads the
 * details.
 */
package com.ralterex.loan.repay;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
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
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.YiJiPayPlugin;
import com.dorrafen.micropay.util.HttpsResponseHandler;
import com.dorrafen.micropay.util.SdkClient;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class RepayDetailActivity extends LockActivity implements
		View.OnClickListener {
	private TextView tv_title;
	private ImageView img_back;
	private TextView tv_title_right;
	// 开始时间
	private TextView tv_repay_starttime;
	// 结束时间
	private TextView tv_repay_endtime;
	private TextView tv_repay_1;
	private TextView tv_repay_2;
	private TextView tv_repay_3;
	private TextView tv_repay_4;
	private TextView tv_repay_5;
	private TextView tv_repay_6;
	private TextView tv_repay_type_1;
	private TextView tv_repay_type_2;
	private TextView tv_reapay_overdue_fine;
	private SharedPreferences preferences;
	/**
	 * Loan key read from the Intent in findView and sent with every server request here; it is
	 * also passed on to the history screen.
	 */
	private String identity = "";
	private HttpKit httpKit_get = HttpKit.create();
	private HttpKit httpKit_repay = HttpKit.create();
	private DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * 1, 2 or 3, set from the server's back_type in getDetail and used by repayPrice to choose the
	 * formula; it starts at 1.
	 */
	private int repay_type = 1;
	// 借款月利率
	private double month_rate = 0.000;
	// 借款金额
	private double price = 0.00;
	// 借款周期
	private int period = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repay_detail);
		findView();
		getDetail();
	}

	/**
	 * Loads the loan record and redraws the screen; it is run again after every known payment
	 * result. It needs findView to have set preferences and identity first.
	 */
	private void getDetail() {
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		map.put("identity", identity);
		httpKit_get.get(RepayDetailActivity.this,
				"/ShoppingMall/Giveback/getBackInfo", map,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						if (result.get("show_data") != null) {
							PathMap map = result.getPathMap("show_data");
							// A back_type other than these three leaves repay_type at its last
							// value.
							if (map.getString("back_type").equals("fq")) {
								repay_type = 1;
							} else if (map.getString("back_type").equals("de")) {
								repay_type = 2;
							} else if (map.getString("back_type").equals("xx")) {
								repay_type = 3;
							}
							// 借款月利率
							month_rate = Double.parseDouble(map
									.getString("interest_rate")) / 100.0;
							// 借款金额
							price = Double.parseDouble(map.getString("money"));
							// 借款周期
							period = Integer.parseInt(map
									.getString("back_cycle"));
							// 开始时间
							tv_repay_starttime.setText(map
									.getString("show_date"));
							// 结束时间
							tv_repay_endtime.setText(map.getString("end_date"));
							// 借款期数
							tv_repay_2.setText(map.getString("back_cycle")
									+ "期");
							// 借款金额
							tv_repay_3.setText(map.getString("money") + "元");
							// 下次还款时间
							tv_repay_5.setText(map.getString("back_data") + "日");
							// 每月还款总额
							tv_repay_6.setText(map.getString("back_money")
									+ "元");
							// 违约金
							tv_reapay_overdue_fine.setText("违约金："
									+ map.getString("overdue_fine") + "元");
							// 还款计算
							repayPrice(repay_type, period, price, month_rate);

							// 还款状态
							if (map.getString("status").equals("Y")) {
								tv_repay_type_2
										.setBackgroundResource(R.drawable.shape_ash);
								tv_repay_type_2.setText("已还款");
								tv_repay_type_2.setOnClickListener(null);
							} else {
								tv_repay_type_2
										.setBackgroundResource(R.drawable.shape_yellow);
								tv_repay_type_2.setText("全额还款");
								tv_repay_type_2.setOnClickListener(RepayDetailActivity.this);
							}

							// The installment button is enabled only when is_one_back is "Y".
							if (map.getString("is_one_back").equals("Y")) {
								tv_repay_type_1
										.setBackgroundResource(R.drawable.shape_yellow);
								tv_repay_type_1.setText("分期还款");
								tv_repay_type_1.setOnClickListener(RepayDetailActivity.this);
							} else {
								tv_repay_type_1
										.setBackgroundResource(R.drawable.shape_ash);
								tv_repay_type_1.setText("分期还款");
								tv_repay_type_1.setOnClickListener(null);
							}
						}
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(RepayDetailActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Must run before getDetail, because it sets identity and preferences, which the request
	 * reads. It also loads env.properties from assets and sets the static SdkClient context and
	 * ResLoader, so the payment SDK can work with this activity.
	 */
	private void findView() {
		
		this.identity = getIntent().getStringExtra("identity");
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("还款详情");

		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_right.setText("还款历史");
		tv_title_right.setOnClickListener(this);
		tv_repay_starttime = (TextView) findViewById(R.id.tv_repay_starttime);
		tv_repay_endtime = (TextView) findViewById(R.id.tv_repay_endtime);
		tv_repay_1 = (TextView) findViewById(R.id.tv_repay_1);
		tv_repay_2 = (TextView) findViewById(R.id.tv_repay_2);
		tv_repay_3 = (TextView) findViewById(R.id.tv_repay_3);
		tv_repay_4 = (TextView) findViewById(R.id.tv_repay_4);
		tv_repay_5 = (TextView) findViewById(R.id.tv_repay_5);
		tv_repay_6 = (TextView) findViewById(R.id.tv_repay_6);
		tv_repay_type_1 = (TextView) findViewById(R.id.tv_repay_type_1);
		tv_repay_type_2 = (TextView) findViewById(R.id.tv_repay_type_2);
		tv_reapay_overdue_fine = (TextView) findViewById(R.id.tv_reapay_overdue_fine);

		env = new Properties();
		// A missing or unreadable env.properties is only logged, which leaves env empty and its
		// lookups returning null.
		try {
			InputStream in = getAssets().open("env.properties");
			env.load(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Routes SDK replies to this activity's handResponse after logging the raw JSON.
		responseHander = new HttpsResponseHandler() {
			@Override
			public void handResponse(int statusCode, String service,
					JSONObject response, Throwable error) {
				Log.i("zxl", "resp-->"
						+ (response == null ? "null" : response.toString()));
				RepayDetailActivity.this.handResponse(statusCode, service,
						response, error);
			}
		};
		SdkClient.mContext = this;
		ResLoader.init(this);
	}

	/**
	 * Shows the trade number when the status is 200, there is no error and resultCode is
	 * EXECUTE_SUCCESS. It shows the result code when the call fails, and the status code or error
	 * message otherwise. A JSONException while reading the reply is only logged.
	 */
	private void handResponse(int statusCode, String service,
			JSONObject response, Throwable error) {
		if (statusCode == 200) {
			if (error == null) {
				try {
					String rsCode = response.getString("resultCode");
					if ("EXECUTE_SUCCESS".equals(rsCode)) {
						String tradeNo = response.getString("tradeNo");
						Toast.makeText(this, tradeNo, Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(this, "交易号获取失败:" + rsCode,
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

		if (statusCode != 200) {
			if (error == null) {
				Toast.makeText(this, "获取数据出错：" + statusCode, Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(this, "获取数据出错：" + error.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			if (error != null) {
				Toast.makeText(this, "获取数据出错：" + error.getMessage(),
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_repay_type_1:
			initOneDialog();
			break;
		case R.id.tv_repay_type_2:
			initAllDialog();
			break;
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.tv_title_right:
			startActivity(new Intent(this, RepayHistoryListActivity.class).putExtra("identity", identity));
			break;
		default:
			break;
		}
	}

	/**
	 * Confirm dialog for installment repayment. The layout is set on the window after show(),
	 * which replaces the dialog's default content; clearing the focus flags lets the dialog window
	 * take focus and the keyboard.
	 */
	private void initOneDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_pay_one);
		window.setGravity(Gravity.CENTER);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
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
				dialog.dismiss();
				// "one" tells the server to pay one installment, while initAllDialog sends "all".
				rePay("one");
			}
		});
	}

	/**
	 * Same setup as initOneDialog, with the full-repayment layout.
	 */
	private void initAllDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_pay_all);
		window.setGravity(Gravity.CENTER);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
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
				dialog.dismiss();
				rePay("all");
			}
		});
	}
    
	/**
	 * Asks the server for the payment parameters of the chosen repay type and, on success, starts
	 * the payment plugin with the fields from show_data.
	 */
	private void rePay(String type) {
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		map.put("identity", identity);
		map.put("type", type);
		httpKit_repay.get(RepayDetailActivity.this,
				"/ShoppingMall/Giveback/getBackPay", map, new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						Log.v("success", result.toString());
						PathMap map = result.getPathMap("show_data");
						// The argument order must match payOrder: partnerUserId, sellerUserId,
						// tradeNo, then safetyid as the sign key and userId as the member id.
						payOrder(map.getString("partnerUserId"),map.getString("sellerUserId"),map.getString("tradeNo"),map.getString("safetyid"),map.getString("userId"));
					}

					@Override
					public void fail(HttpError result) {
						Log.v("fail", result.toString());
						Toast.makeText(RepayDetailActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 
	 * @param price 借款金额
	 * @param rate 借款月利率
	 * @param period 借款周期
	 * @param repay_type 还款方式
	 * */
	private void repayPrice(int repay_type, int period, double price,
			double rate) {
		double repay_Price = 0;
		switch (repay_type) {
		case 1:
			repay_Price = (price / period + price * rate);
			tv_repay_4.setText(df.format(repay_Price) + "元");
			tv_repay_1.setText(df.format(price * rate) + "元");
			break;
		case 2:
			repay_Price = price * rate + price * rate
					/ (Math.pow(1 + rate, period) - 1);
			tv_repay_4.setText(df.format(repay_Price) + "元");
			tv_repay_1.setText(df.format((repay_Price * period - price)/period)
					+ "元");
			break;
		case 3:
			repay_Price = price * rate / period;
			tv_repay_4.setText(df.format(repay_Price) + "元");
			tv_repay_1.setText(df.format(repay_Price) + "元");
			break;

		}
	}

	// 易极付 SDK 的回调与配置
	private HttpsResponseHandler responseHander;
	private Properties env;

	/**
	 * Sets the static SdkClient server, key and partner id from env, builds a trade-create request
	 * with a new order number and posts it; the reply arrives at responseHander.
	 */
	private void createOrderId() {

		SdkClient.SERVER_URL = "https://openapi.yijifu.net/gateway";
		SdkClient.SECURITY_KEY = env.getProperty("ONLINE_CNY_securityCode");
		SdkClient.PARTNER_ID_VAL = env.getProperty("ONLINE_CNY_partnerID");
		try {
			Map<String, String> param = SdkClient.createTradeCreateParam(
					SdkClient.genOrderNo(),
					env.getProperty("ONLINE_CNY_sellerId"),
					env.getProperty("ONLINE_CNY_partnerID"), "0.1", "", "CNY",
					"1234789", false, "测试", "", 0, "");
			SdkClient.mContext = this;
			SdkClient.post(param, responseHander);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void payOrder(String kYjParamPartnerID,String kYjParamSellerID,String kYjParamOrderID,String kYjParamSignKey,String kYjParamMemberID) {
		// Request code 100 is the one onActivityResult checks to recognise the plugin's result.
		YiJiPayPlugin.startPay(this, 100, kYjParamPartnerID, kYjParamSellerID, kYjParamOrderID,
				kYjParamSignKey, kYjParamMemberID);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each known plugin result code shows its message and reloads the details so the status
		// buttons are current; unknown codes are ignored.
		switch (requestCode) {
		case 100:
			switch (resultCode) {
			case 200:
				Toast.makeText(RepayDetailActivity.this, "支付成功",
						Toast.LENGTH_SHORT).show();
				getDetail();
				break;

			case 201:
				Toast.makeText(RepayDetailActivity.this, "交易正在处理",
						Toast.LENGTH_SHORT).show();
				getDetail();
				break;

			case 300:
				Toast.makeText(RepayDetailActivity.this, "支付被取消",
						Toast.LENGTH_SHORT).show();
				getDetail();
				break;

			case 400:
				Toast.makeText(RepayDetailActivity.this, "支付失败",
						Toast.LENGTH_SHORT).show();
				getDetail();
				break;

			case 401:
				Toast.makeText(RepayDetailActivity.this, "数据异常",
						Toast.LENGTH_SHORT).show();
				getDetail();
				break;
			}
			break;
		}
	}
}
