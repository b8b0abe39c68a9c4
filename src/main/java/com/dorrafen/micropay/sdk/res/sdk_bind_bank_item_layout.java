/*
 * Builds a horizontal row of three empty text cells that share the row width equally. The caller
 * fills them through their fixed ids.
 */
package com.dorrafen.micropay.sdk.res;

import android.view.View;

import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_bind_bank_item_layout {

	public View createView(android.content.Context context) {
		android.widget.LinearLayout root = new android.widget.LinearLayout(
				context);
		// LinearLayout defaults to horizontal, so the cells sit side by side, vertically centered,
		// inside 10dp of padding on every side.
		root.setGravity(android.view.Gravity.CENTER_VERTICAL);
		root.setPadding(ResLoader.getDim(10d, "dp"), ResLoader.getDim(10d, "dp"), ResLoader.getDim(10d, "dp"),
				ResLoader.getDim(10d, "dp"));
		android.widget.TextView firstText = new android.widget.TextView(context);
		firstText.setId(2131230744);
		// All three cells share one color resource and one text-size dimension resource, and the
		// size is applied in dip.
		firstText.setTextColor(ResLoader.getColor(com.ralterex.loan.R.anim.slide_in_from_top));
		firstText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP,
				ResLoader.getDim(com.ralterex.loan.R.id.search_book_contents_succeeded));
		// A width of 0 with weight 1 on each cell splits the space left after padding into thirds,
		// whatever the text length. For example, a 340dp row leaves 320dp, which gives about
		// 106.7dp per cell.
		android.widget.LinearLayout.LayoutParams firstTextParams = new android.widget.LinearLayout.LayoutParams(
				ResLoader.getDim(0d, "dp"), android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		firstTextParams.weight = 1;
		root.addView(firstText, firstTextParams);
		android.widget.TextView secondText = new android.widget.TextView(context);
		secondText.setId(2131230745);
		secondText.setTextColor(ResLoader.getColor(com.ralterex.loan.R.anim.slide_in_from_top));
		secondText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP,
				ResLoader.getDim(com.ralterex.loan.R.id.search_book_contents_succeeded));
		android.widget.LinearLayout.LayoutParams secondTextParams = new android.widget.LinearLayout.LayoutParams(
				ResLoader.getDim(0d, "dp"), android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		secondTextParams.weight = 1;
		root.addView(secondText, secondTextParams);
		android.widget.TextView thirdText = new android.widget.TextView(context);
		// The ids of the first and third cells also appear in sdk_bind_bank_item_layout2, and the
		// second cell's id matches the corner icon there.
		thirdText.setId(2131230746);
		thirdText.setTextColor(ResLoader.getColor(com.ralterex.loan.R.anim.slide_in_from_top));
		thirdText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP,
				ResLoader.getDim(com.ralterex.loan.R.id.search_book_contents_succeeded));
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
				ResLoader.getDim(0d, "dp"), android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		root.addView(thirdText, lp);
		new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		return root;
	}
}
