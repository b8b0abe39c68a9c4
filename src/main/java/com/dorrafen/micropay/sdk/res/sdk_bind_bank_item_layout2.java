/*
 * Builds a row with a radio button at the left, a name text beside it and a masked-number text at
 * the right. A small icon is pinned to the top-right corner over the row. The inner RelativeLayout
 * carries the content and its padding, and the outer one only overlays the icon, so the icon sits
 * at the outer corner whatever the row's padding.
 */
package com.dorrafen.micropay.sdk.res;

import android.view.View;

import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_bind_bank_item_layout2 {

	public View createView(android.content.Context context) {
		android.widget.RelativeLayout root = new android.widget.RelativeLayout(
				context);
		android.widget.RelativeLayout row = new android.widget.RelativeLayout(
				context);
		// Only 5dp of vertical padding is applied, so the radio button touches the left edge.
		row.setPadding(ResLoader.getDim(0d, "dp"), ResLoader.getDim(5d, "dp"), ResLoader.getDim(0d, "dp"),
				ResLoader.getDim(5d, "dp"));
		android.widget.RadioButton radioButton = new android.widget.RadioButton(context);
		radioButton.setId(2131230747);
		android.widget.RelativeLayout.LayoutParams radioButtonParams = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		radioButtonParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_LEFT);
		radioButtonParams.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);
		row.addView(radioButton, radioButtonParams);
		android.widget.TextView bankName = new android.widget.TextView(context);
		bankName.setId(2131230744);
		bankName.setTextColor(ResLoader.getColor(com.ralterex.loan.R.anim.slide_in_from_top));
		bankName.setText("中国银行");
		bankName.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP,
				ResLoader.getDim(com.ralterex.loan.R.id.search_book_contents_succeeded));
		android.widget.RelativeLayout.LayoutParams bankNameParams = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The name is placed by the radio button's id, so that id and this rule must stay equal
		// for the name to sit to its right.
		bankNameParams.addRule(android.widget.RelativeLayout.RIGHT_OF, 2131230747);
		bankNameParams.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);
		row.addView(bankName, bankNameParams);
		android.widget.TextView cardNumber = new android.widget.TextView(context);
		cardNumber.setId(2131230746);
		cardNumber.setTextColor(ResLoader.getColor(com.ralterex.loan.R.anim.slide_in_from_top));
		cardNumber.setText("***2342");
		cardNumber.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP,
				ResLoader.getDim(com.ralterex.loan.R.id.search_book_contents_succeeded));
		android.widget.RelativeLayout.LayoutParams cardNumberParams = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		cardNumberParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);
		cardNumberParams.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);
		// A 40dp right margin keeps the number text clear of the 25dp corner icon that shares the
		// right edge.
		cardNumberParams.setMargins(ResLoader.getDim(0d, "dp"), ResLoader.getDim(0d, "dp"), ResLoader.getDim(40d,
				"dp"), ResLoader.getDim(0d, "dp"));
		row.addView(cardNumber, cardNumberParams);
		android.widget.RelativeLayout.LayoutParams rowParams = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(com.ralterex.loan.R.id.btn_switch));
		root.addView(row, rowParams);
		android.widget.ImageView cornerIcon = new android.widget.ImageView(context);
		cornerIcon.setId(2131230745);
		// The icon's drawable is loaded through ResLoader, like the colors.
		cornerIcon
				.setImageDrawable(ResLoader.getDrawable(com.ralterex.loan.R.drawable.btn_shutter));
		android.widget.RelativeLayout.LayoutParams cornerIconParams = new android.widget.RelativeLayout.LayoutParams(
				ResLoader.getDim(25d, "dp"), ResLoader.getDim(25d, "dp"));
		cornerIconParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);
		cornerIconParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP);
		// Because the icon is added after the row, it is drawn above the row where the two
		// overlap.
		root.addView(cornerIcon, cornerIconParams);
		new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		return root;
	}
}
