/*
 * Shows an agreement page in a web view, where the integer identity extra picks both the title and
 * the page path. Identities 4 and 6 to 10 set a matching title; any other value, including the
 * default 0, leaves the layout's title unchanged but still loads the page with that number.
 */
package com.ralterex.loan.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app1580.activity.BaseActivity;
import com.app1580.kits.Apps;
import com.ralterex.loan.R;
import com.ralterex.loan.util.ProgressWebView;

public class UserRegisterAgreementWebActivity extends BaseActivity implements View.OnClickListener{

	private TextView tv_title;
	private ImageView img_back;
	private ProgressWebView webView;
	private int identity=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_agreement);
		findView();
	}

	private void findView() {
		identity = getIntent().getIntExtra("identity", 0);
		tv_title = (TextView) findViewById(R.id.tv_title);
		switch (identity){
		case 4:
			tv_title.setText("用户协议");
			break;
		case 6:
			tv_title.setText("申购资料提交协议");
			break;
		case 7:
			tv_title.setText("商家入驻协议");
			break;
		case 8:
			tv_title.setText("客户消费协议");
			break;
		case 9:
			tv_title.setText("个人消费借款合同");
			break;
		case 10:
			tv_title.setText("个人提现借款合同");
			break;
		}
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		webView = (ProgressWebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// The identity is appended to the path, so 4 loads "/Other/Other/othershow/identity/4"
		// under the API base URL.
		webView.loadUrl(Apps.apiUrl()+"/Other/Other/othershow/identity/"+identity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;

		default:
			break;
		}

	}

}
