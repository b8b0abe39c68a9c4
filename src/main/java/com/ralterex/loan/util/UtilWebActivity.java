/*
 * Loads one page in a ProgressWebView with JavaScript and DOM storage on, and catches every
 * navigation in its WebViewClient. Subclasses may replace layout() and url(); the layout must hold
 * tv_title, img_back and a ProgressWebView with the id webView.
 */
package com.ralterex.loan.util;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.app1580.activity.BaseActivity;
import com.ralterex.loan.R;

/**
 * Shows the page of the extra "url" under the extra "title"; the detail screens show their pages here. A page of the server that ends in "/"
 * is the signed-in user's, so the user's token follows it. The page ends by going to an address with
 * resultCode=VERIFY_SUCCESS (result 1) or VERIFY_CANCEL.
 */
public class UtilWebActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_title;
	private ImageView img_back;
	private ProgressWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getIntent().getStringExtra("title"));
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		webView = (ProgressWebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// These checks see only navigations that the page starts; the first address passed
				// to loadUrl is not checked.
				if (url.contains("resultCode=VERIFY_SUCCESS")) {
					setResult(1);
					finish();
				} else if (url.contains("resultCode=VERIFY_CANCEL")) {
					finish();
				} else {
					// Every other address loads in this same view, so links never leave for
					// another app.
					view.loadUrl(url);
				}
				return true;
			}
		});
		String url = url();
		if (url.endsWith("/")) {
			// An address like .../page/ becomes .../page/token/ followed by the stored token.
			url += "token/" + Common.getSharedPreferences(getApplicationContext()).getString("_USER_TOKEN", "");
		}
		webView.loadUrl(url);
	}

	protected int layout() {
		return R.layout.activity_web;
	}

	/** The page to show. */
	protected String url() {
		return getIntent().getStringExtra("url");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_back) {
			onBackPressed();
		}
	}
}
