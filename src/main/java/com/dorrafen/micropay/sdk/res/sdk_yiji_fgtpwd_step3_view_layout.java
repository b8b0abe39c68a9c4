/*
 * Builds the screen for entering and confirming a new payment password, entirely in code, and
 * returns its root view. createView stacks a fixed-height header above a ScrollView. The header
 * holds a back button and a centred title. The ScrollView holds a title row, thin divider views,
 * two masked password rows that each carry a hidden clear button, and a full-width next button. No
 * view is kept in a field, so a caller attaches behaviour afterwards by finding views through the
 * ids set here. Every colour, drawable and most sizes come through ResLoader, so the look depends
 * on what it resolves for each key.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralterex.loan.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Has no fields, so each createView call builds a fresh, independent view tree and repeated calls
 * share nothing.
 */
public class sdk_yiji_fgtpwd_step3_view_layout {
    /**
     * Every view is created with the given Context, and the returned LinearLayout has no parent
     * yet, so the caller must attach it somewhere before anything shows.
     */
    public View createView(Context context){
		/**Start declarations*/
		LinearLayout rootLayout = null;//设置密码Root Layout
		LinearLayout headerLayout = null;//标题栏
		RelativeLayout titleBarLayout = null;//标题栏 Top里面那层，放返回键等
		ImageButton backBtn = null;//标题栏左上方返回按键
		TextView titleTxt = null;//标题栏标题
		ScrollView scrollView = null;//SCrollView
		LinearLayout scrollContentLayout = null;//Scrollview里面这个Linearlayout放所有的子对象
		LinearLayout formLayout = null;//放标题块和两个密码输入行
		LinearLayout stepTitleLayout = null;//第一步骤在最上面的修改密码那一块儿
		TextView stepTitleTxt = null;//修改密码标题
		View stepTitleDivider = null;//标题块下面的横分割线
		View inputTopDivider = null;//输入区上方的分割线
		LinearLayout payPwdLayout = null;//支付密码输入行
		TextView payPwdLabelTxt = null;//设置支付密码
		EditText payPwdInput = null;//支付密码Input Box
		Button payPwdClearBtn = null;//支付密码--清空按键
		View payPwdDivider = null;//支付密码输入行下面的分割线
		LinearLayout confirmPwdLayout = null;//确认密码
		TextView confirmPwdLabelTxt = null;//确认支付密码
		EditText confirmPwdInput = null;//确认支付密码
		Button confirmPwdClearBtn = null;//确认密码--清空按键
		View confirmPwdDivider = null;//确认密码输入行下面的分割线
		Button nextBtn = null;//下一步按键
		/**End declarations*/

		rootLayout = new LinearLayout(context);
		rootLayout.setBackgroundColor(ResLoader.getColor(2130968591));
		// The header sits above the scroll area in the order the views are added.
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		//Loading Header Start
		headerLayout = new LinearLayout(context);
		// Ids are set on the header, the back button, the title row, both inputs, both clear
		// buttons and the next button because only the root is returned; findViewById on that root
		// is the only way back to them.
		headerLayout.setId(R.color.common_popupwindow_checked);
		headerLayout.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
		headerLayout.setOrientation(LinearLayout.VERTICAL);
			titleBarLayout = new RelativeLayout(context);
			titleBarLayout.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
			// Horizontal padding is the dimension resolved for R.id.scrollview and vertical
			// padding is zero; the form rows reuse this padding and the next button reuses it as
			// side margins, so their left and right edges line up.
			titleBarLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(R.id.scrollview) ,ResLoader.getDim(0.0,"dp"));
			backBtn = new ImageButton(context);
			backBtn.setId(2131230749);
			backBtn.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.arrow_down));
			// The back button takes a fixed width and height from two resolved dimensions and is
			// pinned to the left edge, centred vertically.
			LayoutParams backBtnParams = new LayoutParams(ResLoader.getDim(R.id.disabled),ResLoader.getDim(R.id.pullFromStart));
			backBtnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			backBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
			backBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
			titleBarLayout.addView(backBtn, backBtnParams);
			
			titleTxt = new TextView(context);
			titleTxt.setTextColor(Color.WHITE);
			titleTxt.setText("收银台-示例付");
			titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
			LayoutParams titleTxtParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			// CENTER_IN_PARENT centres the title on the whole bar regardless of the back button's
			// width, because RelativeLayout children only avoid each other when a rule relates
			// them.
			titleTxtParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			titleBarLayout.addView(titleTxt, titleTxtParams);
		// The bar and the header both use the height resolved for R.id.pullFromEnd, so the header
		// is exactly one bar tall.
		headerLayout.addView(titleBarLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.pullFromEnd)));
		rootLayout.addView(headerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,ResLoader.getDim(R.id.pullFromEnd)));
		//Loading Header END
		//Loading Main Start main容器
		scrollView = new ScrollView(context);
			scrollContentLayout = new LinearLayout(context);
			scrollContentLayout.setOrientation(LinearLayout.VERTICAL);
			formLayout = new LinearLayout(context);
			formLayout.setOrientation(LinearLayout.VERTICAL);
				stepTitleLayout = new LinearLayout(context);
				stepTitleLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
				stepTitleLayout.setId(2131230762);
				stepTitleLayout.setBackgroundColor(ResLoader.getColor(2130968597));
				// All rows are horizontal, so the label, input and clear button sit side by side.
				stepTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
				stepTitleLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(R.id.scrollview) ,ResLoader.getDim(0.0,"dp"));
					stepTitleTxt = new TextView(context);
					stepTitleTxt.setTextColor(ResLoader.getColor(R.anim.open_enter));
					stepTitleTxt.setText("设置移动支付密码");
					stepTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
					LinearLayout.LayoutParams stepTitleTxtParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					// As the row's only weighted child, the title takes all the leftover width
					// whatever the weight value is, so 2 here behaves the same as 1.
					stepTitleTxtParams.weight = 2;
					stepTitleLayout.addView(stepTitleTxt,stepTitleTxtParams);
				formLayout.addView(stepTitleLayout,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.stgv)));
				stepTitleDivider = new View(context);
				stepTitleDivider.setBackgroundColor(ResLoader.getColor(2130968596));
				// Dividers are plain Views, 1dp tall and full width, whose background colour draws
				// the line.
				formLayout.addView(stepTitleDivider,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,ResLoader.getDim(1.0,"dp")));
				inputTopDivider = new View(context);
				inputTopDivider.setBackgroundColor(ResLoader.getColor(2130968596));
				LinearLayout.LayoutParams inputTopDividerParams =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,ResLoader.getDim(1.0,"dp"));
				// The top margin, taken from the R.id.split dimension, opens a gap between the
				// title block and a second line that marks where the inputs start.
				inputTopDividerParams.setMargins(ResLoader.getDim(0.0,"dp"), ResLoader.getDim(R.id.split), ResLoader.getDim(0.0,"dp") ,ResLoader.getDim(0.0,"dp"));//left top right bottom
				formLayout.addView(inputTopDivider,inputTopDividerParams);
				payPwdLayout = new LinearLayout(context);
				payPwdLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
				payPwdLayout.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
				payPwdLayout.setOrientation(LinearLayout.HORIZONTAL);
				payPwdLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(R.id.scrollview) ,ResLoader.getDim(0.0,"dp"));
					payPwdLabelTxt = new TextView(context);
					payPwdLabelTxt.setText("设置支付密码");
					payPwdLabelTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
					LinearLayout.LayoutParams payPwdLabelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					payPwdLabelParams.weight = 1;
					payPwdLayout.addView(payPwdLabelTxt,payPwdLabelParams);
					payPwdInput = new EditText(context);
					payPwdInput.setId(2131230822);
					payPwdInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
					// The password variation together with the transformation method masks typed
					// characters; IME_ACTION_DONE makes the keyboard offer a done key instead of
					// moving focus onward.
					payPwdInput.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
					// Clearing the default EditText background removes its underline, so only the
					// row's own background shows behind the text.
					payPwdInput.setBackgroundDrawable(null);
					payPwdInput.setTextColor(ResLoader.getColor(R.anim.popup_enter));
					payPwdInput.setHintTextColor(ResLoader.getColor(2130968598));
					payPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());//set to password mode
					payPwdInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
					payPwdInput.setHint("请输入支付密码");
					LinearLayout.LayoutParams payPwdInputParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
					// The width starts at 0dp, and leftover width is split by weight between label
					// (1) and input (9), out of 10. For example, if 400px remain after padding,
					// the label's wrapped width and the 20dp button with its 8dp margin, the label
					// gets 40px extra and the input 360px.
					payPwdInputParams.weight = 9;
					payPwdLayout.addView(payPwdInput,payPwdInputParams);
					payPwdClearBtn = new Button(context);
					payPwdClearBtn.setId(2131230823);
					payPwdClearBtn.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
					LinearLayout.LayoutParams payPwdClearParams = new LinearLayout.LayoutParams(ResLoader.getDim(20.0,"dp"), ResLoader.getDim(20.0,"dp"));
					// INVISIBLE rather than GONE keeps the 20dp button and its 8dp right margin in
					// the layout, so the input's width stays the same when the button is later
					// shown.
					payPwdClearBtn.setVisibility(View.INVISIBLE);
					payPwdClearParams.setMargins(ResLoader.getDim(0.0,"dp"), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(8.0,"dp") ,ResLoader.getDim(0.0,"dp"));
					payPwdLayout.addView(payPwdClearBtn,payPwdClearParams);
				// Both password rows use the height resolved for R.id.ptrstgv, so they stay the
				// same height as each other.
				formLayout.addView(payPwdLayout,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));
				payPwdDivider = new View(context);
				payPwdDivider.setBackgroundColor(ResLoader.getColor(2130968596));
				formLayout.addView(payPwdDivider,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0,"dp")));
				// The confirmation row repeats the payment row with its own ids. Any styling
				// change to one row has to be mirrored in the other to keep them aligned.
				confirmPwdLayout = new LinearLayout(context);
				confirmPwdLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
				confirmPwdLayout.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
				confirmPwdLayout.setOrientation(LinearLayout.HORIZONTAL);
				confirmPwdLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(R.id.scrollview) ,ResLoader.getDim(0.0,"dp"));
					confirmPwdLabelTxt = new TextView(context);
					confirmPwdLabelTxt.setText("确认支付密码");
					confirmPwdLabelTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
					LinearLayout.LayoutParams confirmPwdLabelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					confirmPwdLabelParams.weight = 1;
					confirmPwdLayout.addView(confirmPwdLabelTxt,confirmPwdLabelParams);
					confirmPwdInput = new EditText(context);
					confirmPwdInput.setId(2131230824);
					confirmPwdInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
					confirmPwdInput.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
					confirmPwdInput.setBackgroundDrawable(null);
					confirmPwdInput.setTextColor(ResLoader.getColor(R.anim.popup_enter));
					confirmPwdInput.setHintTextColor(ResLoader.getColor(2130968598));
					// The input type and this transformation match the first row, so both fields
					// mask their text the same way.
					confirmPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
					confirmPwdInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
					confirmPwdInput.setHint("请输入支付密码");
					LinearLayout.LayoutParams confirmPwdInputParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
					confirmPwdInputParams.weight = 9;
					confirmPwdLayout.addView(confirmPwdInput,confirmPwdInputParams);
					confirmPwdClearBtn = new Button(context);
					// The clear button gets its own id, distinct from the first row's, so a caller
					// can show it and react to it separately.
					confirmPwdClearBtn.setId(2131230825);
					confirmPwdClearBtn.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
					LinearLayout.LayoutParams confirmPwdClearParams = new LinearLayout.LayoutParams(ResLoader.getDim(20.0,"dp"), ResLoader.getDim(20.0,"dp"));
					confirmPwdClearBtn.setVisibility(View.INVISIBLE);
					confirmPwdClearParams.setMargins(ResLoader.getDim(0.0,"dp"), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(8.0,"dp") ,ResLoader.getDim(0.0,"dp"));
					confirmPwdLayout.addView(confirmPwdClearBtn,confirmPwdClearParams);
				formLayout.addView(confirmPwdLayout,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));
				confirmPwdDivider = new View(context);
				confirmPwdDivider.setBackgroundColor(ResLoader.getColor(2130968596));
				formLayout.addView(confirmPwdDivider,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0,"dp")));
			// formLayout is full width and wraps its height, so the scroll content grows with the
			// rows above the button.
			scrollContentLayout.addView(formLayout,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			nextBtn = new Button(context);
			nextBtn.setId(2131230761);
			nextBtn.setBackgroundColor(ResLoader.getColor(2130968592));
			nextBtn.setTextColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
			nextBtn.setText("下一步");
			nextBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
			LinearLayout.LayoutParams nextBtnParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,ResLoader.getDim(R.id.encode_failed));
			// The 30dp top margin separates the button from the last divider; the side margins
			// repeat the rows' horizontal padding.
			nextBtnParams.setMargins(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(30.0,"dp"), ResLoader.getDim(R.id.scrollview) ,ResLoader.getDim(0.0,"dp"));//left top right bottom
			scrollContentLayout.addView(nextBtn,nextBtnParams);
			
		// ScrollView is a FrameLayout, hence FrameLayout params; WRAP_CONTENT height lets the
		// content grow taller than the viewport, which is what makes it scroll.
		scrollView.addView(scrollContentLayout,new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The scroll area is added after the header, so it sits below it in the vertical root.
		rootLayout.addView(scrollView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		//Loading Main END
		new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// The header, scroll view and all their children are attached by this point, so the caller
		// receives the complete tree.
		return rootLayout;
	}
}
