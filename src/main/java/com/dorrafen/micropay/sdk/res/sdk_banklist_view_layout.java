/*
 * Builds a vertical bank-selection panel in code, with a header holding a centered title, a
 * divider, a fixed-height ListView, a second divider and an add-bank button. Colors and sizes come
 * from ResLoader. Fixed ids let the caller find the header, title, list and button inside the
 * returned root.
 */
package com.dorrafen.micropay.sdk.res;

import android.view.View;

import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_banklist_view_layout {

	public View createView(android.content.Context context) {
		android.widget.LinearLayout root = new android.widget.LinearLayout(
				context);
		root.setBackgroundColor(ResLoader.getColor(com.ralterex.loan.R.anim.slide_out_to_bottom));
		root.setOrientation(android.widget.LinearLayout.VERTICAL);
		/* inner view */
		android.widget.LinearLayout header = new android.widget.LinearLayout(
				context);
		// The header's height comes from a dimension resource applied when it is added to root,
		// and its title fills that height and is centered in it.
		header.setId(com.ralterex.loan.R.color.common_popupwindow_checked);
		header.setBackgroundColor(ResLoader.getColor(2130968595));
		header.setOrientation(android.widget.LinearLayout.VERTICAL);
		android.widget.TextView title = new android.widget.TextView(context);
		title.setGravity(android.view.Gravity.CENTER);
		title.setId(2131230741);
		title.setTextColor(ResLoader.getColor(com.ralterex.loan.R.anim.slide_in_from_top));
		// The title text reads "choose bank". Its size is read from a dimension resource and
		// applied in dip units.
		title.setText("选择银行");
		title.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP,
				ResLoader.getDim(com.ralterex.loan.R.id.search_book_contents_failed));
		header.addView(title, new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT));
		root.addView(
				header,
				new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(
						com.ralterex.loan.R.id.pullFromEnd)));
		/* inner view */
		android.view.View topDivider = new android.view.View(context);
		// Both dividers are 2dp strips that take their color from the same resource.
		topDivider.setBackgroundColor(ResLoader.getColor(2130968594));
		root.addView(topDivider, new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2d, "dp")));
		/* inner view */
		android.widget.ListView bankList = new android.widget.ListView(context);
		// The list keeps a fixed 250dp height, so it scrolls instead of growing, and the button
		// below stays in place whatever the item count.
		bankList.setId(2131230742);
		root
				.addView(bankList, new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(250d,
						"dp")));
		/* inner view */
		android.view.View bottomDivider = new android.view.View(context);
		bottomDivider.setBackgroundColor(ResLoader.getColor(2130968594));
		root.addView(bottomDivider, new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2d, "dp")));
		android.widget.Button addBankButton = new android.widget.Button(context);
		addBankButton.setId(2131230743);
		addBankButton.setBackgroundColor(ResLoader.getColor(2130968592));
		// The button text uses the same color resource as the root background, on a button colored
		// from its own resource. Its text reads "add bank".
		addBankButton.setTextColor(ResLoader.getColor(com.ralterex.loan.R.anim.slide_out_to_bottom));
		addBankButton.setText("新增银行");
		addBankButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP,
				ResLoader.getDim(com.ralterex.loan.R.id.search_book_contents_failed));

		android.widget.LinearLayout.LayoutParams addBankButtonParams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		// Side margins come from a dimension resource, and the top and bottom margins are 15dp
		// each.
		addBankButtonParams.setMargins(ResLoader.getDim(com.ralterex.loan.R.id.scrollview), ResLoader.getDim(15d, "dp"),
				ResLoader.getDim(com.ralterex.loan.R.id.scrollview), ResLoader.getDim(15d, "dp"));
		root.addView(addBankButton, addBankButtonParams);

		new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		return root;
	}
}
