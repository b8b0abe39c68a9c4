/*
 * Builds a payment-step screen in code and returns its root view. A RelativeLayout root holds two
 * children: a vertical LinearLayout pinned to the top and a footer text pinned to the bottom. The
 * column stacks, in the order added, a header bar, an order summary row, two divider lines, the
 * card number row, another divider, a bank row and a Next button. Colors, sizes, drawables and the
 * footer string all come from ResLoader lookups. No listeners or order data are attached here, so
 * other code must use the ids set on the views to find and fill them after the tree is returned.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralterex.loan.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * The class has no fields, so each createView call builds a fresh, independent view tree from the
 * given context.
 */
public class sdk_step1_view_layout {
	
	/**
	 * Every view is created with the passed context and nothing is cached, so two calls give two
	 * separate trees that carry the same ids.
	 */
	public View createView(Context context) {
		// Each of its two children gets its own alignment rule (top or bottom), so the two are
		// positioned independently rather than stacked.
		RelativeLayout TopLayout = new RelativeLayout ( context ) ;
		TopLayout.setBackgroundColor( ResLoader.getColor(2130968591) );
		// Children appear top to bottom in the order of the addView calls below, so moving a call
		// moves that part of the screen.
		LinearLayout rootLayout = new LinearLayout ( context ) ;
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		// The header's height is fixed later, when it is added to rootLayout. Its horizontal
		// padding matches the body, card and bank rows, so their contents share the same left and
		// right inset.
		RelativeLayout headLayout = new RelativeLayout( context ) ;
		headLayout.setBackgroundColor( ResLoader.getColor(R.anim.close_enter) );
		headLayout.setPadding( ResLoader.getDim( R.id.scrollview ), ResLoader.getDim( 0D, "dp" ),
				ResLoader.getDim( R.id.scrollview ), ResLoader.getDim( 0D, "dp" ));
		
		// This left header button gets the id nextBtn and a drawable background; no click handler
		// is set here.
		ImageButton imageButton = new ImageButton( context ) ;
		imageButton.setId( R.id.nextBtn);
		imageButton.setBackgroundDrawable( ResLoader.getDrawable(R.drawable.arrow_down) );
		
		//追加左侧按钮
		RelativeLayout.LayoutParams imageButtonParams = new RelativeLayout.LayoutParams(ResLoader.getDim(R.id.disabled), 
				ResLoader.getDim(R.id.pullFromStart));
		// These two rules keep the button at the left edge and vertically centered, whatever
		// height the header ends up with.
		imageButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		imageButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		headLayout.addView(imageButton, imageButtonParams);
		 
		TextView textView2 = new TextView ( context ) ;
		textView2.setTextColor(Color.WHITE);
		textView2.setText( "收银台-易极付" ) ;
		textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
		
		//居中显示
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT centers the title against the full header width, independent of where
		// the button sits.
		params.addRule( RelativeLayout.CENTER_IN_PARENT);
		headLayout.addView(textView2, params);
		
		rootLayout.addView( headLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.pullFromEnd)));
		
		// The body row puts the order details on the left and the amount on the right, sharing the
		// row width by weight.
		LinearLayout rootBodyLayout = new LinearLayout ( context ) ;
		rootBodyLayout.setGravity(Gravity.CENTER_VERTICAL);
		rootBodyLayout.setId( 2131230762);
		rootBodyLayout.setBackgroundColor( ResLoader.getColor(2130968597) );
		rootBodyLayout.setOrientation(LinearLayout.HORIZONTAL);
		rootBodyLayout.setPadding( ResLoader.getDim( R.id.scrollview ), ResLoader.getDim( 0D, "dp" ),
				ResLoader.getDim( R.id.scrollview ), ResLoader.getDim( 0D, "dp" ));
		LinearLayout linearLayout = new LinearLayout ( context ) ;
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		
		TextView textView = new TextView ( context ) ;
		// This subtitle starts with no text; its id is the handle for setting it later.
		textView.setId( R.id.panel_subtitle);
		textView.setTextColor( ResLoader.getColor(R.anim.open_enter) );
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
		LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Single line with a middle ellipsis means a string too wide for the column keeps its
		// start and end and drops characters from the middle.
		textView.setSingleLine(); 
		textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		linearLayout.addView(textView, textViewParams);
		
		LinearLayout orderinfoLayout = new LinearLayout ( context ) ;
		orderinfoLayout.setOrientation(LinearLayout.HORIZONTAL);
		// A fixed "Order number:" label, followed on the same horizontal row by the view that
		// holds the order number value.
		TextView ordernoHint = new TextView ( context ) ;
		ordernoHint.setTextColor( ResLoader.getColor(R.anim.open_enter) );
		ordernoHint.setText( "订单号:" ) ;
		ordernoHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
		orderinfoLayout.addView(ordernoHint, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// 订单号
		TextView ordernoTxView = new TextView ( context ) ;
		ordernoTxView.setId( R.id.panel_subtitle2);
		ordernoTxView.setTextColor( ResLoader.getColor(R.anim.open_enter) );
		ordernoTxView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
		LinearLayout.LayoutParams ordernoParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ordernoTxView.setSingleLine(); 
		ordernoTxView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		orderinfoLayout.addView(ordernoTxView, ordernoParams);
		linearLayout.addView(orderinfoLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		// This exchange-rate row holds an amount text, an "Exchange rate:" label with a left
		// margin, and an initially empty value text, each reachable by id.
		LinearLayout smallContainer = new LinearLayout ( context ) ;
		smallContainer.setId(R.id.exchangerateLayou);
		TextView currencyTextView = new TextView ( context ) ;
		currencyTextView.setId(R.id.currencyTextView);
		currencyTextView.setTextColor( ResLoader.getColor(R.anim.open_enter) );
		currencyTextView.setText( "$0.00" ) ;
		currencyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
		smallContainer.addView(currencyTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		TextView currencyCommitView = new TextView ( context ) ;
		currencyCommitView.setId(R.id.currencyCommitTextView);
		currencyCommitView.setTextColor( ResLoader.getColor(R.anim.open_enter) );
		currencyCommitView.setText( "汇率：" ) ;
		currencyCommitView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
		LinearLayout.LayoutParams currencyLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		currencyLayoutParams.setMargins(ResLoader.getDim(R.id.tv_bank_city), ResLoader.getDim(0D, "dp"), ResLoader.getDim(0D, "dp"), ResLoader.getDim(0D, "dp"));
		smallContainer.addView(currencyCommitView, currencyLayoutParams);
		
		TextView currencyCommitTextView = new TextView ( context ) ;
		currencyCommitTextView.setId(R.id.commitTextView);
		currencyCommitTextView.setTextColor( ResLoader.getColor(R.anim.open_enter) );
		currencyCommitTextView.setText( "" ) ;
		currencyCommitTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
		smallContainer.addView(currencyCommitTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		LinearLayout.LayoutParams exchangerateLayouParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// GONE means the row takes no height in the column until other code makes it visible;
		// INVISIBLE would have reserved its space.
		smallContainer.setVisibility(View.GONE);
		linearLayout.addView(smallContainer,exchangerateLayouParam);
		
		// If getDim(0D, "dp") yields 0, the free row width splits 3:2 between the details and the
		// price column. For example, 500 px gives 300 px to the details and 200 px to the price.
		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(ResLoader.getDim(0D, "dp"), LayoutParams.WRAP_CONTENT);
		leftParams.weight = 3.0F;
		rootBodyLayout.addView(linearLayout, leftParams);
		
		// A RelativeLayout is used here so the price can be pinned to the right edge and centered
		// vertically.
		RelativeLayout rightLayout = new RelativeLayout ( context ) ;
		//金额
		TextView textView1 = new TextView ( context ) ;
		textView1.setId( R.id.panel_price);
		textView1.setTextColor( ResLoader.getColor(R.anim.open_enter) );
		// This placeholder amount shows until other code sets the real value through the
		// panel_price id.
		textView1.setText( "￥0.00" ) ;
		textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
		RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		priceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		priceParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rightLayout.addView(textView1, priceParams);
		
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(ResLoader.getDim(0D, "dp"), LayoutParams.WRAP_CONTENT);
		rightParams.weight = 2.0F;
		rootBodyLayout.addView(rightLayout, rightParams);
		// The body row's height is fixed from ResLoader, and the CENTER_VERTICAL gravity set
		// earlier centers both columns within that height.
		rootLayout.addView( rootBodyLayout, new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.stgv)));
		
		// 容器下方线
		View bottomLineView2 = new View( context ) ;
		bottomLineView2.setBackgroundColor( ResLoader.getColor(2130968596) );
		rootLayout.addView( bottomLineView2, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
		
		View bottomLineView3 = new View( context ) ;
		bottomLineView3.setBackgroundColor( ResLoader.getColor(2130968596) );
		LinearLayout.LayoutParams lineParams3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
		lineParams3.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.split), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp")  );
		rootLayout.addView( bottomLineView3, lineParams3);
		
		// 银行卡
		LinearLayout tryCardLayout = new LinearLayout ( context ) ;
		tryCardLayout.setGravity(Gravity.CENTER_VERTICAL);
		tryCardLayout.setBackgroundColor( ResLoader.getColor(R.anim.slide_out_to_bottom) );
		tryCardLayout.setOrientation(LinearLayout.HORIZONTAL);
		tryCardLayout.setPadding( ResLoader.getDim( R.id.scrollview ), ResLoader.getDim( 0D, "dp" ),
				ResLoader.getDim( R.id.scrollview ), ResLoader.getDim( 0D, "dp" ));
		TextView cardText = new TextView ( context ) ;
		cardText.setText( "卡号" ) ;
		cardText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
		// The label and field share the free width 2:9, after the fixed 20 dp button and its 8 dp
		// right margin are taken. For example, if getDim(0D, "dp") is 0, 440 px of free width
		// gives 80 px to the label and 360 px to the field.
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ResLoader.getDim(0D, "dp"), LayoutParams.WRAP_CONTENT);
		layoutParams2.weight = 2.0F;
		tryCardLayout.addView(cardText, layoutParams2);
		EditText editText = new EditText ( context ) ;
		editText.setId( R.id.searchBoxEdt);
		// The keyboard shows a Next action, and the input type asks for a numeric keyboard.
		editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Clearing the background removes the default edit-field look, so the field shows the
		// row's color.
		editText.setBackgroundDrawable(null);
		editText.setTextColor( ResLoader.getColor(2130968599) );
		editText.setHintTextColor( ResLoader.getColor(2130968598) );
		editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
		editText.setHint("请输入银行卡卡号");
		// A new params object is assigned rather than the old one changed, so the label's weight
		// of 2 stays as it was.
		layoutParams2 = new LinearLayout.LayoutParams(ResLoader.getDim(0D, "dp"), LayoutParams.WRAP_CONTENT);
		layoutParams2.weight = 9.0F;
		tryCardLayout.addView(editText,layoutParams2);
		// 清除输入按钮
		Button btn = new Button ( context ) ;
		btn.setId( R.id.clearCardBtn);
		btn.setBackgroundDrawable( ResLoader.getDrawable(R.drawable.bg_main_1) );
		layoutParams2 = new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"));
		// INVISIBLE keeps the button's 20 dp slot and margin, so showing it later does not resize
		// the number field.
		btn.setVisibility(View.INVISIBLE);
		layoutParams2.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"));
		tryCardLayout.addView(btn,layoutParams2);
		rootLayout.addView( tryCardLayout, new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));
		
		//分割线
		View bottomLineView = new View( context ) ;
		bottomLineView.setBackgroundColor( ResLoader.getColor(2130968596) );
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
		lineParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.decode_failed));
		rootLayout.addView( bottomLineView, lineParams);
		
		//渠道展示栏
		RelativeLayout bankLayout = new RelativeLayout ( context ) ;
		bankLayout.setPadding(ResLoader.getDim(R.id.scrollview), 
				ResLoader.getDim(0D, "dp"), 
				ResLoader.getDim(R.id.scrollview), 
				ResLoader.getDim(0D, "dp"));
		TextView bankNameTextView = new TextView ( context ) ;
		bankNameTextView.setId(R.id.editbank_tv_bankname);
		bankNameTextView.setBackgroundDrawable(null);
		bankNameTextView.setTextColor( ResLoader.getColor(R.anim.shake) );
		bankNameTextView.setText("");
		bankNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
		RelativeLayout.LayoutParams bankNamelayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		bankNamelayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bankNamelayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		bankLayout.addView(bankNameTextView,bankNamelayoutParams);
		
		//查询支持行列表
		TextView querysupportTxtView = new TextView ( context ) ;
		querysupportTxtView.setId( R.id.querysupportbank);
		querysupportTxtView.setTextColor( ResLoader.getColor(R.anim.open_enter) );
		querysupportTxtView.setText( "查询支持的银行列表" ) ;
		// setClickable only lets the text accept touches; no listener is attached here.
		querysupportTxtView.setClickable(true);
		querysupportTxtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
		RelativeLayout.LayoutParams querysupportBankTxtparam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		querysupportBankTxtparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		querysupportBankTxtparam.addRule(RelativeLayout.CENTER_VERTICAL);
		bankLayout.addView(querysupportTxtView,querysupportBankTxtparam);
		rootLayout.addView(bankLayout,new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ));
		
		// 下一步
		Button nextBtn = new Button( context ) ;
		nextBtn.setId( R.id.confirmButton);
		nextBtn.setBackgroundColor( ResLoader.getColor(2130968592) );
		nextBtn.setTextColor( ResLoader.getColor(R.anim.slide_out_to_bottom) );
		nextBtn.setText( "下一步" ) ;
		nextBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
		LinearLayout.LayoutParams nextBtnParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.encode_failed));
		nextBtnParams.setMargins(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(R.id.decode_succeeded), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp") );
		rootLayout.addView( nextBtn, nextBtnParams);
		RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		// Pins the content column to the top of the root; the footer below is positioned on its
		// own, not after the column.
		relativeLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_TOP );
		TopLayout.addView( rootLayout, relativeLayoutParams);
		
		// 底部
		TextView bottomTxView = new TextView ( context ) ;
		bottomTxView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		bottomTxView.setTextColor( ResLoader.getColor(2130968599) );
		bottomTxView.setText( ResLoader.getString( R.dimen.indicator_internal_padding ) ) ;
		bottomTxView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
		RelativeLayout.LayoutParams relativeLayoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Anchored to the root's bottom edge with a bottom margin from ResLoader, independent of
		// the column's height.
		relativeLayoutParams2.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
		relativeLayoutParams2.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.launch_product_query));
		TopLayout.addView( bottomTxView, relativeLayoutParams2);
		new  LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The caller receives the outer RelativeLayout, which already contains the whole tree.
		return TopLayout ;
		
	}
}
