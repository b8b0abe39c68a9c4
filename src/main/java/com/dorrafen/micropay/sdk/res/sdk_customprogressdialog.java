/*
 * Builds a progress panel in code, with a spinner above a message line, stacked vertically and
 * centered horizontally on a background color from ResLoader.
 */
package com.dorrafen.micropay.sdk.res;

import android.view.View;

import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_customprogressdialog {

	public View createView(android.content.Context context) {
		android.widget.LinearLayout root = new android.widget.LinearLayout(
				context);
		root.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
		root.setBackgroundColor(ResLoader.getColor(com.ralterex.loan.R.anim.popup_exit));
		root.setOrientation(android.widget.LinearLayout.VERTICAL);
		/* inner view */
		android.widget.ProgressBar progressBar = new android.widget.ProgressBar(context);
		android.widget.LinearLayout.LayoutParams progressBarParams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		// Only a 10dp top margin separates the spinner from the panel edge.
		progressBarParams.setMargins(ResLoader.getDim(0d, "dp"), ResLoader.getDim(10d, "dp"), ResLoader.getDim(0d, "dp"),
				ResLoader.getDim(0d, "dp"));
		root.addView(progressBar, progressBarParams);
		android.widget.TextView message = new android.widget.TextView(context);
		// The message carries a fixed id so an id lookup can reach it, and its initial text reads
		// "please wait".
		message.setId(2131230748);
		message.setTextColor(ResLoader.getColor(com.ralterex.loan.R.anim.slide_out_to_bottom));
		message.setText("请稍候");
		message.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP,
				ResLoader.getDim(20d, "sp"));
		android.widget.LinearLayout.LayoutParams messageParams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins of 10dp on the sides and bottom and 15dp on top keep the text off the spinner
		// and the edges.
		messageParams.setMargins(ResLoader.getDim(10d, "dp"), ResLoader.getDim(15d, "dp"), ResLoader.getDim(10d,
				"dp"), ResLoader.getDim(10d, "dp"));
		root.addView(message, messageParams);
		new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		return root;
	}
}
