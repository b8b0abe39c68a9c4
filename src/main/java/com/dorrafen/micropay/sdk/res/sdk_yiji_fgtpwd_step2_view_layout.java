/*
 * Builds a payment form screen entirely in code and returns its root view. The root is a vertical
 * LinearLayout holding a fixed-height title bar (back button and centred title) and, below it, a
 * ScrollView with a heading, a real-name row, an ID-number row, a group of expiry and CVN2 rows,
 * and a next button. Colours, sizes and drawables are looked up through ResLoader. Each input,
 * clear button and the next button gets an id, so code holding the returned tree can find them
 * with findViewById. No listeners are attached here, so the tree does nothing until other code
 * wires it up.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
 * 动态创建视图
 */
public class sdk_yiji_fgtpwd_step2_view_layout {
	
	/**
	 * Each call builds a fresh, unattached tree from the given context and returns its outermost
	 * LinearLayout. Nesting order decides vertical order, because each child is added to its
	 * vertical parent in turn.
	 */
	public View createView(Context context) 
	{
		LinearLayout mainview = new LinearLayout(context);
		// The root background also shows through any gap between children that have no background
		// of their own, such as the space between the two dividers below the heading.
		mainview.setBackgroundColor(ResLoader.getColor(2130968591));
		mainview.setOrientation(LinearLayout.VERTICAL);
	    {	
			//标题区
	    	LinearLayout titlearea = new LinearLayout(context);
			// The id lets code holding the returned tree find the whole title area.
			titlearea.setId(R.color.common_popupwindow_checked);
			titlearea.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
			titlearea.setOrientation(LinearLayout.VERTICAL);
			{	
				RelativeLayout titlebar = new RelativeLayout(context);
				{
					titlebar.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
					// Left and right padding come from one resource, and top and bottom are
					// zero-dp. The same horizontal padding is reused on every form row and on the
					// next button's margins, so their contents line up on the same edges.
					titlebar.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"));
					
					ImageButton backbtn = new ImageButton(context);
					backbtn.setId(com.ralterex.loan.R.id.control_titlebar_back_btn);
					{
						// The back button gets its look only from this background drawable; it has
						// no image source.
						backbtn.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.arrow_down));
						
						//两个view，要指定宽 高
						RelativeLayout.LayoutParams layoutParamsValue = new RelativeLayout.LayoutParams(ResLoader.getDim(R.id.disabled), ResLoader.getDim(R.id.pullFromStart));
						// Pinned to the left edge and centred vertically, so it stays level with
						// the centred title whatever height the bar is given.
						layoutParamsValue.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						layoutParamsValue.addRule(RelativeLayout.CENTER_VERTICAL);
						backbtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
						titlebar.addView(backbtn, layoutParamsValue);
					}
					
					TextView title = new TextView(context);
					title.setTextColor(Color.WHITE);
					title.setText("收银台-示例钱包");
					// The value from getDim is passed as a dip count, so the text size is whatever
					// number that resource gives, read as dp.
					title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
										
					//两个view，要指定宽 高
					RelativeLayout.LayoutParams layoutParamsValue = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// CENTER_IN_PARENT centres the title across the whole bar, not in the space
					// left beside the back button, so a long title can run under it.
					layoutParamsValue.addRule(RelativeLayout.CENTER_IN_PARENT);
					titlebar.addView(title, layoutParamsValue);
				}
				
				// The bar's height uses the same resource as the title area's height on the next
				// add, so the bar fills the area exactly.
				titlearea.addView(titlebar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.pullFromEnd)));
			}
			
			// A fixed title height leaves the rest of the root to the scroll area, so the title
			// stays put while the form scrolls.
			mainview.addView(titlearea ,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  ResLoader.getDim(R.id.pullFromEnd)));			
	    }
		
		//绑卡区
		ScrollView scrollarea = new ScrollView(context);
		{	
			// A ScrollView can hold only one direct child, so the form and the next button are
			// wrapped in this single vertical layout.
			LinearLayout contentlayout = new LinearLayout(context);
			contentlayout.setOrientation(LinearLayout.VERTICAL);
			{	
				LinearLayout bindcardarea = new LinearLayout(context);
				bindcardarea.setOrientation(LinearLayout.VERTICAL);
				{
					LinearLayout headingarea = new LinearLayout(context);
					headingarea.setGravity(Gravity.CENTER_VERTICAL);
					// The heading row gets an id of its own, so it can be found apart from the
					// input rows.
					headingarea.setId(com.ralterex.loan.R.id.sdk_micropay_fgtpwd_step2_input_area);
					headingarea.setBackgroundColor(ResLoader.getColor(2130968597));
					headingarea.setOrientation(LinearLayout.HORIZONTAL);
					{	
						headingarea.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp")); 
						TextView tipview3 = new TextView(context);
						tipview3.setTextColor(ResLoader.getColor(R.anim.open_enter));
						tipview3.setText("验证身份信息");
						tipview3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						
						// This is the row's only weighted child, so it takes all the spare width
						// whatever the weight value is; 2 and 1 would give the same result here.
						params.weight = 2;
						headingarea.addView(tipview3, params);
					}
									
					// The heading's height is fixed by a resource, while the text inside is
					// centred vertically by the row's gravity.
					bindcardarea.addView(headingarea ,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  ResLoader.getDim(R.id.stgv)));
					
					{
						View line = new View(context);
						line.setBackgroundColor(ResLoader.getColor(2130968596));//LINE
						// First divider, right under the heading.
						bindcardarea.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1,"dp")));
					}
					
					View line = new View(context);
					line.setBackgroundColor(ResLoader.getColor(2130968596));//LINE
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1,"dp"));
					// The second divider has a top margin, so a strip of the root background shows
					// between the two lines. This sets the inputs apart from the heading.
					layoutParams.setMargins(ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.split), ResLoader.getDim(0,"dp"), ResLoader.getDim(0,"dp"));
					bindcardarea.addView(line, layoutParams);
					
					//真实姓名
					{
						LinearLayout inpulayout = new LinearLayout(context);
						inpulayout.setGravity(Gravity.CENTER_VERTICAL);
						// Every input row uses the same background resource, and so do the next
						// button's text colour and the labels around them.
						inpulayout.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
						inpulayout.setOrientation(LinearLayout.HORIZONTAL);	
						inpulayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"));
						
						TextView textview = new TextView(context);
						textview.setText("真实姓名");
						textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
						// A zero width with weights splits the row by ratio. Label 3 and input 9
						// share what is left after the fixed 20dp clear button and its 8dp right
						// margin. For example, in a 348-unit row, 28 go to the button and its
						// margin, leaving 320: 80 for the label and 240 for the input.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
						params.weight = 3;
						inpulayout.addView(textview, params);
						
						EditText inputtext = new EditText(context);
						// Code that reads the typed name looks this field up by this id.
						inputtext.setId(com.ralterex.loan.R.id.sdk_micropay_fgtpwd_step2_name);
						inputtext.setImeOptions(EditorInfo.IME_ACTION_DONE);
						
						// Clearing the background drops the EditText's own frame, so the row's
						// background and the dividers draw the field's edges.
						inputtext.setBackgroundDrawable(null);
						inputtext.setTextColor(ResLoader.getColor(R.anim.popup_enter));
						inputtext.setHintTextColor(ResLoader.getColor(2130968598));
						inputtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
						inputtext.setHint("请输入真实姓名");						
						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
						params2.weight = 9;					
						inpulayout.addView(inputtext, params2);
						
						Button close_btn = new Button(context);
						// The clear button for the name field has its own id, so it can be paired
						// with the field above.
						close_btn.setId(com.ralterex.loan.R.id.sdk_micropay_fgtpwd_step2_name_clear);
						close_btn.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
						LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ResLoader.getDim(20, "dp"), ResLoader.getDim(20, "dp"));
						// INVISIBLE, not GONE, keeps the button's 20dp slot in the layout. The
						// input's weighted width then stays the same when the button is shown.
						close_btn.setVisibility(Button.INVISIBLE);
						params3.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"),ResLoader.getDim(0, "dp") );
						inpulayout.addView(close_btn, params3);
						
						// Input rows get their height from a resource that differs from the
						// heading's, so the two can be sized apart.
						bindcardarea.addView(inpulayout ,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  ResLoader.getDim(R.id.ptrstgv)));
					}
					
					View line2 = new View(context);
					line2.setBackgroundColor(ResLoader.getColor(2130968596));//LINE
					// A 1dp line with no margin separates this row from the next.
					bindcardarea.addView(line2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1,"dp")));
					
					//身份证号
					{
						LinearLayout inpulayout = new LinearLayout(context);
						inpulayout.setGravity(Gravity.CENTER_VERTICAL);
						inpulayout.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
						inpulayout.setOrientation(LinearLayout.HORIZONTAL);
						inpulayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"));
						
						TextView textview = new TextView(context);
						textview.setText("身份证号");
						textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
						params.weight = 3;
						inpulayout.addView(textview, params);
						
						EditText inputtext = new EditText(context);
						// Code that reads the ID number looks this field up by this id; this field
						// has no digit filter or input type, so any text can be typed.
						inputtext.setId(com.ralterex.loan.R.id.sdk_micropay_fgtpwd_step2_idcard);
						inputtext.setImeOptions(EditorInfo.IME_ACTION_DONE);							
						inputtext.setBackgroundDrawable(null);
						inputtext.setTextColor(ResLoader.getColor(R.anim.popup_enter));
						inputtext.setHintTextColor(ResLoader.getColor(2130968598));
						inputtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
						inputtext.setHint("请输入身份证号码");
						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
						params2.weight = 9;
						inpulayout.addView(inputtext, params2);
						
						Button close_btn = new Button(context);
						// This clear button follows the same pattern as the name row: invisible at
						// first, fixed 20dp size, 8dp right margin.
						close_btn.setId(com.ralterex.loan.R.id.sdk_micropay_fgtpwd_step2_idcard_clear);
						close_btn.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
						LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ResLoader.getDim(20, "dp"), ResLoader.getDim(20, "dp"));
						close_btn.setVisibility(Button.INVISIBLE);
						params3.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"),ResLoader.getDim(0, "dp") );
						inpulayout.addView(close_btn, params3);
						
						bindcardarea.addView(inpulayout ,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  ResLoader.getDim(R.id.ptrstgv)));
					}
					
					View line2ee = new View(context);
					line2ee.setBackgroundColor(ResLoader.getColor(2130968596));//LINE
					bindcardarea.addView(line2ee, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1,"dp")));
					
					//新绑卡区
					{
						// Both the expiry and CVN2 rows, with their dividers, sit inside this one
						// container. Its id lets code show, hide or find the whole group at once.
						final LinearLayout newbindcardview = new LinearLayout(context);
						newbindcardview.setId(com.ralterex.loan.R.id.newbindcardview);
						newbindcardview.setOrientation(LinearLayout.VERTICAL);
						{
							LinearLayout inpulayout = new LinearLayout(context);
							inpulayout.setGravity(Gravity.CENTER_VERTICAL);
							inpulayout.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
							inpulayout.setOrientation(LinearLayout.HORIZONTAL);		
							inpulayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"));
							
							TextView textview = new TextView(context);
							textview.setText("有效期");
							textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
							params.weight = 3;
							inpulayout.addView(textview, params);
							
							EditText inputtext = new EditText(context);
							{
								// The key listener allows only the digits 0-9, and the number
								// input type asks for a numeric keyboard.
								inputtext.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
								inputtext.setId(com.ralterex.loan.R.id.sdk_micropay_bindcard_newcntitemcard10_input1);
								inputtext.setImeOptions(EditorInfo.IME_ACTION_DONE);
								inputtext.setInputType(InputType.TYPE_CLASS_NUMBER);
								
								inputtext.setBackgroundDrawable(null);
								inputtext.setTextColor(ResLoader.getColor(R.anim.popup_enter));
								inputtext.setHintTextColor(ResLoader.getColor(2130968598));
								inputtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
								// The hint asks for the month and year as four digits with no
								// slash. For example, a card dated 03/13 is typed as 0313.
								inputtext.setHint("卡正面有效期，如03/13就输入0313");
								LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
								params2.weight = 9;
								inpulayout.addView(inputtext, params2);
							}				
							
							
							Button close_btn = new Button(context);
							// This clear button's id pairs it with the expiry field whose id ends
							// in input1.
							close_btn.setId(com.ralterex.loan.R.id.sdk_micropay_bindcard_newcntitemcard10_input1_close);
							close_btn.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
							LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ResLoader.getDim(20, "dp"), ResLoader.getDim(20, "dp"));
							close_btn.setVisibility(Button.INVISIBLE);
							params3.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"),ResLoader.getDim(0, "dp") );
							inpulayout.addView(close_btn, params3);
							
							
							// The expiry row is added to the group container, not to the outer
							// form, so it moves with the group.
							newbindcardview.addView(inpulayout ,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  ResLoader.getDim(R.id.ptrstgv)));
							
							View line3 = new View(context);
							line3.setBackgroundColor(ResLoader.getColor(2130968596));//LINE
							// Each row in the group is followed by its own divider inside the
							// group. Hiding the group then takes its lines with it.
							newbindcardview.addView(line3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1,"dp")));
						}
						
						// This row is declared outside the inner block because the expiry row's
						// block already used the same local names.
						LinearLayout inpulayout = new LinearLayout(context);
						{
							inpulayout.setGravity(Gravity.CENTER_VERTICAL);
							inpulayout.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
							inpulayout.setOrientation(LinearLayout.HORIZONTAL);		
							inpulayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"));
							
							TextView textview = new TextView(context);
							textview.setText("CVN2");
							textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
							params.weight = 3;
							inpulayout.addView(textview, params);
							
							EditText inputtext = new EditText(context);
							// Same digits-only setup as the expiry field, and this field's hint
							// asks for the three or four digits on the back of the card.
							inputtext.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
							inputtext.setId(com.ralterex.loan.R.id.sdk_micropay_bindcard_newcntitemcard10_input2);
							inputtext.setImeOptions(EditorInfo.IME_ACTION_DONE);
							inputtext.setInputType(InputType.TYPE_CLASS_NUMBER);
				
							inputtext.setBackgroundDrawable(null);
							inputtext.setTextColor(ResLoader.getColor(R.anim.popup_enter));
							inputtext.setHintTextColor(ResLoader.getColor(2130968598));
							inputtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
							inputtext.setHint("银行卡背面末三位或四位数字");
							LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
							params2.weight = 9;					
							inpulayout.addView(inputtext, params2);
							
							Button close_btn = new Button(context);
							// This clear button's id pairs it with the CVN2 field whose id ends in
							// input2.
							close_btn.setId(com.ralterex.loan.R.id.sdk_micropay_bindcard_newcntitemcard10_input2_close);
							close_btn.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
							LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ResLoader.getDim(20, "dp"), ResLoader.getDim(20, "dp"));
							close_btn.setVisibility(Button.INVISIBLE);
							params3.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"),ResLoader.getDim(0, "dp") );
							inpulayout.addView(close_btn, params3);
							
							newbindcardview.addView(inpulayout ,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  ResLoader.getDim(R.id.ptrstgv)));
							
							View line4 = new View(context);
							line4.setBackgroundColor(ResLoader.getColor(2130968596));//LINE
							newbindcardview.addView(line4, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1,"dp")));
						}
						
						// WRAP_CONTENT height makes the group exactly as tall as its two rows and
						// two dividers.
						bindcardarea.addView(newbindcardview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					}
					
					// The form block wraps its content, so the next button sits right below the
					// last divider plus its own top margin.
					contentlayout.addView(bindcardarea, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					
					Button next_btn = new Button(context);
					next_btn.setId(com.ralterex.loan.R.id.sdk_micropay_fgtpwd_step2_next_btn);
					// The button gets a flat colour background from the resource.
					next_btn.setBackgroundColor(ResLoader.getColor(2130968592));
					next_btn.setTextColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
					next_btn.setText("下一步");
					next_btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
					// Full width, with a height from a resource. The side margins reuse the rows'
					// horizontal padding so the button lines up with the row contents.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.encode_failed));
					params.setMargins(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(30, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
					contentlayout.addView(next_btn, params);
				}
			
				// ScrollView extends FrameLayout, so its child takes FrameLayout params.
				// WRAP_CONTENT height lets the content grow taller than the screen and scroll.
				scrollarea.addView(contentlayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)); 
			}
		}
		
		// The scroll area is added after the title area, so it sits below the fixed title bar.
		mainview.addView(scrollarea, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)); 	
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The root is returned without layout params, and the caller sets how it is attached.
		return mainview;
	} 
}
