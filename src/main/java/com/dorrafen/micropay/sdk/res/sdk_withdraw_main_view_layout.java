/*
 * Builds the withdrawal screen entirely in code and returns it as one view tree. createView makes
 * a RelativeLayout root that holds a vertical LinearLayout. The LinearLayout's children, added in
 * order, form the rows from top to bottom: header, balance, card selection, add-card row, card
 * note, amount input, password input, forgot-password link, confirm button and warning line. A
 * separate text view is pinned to the root's bottom edge. Colors, sizes and strings all come
 * through ResLoader, and widgets that other code must reach get ids through setId. No fields are
 * kept, so each call builds a new, independent tree.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralterex.loan.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Holds no fields, so one instance can serve many createView calls, each building its own views
 * from the given context.
 */
public class sdk_withdraw_main_view_layout{

	    /**
	     * Deprecation is suppressed for the View.setBackgroundDrawable calls and the FILL_PARENT
	     * constant used below, both deprecated Android APIs.
	     */
	    @SuppressWarnings("deprecation")
	    public  View createView(Context context){
	    	// The root is a RelativeLayout so the footer text added last can be anchored to the
	    	// bottom edge independently of the stacked rows.
	    	RelativeLayout mainLayout = new RelativeLayout(context);
	    	// This background shows wherever the column has none of its own, for example in the
	    	// 10dp gap above the card rows.
	    	mainLayout.setBackgroundColor(ResLoader.getColor(2130968590));
	        {
	        	// 内垂直带,最大的容器
	        	LinearLayout mainVerticalRegion = new LinearLayout(context);
	        	// Vertical orientation makes addView order the on-screen order, so moving a block
	        	// below changes where its row appears.
	        	mainVerticalRegion.setOrientation(LinearLayout.VERTICAL);
	        	
	        	// 头部title
	        	{
	        		// A RelativeLayout lets the back button and the title be placed independently
	        		// over the same header area.
	        		RelativeLayout headerLayout = new RelativeLayout(context);
		            headerLayout.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
		            // Only horizontal padding is applied; getDim(R.id.scrollview) is the side
		            // inset reused by the rows below, so their content lines up on both edges.
		            headerLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
		            {
		            	ImageButton backImageButton = new ImageButton(context);
		            	// No click listener is set here, so any back behavior must be attached
		            	// through this id by whoever holds the returned view.
		            	backImageButton.setId(R.id.withdraw_back_image_button);
		            	backImageButton.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.arrow_down));
		            	// Width and height come from two separate ResLoader dimensions;
		            	// ALIGN_PARENT_LEFT plus CENTER_VERTICAL pin the button to the left edge,
		            	// midway down the header.
		            	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ResLoader.getDim(R.id.disabled), ResLoader.getDim(R.id.pullFromStart));
		            	params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		            	params.addRule(RelativeLayout.CENTER_VERTICAL);
		            	backImageButton.setScaleType(ScaleType.FIT_CENTER);
		            	headerLayout.addView(backImageButton, params);
		            }

		            {
		            	TextView headerTextView = new TextView(context);
		            	headerTextView.setTextColor(Color.WHITE);
		            	headerTextView.setText("提现-易极付");
		            	headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
		            	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		            	// CENTER_IN_PARENT centers the title across the whole header with no rule
		            	// relative to the back button, so the title stays centered whatever the
		            	// button's width.
		            	params.addRule(RelativeLayout.CENTER_IN_PARENT);
		            	headerLayout.addView(headerTextView, params);
		            }
		            // The header spans the full width with a fixed height.
		            mainVerticalRegion.addView(headerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.pullFromEnd)));
	        	}
	        	
	        	// 余额区域
	        	{
	        		// Vertical container of two lines, a label line and an amount-plus-unit line;
	        		// CENTER_VERTICAL centers both within the fixed height given when the region
	        		// is added.
	        		LinearLayout balanceRegion = new LinearLayout(context);
	        		balanceRegion.setGravity(Gravity.CENTER_VERTICAL);
	        		balanceRegion.setBackgroundColor(ResLoader.getColor(2130968597));
	        		balanceRegion.setOrientation(LinearLayout.VERTICAL);
	        		balanceRegion.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
	        		
	        		{
	        			// The first line holds only the label and stays at the left, since its
	        			// params set no gravity.
	        			LinearLayout balanceFirstLineRegion = new LinearLayout(context);
	        			TextView balanceLeftTextView = new TextView(context);
	        			balanceLeftTextView.setText("可提现余额 :");
	        			balanceLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
	        			balanceFirstLineRegion.addView(balanceLeftTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	        			
	        			balanceRegion.addView(balanceFirstLineRegion, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	        		}
	        		{
	        			LinearLayout balanceSecondLineRegion = new LinearLayout(context);
	        			balanceSecondLineRegion.setOrientation(LinearLayout.HORIZONTAL);
	        			
	        			{
		        			TextView balanceTextView = new TextView(context);
		        			// No text is set here, so the shown balance depends on text written
		        			// later through this id.
		        			balanceTextView.setId(R.id.balance);
		        			balanceTextView.setTextColor(ResLoader.getColor(R.anim.open_enter));
		        			// getDim(30, "sp") is passed with COMPLEX_UNIT_DIP, so setTextSize
		        			// reads whatever number getDim returns as a dp count.
		        			balanceTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(30, "sp"));
		        			balanceSecondLineRegion.addView(balanceTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	        			}

	        			{
	        				TextView rmbTextView = new TextView(context);
	        				rmbTextView.setTextColor(ResLoader.getColor(R.anim.slide_in_from_bottom));
	        				rmbTextView.setText("元");
	        				rmbTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(15, "sp"));
	        				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        				// The 5dp left margin separates the unit from the amount; both are
	        				// WRAP_CONTENT, so the unit moves right as the amount text grows.
	        				params.setMargins(ResLoader.getDim(5, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
	        				balanceSecondLineRegion.addView(rmbTextView, params);
	        			}
	        			
	        			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        			// Gravity.CENTER in the child params centers this second line horizontally
	        			// inside the vertical balanceRegion, while the first line stays left.
	        			params.gravity = Gravity.CENTER;
	        			balanceRegion.addView(balanceSecondLineRegion, params);
	        		}

	        		// The height is fixed rather than WRAP_CONTENT, so the region does not grow
	        		// with its text.
	        		mainVerticalRegion.addView(balanceRegion, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.stgv)));
	        	}
	        	
	        	// 下分割线
	        	{
	        		// A 1dp full-width view filled with the divider color serves as a horizontal
	        		// rule under the balance.
	        		View dividerView = new View(context);
	        		dividerView.setBackgroundColor(ResLoader.getColor(2130968596));
	        		mainVerticalRegion.addView(dividerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
	        	}
	        	
	        	// 下空白区域
	        	{
	        		View dividerView = new View(context);
	        		dividerView.setBackgroundColor(ResLoader.getColor(2130968596));
	        		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
	        		// Same 1dp rule, but the 10dp top margin leaves a gap that shows the root
	        		// background between the balance section and the card rows.
	        		params.setMargins(ResLoader.getDim(0f, "dp"), ResLoader.getDim(10f, "dp"), ResLoader.getDim(0f, "dp"), ResLoader.getDim(0f, "dp"));
	        		mainVerticalRegion.addView(dividerView, params);
	        	}
	        	
	        	// 进入银行卡列表区域
	        	{
	        		LinearLayout wrapViewRegion = new LinearLayout(context);
	        		// The id sits on the whole row, so a lookup returns the container rather than
	        		// one of its texts; the three texts inside carry their own ids and get no text
	        		// here.
	        		wrapViewRegion.setId(R.id.into_alert_bank_card_list_region);
	        		wrapViewRegion.setGravity(Gravity.CENTER_VERTICAL);
	        		wrapViewRegion.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
	        		wrapViewRegion.setOrientation(LinearLayout.HORIZONTAL);
	        		wrapViewRegion.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
	        		
	        		{
	        			RelativeLayout wrapViewTextLayout = new RelativeLayout(context);
	        			TextView cardInfoFirstTextView = new TextView(context);
	        			cardInfoFirstTextView.setId(R.id.card_info_first_text_1);
	        			cardInfoFirstTextView.setTextColor(ResLoader.getColor(R.anim.popup_enter));
	        			cardInfoFirstTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
	        			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        			wrapViewTextLayout.addView(cardInfoFirstTextView, params);
	        			
	        			TextView cardInfoSecondTextView = new TextView(context);
	        			cardInfoSecondTextView.setId(R.id.card_info_second_text_2);
	        			cardInfoSecondTextView.setTextColor(ResLoader.getColor(R.anim.popup_enter));
	        			cardInfoSecondTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
	        			RelativeLayout.LayoutParams secondTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        			// RIGHT_OF refers to the first text by id, so this rule works only because
	        			// setId was called on that view above with the same constant; if the ids
	        			// diverge, the rule finds no anchor and the text falls back to the
	        			// top-left, overlapping the first. The 8.5dp left margin sets the gap
	        			// between the first two texts.
	        			secondTextParams.addRule(RelativeLayout.RIGHT_OF, R.id.card_info_first_text_1);
	        			secondTextParams.setMargins(ResLoader.getDim(8.5f, "dp"), ResLoader.getDim(0f, "dp"), ResLoader.getDim(0f, "dp"), ResLoader.getDim(0f, "dp"));
	        			wrapViewTextLayout.addView(cardInfoSecondTextView, secondTextParams);

	        			TextView cardInfoThirdTextView = new TextView(context);
	        			cardInfoThirdTextView.setId(R.id.card_info_third_text_2);
	        			cardInfoThirdTextView.setTextColor(ResLoader.getColor(R.anim.popup_enter));
	        			cardInfoThirdTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
	        			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        			// Chains the third text directly after the second with no margin, which
	        			// again depends on card_info_second_text_2 matching the id set above.
	        			params3.addRule(RelativeLayout.RIGHT_OF, R.id.card_info_second_text_2);
	        			wrapViewTextLayout.addView(cardInfoThirdTextView, params3);
	        			
	        			// Zero width with weight 9 makes this text block take all the width left
	        			// after the fixed 20dp icon, because it is the only weighted child in the
	        			// row; the value 9 has no effect without other weights.
	        			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
	        			params2.weight = 9;
	        			wrapViewRegion.addView(wrapViewTextLayout, params2);
	        		}
	        		
	        		{
	        			ImageView enterImageView = new ImageView(context);
	        			enterImageView.setImageDrawable(ResLoader.getDrawable(R.drawable.check_idcard_test_1));
	        			// Fixed 20x30dp icon at the right end of the row, after the weighted text
	        			// block.
	        			wrapViewRegion.addView(enterImageView, new LinearLayout.LayoutParams(ResLoader.getDim(20, "dp"),ResLoader.getDim(30, "dp")));
	        		}
	        		// The card rows, the amount and password rows and the warning row all use the
	        		// getDim(R.id.ptrstgv) height, so they share one row height.
	        		mainVerticalRegion.addView(wrapViewRegion, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));
	        	}

	        	// 添加银行卡
	        	{
	        		LinearLayout wrapViewRegion = new LinearLayout(context);
	        		// Same structure as the card row above, a weighted text block plus a 20dp
	        		// icon, but with fixed text; its own id tells it apart from the card row in
	        		// lookups.
	        		wrapViewRegion.setId(R.id.add_bank_card_layout_id);
	        		wrapViewRegion.setGravity(Gravity.CENTER_VERTICAL);
	        		wrapViewRegion.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
	        		wrapViewRegion.setOrientation(LinearLayout.HORIZONTAL);
	        		wrapViewRegion.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
	        		
	        		{
	        			RelativeLayout wrapViewTextLayout = new RelativeLayout(context);
	        			TextView addCardTextView = new TextView(context);
	        			addCardTextView.setTextColor(ResLoader.getColor(R.anim.popup_enter));
	        			addCardTextView.setText("添加银行卡");
	        			addCardTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
	        			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        			wrapViewTextLayout.addView(addCardTextView, params);
	        			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
	        			params2.weight = 9;
	        			wrapViewRegion.addView(wrapViewTextLayout, params2);
	        		}
	        		
	        		{
	        			ImageView enterImageView = new ImageView(context);
	        			enterImageView.setImageDrawable(ResLoader.getDrawable(R.drawable.check_idcard_test_1));
	        			wrapViewRegion.addView(enterImageView, new LinearLayout.LayoutParams(ResLoader.getDim(20, "dp"),ResLoader.getDim(30, "dp")));
	        		}
	        		mainVerticalRegion.addView(wrapViewRegion, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));
	        	}
	        	
	        	// 下分割线
	        	{
	        		View dividerView = new View(context);
	        		dividerView.setBackgroundColor(ResLoader.getColor(2130968596));
	        		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
	        		// The 5dp bottom margin spaces this rule from the note below; the next rule
	        		// has a matching 5dp top margin, so the note sits between two equal gaps.
	        		params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(5f, "dp"));
	        		mainVerticalRegion.addView(dividerView, params);
	        	}
	        	
	        	// 银行卡feedback
	        	{
	        		TextView textView = new TextView(context);
	        		textView.setId(R.id.single_line_bank_card_info_text_view_id);
	        		textView.setTextColor(ResLoader.getColor(2130968599));
	        		// The text is fetched with ResLoader.getString using the R.dimen.text_size_8
	        		// id as its key; the view spans the full width, and its id allows the text to
	        		// be replaced later.
	        		textView.setText(ResLoader.getString(R.dimen.text_size_8));
	        		textView.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
	        		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
	        		mainVerticalRegion.addView(textView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	        	}
	        	
	        	// 下分割线
	        	{
	        		View dividerView = new View(context);
	        		dividerView.setBackgroundColor(ResLoader.getColor(2130968596));
	        		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
	        		params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(5f, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
	        		mainVerticalRegion.addView(dividerView, params);
	        	}
	        	
	        	// 提现金额
	        	{
	        		// Horizontal row of label, input and unit, vertically centered inside the
	        		// shared fixed row height.
	        		LinearLayout wrapViewRegion = new LinearLayout(context);
	        		wrapViewRegion.setGravity(Gravity.CENTER_VERTICAL);
	        		wrapViewRegion.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
	        		wrapViewRegion.setOrientation(LinearLayout.HORIZONTAL);
	        		wrapViewRegion.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
	        		
	        		{
	        			TextView amountLabelTextView = new TextView(context);
	        			amountLabelTextView.setText("提现金额");
	        			amountLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
	        			// The row width is split by weight, with label 3, input 9 and unit 0.5 for
	        			// a total of 12.5. Of the width inside the side padding, the label gets
	        			// 3/12.5 = 24%, the input 72% and the unit 4%.
	        			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
	        			params.weight = 3;
	        			wrapViewRegion.addView(amountLabelTextView, params);
	        		}

	        		{
	        			EditText amountEditText = new EditText(context);
	        			amountEditText.setId(R.id.withdraw_money_amount_input_id);
	        			// IME_ACTION_NEXT shows a Next key, so the keyboard moves focus on to the
	        			// following focusable field, the password input.
	        			amountEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
	        			// TYPE_CLASS_TEXT accepts any characters, so the entered value is not
	        			// limited to digits at this point.
	        			amountEditText.setInputType(InputType.TYPE_CLASS_TEXT);
	        			// A null background removes the default EditText underline, so the field
	        			// shows the row's color instead.
	        			amountEditText.setBackgroundDrawable(null);
	        			amountEditText.setTextColor(ResLoader.getColor(R.anim.popup_enter));
	        			amountEditText.setHintTextColor(ResLoader.getColor(2130968598));
	        			amountEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
	        			amountEditText.setHint("请输入提现金额");
	        			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
	        			params.weight = 9;
	        			wrapViewRegion.addView(amountEditText, params);
	        		}

	        		{
	        			TextView yuanTextView = new TextView(context);
	        			yuanTextView.setText("元");
	        			yuanTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
	        			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
	        			params.weight = 0.5f;
	        			wrapViewRegion.addView(yuanTextView, params);
	        		}
	        		
	        		mainVerticalRegion.addView(wrapViewRegion, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));
	        	}
	        	
	        	// 下分割线
	        	{
	        		View dividerView = new View(context);
	        		dividerView.setBackgroundColor(ResLoader.getColor(2130968596));
	        		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
	        		mainVerticalRegion.addView(dividerView, params);
	        	}
	        	
	        	// 支付密码
	        	{
	        		LinearLayout wrapViewRegion = new LinearLayout(context);
	        		wrapViewRegion.setGravity(Gravity.CENTER_VERTICAL);
	        		wrapViewRegion.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
	        		wrapViewRegion.setOrientation(LinearLayout.HORIZONTAL);
	        		wrapViewRegion.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
	        		
	        		{
	        			TextView passwordLabelTextView = new TextView(context);
	        			passwordLabelTextView.setText("支付密码");
	        			passwordLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
	        			// The label (weight 3) and input (weight 9) share the width left after the
	        			// fixed 20dp button and its 8dp right margin, so the label takes 3/12 =
	        			// 25% and the input 75% of that remainder.
	        			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
	        			params.weight = 3;
	        			wrapViewRegion.addView(passwordLabelTextView, params);
	        		}

	        		{
	        			EditText passwordEditText = new EditText(context);
	        			passwordEditText.setId(R.id.input_pay_password_input_id);
	        			passwordEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
	        			passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	        			passwordEditText.setBackgroundDrawable(null);
	        			passwordEditText.setTextColor(ResLoader.getColor(R.anim.popup_enter));
	        			passwordEditText.setHintTextColor(ResLoader.getColor(2130968598));
	        			// The transformation masks the typed characters on screen, and the input type
	        			// set above marks the field as a password for the keyboard.
	        			passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
	        			passwordEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
	        			passwordEditText.setHint("请输入支付密码");
	        			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
	        			params.weight = 9;
	        			wrapViewRegion.addView(passwordEditText, params);
	        		}

	        		{
	        			Button button = new Button(context);
	        			button.setId(R.id.input_withdraw_money_amount_clear_button_id);
	        			button.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
	        			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(20, "dp"), ResLoader.getDim(20, "dp"));
	        			// INVISIBLE rather than GONE keeps the button's 20dp slot, so showing it
	        			// later does not change the input's width.
	        			button.setVisibility(View.INVISIBLE);
	        			params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(0, "dp"));
	        			wrapViewRegion.addView(button, params);
	        		}
	        		mainVerticalRegion.addView(wrapViewRegion, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));
	        	}
	        	
	        	// 下分割线
	        	{
	        		View dividerView = new View(context);
	        		dividerView.setBackgroundColor(ResLoader.getColor(2130968596));
	        		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
	        		mainVerticalRegion.addView(dividerView, params);
	        	}
	        	
	        	// 忘记密码
	        	{
	        		TextView textView = new TextView(context);
	        		// With MATCH_PARENT width, Gravity.RIGHT right-aligns the link text across the
	        		// full row. setClickable lets the view take clicks and pressed state, though
	        		// no listener is attached here.
	        		textView.setGravity(Gravity.RIGHT);
	        		textView.setId(R.id.forget_password_text_view_id);
	        		textView.setBackgroundDrawable(null);
	        		textView.setTextColor(ResLoader.getColor(R.anim.open_enter));
	        		textView.setText("忘记密码 >");
	        		textView.setClickable(true);
	        		textView.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
	        		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
	        		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	        		// Equal top and bottom margins from getDim(R.id.btn_shutter) space the link
	        		// from the rule above and the button below.
	        		params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.btn_shutter), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.btn_shutter));
	        		mainVerticalRegion.addView(textView, params);
	        	}
	        	
	        	// 确认提现button
	        	{
	        		Button button = new Button(context);
	        		button.setId(R.id.confirm_withdraw_button_id);
	        		button.setBackgroundColor(ResLoader.getColor(2130968592));
	        		// The text uses the same ResLoader color as the row backgrounds, drawn over
	        		// the button's own background color.
	        		button.setTextColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
	        		button.setText("确认提现");
	        		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
	        		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.encode_failed));
	        		// The side margins reuse the shared inset so the button lines up with the row
	        		// content; the top margin comes from getDim(R.id.maskView).
	        		params.setMargins(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(R.id.maskView), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
	        		mainVerticalRegion.addView(button, params);
	        	}

	        	// 最下警告区域
	        	{
	        		LinearLayout warningLayout = new LinearLayout(context);
	        		warningLayout.setOrientation(LinearLayout.HORIZONTAL);
	        		warningLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
	        		
	        		{
	        			TextView wanringMessageTextView = new TextView(context);
	        			// Left empty with its own id so a warning can be written into it later;
	        			// its row has fixed height and sits 20dp below the confirm button.
	        			wanringMessageTextView.setId(R.id.show_alert_wanring_message_text_view_id);
	        			wanringMessageTextView.setTextColor(ResLoader.getColor(R.anim.shake));
	        			wanringMessageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
	        			warningLayout.addView(wanringMessageTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	        		}

	        		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv));
	        		params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(20f, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
	        		mainVerticalRegion.addView(warningLayout, params);
	        	}
	        	
	            // FILL_PARENT is the deprecated alias of MATCH_PARENT. The column fills the root,
	            // and because it is added before the footer text, the footer draws on top wherever
	            // they overlap.
	            mainLayout.addView(mainVerticalRegion, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	            
	        	{
	        		TextView textView = new TextView(context);
	        		textView.setGravity(Gravity.CENTER);
	        		textView.setTextColor(ResLoader.getColor(2130968599));
	        		textView.setText(ResLoader.getString(R.dimen.indicator_internal_padding));
	        		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
	        		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	        		// ALIGN_PARENT_BOTTOM anchors this text to the root's bottom edge, with a
	        		// bottom margin from getDim(R.id.launch_product_query), however tall the
	        		// column of rows is.
	        		params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        		params2.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.launch_product_query));
	        		mainLayout.addView(textView, params2);
	        	}
	        }
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	        // The root carries no LayoutParams of its own, so the container it is added to decides
	        // its size.
	        return mainLayout;
	    }
	
}
