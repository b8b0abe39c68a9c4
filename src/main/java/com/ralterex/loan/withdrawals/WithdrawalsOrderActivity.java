/*
 * Shows a pending withdrawal loan, lets the user pick an instalment count and a repayment method,
 * previews the monthly repayment and interest, and submits or deletes the order. onCreate calls
 * findView before getPayPwd because findView sets the preferences that supply the token. Every
 * change of period or method goes through repayPrice, which rewrites the amount labels from the
 * shared fields repay_type, period, price and month_rate. Submitting depends on paypwd from
 * getPayPwd: it picks either the web password dialog or an activation page, and a VERIFY_SUCCESS
 * redirect in that dialog is what calls createOrder.
 */
package com.ralterex.loan.withdrawals;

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
import android.widget.RadioGroup;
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
 * 提现订单(详情页面)
 */
public class WithdrawalsOrderActivity extends LockActivity implements View.OnClickListener{
	
	private TextView tv_title,tv_title_right,
	tv_user_sellername,tv_user_productname,tv_user_productprice,
	tv_user_repaymentday,tv_user_repayprice,
	tv_user_capital,tv_user_interest,
	tv_user_repayday,tv_buy,tv_agree,tv_user_staging;
	
	private RadioGroup rdg_repayment;
	
	private ImageView img_back,img_question;
	
	private LinearLayout lin_user_staging;
	
	/**
	 * Extras of the launching Intent; findView reads identity, price, interest_rate and the period
	 * range from it, so the Intent must carry them or onCreate fails.
	 */
	private Bundle bundle;
	
	private CheckBox cbox_agree;
	
	/**
	 * Labels such as "3期" for every allowed period; the number is read back by stripping "期".
	 */
	private List<String> list_staging=new ArrayList<String>();
	
	/**
	 * Each request kind has its own HttpKit instance: this one submits the order, httpKit_pay
	 * fetches the password state and httpKit_delete removes the order.
	 */
	private HttpKit httpKit_submit=HttpKit.create();
	
	//选择的还款方式:1分期;2等额本息;3先息后本
	private int repay_type=1;
	//月利率
	private double month_rate=0;
	//订单金额
	private double price=0;
	//期限
	private int period=0;
	/**
	 * Formats every amount with two decimals, e.g. 93.3333 becomes "93.33".
	 */
	private DecimalFormat df=new DecimalFormat("0.00");
	
	private SharedPreferences preferences;
	
	//唯一标识
	private String identity="";
	
	private HttpKit httpKit_pay=HttpKit.create();
	
	/**
	 * Stays empty until the password-state request succeeds; tv_buy treats empty as "not known
	 * yet" and "Y" as "open the verification dialog".
	 */
	private String paypwd="";
	
	private HttpKit httpKit_delete=HttpKit.create();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawalsorder_detail);
		// findView must come first, since getPayPwd reads the token from preferences, which
		// findView assigns.
		findView();
		getPayPwd();
	}
	
	/**
	 * Asks the server whether a pay password exists and stores the have_password value in paypwd;
	 * it runs on create, on restart and after a child page returns result 1.
	 */
	private void getPayPwd() {
		PathMap pathMap=new PathMap();
		pathMap.put("token", preferences.getString("_USER_TOKEN", ""));
		pathMap.put("alt", "json");
		httpKit_pay.get("/Authentication/Profile/getPayPassword",pathMap, new HttpPathMapResp() {
			
			@Override
			public void success(PathMap result) {
				// If show_data is absent, paypwd keeps its old value, so a first click on tv_buy
				// just asks again.
				if (null!=result.get("show_data")) {
					paypwd=result.getPathMap("show_data").getString("have_password");
				}
			}

			@Override
			public void fail(HttpError result) {
				Toast.makeText(WithdrawalsOrderActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	private void findView() {
		bundle=getIntent().getExtras();
		identity=bundle.getString("identity");
		preferences=Common.getSharedPreferences(getApplicationContext());
		
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_title.setText("提现信息");
		
		img_back=(ImageView)findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		
		tv_title_right=(TextView)findViewById(R.id.tv_title_right);
		tv_title_right.setText("删除");
		tv_title_right.setOnClickListener(this);
		
		tv_user_sellername=(TextView)findViewById(R.id.tv_user_sellername);
		tv_user_sellername.setText(bundle.getString("blank_title"));
		
		tv_user_productname=(TextView)findViewById(R.id.tv_user_productname);
		tv_user_productname.setText(bundle.getString("blank_num"));
		
		tv_user_productprice=(TextView)findViewById(R.id.tv_user_productprice);
		tv_user_productprice.setText(bundle.getString("price")+"元");
		
		img_question=(ImageView)findViewById(R.id.img_question);
		img_question.setOnClickListener(this);
		
		lin_user_staging=(LinearLayout)findViewById(R.id.lin_user_staging);
		lin_user_staging.setOnClickListener(this);
		
		tv_user_staging=(TextView)findViewById(R.id.tv_user_staging);
		
		rdg_repayment=(RadioGroup)findViewById(R.id.rdg_repayment);
		rdg_repayment.setOnCheckedChangeListener(onCheckedChangeListener);
		
		tv_user_repaymentday=(TextView)findViewById(R.id.tv_user_repaymentday);
		
		tv_user_repayprice=(TextView)findViewById(R.id.tv_user_repayprice);
		
		tv_user_capital=(TextView)findViewById(R.id.tv_user_capital);
		tv_user_capital.setText(bundle.getString("price")+"元");
		
		tv_user_interest=(TextView)findViewById(R.id.tv_user_interest);
		
		tv_user_repayday=(TextView)findViewById(R.id.tv_user_repayday);
		
		tv_buy=(TextView)findViewById(R.id.tv_buy);
		tv_buy.setOnClickListener(this);
		
		cbox_agree=(CheckBox)findViewById(R.id.cbox_agree);
		tv_agree=(TextView)findViewById(R.id.tv_agree);
		tv_agree.setOnClickListener(this);
		
		// interest_rate arrives as a percent string, so "1.5" gives a monthly rate of 0.015.
		month_rate=Double.parseDouble(bundle.getString("interest_rate"))/100;
		price=Double.parseDouble(bundle.getString("price"));
		
		// The range is inclusive, so credit_date_b 3 and credit_date_e 6 give "3期" to "6期"; if b
		// is greater than e the list stays empty.
		for (int i = bundle.getInt("credit_date_b"); i <= bundle.getInt("credit_date_e"); i++) {
			list_staging.add(i+"期");
		}
		// With an empty list period stays 0; repayPrice then divides by zero, and Java double
		// division gives Infinity or NaN instead of throwing.
		if (list_staging.size()!=0) {
			tv_user_staging.setText(list_staging.get(0));
			period=Integer.parseInt(list_staging.get(0).replace("期", ""));
		}
		// Both repayment-day labels show today's day of the month; createOrder later reads
		// tv_user_repayday back as back_data.
		Calendar calendar=Calendar.getInstance();
		tv_user_repaymentday.setText(calendar.get(Calendar.DAY_OF_MONTH)+"日");
		tv_user_repayday.setText(calendar.get(Calendar.DAY_OF_MONTH)+"日");
		
		// Fills the amount labels once with the default method 1 and the first period, before the
		// user touches anything.
		repayPrice(repay_type, period, price, month_rate);
	}
	
	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener=new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// An id outside the three buttons leaves repay_type unchanged but still recomputes the
			// amounts.
			switch (checkedId) {
			case R.id.rBtn_repay_1:
				repay_type=1;
				break;
			case R.id.rBtn_repay_2:
				repay_type=2;
				break;
			case R.id.rBtn_repay_3:
				repay_type=3;
				break;
			}
			repayPrice(repay_type, period, price, month_rate);
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.img_question:
			startActivityForResult(new Intent(this,UserRegisterAgreementWebActivity.class).putExtra("identity", 8), 0);
			break;
		case R.id.lin_user_staging:
			initStagingDialog();
			break;
		case R.id.tv_buy:
			if (cbox_agree.isChecked()) {
				// Submission needs the agreement box ticked and a known password state; while
				// paypwd is still empty, a click only refetches it and the user must tap again.
				if (!paypwd.equals("")) {
					if (paypwd.equals("Y")) {
						initPwdDialog();
					}else {
						// Without a password the activation page opens with request code 0;
						// onActivityResult refetches the state when it returns result 1.
						Bundle bundle=new Bundle();
						bundle.putString("title", "账户激活");
						bundle.putString("url", "http://www.loanapp.example/system/index.php/Pay/Pay/verifyPayPwd/");
						startActivityForResult(new Intent(this, UtilWebActivity.class).putExtras(bundle),0);
					}
				}else {
					getPayPwd();
				}
				
			}else {
				Toast.makeText(WithdrawalsOrderActivity.this, "请同意《个人提现借款合同》!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_agree:
			startActivityForResult(new Intent(this,UserRegisterAgreementWebActivity.class).putExtra("identity", 10), 0);
			break;
		case R.id.tv_title_right:
			initDeleteDialog();
			break;
		}
	}
	
	/**
	 * Confirmation dialog for deleting this order; only tv_ok sends the delete request for the
	 * stored identity.
	 */
	private void initDeleteDialog() {
		AlertDialog dialog=new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window=dialog.getWindow();
		window.setContentView(R.layout.dialog_withdrawals_delete);
		window.setGravity(Gravity.CENTER);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		TextView tv_cancel=(TextView)window.findViewById(R.id.tv_cancel);
		TextView tv_ok=(TextView)window.findViewById(R.id.tv_ok);
		tv_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is closed before the request, so a failure shows only a toast and the
				// page stays open.
				dialog.dismiss();
				setDeleteWithdrawals();
			}
			private void setDeleteWithdrawals() {
				PathMap pathMap=new PathMap();
				pathMap.put("token", preferences.getString("_USER_TOKEN", ""));
				pathMap.put("identity", identity);
				httpKit_delete.get(WithdrawalsOrderActivity.this,"/ShoppingMall/BlankExpend/delBlankInfo/alt/json",pathMap,new HttpPathMapResp() {
					
					@Override
					public void success(PathMap result) {
						Toast.makeText(WithdrawalsOrderActivity.this, result.getString("message"), Toast.LENGTH_SHORT).show();
						// Result 1 tells the caller the list changed; onBackPressed and
						// createOrder return the same code.
						setResult(1);
						finish();
					}
					@Override
					public void fail(HttpError result) {
						Toast.makeText(WithdrawalsOrderActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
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
	}
	
	/**
	 * 创建订单
	 */
	private void createOrder() {
		// Sends the chosen method as a short code, the repayment day and the period for this
		// identity; it is reached only from the VERIFY_SUCCESS redirect in initPwdDialog.
		PathMap pathMap=new PathMap();
		pathMap.put("token", preferences.getString("_USER_TOKEN", ""));
		pathMap.put("identity", identity);
		//还款方式
		switch (repay_type) {
		case 1:
			pathMap.put("back_type", "fq");//分期
			break;
		case 2:
			pathMap.put("back_type", "de");//等额本息
			break;
		case 3:
			pathMap.put("back_type", "xx");//先息后本
			break;
		}
		//还款日
		pathMap.put("back_data", tv_user_repayday.getText().toString().replace("日", ""));
		//还款期数
		pathMap.put("back_cycle", period);
		pathMap.put("alt", "json");
		// On success the page reports result 1 and closes; on failure it stays open with the
		// server message.
		httpKit_submit.get(this, "/ShoppingMall/BlankExpend/clientBlankPay",pathMap,new HttpPathMapResp() {
			
			@Override
			public void success(PathMap result) {
				Log.v("success", result.toString());
				Toast.makeText(WithdrawalsOrderActivity.this, result.getString("message"), Toast.LENGTH_SHORT).show();
				setResult(1);
				finish();
			}
			@Override
			public void fail(HttpError result) {
				Toast.makeText(WithdrawalsOrderActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 选择期数
	 */
	private void initStagingDialog() {
		// Bottom sheet with a PickerView over list_staging; tv_ok applies the choice, recomputes
		// the amounts and closes the dialog.
		AlertDialog dialog=new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window=dialog.getWindow();
		window.setContentView(R.layout.dialog_period);
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		PickerView pv_period=(PickerView)window.findViewById(R.id.pv_period);
		TextView tv_cancel=(TextView)window.findViewById(R.id.tv_cancel);
		final TextView tv_ok=(TextView)window.findViewById(R.id.tv_ok);
		pv_period.setData(list_staging);
		// Each selection rebinds tv_ok so that it applies the picked text, which replaces the
		// default listener set below.
		pv_period.setOnSelectListener(new onSelectListener() {
			
			@Override
			public void onSelect(final String text) {
				tv_ok.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						tv_user_staging.setText(text);
						period=Integer.parseInt(tv_user_staging.getText().toString().replace("期", ""));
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
		// 未滑动选择时，取列表中间项
		tv_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without a selection the middle entry is used: with "3期" to "7期" (size 5) index 2
				// gives "5期".
				tv_user_staging.setText(list_staging.get(list_staging.size()/2));
				period=Integer.parseInt(tv_user_staging.getText().toString().replace("期", ""));
				repayPrice(repay_type, period, price, month_rate);
				dialog.dismiss();
			}
		});
	}
	
	
	/**
	 * Shows a WebView dialog for pay-password checking; the outcome is read only from the URLs the
	 * page navigates to.
	 */
	private void initPwdDialog() {
		AlertDialog dialog=new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window=dialog.getWindow();
		window.setContentView(R.layout.dialog_pwd);
		window.setGravity(Gravity.CENTER);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		ProgressWebView webView=(ProgressWebView)window.findViewById(R.id.webView);
		webView.getSettings().setBuiltInZoomControls(false);// 不显示webview缩放按钮
		webView.getSettings().setBlockNetworkImage(false);//解决图片不显示
		webView.getSettings().setJavaScriptEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.v("url", url);
				if(url.contains("resultCode=VERIFY_CANCEL")){
					dialog.dismiss();
				}else if(url.contains("resultCode=VERIFY_SUCCESS")){
					dialog.dismiss();
					createOrder();
				}else if(url.startsWith("http")){
					view.loadUrl(url);
				}
				return true;
			}
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// A certificate error cancels the load, so the verification page does not appear
				// in that case.
				handler.cancel();
			}
		});
		webView.setWebChromeClient(new WebChromeClient());
		// The session token is part of the URL path, so the verification page knows which user to
		// check.
		webView.loadUrl(Apps.apiUrl()+"/Pay/Pay/VerificationPayPwd/token/"+preferences.getString("_USER_TOKEN", ""));
	}
	
	/**
	 * 计算还款金额，利息
	 * @param repay_type 1分期2等额本息3先息后本
	 * @param period 期限
	 * @param price 本金
	 * @param month_rate 月利率
	 */
	private void repayPrice(int repay_type,int period,double price,double month_rate){
		// Case 1 charges an equal share of principal plus a flat monthly interest on the full
		// principal. Case 2 is the equal-instalment annuity. Case 3 charges interest only. For
		// price 1000, month_rate 0.01 and period 12, the results are 93.33 and 10.00, then 88.85
		// and 5.52, then 10.00 and 10.00.
		double repay_Price;
		switch (repay_type) {
		case 1://分期
			repay_Price=price/period+price*month_rate;
			tv_user_repayprice.setText(df.format(repay_Price)+"元");
			tv_user_interest.setText(df.format(price*month_rate)+"元");
			break;
		case 2://等额本息
			// Equals P*r*(1+r)^n/((1+r)^n-1) rewritten; with r = 0 both terms are 0/0 and the
			// label shows NaN.
			repay_Price=price*month_rate+(price*month_rate)/(Math.pow(1+month_rate, period)-1);
			tv_user_repayprice.setText(df.format(repay_Price)+"元");
			// Shows the average monthly interest: total repaid minus principal, divided by the
			// period.
			tv_user_interest.setText(df.format((repay_Price*period-price)/period)+"元");
			break;
		case 3://先息后本
			repay_Price=price*month_rate;
			tv_user_repayprice.setText(df.format(repay_Price)+"元");
			tv_user_interest.setText(df.format(repay_Price)+"元");
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is used for every child page, so any of them returning 1 refreshes
		// paypwd, e.g. after activation.
		if (requestCode==0&&resultCode==1) {
			getPayPwd();
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Refetches on return to this page, so a password set elsewhere is picked up before the
		// next tap on tv_buy.
		getPayPwd();
	}
	
	@Override
	public void onBackPressed() {
		// Always reports result 1, so the caller refreshes even when nothing changed.
		setResult(1);
		finish();
	}
}
