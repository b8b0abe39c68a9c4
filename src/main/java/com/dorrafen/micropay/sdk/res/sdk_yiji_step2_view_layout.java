/*
 * Builds, entirely in code, the screen for the second step of adding a bank card. It has a title
 * bar, an order summary, the card type line and input rows for the reserved phone number, the
 * expiry date and the CVN2 code, followed by an agreement link, a prompt and a next button. Every
 * colour, size, string and drawable is fetched through ResLoader. Sizes come either from a
 * resource id or from a number with the unit string "dp". The screen's code reaches the children
 * it needs by calling findViewById on the returned root with the ids assigned here.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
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
 * Declares no fields and only the one method createView, so an instance holds no state and can
 * build any number of independent screens.
 */
public class sdk_yiji_step2_view_layout {

    /**
     * Builds the whole add-card second-step screen in code and returns its root, a vertical
     * LinearLayout. Every call makes a new view tree and keeps no references to it. The ids set
     * below are therefore the only way to reach a child afterwards, through findViewById on the
     * returned root.
     */
    public View createView(Context context){

        // The root stacks two children top to bottom: the title bar container first, then the
        // scroll view holding the form. The order of the addView calls is the visual order.
        LinearLayout linearLayout1 = new LinearLayout(context);
        linearLayout1.setBackgroundColor(ResLoader.getColor(R.color.common_divider_background_color));
        linearLayout1.setOrientation(LinearLayout.VERTICAL);

       {
           // An outer vertical container with its own id wraps the title bar. Both it and the
           // inner bar are given the same height (getDim of R.id.pullFromEnd), so the wrapper adds
           // no extra space.
           LinearLayout layout2 = new LinearLayout(context);
           layout2.setId(R.color.common_popupwindow_checked);
           layout2.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
           layout2.setOrientation(LinearLayout.VERTICAL);


           {
               // A RelativeLayout lets the back button sit at the left edge while the title is
               // centred across the whole bar. The horizontal padding from getDim(R.id.scrollview)
               // is the same inset reused on most rows below, so their contents line up on the
               // left and right.
               RelativeLayout layout3 = new RelativeLayout(context);
               layout3.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
               layout3.setPadding(
                       ResLoader.getDim(R.id.scrollview),
                       ResLoader.getDim(0,"dp"),
                       ResLoader.getDim(R.id.scrollview),
                       ResLoader.getDim(0,"dp")
               );
               {


                   {
                       // The back button has a fixed size taken from two dimension lookups. It is
                       // pinned to the bar's left side and vertically centred, and its id lets the
                       // screen attach a click handler later.
                       ImageButton imageButton4 = new ImageButton(context);
                       imageButton4.setId(R.color.common_arrow_down_icon_color);
                       RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ResLoader.getDim(R.id.disabled), ResLoader.getDim(R.id.pullFromStart));

                       lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                       lp.addRule(RelativeLayout.CENTER_VERTICAL);
                       imageButton4.setScaleType(ImageView.ScaleType.FIT_CENTER);
                       imageButton4.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.arrow_down));

                       layout3.addView(imageButton4, lp);
                   }

                   {
                       // The title is centred in the whole parent rather than in the space right
                       // of the button. It therefore stays at the bar's middle whatever the
                       // button's width.
                       TextView textView4 = new TextView(context);
                       textView4.setTextColor(Color.WHITE);
                       textView4.setText("收银台-易极付");
                       textView4.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.search_book_contents_failed));
                       RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

                       lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                       layout3.addView(textView4,lp);
                   }

               }
               // The bar's height is set on the LayoutParams rather than on the view, so changing
               // it here changes the whole header.
               layout2.addView(layout3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.pullFromEnd)));
           }
           linearLayout1.addView(layout2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.pullFromEnd)));
       }

        {
            // A ScrollView accepts only one direct child, so everything that should scroll is
            // first gathered into the vertical layout3 and then added as that single child.
            ScrollView scrollView2 = new ScrollView(context);
            {
                // Holds, in this order, the form block, the green prompt text and the next button.
                LinearLayout layout3 = new LinearLayout(context);
                layout3.setOrientation(LinearLayout.VERTICAL);
                {
                    // The form block stacks, in order: the order summary row, the step heading,
                    // the separator lines, the card type row, the hint text, the phone and expiry
                    // rows, the CVN2 group and the agreement link.
                    LinearLayout layout4 = new LinearLayout(context);
                    layout4.setOrientation(LinearLayout.VERTICAL);
                    {
                        // The order summary row splits its width between a text column on the left
                        // and the amount in the local currency sign on the right. Its id lets the
                        // screen reach the whole row.
                        LinearLayout layout5 = new LinearLayout(context);
                        layout5.setGravity(Gravity.CENTER_VERTICAL);
                        layout5.setId(R.id.sdk_yiji_step1_layout);
                        layout5.setBackgroundColor(ResLoader.getColor(R.color.common_divider_color));
                        layout5.setOrientation(LinearLayout.HORIZONTAL);
                        layout5.setPadding(
                                ResLoader.getDim(R.id.scrollview),
                                ResLoader.getDim(0,"dp"),
                                ResLoader.getDim(R.id.scrollview),
                                ResLoader.getDim(0,"dp")
                        );
                        {
                            // The left column stacks the order info line, the order number line
                            // and a payment details line that starts hidden.
                            LinearLayout linearLayout6 = new LinearLayout(context);
                            linearLayout6.setOrientation(LinearLayout.VERTICAL);
                            {
                                // This line is kept to a single line and shortened in the middle.
                                // A long order description therefore keeps its start and end, with
                                // an ellipsis between them.
                                TextView textView7 = new TextView(context);
                                textView7.setId(R.id.sdk_yiji_step1_order_info);
                                textView7.setTextColor(ResLoader.getColor(R.anim.open_enter));
                                textView7.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.about_version_code));
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                                textView7.setSingleLine(true);
                                textView7.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                                linearLayout6.addView(textView7,lp);

                            }
                            {
                                // Puts the fixed "订单号:" label and the order number value side by
                                // side on one line.
                                LinearLayout orderNoLayout = new LinearLayout(context);
                                orderNoLayout.setOrientation(LinearLayout.HORIZONTAL);
                                {
                                    TextView textView9 = new TextView(context);
                                    textView9.setTextColor(ResLoader.getColor(R.anim.open_enter));
                                    textView9.setText("订单号:");
                                    textView9.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.about_version_code));
                                    orderNoLayout.addView(textView9,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));

                                }
                                {
                                    // Starts empty and is reached by its id to show the order
                                    // number. Like the order info line it shows one line, and a
                                    // long number is cut in the middle so both ends stay visible.
                                    TextView tvOrderNo = new TextView(context);
                                    tvOrderNo.setId(R.id.orderno);
                                    tvOrderNo.setTextColor(ResLoader.getColor(R.anim.open_enter));
                                    tvOrderNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.about_version_code));
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                                    tvOrderNo.setSingleLine(true);
                                    tvOrderNo.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                                    orderNoLayout.addView(tvOrderNo, lp);
                                }
                                linearLayout6.addView(orderNoLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                            }
                            {
                                // A LinearLayout's orientation defaults to horizontal, so the
                                // amount, the caption and the rate appear in one line. The id
                                // lin_params lets the screen toggle this whole line at once.
                                LinearLayout linearLayout8 = new LinearLayout(context);
                                linearLayout8.setId(R.id.lin_params);
                                {
                                    TextView textView9 = new TextView(context);
                                    // "$0.00" is only the initial text. The screen finds this view
                                    // through tv_paymoney to show the real amount.
                                    textView9.setId(R.id.tv_paymoney);
                                    textView9.setTextColor(ResLoader.getColor(R.anim.open_enter));
                                    textView9.setText("$0.00");
                                    textView9.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.about_version_code));
                                    linearLayout8.addView(textView9,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));

                                }
                                {
                                    TextView textView9 = new TextView(context);
                                    textView9.setId(R.id.tv_caption);
                                    textView9.setTextColor(ResLoader.getColor(R.anim.open_enter));
                                    textView9.setText("汇率：");
                                    textView9.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.about_version_code));
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // The left margin puts a gap between the amount and the "汇率："
                                    // caption. The other three margins are getDim(0, "dp").
                                    lp.setMargins(ResLoader.getDim(R.id.tv_bank_city),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"));

                                    linearLayout8.addView(textView9,lp);

                                }
                                {
                                    TextView textView9 = new TextView(context);
                                    // The rate view starts with empty text and is filled through
                                    // its id rate.
                                    textView9.setId(R.id.rate);
                                    textView9.setTextColor(ResLoader.getColor(R.anim.open_enter));
                                    textView9.setText("");
                                    textView9.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.about_version_code));
                                    linearLayout8.addView(textView9,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                                }
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                                // GONE removes the line from layout until it is made visible, so
                                // by default the left column is only two lines tall. INVISIBLE
                                // would still reserve its height.
                                linearLayout8.setVisibility(View.GONE);

                                    linearLayout6.addView(linearLayout8, lp);
                            }
                            // A width of 0 with weight 3 shares the row's width with the
                            // right-hand part, which has weight 2. For example, a 500px inner
                            // width gives 300px to this column and 200px to the amount.
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
                             lp.weight=3;
                            layout5.addView(linearLayout6, lp);

                        }
                        {
                            // tv_paycny starts at "￥0.00" and is found by its id to show the
                            // converted amount. It uses the larger text size also used by the
                            // title and the next button.
                            TextView textView5 = new TextView(context);
                            textView5.setId(R.id.tv_paycny);
                            textView5.setTextColor(ResLoader.getColor(R.anim.open_enter));
                            textView5.setText("￥0.00");
                            textView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.search_book_contents_failed));
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

                            // Inside its RelativeLayout wrapper the amount is pushed to the right
                            // edge and vertically centred. Its right side therefore lines up with
                            // the row's right padding however long the figure is.
                            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            lp.addRule(RelativeLayout.CENTER_VERTICAL);
                            RelativeLayout layout6 = new RelativeLayout(context);
                            layout6.addView(textView5, lp);



                            LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutLp.weight=2;
                            layout5.addView(layout6, layoutLp);
                        }
                        // The summary row has a fixed height from getDim(R.id.stgv), shared with
                        // the step heading row below.
                        layout4.addView(layout5, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.stgv)));

                    }
                    {
                        // A heading row of the same height and background as the summary row. It
                        // shows the fixed text for step two of adding a card and has its own id so
                        // it can be reached separately.
                        LinearLayout linearLayout5 = new LinearLayout(context);
                        linearLayout5.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayout5.setId(R.id.sdk_yiji_step2_head_hit);
                        linearLayout5.setBackgroundColor(ResLoader.getColor(R.color.common_divider_color));
                        linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout5.setPadding( ResLoader.getDim(R.id.scrollview),ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview),ResLoader.getDim(0,"dp"));


                        {
                            TextView textView6 = new TextView(context);
                            textView6.setGravity(Gravity.CENTER_VERTICAL);
                            textView6.setTextColor(ResLoader.getColor(R.anim.open_enter));
                            textView6.setText("添加银行卡第二步：填写银行卡预留信息");
                            textView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                            linearLayout5.addView(textView6, lp);

                        }
                        layout4.addView(linearLayout5, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.stgv)));


                    }
                    {
                        // A 1dp line in the common background colour, drawn directly under the
                        // heading row.
                        View view7 = new View(context);
                        view7.setBackgroundColor(ResLoader.getColor(R.color.common_background));
                        layout4.addView(view7, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1,"dp")));


                    }
                    {
                        // A second 1dp line with a top margin from getDim(R.id.split). Together
                        // with the one above it frames a gap in the form before the card type row.
                        View view8 = new View(context);
                        view8.setBackgroundColor(ResLoader.getColor(R.color.common_background));
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1,"dp"));
                        lp.setMargins(ResLoader.getDim(0,"dp"),ResLoader.getDim(R.id.split),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"));
                        layout4.addView(view8, lp);


                    }

                    {
                        // The card type row has no id and shows no input. The label takes weight 2
                        // and the three-part card number display takes weight 9.
                        LinearLayout linearLayout5 = new LinearLayout(context);
                        linearLayout5.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayout5.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
                        linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout5.setPadding( ResLoader.getDim(R.id.scrollview),ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview),ResLoader.getDim(0,"dp"));


                        {
                            TextView textView6 = new TextView(context);

                            {
                                textView6.setText("卡类型");
                                textView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                                // The label is 0 wide with weight 2 against the card number part's
                                // weight 9. For an inner width of 550px that gives 100px to the
                                // label and 450px to the card number part.
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
                                lp.weight=2;

                                linearLayout5.addView(textView6, lp);
                            }

                            {
                                // Three TextViews show the card number in pieces: a start piece, a
                                // middle piece to its right and an end piece at the right edge.
                                // Each is filled later through its id.
                                RelativeLayout layout7 = new RelativeLayout(context);
                                {
                                    TextView textView8 = new TextView(context);
                                    // The start piece must get its id before the middle piece's
                                    // RIGHT_OF rule refers to it. If this id is changed, the
                                    // middle piece loses its anchor and falls back to the left
                                    // edge.
                                    textView8.setId(R.id.cardnoheader);
                                    textView8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

                                    lp.setMargins(ResLoader.getDim(R.id.tv_bank_city), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
                                    layout7.addView(textView8, lp);

                                }
                                {
                                    TextView textView8 = new TextView(context);
                                    textView8.setId(R.id.cardnomiddle);
                                    textView8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

                                    // The middle piece is placed right after the start piece,
                                    // 8.5dp away, so its position follows the start piece's text
                                    // length.
                                    lp.addRule(RelativeLayout.RIGHT_OF, R.id.cardnoheader);
                                    lp.setMargins(ResLoader.getDim(8.5, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
                                    layout7.addView(textView8, lp);

                                }
                                {
                                    TextView textView8 = new TextView(context);
                                    textView8.setId(R.id.cardnotailer);
                                    textView8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

                                    // The end piece is anchored only to the parent's right edge,
                                    // independent of the other two pieces.
                                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                    layout7.addView(textView8, lp);

                                }
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
                                lp.weight=9;

                                linearLayout5.addView(layout7, lp);
                            }
                            // All input rows use this same height from getDim(R.id.ptrstgv), so
                            // the card type, phone, expiry and CVN2 rows match.
                            layout4.addView(linearLayout5, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));


                        }


                    }

                    {
                        View view7 = new View(context);
                        view7.setBackgroundColor(ResLoader.getColor(R.color.common_background));
                        layout4.addView(view7, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1,"dp")));


                    }

                    {
                        // The grey hint line before the reserved-information fields. It gets equal
                        // top and bottom margins from getDim(R.id.webView) and the same side
                        // padding as the rows.
                        TextView textView5 = new TextView(context);
                        textView5.setTextColor(ResLoader.getColor(R.color.text_hint_color));
                        textView5.setText("请填写银行预留信息");
                        textView5.setPadding(ResLoader.getDim(R.id.scrollview),ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview),ResLoader.getDim(0,"dp"));
                        textView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.search_book_contents_succeeded));
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(ResLoader.getDim(0,"dp"),ResLoader.getDim(R.id.webView),ResLoader.getDim(0,"dp"),ResLoader.getDim(R.id.webView));

                        layout4.addView(textView5, lp);

                    }

                    {
                        View view8 = new View(context);
                        view8.setBackgroundColor(ResLoader.getColor(R.color.common_background));
                        layout4.addView(view8, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1,"dp")));


                    }
                    {
                        // The phone row has a label with weight 2, an input with weight 9 and a
                        // fixed 20dp clear button at the end.
                        LinearLayout linearLayout5 = new LinearLayout(context);
                        linearLayout5.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayout5.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
                        linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout5.setPadding( ResLoader.getDim(R.id.scrollview),ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview),ResLoader.getDim(0,"dp"));


                        {
                            TextView textView6 = new TextView(context);

                            {
                                textView6.setText("手机号");
                                textView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
                                lp.weight=2;

                                linearLayout5.addView(textView6, lp);
                            }

                            {
                                EditText editText7 = new EditText(context);
                                // DigitsKeyListener limits what can be typed to the ten digits.
                                // The hint text asks for the phone number the bank has on file.
                                editText7.setKeyListener( DigitsKeyListener.getInstance("1234567890"));
                                editText7.setId(R.id.tv_mobile);
                                // IME_ACTION_DONE gives the soft keyboard a Done action rather
                                // than Next, so the screen can react to that action through an
                                // editor action listener.
                                editText7.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                editText7.setInputType(InputType.TYPE_CLASS_NUMBER);
                                // Removing the EditText background drops its default underline and
                                // box, so the row's own background and the 1dp separators frame
                                // the field.
                                editText7.setBackgroundDrawable(null);
                                editText7.setTextColor(ResLoader.getColor(R.anim.popup_enter));
                                editText7.setHintTextColor(ResLoader.getColor(R.color.text_hint_color));
                                editText7.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.search_book_contents_succeeded));
                                editText7.setHint("银行预留手机号");
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
                                lp.weight=9;

                                linearLayout5.addView(editText7, lp);


                            }
                            {
                                // The 20dp clear button starts INVISIBLE rather than GONE. It
                                // keeps its 20dp plus 8dp right margin in the layout, so the
                                // weighted input's width does not jump when the button is shown.
                                // The screen reaches it by id.
                                Button closeTeleTextButton = new Button(context);
                                closeTeleTextButton.setId(R.id.close_teletxt_button);
                                closeTeleTextButton.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"));
                                closeTeleTextButton.setVisibility(View.INVISIBLE);
                                lp.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"));
                                linearLayout5.addView(closeTeleTextButton, lp);
                            }

                            // Added with the shared input row height, after the 1dp separator
                            // above it.
                            layout4.addView(linearLayout5,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(R.id.ptrstgv)));

                        }

                    }
                    {
                        View view7 = new View(context);
                        view7.setBackgroundColor(ResLoader.getColor(R.color.common_background));
                        layout4.addView(view7, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1,"dp")));


                    }
                    {
                        // The expiry row has its own id so the whole row, label and field
                        // together, can be shown or hidden by id.
                        LinearLayout linearLayout5 = new LinearLayout(context);
                        linearLayout5.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayout5.setId(R.id.rlNeedValidDateTr);
                        linearLayout5.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
                        linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout5.setPadding( ResLoader.getDim(R.id.scrollview),ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview),ResLoader.getDim(0,"dp"));


                        {
                            TextView textView6 = new TextView(context);

                            {
                                textView6.setText("有效期");
                                textView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
                                lp.weight=2;

                                linearLayout5.addView(textView6, lp);
                            }

                            {
                                EditText editText7 = new EditText(context);
                                // The accepted characters here are digits and '/', while the input
                                // type set two lines later is TYPE_CLASS_NUMBER.
                                editText7.setKeyListener( DigitsKeyListener.getInstance("1234567890/"));
                                editText7.setId(R.id.tv_bank_validdate);
                                editText7.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                editText7.setInputType(InputType.TYPE_CLASS_NUMBER);
                                editText7.setBackgroundDrawable(null);
                                editText7.setTextColor(ResLoader.getColor(R.anim.popup_enter));
                                editText7.setHintTextColor(ResLoader.getColor(R.color.text_hint_color));
                                editText7.setText("");
                                editText7.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.search_book_contents_succeeded));
                                // The hint asks for month and year without the slash; for example,
                                // a card showing 03/13 is typed as 0313.
                                editText7.setHint("卡正面有效期，如03/13就输入0313");
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
                                lp.weight=9;

                                linearLayout5.addView(editText7, lp);


                            }
                            {
                                // The same clear-button pattern as the phone row: 20dp square,
                                // INVISIBLE so its space stays reserved, and 8dp from the row's
                                // right edge.
                                Button closeValidDateButton = new Button(context);
                                closeValidDateButton.setId(R.id.close_validdate_button);
                                closeValidDateButton.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"));
                                closeValidDateButton.setVisibility(View.INVISIBLE);
                                lp.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"));
                                linearLayout5.addView(closeValidDateButton, lp);
                            }

                            layout4.addView(linearLayout5,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(R.id.ptrstgv)));

                        }

                    }
                    {
                        // The CVN2 row and the 1dp lines above and below it share one vertical
                        // container with the id ll_cvv2. A single visibility change on that id
                        // therefore hides or shows all three together.
                        LinearLayout layout6= new LinearLayout(context);
                        layout6.setId(R.id.ll_cvv2);
                        layout6.setOrientation(LinearLayout.VERTICAL);
                        {
                            View view7 = new View(context);
                            view7.setBackgroundColor(ResLoader.getColor(R.color.common_background));
                            layout6.addView(view7, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1,"dp")));


                        }
                        {
                            LinearLayout linearLayout5 = new LinearLayout(context);
                            linearLayout5.setGravity(Gravity.CENTER_VERTICAL);
                            linearLayout5.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
                            linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout5.setPadding( ResLoader.getDim(R.id.scrollview),ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview),ResLoader.getDim(0,"dp"));


                            {
                                TextView textView6 = new TextView(context);

                                {
                                    textView6.setText("CVN2");
                                    textView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lp.weight=2;

                                    linearLayout5.addView(textView6, lp);
                                }

                                {
                                    // Unlike the phone and expiry fields, no key listener is set
                                    // here. Input is shaped only by TYPE_CLASS_NUMBER, and the
                                    // hint asks for the last three or four digits on the card's
                                    // back.
                                    EditText editText7 = new EditText(context);
                                    editText7.setId(R.id.tv_bank_cvv2);
                                    editText7.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                    editText7.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    editText7.setBackgroundDrawable(null);
                                    editText7.setTextColor(ResLoader.getColor(R.anim.popup_enter));
                                    editText7.setHintTextColor(ResLoader.getColor(R.color.text_hint_color));
                                    editText7.setText("");
                                    editText7.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.search_book_contents_succeeded));
                                    editText7.setHint("银行卡背面末三位或四位数字");
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lp.weight=9;

                                    linearLayout5.addView(editText7, lp);


                                }
                                {
                                    // The clear button for the CVN2 field, built the same way as
                                    // the other two. Its id close_cvv2_button is how the screen
                                    // reaches it.
                                    Button closeCvv2Button = new Button(context);
                                    closeCvv2Button.setId(R.id.close_cvv2_button);
                                    closeCvv2Button.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"));
                                    closeCvv2Button.setVisibility(View.INVISIBLE);
                                    lp.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"));
                                    linearLayout5.addView(closeCvv2Button, lp);
                                }

                                layout6.addView(linearLayout5,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(R.id.ptrstgv)));

                            }

                        }
                        {
                            View view7 = new View(context);
                            view7.setBackgroundColor(ResLoader.getColor(R.color.common_background));
                            layout6.addView(view7, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1,"dp")));


                        }

                        // The group has WRAP_CONTENT height, so if ll_cvv2 is set to GONE the form
                        // closes up with no empty space where the CVN2 row was.
                        layout4.addView(layout6,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));


                    }

                    {
                        // Full width combined with Gravity.RIGHT places the "查看快捷支付协议  >" link
                        // text at the right edge. It is clickable and has an id, so the screen can
                        // attach the handler that opens the agreement.
                        TextView textView5 = new TextView(context);
                        textView5.setGravity(Gravity.RIGHT);
                        textView5.setId(R.id.view_agreement);
                        textView5.setTextColor(ResLoader.getColor(R.anim.open_enter));
                        textView5.setText("查看快捷支付协议  >");
                        textView5.setClickable(true);
                        textView5.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
                        textView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The top margin comes from getDim(R.id.decode_failed) and the bottom
                        // margin from getDim(R.id.maskView). These set the gap above the link and
                        // between it and the prompt that follows.
                        lp.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.decode_failed), ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.maskView));
                        layout4.addView(textView5, lp);

                    }

                    layout3.addView(layout4,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

                }


                {
                    // The prompt's text comes from ResLoader.getString rather than a literal. Its
                    // id tv_prompt lets the screen replace or hide it.
                    TextView textView4 = new TextView(context);

                    textView4.setId(R.id.tv_prompt);
                    textView4.setTextColor(ResLoader.getColor(R.color.text_greenary));
                    textView4.setText(ResLoader.getString(R.dimen.text_size_6));
                    textView4.setPadding(ResLoader.getDim(R.id.scrollview),ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.scrollview),ResLoader.getDim(0,"dp"));

                    textView4.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(R.id.about_version_code));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(ResLoader.getDim(0,"dp"), ResLoader.getDim(R.id.lin_user_bank_city),ResLoader.getDim(0,"dp"),ResLoader.getDim(0,"dp"));

                    layout3.addView(textView4, lp);

                }
                {
                    // The next button is the last child of the scrolling content. It therefore
                    // scrolls with the form instead of staying fixed at the bottom of the screen.
                    Button button3 = new Button(context);
                    button3.setId(R.id.sdk_yiji_fashpay_btn_next);
                    button3.setBackgroundColor(ResLoader.getColor(R.color.sdk_yiji_color_main));
                    button3.setTextColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
                    button3.setText("下一步");
                    button3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
                    // Full width, with its height from getDim(R.id.encode_failed). The side
                    // margins reuse the common inset and the top margin comes from
                    // getDim(R.id.tv_bank_name).
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.encode_failed));

                    lp.setMargins(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(R.id.tv_bank_name), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
                    layout3.addView(button3, lp);


                }
                // ScrollView is a FrameLayout, so its child takes FrameLayout params. WRAP_CONTENT
                // height lets the content grow taller than the viewport, which is what makes it
                // scrollable.
                scrollView2.addView(layout3, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));




            }
            // The scroll view is added after the header, so it fills the space below the title bar
            // and the header stays fixed while the form scrolls.
            linearLayout1.addView(scrollView2,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        }


        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        // The root is returned without LayoutParams of its own, so whatever container it is added
        // to decides its size.
        return linearLayout1;
    }
}
