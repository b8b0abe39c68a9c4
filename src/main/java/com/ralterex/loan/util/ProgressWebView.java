/*
 * Adds a 6-pixel horizontal ProgressBar as a child at the top of the WebView and keeps it updated
 * by wrapping whatever chrome client is set. The constructor installs a plain client, so the bar
 * works even when the caller sets none.
 */
package com.ralterex.loan.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/** A WebView with a thin progress bar along its top while a page loads. */
public class ProgressWebView extends WebView {

	private ProgressBar progressbar;

	public ProgressWebView(Context context) {
		this(context, null);
	}

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));
		addView(progressbar);
		setWebChromeClient(new WebChromeClient());
	}

	/** Keeps the progress bar going under the caller's client, which still hears of the progress. */
	@Override
	public void setWebChromeClient(final WebChromeClient client) {
		// Only the progress and title callbacks reach the caller's client; its other callbacks are
		// not called.
		super.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressbar.setProgress(newProgress);
				// The bar hides at 100 and shows again as soon as a new load reports less.
				progressbar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
				if (client != null) {
					client.onProgressChanged(view, newProgress);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (client != null) {
					client.onReceivedTitle(view, title);
				}
			}
		});
	}
}
