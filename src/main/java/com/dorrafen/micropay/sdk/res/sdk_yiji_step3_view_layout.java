/*
 * Builds the screen for a checkout step in code rather than from an XML layout. On this screen the
 * user enters a verification code, sets and confirms a payment password, then taps a next-step
 * button. Colors, dimensions, drawables and some strings come from ResLoader lookups, and each
 * view is attached to its parent with explicit layout params. The root is a vertical LinearLayout
 * with a fixed header bar above a ScrollView, so the body scrolls while the title stays in place.
 * No references to the children are kept, so later code can reach a child only through the
 * returned tree, for example by the numeric ids set here.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralterex.loan.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Has no fields and no state. Each call to createView starts from nothing, so two calls give two
 * independent view trees.
 */
public class sdk_yiji_step3_view_layout {
	/**
	 * Creates every view with the given context and nests it into its parent as it goes. The tree
	 * is root → header container → header, then root → scroll view → relative container → body,
	 * and the body holds the amount row, the code row, the password section and the bottom block,
	 * in that order.
	 */
	public  View createView(Context context) {
	//***********渲染绘图开始 *************/
	LinearLayout rootLayout = new LinearLayout(context);
	// The root is the only view returned, so this background shows wherever the header and the
	// scroll view do not cover it.
	rootLayout.setBackgroundColor(ResLoader.getColor(2130968591));
	rootLayout.setOrientation(LinearLayout.VERTICAL);
	// This first `layout` is only a wrapper for the header bar. The variable is reused later for
	// the body.
	LinearLayout layout=new LinearLayout(context);
	layout.setId(R.color.common_popupwindow_checked);
	layout.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
	layout.setOrientation(LinearLayout.VERTICAL);
	// A RelativeLayout lets the back button hug the left edge while the title is centred on the
	// full bar width, whatever width the button has.
	RelativeLayout headerLayout=new RelativeLayout(context);
	headerLayout.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
	
	// Sets horizontal padding from one ResLoader lookup and zero vertical padding, so the header's
	// height comes only from the height given when the header is added.
	headerLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
	ImageButton titleLeftIB=new ImageButton(context);
	titleLeftIB.setId(2131230749);
	titleLeftIB.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.arrow_down));
	// The button's width and height come from two separate dimension lookups, and the rules below
	// pin it to the left edge, centred vertically.
	RelativeLayout.LayoutParams   params = new RelativeLayout.LayoutParams(ResLoader.getDim(R.id.disabled), ResLoader.getDim(R.id.pullFromStart));
	params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	params.addRule(RelativeLayout.CENTER_VERTICAL);
	titleLeftIB.setScaleType(ImageView.ScaleType.FIT_CENTER);
	headerLayout.addView(titleLeftIB, params);

	TextView title = new TextView(context);
	title.setTextColor(Color.WHITE);
	title.setText("收银台-易极付");
	// The value from ResLoader.getDim is passed as a size in dp units. The same lookup sets the
	// pay button's text size further down.
	title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
	params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	// CENTER_IN_PARENT measures against the whole header rather than the space left of the button,
	// so the title stays centred whatever the button's width.
	params.addRule(RelativeLayout.CENTER_IN_PARENT);
	headerLayout.addView(title, params);

	// The header and its wrapper are both given the height from the R.id.pullFromEnd lookup, so
	// the wrapper is exactly as tall as the bar it holds.
	layout.addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.pullFromEnd)));

	rootLayout.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.pullFromEnd)));

	// The header is added to the root on its own, outside this scroll view, so only the content
	// added below scrolls.
	ScrollView scrollView= new ScrollView(context);

//添加主体容器
	RelativeLayout relativeLayoutContainer = new RelativeLayout(context);
    // Reassigning `layout` does not detach the header wrapper, because that object was already
    // added to rootLayout. From here on `layout` is the vertical body that all the sections are
    // stacked into.
    layout=new LinearLayout(context);

	// The body gets its own id, like the other views that can be looked up in the returned tree.
	layout.setId(2131230793);
	layout.setOrientation(LinearLayout.VERTICAL);
	{
		
	// The amount row centres its single text both ways and takes a fixed height when it is added
	// to the body.
	LinearLayout amountLayout=new LinearLayout(context);
	amountLayout.setGravity(Gravity.CENTER);
	amountLayout.setBackgroundColor(ResLoader.getColor(2130968597));
	amountLayout.setOrientation(LinearLayout.HORIZONTAL);
	TextView verificationAmountTV=new TextView(context);
	verificationAmountTV.setId(2131230750);
	verificationAmountTV.setTextColor(ResLoader.getColor(R.anim.open_enter));
	// The row's text is a ResLoader string, not a literal, unlike the other labels in this layout.
	verificationAmountTV.setText(ResLoader.getString(R.dimen.header_footer_left_right_padding));
	verificationAmountTV.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
	verificationAmountTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
	amountLayout.addView(verificationAmountTV, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

	layout.addView(amountLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.stgv)));
	// A 1 dp divider. The same color lookup is used for every divider in the password section.
	View lineView=new View(context);
	lineView.setBackgroundColor(ResLoader.getColor(2130968596));
	layout.addView(lineView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));

	LinearLayout verificationLayout =new  LinearLayout(context);
	
	
	// The code field and the request button sit side by side.
	verificationLayout.setOrientation(LinearLayout.HORIZONTAL);  
	verificationLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
	// The verification-code entry field, placed to the left of the request button.
	EditText verificationET=new EditText(context);

	// The key listener accepts only the characters 0 to 9, and the number input type below asks
	// the keyboard for a numeric layout.
	verificationET.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
	verificationET.setId(2131230751);
	// IME_ACTION_NEXT makes the keyboard's action key move focus on instead of closing the
	// keyboard.
	verificationET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
	verificationET.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
	verificationET.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
	verificationET.setHintTextColor(ResLoader.getColor(2130968598));
	// Only a left padding is set, which keeps the hint and the digits off the row's edge.
	verificationET.setPadding(ResLoader.getDim(R.id.tv_bill_consume), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
	verificationET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
	verificationET.setHint("填写验证码");
	// With zero width and weight 1, the field takes all the width left after the button and its 10
	// dp left margin. For example, if the row's inner width is 300 px and the button takes 110 px
	// with a 20 px margin, the field gets 170 px.
	LinearLayout.LayoutParams etParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.MATCH_PARENT);
	verificationET.setSingleLine();
	etParams.weight=1;
	verificationLayout.addView(verificationET, etParams);

	Button  getverificationBut= new Button(context);
	getverificationBut.setId(2131230752);
	// The button's text color uses the same lookup as the field's background above, so its label
	// matches that color.
	getverificationBut.setBackgroundColor(ResLoader.getColor(2130968593));
	
	getverificationBut.setTextColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
	getverificationBut.setText("获取验证码");
	// A 10 dp padding on every side keeps the label off the button's edges. The button is
	// wrap-content, so this padding adds to its width.
	getverificationBut.setPadding(ResLoader.getDim(10.0, "dp"), ResLoader.getDim(10.0, "dp"), ResLoader.getDim(10.0, "dp"), ResLoader.getDim(10.0, "dp"));
	getverificationBut.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
	// The button fills the fixed-height row set below, so it matches the field's height.
	LinearLayout.LayoutParams butGetParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
	// Keeping the label on one line stops it from wrapping inside the narrow wrap-content button.
	getverificationBut.setSingleLine();
	butGetParams.setMargins(ResLoader.getDim(10.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
	verificationLayout.addView(getverificationBut, butGetParams);
	

	// The row gets a fixed height from one lookup and a top margin from another. Both of its
	// children use MATCH_PARENT height, so they fill this height.
	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.img_scanning));
	layoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.edit_bank_id), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
	layout.addView(verificationLayout, layoutParams);
	
	{//设置支付密码
		// Wraps a heading and the password block, each with its own id, so either can be found in
		// the returned tree.
		LinearLayout yjpSetPasswordLayout=new LinearLayout(context);
		yjpSetPasswordLayout.setId(2131230829);
		yjpSetPasswordLayout.setOrientation(LinearLayout.VERTICAL);

		View setPasswordTopView=new View(context);
		setPasswordTopView.setBackgroundColor(ResLoader.getColor(2130968596));
		yjpSetPasswordLayout.addView(setPasswordTopView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));

		{
			// An inner vertical layout used only to pad the heading horizontally, the same way the
			// other rows are padded.
			LinearLayout yjpSetPasswordLayout1=new LinearLayout(context);
			yjpSetPasswordLayout1.setOrientation(LinearLayout.VERTICAL);
			yjpSetPasswordLayout1.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));

			TextView yjpSetPasswordTV=new TextView(context);
			yjpSetPasswordTV.setGravity(Gravity.CENTER_VERTICAL);
			yjpSetPasswordTV.setTextColor(ResLoader.getColor(R.anim.open_enter));
			yjpSetPasswordTV.setText("设置移动支付密码");
		

			
			yjpSetPasswordTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
			yjpSetPasswordLayout1.addView(yjpSetPasswordTV, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			// A new params object is needed here because the earlier one was already handed to
			// addView for the code row. Reusing the variable does not change that row's margins.
			layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.webView), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.webView));
			yjpSetPasswordLayout.addView(yjpSetPasswordLayout1,layoutParams);
			
			// Holds the two password rows and the note between dividers, under its own id.
			LinearLayout yjpPasswordLayout=new LinearLayout(context);
			yjpPasswordLayout.setId(2131230795);
			yjpPasswordLayout.setOrientation(LinearLayout.VERTICAL);

			View passwordTopView=new View(context);
			passwordTopView.setBackgroundColor(ResLoader.getColor(2130968596));
			yjpPasswordLayout.addView(passwordTopView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
			
				// Each password row is a horizontal strip: a label, a field and a small cancel
				// button, centred vertically.
				LinearLayout passwordLayout=new LinearLayout(context);
				
				passwordLayout.setGravity(Gravity.CENTER_VERTICAL);
				passwordLayout.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
				passwordLayout.setOrientation(LinearLayout.HORIZONTAL);
				passwordLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
				
				TextView  setPasswordTV=new  TextView(context);
			setPasswordTV.setText("设置密码");
			setPasswordTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
			// Zero width with weight 3 pairs with the field's weight 9, so the label gets a
			// quarter of the width left after the 20 dp button and its 8 dp margin. For example,
			// from 240 px left over, the label gets 60 px and the field gets 180 px.
			passwordLayout.addView(setPasswordTV, new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT,3f));
			
			EditText passwordET=new EditText(context);
			passwordET.setId(2131230753);
			passwordET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			// The input type is a text password, so the keyboard neither suggests nor learns it.
			passwordET.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
			// With no background drawable, the field draws no box of its own, and the row's
			// background shows through.
			passwordET.setBackgroundDrawable(null);
			passwordET.setTextColor(ResLoader.getColor(R.anim.popup_enter));
			passwordET.setHintTextColor(ResLoader.getColor(2130968598));
			// The transformation method shows each typed character as a dot, even if the input
			// type were changed later.
			passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance()); 
			passwordET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
			passwordET.setHint("请输入密码");
			 
			passwordLayout.addView(passwordET, new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT,9f));
			
			Button  cancelPasswordBut=new Button(context);
			cancelPasswordBut.setId(2131230754);
			cancelPasswordBut.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
			LinearLayout.LayoutParams   butParams = new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"));
			// INVISIBLE, rather than GONE, keeps the button's 20 dp slot in the layout. Showing it
			// later therefore does not shift the 3:9 split between label and field.
			cancelPasswordBut.setVisibility(View.INVISIBLE);
			butParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"));
			passwordLayout.addView(cancelPasswordBut,butParams);

			
			// Both password rows use the same fixed height from the R.id.ptrstgv lookup.
			yjpPasswordLayout.addView(passwordLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));
			
			View passwordMidView=new View(context);
			passwordMidView.setBackgroundColor(ResLoader.getColor(2130968596));
			yjpPasswordLayout.addView(passwordMidView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
			
			// The confirmation row copies the first password row's structure and styling, so the
			// two line up exactly.
			LinearLayout rePasswordLayout=new LinearLayout(context);
			rePasswordLayout.setGravity(Gravity.CENTER_VERTICAL);
			rePasswordLayout.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
			rePasswordLayout.setOrientation(LinearLayout.HORIZONTAL);
			rePasswordLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
			
			TextView  resetPasswordTV=new  TextView(context);
			resetPasswordTV.setText("确认密码");
			resetPasswordTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
			rePasswordLayout.addView(resetPasswordTV, new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT,3f));
			
			EditText rePasswordET=new EditText(context);
			rePasswordET.setId(2131230796);
			// IME_ACTION_DONE marks this as the last field of the form, unlike the NEXT action on
			// the two fields above it.
			rePasswordET.setImeOptions(EditorInfo.IME_ACTION_DONE);
			rePasswordET.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
			rePasswordET.setBackgroundDrawable(null);
			rePasswordET.setTextColor(ResLoader.getColor(R.anim.popup_enter));
			rePasswordET.setHintTextColor(ResLoader.getColor(2130968598));
			rePasswordET.setTransformationMethod(PasswordTransformationMethod.getInstance()); 
			rePasswordET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
			rePasswordET.setHint("请再次输入密码");
 
			rePasswordLayout.addView(rePasswordET, new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT,9f));
			
			// A separate cancel button with its own id, so each row's button can be found and
			// shown on its own.
			Button  reCancelPasswordBut=new Button(context);
			reCancelPasswordBut.setId(2131230797);
			reCancelPasswordBut.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
			LinearLayout.LayoutParams reCancelButParams = new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"));
			reCancelPasswordBut.setVisibility(View.INVISIBLE);
			reCancelButParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"));
			
			rePasswordLayout.addView(reCancelPasswordBut,reCancelButParams);
			
			yjpPasswordLayout.addView(rePasswordLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));
			
			View paswwordEndView=new View(context);
			paswwordEndView.setBackgroundColor(ResLoader.getColor(2130968596));
			yjpPasswordLayout.addView(paswwordEndView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
			
			// Orientation is left at the LinearLayout default, which is horizontal, and the layout
			// holds one wrap-content note.
			LinearLayout endPasswordLayout=new LinearLayout(context);
		
				endPasswordLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));

			TextView endPasswordTV=new TextView(context);
			endPasswordTV.setTextColor(ResLoader.getColor(R.anim.popup_enter));
			// A fixed note under the password rows, drawn in a smaller text size from the
			// R.id.about_version_code lookup.
			endPasswordTV.setText("此密码为易极付的移动支付密码，保障您的支付安全。");
			endPasswordTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
			LinearLayout.LayoutParams  endparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Top and bottom margins use the same lookup as the heading above, so the spacing
			// above and below the block matches.
			endparams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.webView), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.webView));
			endPasswordLayout.addView(endPasswordTV, endparams);

			yjpPasswordLayout.addView(endPasswordLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			yjpSetPasswordLayout.addView(yjpPasswordLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			
			// A 15 dp top margin separates the whole password section from the verification code
			// row.
			layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(15.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
			layout.addView(yjpSetPasswordLayout,layoutParams);
			
		}
  }   

 
	}
	// The bottom block is built after the section braces close but still goes into the body, so it
	// scrolls with the rest of the content.
	LinearLayout bottomLayout =  new LinearLayout(context);
	bottomLayout.setOrientation(LinearLayout.VERTICAL);
	bottomLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
	Button payBut= new Button(context);
	payBut.setId(2131230761);
	// The pay button is drawn with a flat background color from ResLoader rather than a drawable.
	payBut.setBackgroundColor(ResLoader.getColor(2130968592));

	
	payBut.setTextColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
	payBut.setText("下一步");
	payBut.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
	// The button spans the padded width at a fixed height from the R.id.encode_failed lookup.
	bottomLayout.addView(payBut, new LinearLayout.LayoutParams(	ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.encode_failed)));
	
	
	// A centred notice under the button. Its text comes from a ResLoader string and is drawn in
	// the small text size.
	TextView noticeTV=new TextView(context);
	noticeTV.setGravity(Gravity.CENTER);
	noticeTV.setTextColor(ResLoader.getColor(2130968599));
	noticeTV.setText(ResLoader.getString(R.dimen.indicator_internal_padding));
	noticeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
	LinearLayout.LayoutParams   noticeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	noticeParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.launch_product_query), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
	bottomLayout.addView(noticeTV, noticeParams);
	
	LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	// The top margin comes from the R.id.listview_bill lookup and sets the gap between the
	// password section and the button.
	bottomParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.listview_bill), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
	layout.addView(bottomLayout, bottomParams);
	// The body fills the RelativeLayout, which is the ScrollView's only child, since a ScrollView
	// holds a single direct child.
	relativeLayoutContainer.addView(layout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	scrollView.addView(relativeLayoutContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResLoader.getDim(0.0, "dp")));

	// The scroll view wraps its content and is added after the header wrapper, so it sits below it
	// in the vertical root.
	rootLayout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

	new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	
	//***********渲染绘图结束 *************/
	return rootLayout;
}
}
