/*
 * Builds a card-payment checkout screen entirely in code and returns it as one view tree. The
 * screen has a header bar with a back button and a title, an order summary row, a cardholder row,
 * an ID-number row, an agreement line, a "next" button and footer text pinned to the bottom. Every
 * color, dimension, drawable and the footer string come from ResLoader. No listeners or data are
 * attached here: the caller finds the children by the numeric ids set on them, then fills in text
 * and handles clicks. Each call builds a fresh, independent tree.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralterex.loan.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Has no fields, so instances hold no state and repeated createView calls share nothing.
 */
public class sdk_yiji_selectcard_view_layout {


    /**
     * Builds the tree inside-out: each container gets its children, each with its own
     * LayoutParams, before it is attached to its parent. The returned root has no LayoutParams of
     * its own, so whatever view it is added to supplies them.
     */
    public View createView(Context context) {
	        // The root is a RelativeLayout so the footer text can be pinned to the bottom edge
	        // while the main column fills the rest.
	        RelativeLayout sdk_yiji_selectcard_view =  new  RelativeLayout(context);
	        sdk_yiji_selectcard_view.setBackgroundColor(ResLoader.getColor(2130968590));
	            // The main vertical column holds every section except the footer. Children stack
	            // top to bottom in addView order, so reordering those calls reorders the screen.
	            LinearLayout linearLayout4 =  new  LinearLayout(context);
	                linearLayout4.setOrientation(LinearLayout.VERTICAL);
	                    // In the header bar the back button and the title are positioned
	                    // independently. The title therefore stays centered whatever the button's
	                    // width.
	                    RelativeLayout relativeLayout =  new  RelativeLayout(context);
	                        relativeLayout.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
	                        // Horizontal padding on both sides comes from getDim(R.id.scrollview)
	                        // and vertical padding from getDim(0,"dp"). The rows below repeat this
	                        // pattern, so their content starts at the same left edge.
	                        relativeLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"));
	                        // The id lets the caller find the back button and attach its click
	                        // handling, because none is set here.
	                        ImageButton returnView =  new  ImageButton(context);   returnView.setId(2131230749);
	                        returnView.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.arrow_down));
	                        // Width and height come from two ResLoader lookups. CENTER_VERTICAL
	                        // together with ALIGN_PARENT_LEFT puts the button at the middle of the
	                        // bar's left side.
	                        RelativeLayout.LayoutParams returnViewLayoutParams = new RelativeLayout.LayoutParams(ResLoader.getDim(R.id.disabled),ResLoader.getDim(R.id.pullFromStart));
	                        returnViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            returnViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	                        returnView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	                        relativeLayout.addView(returnView, returnViewLayoutParams);
	                            TextView textView =  new  TextView(context);
	                                // The title is a fixed literal string, unlike the footer,
	                                // whose text is fetched through ResLoader.
	                                textView.setTextColor(Color.WHITE); textView.setText("收银台-易极付");
	                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.search_book_contents_failed));
	                            RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                                // CENTER_IN_PARENT centers the title both ways in the whole bar
                                // without reference to the back button, so a long title can run
                                // under the button.
                                textViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	                            relativeLayout.addView(textView, textViewLayoutParams);
	                        // The header spans the full width; FILL_PARENT is the same constant as
	                        // MATCH_PARENT. Its height is a fixed ResLoader dimension.
	                        LinearLayout.LayoutParams relativeLayoutLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,ResLoader.getDim(R.id.pullFromEnd));
	                        linearLayout4.addView(relativeLayout, relativeLayoutLayoutParams);
	                    // The order summary row is horizontal and split into two weighted columns:
	                    // details on the left and an amount on the right.
	                    LinearLayout linearLayout =  new  LinearLayout(context);
	                        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
	                        linearLayout.setId(2131230762);
	                        linearLayout.setBackgroundColor(ResLoader.getColor(2130968597));
	                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
	                        linearLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"));
	                        // The left column stacks three lines: the Detail_ORDERNO text, the
	                        // order-number label/value pair, and the exchange-rate line, which
	                        // starts hidden.
	                        LinearLayout linearLayout2 =  new  LinearLayout(context);
	                            linearLayout2.setOrientation(LinearLayout.VERTICAL);
	                                // Gets an id and text styling but no text, so its content
	                                // depends entirely on the caller.
	                                TextView Detail_ORDERNO =  new  TextView(context);
	                                    Detail_ORDERNO.setId(2131230763); Detail_ORDERNO.setTextColor(ResLoader.getColor(R.anim.open_enter));
	                                    Detail_ORDERNO.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.about_version_code));
	                                LinearLayout.LayoutParams Detail_ORDERNOLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	                                    // Single line with middle ellipsis: a string too long for
	                                    // the column keeps its start and end, and "…" replaces the
	                                    // middle.
	                                    Detail_ORDERNO.setSingleLine();Detail_ORDERNO.setEllipsize(TextUtils.TruncateAt.MIDDLE);
	                                linearLayout2.addView(Detail_ORDERNO, Detail_ORDERNOLayoutParams);
	                                // Places the fixed "订单号:" (order number) label and the
	                                // order-number value side by side on one line.
	                                LinearLayout linearLayout3 =  new  LinearLayout(context);
	                                linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
	                                TextView tv_order_number_tip =  new  TextView(context);
	                                                tv_order_number_tip.setTextColor(ResLoader.getColor(R.anim.open_enter));
	                                                tv_order_number_tip.setText("订单号:");
	                                                tv_order_number_tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.about_version_code));
	                                 LinearLayout.LayoutParams tv_order_number_tipLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	                                linearLayout3.addView(tv_order_number_tip, tv_order_number_tipLayoutParams);
	                                    // The value view has an id and no text; the caller sets
	                                    // the order number through that id.
	                                    TextView tv_order_number_id =  new  TextView(context);
	                                                    tv_order_number_id.setId(2131230764);
	                                                     tv_order_number_id.setTextColor(ResLoader.getColor(R.anim.open_enter));
	                                                     tv_order_number_id.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.about_version_code));
	                                    LinearLayout.LayoutParams tv_order_number_idLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

	                                     // The same middle-ellipsis rule applies, so a long order
	                                     // number keeps its first and last characters visible.
	                                     tv_order_number_id.setSingleLine();tv_order_number_id.setEllipsize(TextUtils.TruncateAt.MIDDLE);
	                                linearLayout3.addView(tv_order_number_id, tv_order_number_idLayoutParams);
	                                LinearLayout.LayoutParams linearLayout3LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	                            linearLayout2.addView(linearLayout3, linearLayout3LayoutParams);
	                            // Uses the default horizontal orientation, so the amount, the
	                            // "汇率：" (exchange rate) label and the rate value run left to
	                            // right.
	                            LinearLayout exchangeRateLayout =  new  LinearLayout(context);
	                            exchangeRateLayout.setId(2131230765);
	                            TextView tv_selectcard_header_amount =  new  TextView(context);
	                                tv_selectcard_header_amount.setId(2131230766); tv_selectcard_header_amount.setTextColor(ResLoader.getColor(R.anim.open_enter));
	                                // The initial text is a zero dollar amount. The id lets the
	                                // caller replace it.
	                                tv_selectcard_header_amount.setText("$0.00");
	                                tv_selectcard_header_amount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.about_version_code));
	                            LinearLayout.LayoutParams tv_selectcard_header_amountLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	                            exchangeRateLayout.addView(tv_selectcard_header_amount, tv_selectcard_header_amountLayoutParams);
	                                TextView tv_selectcard_header_rate =  new  TextView(context);
	                                        tv_selectcard_header_rate.setId(2131230767); tv_selectcard_header_rate.setTextColor(ResLoader.getColor(R.anim.open_enter));
	                                        tv_selectcard_header_rate.setText("汇率：");
	                                        tv_selectcard_header_rate.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.about_version_code));
	                                 LinearLayout.LayoutParams tv_selectcard_header_rateLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // The left margin from getDim(R.id.tv_bank_city) separates the
                                    // rate label from the amount before it.
                                    tv_selectcard_header_rateLayoutParams.setMargins(ResLoader.getDim(R.id.tv_bank_city),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"));
	                                exchangeRateLayout.addView(tv_selectcard_header_rate, tv_selectcard_header_rateLayoutParams);
	                                TextView tv_selectcard_header_rate_value =  new  TextView(context);
	                                        tv_selectcard_header_rate_value.setId(2131230768); tv_selectcard_header_rate_value.setTextColor(ResLoader.getColor(R.anim.open_enter));
	                                        // Starts empty, so only the label shows until the
	                                        // caller sets a rate.
	                                        tv_selectcard_header_rate_value.setText("");
	                                        tv_selectcard_header_rate_value.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.about_version_code));
	                                LinearLayout.LayoutParams tv_selectcard_header_rate_valueLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	                                exchangeRateLayout.addView(tv_selectcard_header_rate_value, tv_selectcard_header_rate_valueLayoutParams);
                                    LinearLayout.LayoutParams exchangeRateLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	                                        // GONE takes no space in the left column, so the
	                                        // column holds two lines until the caller makes this
	                                        // line visible.
	                                        exchangeRateLayout.setVisibility(View.GONE);
	                                linearLayout2.addView(exchangeRateLayout, exchangeRateLayoutParams);
	                            // Zero width plus weight 3 against weight 2 on the right column
	                            // splits the row 3:2. For example, 500 px of inner width gives 300
	                            // px here and 200 px on the right. A nonzero width would be
	                            // granted first, and only the remainder split by weight.
	                            LinearLayout.LayoutParams linearLayout2LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
	                             linearLayout2LayoutParams.weight = 3.0f;
	                        linearLayout.addView(linearLayout2, linearLayout2LayoutParams);
	                            // The right column is a RelativeLayout so the yuan amount can hug
	                            // the right edge and be centered vertically.
	                            RelativeLayout relativeLayout2 =  new  RelativeLayout(context);
	                                TextView sdk_yiji_selectcard_tv_cursyspec =  new  TextView(context);
	                                    sdk_yiji_selectcard_tv_cursyspec.setId(2131230769);
	                                    sdk_yiji_selectcard_tv_cursyspec.setTextColor(ResLoader.getColor(R.anim.open_enter));
	                                    // The initial text is a zero yuan amount, shown in the
	                                    // larger title text size; the id lets the caller update
	                                    // it.
	                                    sdk_yiji_selectcard_tv_cursyspec.setText("￥0.00");
	                                    sdk_yiji_selectcard_tv_cursyspec.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.search_book_contents_failed));
	                            RelativeLayout.LayoutParams sdk_yiji_selectcard_tv_cursyspecLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                                sdk_yiji_selectcard_tv_cursyspecLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                sdk_yiji_selectcard_tv_cursyspecLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
	                            relativeLayout2.addView(sdk_yiji_selectcard_tv_cursyspec, sdk_yiji_selectcard_tv_cursyspecLayoutParams);
	                        LinearLayout.LayoutParams relativeLayout2LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
	                         relativeLayout2LayoutParams.weight = 2.0f;
	                    linearLayout.addView(relativeLayout2, relativeLayout2LayoutParams);
	                    // The row height is a fixed ResLoader dimension rather than WRAP_CONTENT.
	                    // The row does not grow when the rate line is shown, so all three lines
	                    // must fit in that height.
	                    LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,ResLoader.getDim(R.id.stgv));
	                    linearLayout4.addView(linearLayout, linearLayoutLayoutParams);
	                    // A 1dp full-width line closes the summary section.
	                    View view =  new  View(context);  view.setBackgroundColor(ResLoader.getColor(2130968596));
	                    LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,ResLoader.getDim(1,"dp"));
	                    linearLayout4.addView(view, viewLayoutParams);
	                    // A second line with a 20dp top margin leaves a gap. The next row then
	                    // sits between its own top and bottom lines as a separate block.
	                    View view2 =  new  View(context);  view2.setBackgroundColor(ResLoader.getColor(2130968596));
	                    LinearLayout.LayoutParams view2LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,ResLoader.getDim(1,"dp"));
                         view2LayoutParams.setMargins(ResLoader.getDim(0,"dp"),ResLoader.getDim(20,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"));
	                    linearLayout4.addView(view2, view2LayoutParams);
	                    // The cardholder row has a label at weight 2, a name area at weight 9, and
	                    // a 20x20dp icon of fixed size. Weights share only the width left after
	                    // the icon and padding. For example, 330 px left gives 60 px to the label
	                    // and 270 px to the name.
	                    LinearLayout linearLayout6 =  new  LinearLayout(context);
	                        linearLayout6.setGravity(Gravity.CENTER_VERTICAL);
	                        linearLayout6.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
	                        linearLayout6.setOrientation(LinearLayout.HORIZONTAL);
	                        linearLayout6.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"));
	                            TextView holder_tip =  new  TextView(context);
	                            holder_tip.setText("持卡人");
	                            // No text color is set, so the label uses the TextView default,
	                            // unlike the colored texts above.
	                            holder_tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.search_book_contents_succeeded));
	                        LinearLayout.LayoutParams holder_tipLayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
	                         holder_tipLayoutParams.weight = 2.0f;
	                        linearLayout6.addView(holder_tip, holder_tipLayoutParams);
	                            RelativeLayout relativeLayout7 =  new  RelativeLayout(context);
	                                TextView holder_name =  new  TextView(context);
	                                // The name view gets an id and no text; the caller fills in
	                                // the cardholder's name.
	                                holder_name.setId(2131230817);
	                                holder_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.search_book_contents_succeeded));
	                            // Passing LinearLayout WRAP_CONTENT into RelativeLayout params
	                            // works because both inherit the same ViewGroup.LayoutParams
	                            // constant.
	                            RelativeLayout.LayoutParams holder_nameLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	                             holder_nameLayoutParams.setMargins(ResLoader.getDim(R.id.tv_bank_city),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"));
	                            relativeLayout7.addView(holder_name, holder_nameLayoutParams);
	                        LinearLayout.LayoutParams relativeLayout7LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
	                         relativeLayout7LayoutParams.weight = 9.0f;
	                        linearLayout6.addView(relativeLayout7, relativeLayout7LayoutParams);
	                            ImageView imageView2 =  new  ImageView(context);
	                                // The icon has an id, so the caller can change its drawable or
	                                // visibility.
	                                imageView2.setId(2131230826); imageView2.setImageDrawable(ResLoader.getDrawable(R.drawable.check_step_1));
	                            LinearLayout.LayoutParams imageView2LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(20,"dp"),ResLoader.getDim(20,"dp"));
	                            linearLayout6.addView(imageView2, imageView2LayoutParams);
	                    // Uses the same height dimension as the ID row below, so the two rows
	                    // match in height.
	                    LinearLayout.LayoutParams linearLayout6LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,ResLoader.getDim(R.id.ptrstgv));
	                    linearLayout4.addView(linearLayout6, linearLayout6LayoutParams);
	                    // Closes the cardholder block with a 1dp line.
	                    View view4 =  new  View(context);  view4.setBackgroundColor(ResLoader.getColor(2130968596));
	                    LinearLayout.LayoutParams view4LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,ResLoader.getDim(1,"dp"));
	                    linearLayout4.addView(view4, view4LayoutParams);
	                    // Again a line with a 20dp top margin opens the next block after a gap.
	                    View view6 =  new  View(context);  view6.setBackgroundColor(ResLoader.getColor(2130968596));
	                    LinearLayout.LayoutParams view6LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,ResLoader.getDim(1,"dp"));
                         view6LayoutParams.setMargins(ResLoader.getDim(0,"dp"),ResLoader.getDim(20,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"));
	                    linearLayout4.addView(view6, view6LayoutParams);
	                    // The ID row holds a block of three chained texts followed by a fixed
	                    // 20x30dp icon. The text block is the only weighted child, so it takes all
	                    // width the icon leaves.
	                    LinearLayout linearLayout8_id =  new  LinearLayout(context);
	                            linearLayout8_id.setGravity(Gravity.CENTER_VERTICAL);
	                            linearLayout8_id.setId(2131230770); linearLayout8_id.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
	                            linearLayout8_id.setOrientation(LinearLayout.HORIZONTAL);
	                            linearLayout8_id.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"));
	                            RelativeLayout id_number_tip_layout = new RelativeLayout(context);
                                    TextView id_number_tip_1 = new TextView(context);
                                    // RIGHT_OF rules below refer to this id and the next one by
                                    // value. Changing either setId without changing the matching
                                    // rule breaks the chain, and the later text then sits at the
                                    // top-left over the first.
                                    id_number_tip_1.setId(2131230744);
                                    id_number_tip_1.setTextColor(ResLoader.getColor(R.anim.popup_enter));
                                    id_number_tip_1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.search_book_contents_succeeded));
                                    // The first text needs no rules; in a RelativeLayout it
                                    // defaults to the top-left corner.
                                    id_number_tip_layout.addView(id_number_tip_1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
                                    TextView id_number_tip_2 = new TextView(context);
                                    id_number_tip_2.setId(2131230745);
                                    id_number_tip_2.setTextColor(ResLoader.getColor(R.anim.popup_enter));
                                    id_number_tip_2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.search_book_contents_succeeded));
                                    RelativeLayout.LayoutParams id_number_tip_2rgt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    id_number_tip_2rgt.addRule(RelativeLayout.RIGHT_OF,2131230744);
                                    // The 8.5dp left margin spaces the second text from the first.
                                    // The third has no margin, so it sits flush against the
                                    // second.
                                    id_number_tip_2rgt.setMargins(ResLoader.getDim(8.5,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"));
                                    id_number_tip_layout.addView(id_number_tip_2, id_number_tip_2rgt);
                                    TextView id_number_tip_3 = new TextView(context);
                                    id_number_tip_3.setId(2131230746);
                                    id_number_tip_3.setTextColor(ResLoader.getColor(R.anim.popup_enter));
                                    id_number_tip_3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.search_book_contents_succeeded));
                                    RelativeLayout.LayoutParams id_number_tip_3rgt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    id_number_tip_3rgt.addRule(RelativeLayout.RIGHT_OF,2131230745);
                                    id_number_tip_layout.addView(id_number_tip_3, id_number_tip_3rgt);
                                // Zero width with weight 9; as the only weighted child, the exact
                                // weight value does not change the split.
                                LinearLayout.LayoutParams id_number_tip_layout_ = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
                                id_number_tip_layout_.weight = 9.0f;
                                linearLayout8_id.addView(id_number_tip_layout,id_number_tip_layout_);
                                ImageView imageView3 =  new  ImageView(context);
	                            imageView3.setImageDrawable(ResLoader.getDrawable(R.drawable.check_idcard_test_1));
	                            // This icon gets no id, so unlike the cardholder icon the caller
	                            // cannot look it up by id.
	                            LinearLayout.LayoutParams imageView3LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(20,"dp"),ResLoader.getDim(30,"dp"));
	                            linearLayout8_id.addView(imageView3, imageView3LayoutParams);
	                    LinearLayout.LayoutParams linearLayout8LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,ResLoader.getDim(R.id.ptrstgv));
	                    linearLayout4.addView(linearLayout8_id, linearLayout8LayoutParams);
	                    View view8 =  new  View(context);  view8.setBackgroundColor(ResLoader.getColor(2130968596));
	                    LinearLayout.LayoutParams view8LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,ResLoader.getDim(1,"dp"));
                         // The bottom margin from getDim(R.id.decode_failed) spaces the closing
                         // line from the agreement text.
                         view8LayoutParams.setMargins(ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(R.id.decode_failed));
	                    linearLayout4.addView(view8, view8LayoutParams);
	                    // The agreement text is full width with right gravity, so it aligns to the
	                    // right padding. It is marked clickable, but any click action comes from
	                    // the caller through its id.
	                    TextView agreement =  new  TextView(context);
	                     agreement.setGravity(Gravity.RIGHT);   agreement.setId(2131230791); agreement.setTextColor(ResLoader.getColor(R.anim.open_enter));
	                     agreement.setText("查看快捷支付协议  >"); agreement.setClickable(true); agreement.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0,"dp"));
	                     agreement.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.search_book_contents_succeeded));
	                    LinearLayout.LayoutParams agreementLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	                     // The bottom margin from getDim(R.id.maskView) separates the agreement
	                     // line from the button.
	                     agreementLayoutParams.setMargins(ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(R.id.maskView));
	                    linearLayout4.addView(agreement, agreementLayoutParams);
	                        // The "下一步" (next) button takes its background and text colors from
	                        // ResLoader; the caller handles its click via the id.
	                        Button button2 =  new  Button(context);
	                            button2.setId(2131230761); button2.setBackgroundColor(ResLoader.getColor(2130968592));
	                            button2.setTextColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
	                            button2.setText("下一步"); button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.search_book_contents_failed));
	                        LinearLayout.LayoutParams button2LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,ResLoader.getDim(R.id.encode_failed));
	                         // Side margins reuse the R.id.scrollview dimension used as row
	                         // padding, so the button lines up with the row content. The top
	                         // margin adds to the agreement's bottom margin.
	                         button2LayoutParams.setMargins(ResLoader.getDim(R.id.scrollview),ResLoader.getDim(R.id.maskView),ResLoader.getDim(R.id.scrollview),ResLoader.getDim(0,"dp"));
	                        linearLayout4.addView(button2, button2LayoutParams);
	                // The column fills the whole root; the footer is laid out separately on top of
	                // it.
	                RelativeLayout.LayoutParams linearLayout4LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
	                sdk_yiji_selectcard_view.addView(linearLayout4, linearLayout4LayoutParams);
	                TextView powered_by_ypt =  new  TextView(context);
	                 powered_by_ypt.setGravity(Gravity.CENTER);  powered_by_ypt.setTextColor(ResLoader.getColor(2130968599));
	                 // The footer text comes from ResLoader.getString with
	                 // R.dimen.indicator_internal_padding as the key, not from a literal.
	                 powered_by_ypt.setText(ResLoader.getString(R.dimen.indicator_internal_padding)); powered_by_ypt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.about_version_code));
	                RelativeLayout.LayoutParams powered_by_yptLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                     // Pinned to the root's bottom edge. Because it is added after the main
                     // column, it draws over the column wherever the two overlap.
                     powered_by_yptLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	                 // The bottom margin from getDim(R.id.launch_product_query) lifts the footer
	                 // off the screen edge.
	                 powered_by_yptLayoutParams.setMargins(ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(R.id.launch_product_query));
	                sdk_yiji_selectcard_view.addView(powered_by_ypt, powered_by_yptLayoutParams);
	                LinearLayout.LayoutParams sdk_yiji_selectcard_viewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.FILL_PARENT);
	        // Only the root is returned. Callers reach the inner views through the ids set above,
	        // because no references to them are kept.
	        return sdk_yiji_selectcard_view;
	    }
}
