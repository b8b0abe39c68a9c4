/*
 * Shows a consumer purchase identified by the pay token from the launching intent, lets the user
 * pick an instalment count and one of three repayment types, and submits the order after a
 * payment-password check. onCreate must run findView first, because findView assigns the
 * preferences and pay_token that getDetail and getPayPwd read. getDetail fills list_staging,
 * price, month_rate and period, which repayPrice, the picker dialog and the radio listener all
 * share. getPayPwd caches the have_password flag that the buy button branches on. A password web
 * page inside a dialog reports its outcome through the URL it navigates to, and success leads to
 * createOrder.
 */
package com.ralterex.loan.consume;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.kits.Apps;
import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.user.UserRegisterAgreementWebActivity;
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.PickerView;
import com.ralterex.loan.util.PickerView.onSelectListener;
import com.ralterex.loan.util.ProgressWebView;
import com.ralterex.loan.util.UtilWebActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The lint suppression covers the setJavaScriptEnabled call in initPwdDialog.
 */
@SuppressLint("SetJavaScriptEnabled")
public class ConsumeDetailActivity extends LockActivity implements
		OnClickListener {

	private SharedPreferences preferences;
	private TextView tv_title;
	private ImageView img_back;
	private RadioGroup rdg_repayment;
	private RadioButton rBtn_repay_1, rBtn_repay_2, rBtn_repay_3;
	private CheckBox cbox_agree;
	private LinearLayout lin_user_staging;
	private ImageView img_question;
	private TextView tv_user_sellername, tv_user_productname, tv_user_staging,
			tv_user_repaymentday, tv_user_repayday, tv_user_productprice,
			tv_user_repayprice, tv_agree, tv_buy, tv_user_capital,
			tv_user_interest;
	/**
	 * getDetail fills this once with labels such as "3期". The period is recovered by stripping
	 * that suffix and parsing the rest, so every label must be a number followed by the suffix.
	 */
	private List<String> list_staging = new ArrayList<String>();
	/**
	 * Set in findView from the "result" intent extra and sent with both the detail request and the
	 * order submission.
	 */
	private String pay_token = "";
	/**
	 * 详情httpkit
	 */
	private HttpKit httpKit_get = HttpKit.create();
	/**
	 * 消费付款httpkit
	 */
	private HttpKit httpKit_submit = HttpKit.create();
	/**
	 * 消费者还款方式 1、2、3 分别对应 fq、de、xx
	 */
	private int repay_type = 1;
	/**
	 * 月利率
	 */
	private double month_rate = 0;
	/**
	 * 价格
	 */
	private double price = 0;
	/**
	 * 期数
	 */
	private int period = 0;
	/**
	 * 保留两位小数
	 */
	private DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * Used only for the payment-password lookup, which runs from onCreate, onRestart,
	 * onActivityResult and the buy button.
	 */
	private HttpKit httpKit_pay = HttpKit.create();
	/**
	 * 是否存在支付密码
	 */
	private String paypwd = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consume_detail);
		// findView must come before the two requests because it assigns preferences and pay_token,
		// which both requests read.
		findView();
		getDetail();
		getPayPwd();
	}

	/**
	 * Stores the have_password value in paypwd. Until a reply arrives paypwd stays empty, and the
	 * buy button treats that as unknown and fetches again. A failure only shows a toast and leaves
	 * paypwd as it was.
	 */
	private void getPayPwd() {
		PathMap data = new PathMap();
		data.put("token", preferences.getString("_USER_TOKEN", ""));
		data.put("alt", "json");
		httpKit_pay.get("/Authentication/Profile/getPayPassword", data,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						// A reply without show_data leaves paypwd unchanged.
						if (result.get("show_data") != null) {
							PathMap show_data = result
									.getPathMap("show_data");
							paypwd = show_data.getString("have_password");
						}

					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(ConsumeDetailActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 消费者订单详情
	 */
	private void getDetail() {
		PathMap data = new PathMap();
		data.put("token", preferences.getString("_USER_TOKEN", ""));
		data.put("pay_token", pay_token);
		data.put("alt", "json");
		httpKit_get.get(this, "/ShoppingMall/Expend/getExpend", data,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						if (result.get("show_data") != null) {
							PathMap show_data = result
									.getPathMap("show_data");
							tv_user_sellername.setText(show_data
									.getString("seller_name"));
							tv_user_productname.setText(show_data
									.getString("description"));
							// The rate arrives as a percentage, so an interest_rate of 1.5 becomes
							// a monthly rate of 0.015. A non-numeric value makes parseDouble throw
							// inside this callback.
							month_rate = Double.parseDouble(show_data
									.getString("interest_rate")) / 100;
							price = Double.parseDouble(show_data
									.getString("price"));
							tv_user_productprice.setText(show_data
									.getString("price") + "元");
							tv_user_capital.setText(show_data
									.getString("price") + "元");
							// 分期相关
							for (int i = show_data.getInt("credit_date_b"); i <= show_data
									.getInt("credit_date_e"); i++) {
								// Both bounds are inclusive. credit_date_b 3 and credit_date_e 12
								// give ten labels, from "3期" to "12期".
								list_staging.add(i + "期");
							}
							// The first and smallest option becomes the default period. With an
							// empty range the label is left alone and period stays 0.
							if (list_staging.size() != 0) {
								tv_user_staging.setText(list_staging.get(0));
								period = Integer.parseInt(list_staging.get(0)
										.replace("期", ""));
							}
							// 日期
							Calendar calendar = Calendar.getInstance();
							// Both repayment-day labels show today's day of month. createOrder
							// later sends the number from tv_user_repayday as back_data, so "15日"
							// is sent as "15".
							tv_user_repaymentday.setText(calendar
									.get(Calendar.DAY_OF_MONTH) + "日");
							tv_user_repayday.setText(calendar
									.get(Calendar.DAY_OF_MONTH) + "日");
							// The first figures are computed with the default type 1 and the first
							// period.
							repayPrice(repay_type, period, price, month_rate);
						}
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(ConsumeDetailActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
						// A failed detail load closes the screen, since nothing on it can be
						// computed without price and rate.
						onBackPressed();
					}
				});
	}

	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		// getStringExtra returns null when the launching intent carries no "result" extra.
		pay_token = getIntent().getStringExtra("result");
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("订单支付信息");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		tv_user_sellername = (TextView) findViewById(R.id.tv_user_sellername);
		tv_user_productname = (TextView) findViewById(R.id.tv_user_productname);
		tv_user_productprice = (TextView) findViewById(R.id.tv_user_productprice);
		img_question = (ImageView) findViewById(R.id.img_question);
		img_question.setOnClickListener(this);
		// ------------分期相关--------------------------------
		lin_user_staging = (LinearLayout) findViewById(R.id.lin_user_staging);
		lin_user_staging.setOnClickListener(this);
		tv_user_staging = (TextView) findViewById(R.id.tv_user_staging);
		rdg_repayment = (RadioGroup) findViewById(R.id.rdg_repayment);
		// The listener recomputes the figures at once. Before the detail reply arrives, price,
		// period and month_rate are still zero.
		rdg_repayment.setOnCheckedChangeListener(onCheckedChangeListener);
		rBtn_repay_1 = (RadioButton) findViewById(R.id.rBtn_repay_1);
		rBtn_repay_2 = (RadioButton) findViewById(R.id.rBtn_repay_2);
		rBtn_repay_3 = (RadioButton) findViewById(R.id.rBtn_repay_3);
		tv_user_repaymentday = (TextView) findViewById(R.id.tv_user_repaymentday);
		tv_user_repayprice = (TextView) findViewById(R.id.tv_user_repayprice);
		tv_user_capital = (TextView) findViewById(R.id.tv_user_capital);
		tv_user_interest = (TextView) findViewById(R.id.tv_user_interest);
		tv_user_repayday = (TextView) findViewById(R.id.tv_user_repayday);
		// ----------------------------------------------------
		tv_buy = (TextView) findViewById(R.id.tv_buy);
		tv_buy.setOnClickListener(this);
		cbox_agree = (CheckBox) findViewById(R.id.cbox_agree);
		tv_agree = (TextView) findViewById(R.id.tv_agree);
		tv_agree.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.img_question:
			// The two agreement pages and the activation page all use request code 0, so
			// onActivityResult treats their results alike.
			startActivityForResult(new Intent(this,
					UserRegisterAgreementWebActivity.class).putExtra(
					"identity", 8), 0);
			break;
		case R.id.lin_user_staging:
			initStagingDialog();
			break;
		case R.id.tv_agree:
			startActivityForResult(new Intent(this,
					UserRegisterAgreementWebActivity.class).putExtra(
					"identity", 9), 0);
			break;
		case R.id.tv_buy:
			// The checks run in order: the agreement box, then whether the password status is
			// known, then whether a password exists ("Y") or the account must first be activated
			// in a web page.
			if (cbox_agree.isChecked()) {
				if (!paypwd.equals("")) {
					if (paypwd.equals("Y")) {
						initPwdDialog();
					} else {
						// With no password set, an activation page opens with request code 0. A
						// result code of 1 on return triggers a fresh password lookup.
						Bundle bundle = new Bundle();
						bundle.putString("title", "账户激活");
						bundle.putString("url",
								"http://www.loanapp.example/system/index.php/Pay/Pay/verifyPayPwd/");
						startActivityForResult(
								new Intent(this, UtilWebActivity.class)
										.putExtras(bundle), 0);
					}
				} else {
					// The status is not known yet, so it is fetched again and the user must tap
					// buy once more after it arrives.
					getPayPwd();
				}
			} else {
				Toast.makeText(this, "请同意《个人消费借款合同》!", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
	}

	/**
	 * 生成订单
	 */
	private void createOrder() {
		PathMap data = new PathMap();
		data.put("token", preferences.getString("_USER_TOKEN", ""));
		data.put("pay_token", pay_token);
		// A repay_type outside 1 to 3 would send no back_type. The radio listener only ever sets
		// these three values.
		switch (repay_type) {
		case 1:
			data.put("back_type", "fq");
			break;
		case 2:
			data.put("back_type", "de");
			break;
		case 3:
			data.put("back_type", "xx");
			break;
		}
		data.put("back_data", tv_user_repayday.getText().toString()
				.replace("日", ""));
		// The period is the value chosen in the picker, or the first option by default.
		data.put("back_cycle", period);
		data.put("alt", "json");
		httpKit_submit.post(this, "/ShoppingMall/Expend/clientPay", data,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						Log.v("success", result.toString());
						Toast.makeText(ConsumeDetailActivity.this,
								result.getString("message"), Toast.LENGTH_SHORT)
								.show();
						// After a successful submission the screen closes. On failure it stays
						// open so the user can try again.
						onBackPressed();
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(ConsumeDetailActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/************************* 自定义方法实现*************************************/
	/**
	 * 初始化期数选择对话框
	 */
	private void initStagingDialog() {
		// Shows a bottom-aligned picker over list_staging. OK starts with a handler that takes the
		// middle item, and each selection replaces that handler with one bound to the selected
		// text, so OK applies the last item picked.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_period);
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		PickerView pv_period = (PickerView) window.findViewById(R.id.pv_period);
		TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
		final TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
		pv_period.setData(list_staging);
		pv_period.setOnSelectListener(new onSelectListener() {
			@Override
			public void onSelect(final String text) {
				// Rebinding on every selection keeps only the latest text. Tapping OK copies it
				// into the label, reparses the period and recomputes the figures.
				tv_ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						tv_user_staging.setText(text);
						period = Integer.parseInt(tv_user_staging.getText()
								.toString().replace("期", ""));
						repayPrice(repay_type, period, price, month_rate);
						dialog.dismiss();
					}
				});
			}
		});
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// 未滑动选择时取中间一项
		tv_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (list_staging.size() != 0) {
					// size / 2 picks the middle item. With the ten options "3期" to "12期", index 5
					// gives "8期".
					tv_user_staging.setText(list_staging.get(list_staging.size() / 2));
					period = Integer.parseInt(tv_user_staging.getText().toString()
							.replace("期", ""));
					repayPrice(repay_type, period, price, month_rate);
				}
				dialog.dismiss();
			}
		});
	}

	/**
	 * 初始化交易密码对话框
	 */
	private void initPwdDialog() {
		// Opens a centred dialog holding a web page where the payment password is entered.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_pwd);
		window.setGravity(Gravity.CENTER);
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Clearing these flags lets the web view inside the dialog take focus and raise the soft
		// keyboard, which an AlertDialog otherwise blocks.
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		ProgressWebView webView = (ProgressWebView) window
				.findViewById(R.id.webView);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setJavaScriptEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.v("url", url);
				// The page signals its outcome by navigating to a URL containing a resultCode.
				// Cancel only closes the dialog, and success closes it and submits the order.
				if (url.contains("resultCode=VERIFY_CANCEL")) {// 取消支付
					dialog.dismiss();
				} else if (url.contains("resultCode=VERIFY_SUCCESS")) {// 成功
					dialog.dismiss();
					createOrder();
				} else if (url.startsWith("http")) {
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the load instead of proceeding.
				handler.cancel();
			}
		});
		webView.setWebChromeClient(new WebChromeClient());
		// The user token is appended as the last path segment of the verification page URL.
		webView.loadUrl(Apps.apiUrl()
				+ "/Pay/Pay/VerificationPayPwd/token/"
				+ preferences.getString("_USER_TOKEN", ""));
	}

	/**
	 * Maps the checked button to repay_type 1, 2 or 3 and recomputes the figures at once with the
	 * current period.
	 */
	private OnCheckedChangeListener onCheckedChangeListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rBtn_repay_1:
				repay_type = 1;
				break;
			case R.id.rBtn_repay_2:
				repay_type = 2;
				break;
			case R.id.rBtn_repay_3:
				repay_type = 3;
				break;
			}
			repayPrice(repay_type, period, price, month_rate);
		}
	};

	/**
	 * 每月还款金额
	 * 
	 * @param repay_type
	 *            还款方式
	 * @param period
	 *            期数
	 * @param price
	 *            贷款本金
	 * @param month_rate
	 *            月利率
	 */
	private void repayPrice(int repay_type, int period, double price,
			double month_rate) {
		double repay_Price = 0;
		switch (repay_type) {
		case 1:
			// Interest each month is charged on the full price, plus an equal share of principal.
			// With price 1200, rate 0.01 and 12 periods, interest is 12 and the payment is 12 +
			// 100 = 112.
			repay_Price = (price * month_rate) + (price / period);
			tv_user_repayprice.setText(df.format(repay_Price) + "元");
			tv_user_interest.setText(df.format((price * month_rate)) + "元");
			break;
		case 2:
			// This is the level annuity payment. With 1200, rate 0.01 and 12 periods, 1.01^12 - 1
			// ≈ 0.126825, so the payment is 12 + 12 / 0.126825 ≈ 106.62. Because the rate is the
			// divisor's only input, a rate of 0 divides zero by zero.
			repay_Price = (price * month_rate)
					+ (price * month_rate)
					/ (Math.pow(1 + month_rate, period) - 1);
			tv_user_repayprice.setText(df.format(repay_Price) + "元");
			// The interest shown is the average per period: (12 × 106.62 − 1200) / 12 ≈ 6.62.
			tv_user_interest.setText(df
					.format(((period * repay_Price) - price) / period) + "元");
			break;
		case 3:
			// Only interest is paid each month, so the payment and the interest are the same
			// figure, 12 for 1200 at 0.01.
			repay_Price = price * month_rate;
			tv_user_repayprice.setText(df.format(repay_Price) + "元");
			tv_user_interest.setText(df.format(repay_Price) + "元");
			break;
		}
	}




	@Override
	protected void onRestart() {
		// Returning from another screen may have changed the password state, so it is fetched
		// again.
		super.onRestart();
		// 判断是否设置了密码
		getPayPwd();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 for request 0 triggers a refresh. Any other result is ignored.
		if (requestCode == 0 && resultCode == 1) {
			getPayPwd();
			return;
		}
	}

}
