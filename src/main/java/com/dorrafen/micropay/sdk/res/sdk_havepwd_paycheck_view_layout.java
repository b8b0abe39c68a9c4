/*
 * Builds, entirely in code, the checkout form for a user who already has a pay password, and
 * returns a new view tree on every call to createView. The root RelativeLayout holds one vertical
 * column. That column has a title bar with a back button, then a ScrollView holding an order
 * banner, a verification-code row, a password note and row, a container with the card expiry and
 * CVN2 rows, a forgot-password link and a next-step button. Colors, sizes, drawables and one
 * string come from ResLoader, and the other texts are literals. The interactive views get ids from
 * R.id, so a caller finds them with findViewById once the tree is attached.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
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
 * The class has no fields, so createView keeps no state between calls and one instance can build
 * any number of independent trees.
 */
public class sdk_havepwd_paycheck_view_layout {

    /**
     * Builds the pay check view for a user who already has a pay password:
     * title bar, SMS code row, pay password row, card expiry and CVN2 rows,
     * "forgot password" link and the next-step button.
     *
     * @param context context used to create the views
     * @return the root view
     */
    public View createView(Context context) {

        // The root RelativeLayout has a single child, the vertical column below, added at the end
        // with MATCH_PARENT in both directions. Anything that must float over the form can be
        // added here without disturbing the column's order.
        RelativeLayout relativeLayout0 = new RelativeLayout(context);
        LinearLayout linearLayout1 = new LinearLayout(context);
        linearLayout1.setBackgroundColor(ResLoader.getColor(2130968591));
        // Vertical orientation stacks the title bar above the scroll area in the order the
        // children are added. The title bar must be added before the ScrollView for it to stay on
        // top and not scroll away.
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        {
            // In the title bar, the back button and the title are positioned by RelativeLayout
            // rules, not by the order they are added. Its height is set where it is added to the
            // column below, from the dimension ResLoader returns for R.id.pullFromEnd.
            RelativeLayout relativeLayout2 = new RelativeLayout(context);
            relativeLayout2.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
            relativeLayout2.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"),
                    ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
            {
                ImageButton imageButton3 = new ImageButton(context);
                // Callers look up the back button by R.id.payplugin_back to attach their handler,
                // so the id must stay unique within this tree.
                imageButton3.setId(R.id.payplugin_back);
                imageButton3.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.arrow_down));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ResLoader
                        .getDim(R.id.disabled), ResLoader.getDim(R.id.pullFromStart));
                // With ALIGN_PARENT_LEFT and CENTER_VERTICAL, the button sits at the left edge,
                // inside the bar's horizontal padding, and is centered within whatever height the
                // bar gets.
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                // FIT_CENTER scales the image to fit the button's fixed width and height while
                // keeping its aspect ratio.
                imageButton3.setScaleType(ImageView.ScaleType.FIT_CENTER);
                relativeLayout2.addView(imageButton3, params);
            }
            {
                TextView textView5 = new TextView(context);
                textView5.setTextColor(Color.WHITE);
                textView5.setText("收银台-易极付");
                // The number ResLoader returns is read as dip by setTextSize. The padding and
                // LayoutParams calls in this method take raw pixels instead.
                textView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // CENTER_IN_PARENT centers the title on the whole bar, without regard to the back
                // button. A long title therefore runs under the button rather than being pushed
                // aside.
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                relativeLayout2.addView(textView5, params);
            }
            linearLayout1.addView(relativeLayout2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    ResLoader.getDim(R.id.pullFromEnd)));
        }
        {
            // Placing every row after the title bar inside a ScrollView keeps the lower fields and
            // the next-step button reachable on short screens or while the soft keyboard is open.
            ScrollView scrollView7 = new ScrollView(context);
            LinearLayout linearLayout8 = new LinearLayout(context);
            linearLayout8.setOrientation(LinearLayout.VERTICAL);
            {
                LinearLayout linearLayout9 = new LinearLayout(context);
                linearLayout9.setGravity(Gravity.CENTER);
                linearLayout9.setBackgroundColor(ResLoader.getColor(2130968597));
                linearLayout9.setOrientation(LinearLayout.HORIZONTAL);
                {
                    TextView textView10 = new TextView(context);
                    // The order-number view is given id PAY_ORDER_NO, so callers can reach it by
                    // that id. The text set here is only the initial value loaded through
                    // ResLoader.getString.
                    textView10.setId(R.id.PAY_ORDER_NO);
                    textView10.setTextColor(ResLoader.getColor(R.anim.open_enter));
                    textView10.setText(ResLoader.getString(R.dimen.header_footer_left_right_padding));
                    textView10.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"),
                            ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
                    textView10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                    linearLayout9.addView(textView10, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                linearLayout8.addView(linearLayout9, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, ResLoader.getDim(R.id.stgv)));
                {
                    // The 1dp dividers that follow are all separate View instances with the same
                    // color from ResLoader. A View can have only one parent, so each divider is
                    // created anew rather than reused.
                    View view11 = new View(context);
                    view11.setBackgroundColor(ResLoader.getColor(2130968596));
                    linearLayout8.addView(view11, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            ResLoader.getDim(1, "dp")));
                }
                {
                    LinearLayout linearLayout12 = new LinearLayout(context);
                    linearLayout12.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout12.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"),
                            ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
                    {
                        EditText editText13 = new EditText(context);
                        // DigitsKeyListener limits typed characters to the ten digits.
                        // setInputType, which runs after it, installs the key listener for the
                        // number class that then stays in effect; that listener also accepts
                        // digits only.
                        editText13.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                        editText13.setId(R.id.payplugin_code_input_edittext);
                        // IME_ACTION_NEXT makes the keyboard's action key move focus to the next
                        // focusable field, not close the keyboard.
                        editText13.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        editText13.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editText13.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
                        editText13.setHintTextColor(ResLoader.getColor(2130968598));
                        editText13.setPadding(ResLoader.getDim(R.id.tv_bill_consume), ResLoader.getDim(0, "dp"),
                                ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
                        editText13.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                        editText13.setHint("填写验证码");
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        // setSingleLine keeps the field to one line, which matches the row height
                        // and lets the IME action key show rather than a newline key.
                        editText13.setSingleLine();
                        params.weight = 1;
                        linearLayout12.addView(editText13, params);
                    }
                    {
                        Button button15 = new Button(context);
                        // The send-code button is found by id
                        // R.id.payplugin_customer_bankcardno_btn. The name is used as it stands,
                        // and callers depend on that id to wire up the click.
                        button15.setId(R.id.payplugin_customer_bankcardno_btn);
                        button15.setBackgroundColor(ResLoader.getColor(2130968593));
                        button15.setTextColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
                        button15.setText("获取验证码");
                        // The 10dp padding on all sides, together with WRAP_CONTENT width, sets
                        // the button's width, and that width decides how much space the weighted
                        // field gets.
                        button15.setPadding(ResLoader.getDim(10, "dp"), ResLoader.getDim(10, "dp"), ResLoader.getDim(10,
                                "dp"), ResLoader.getDim(10, "dp"));
                        button15.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        button15.setSingleLine();
                        params.setMargins(ResLoader.getDim(10, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0,
                                "dp"), ResLoader.getDim(0, "dp"));
                        linearLayout12.addView(button15, params);
                    }
                    // The code row's height comes from the R.id.img_scanning dimension. Its top
                    // margin, from R.id.edit_bank_id, separates it from the banner divider above.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT, ResLoader.getDim(R.id.img_scanning));
                    params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.edit_bank_id),
                            ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
                    linearLayout8.addView(linearLayout12, params);
                }
                {
                    // The note container is padded like the other rows, so its text lines up with
                    // the labels. The note's 25dp top and 15dp bottom margins space it from the
                    // code row and the divider below.
                    LinearLayout linearLayout17 = new LinearLayout(context);
                    linearLayout17.setOrientation(LinearLayout.VERTICAL);
                    linearLayout17.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"),
                            ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
                    {
                        TextView textView18 = new TextView(context);
                        textView18.setTextColor(ResLoader.getColor(R.anim.popup_enter));
                        textView18.setText("此密码为易极付的支付密码，保障您的支付安全。");
                        textView18.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(25, "dp"), ResLoader.getDim(0,
                                "dp"), ResLoader.getDim(15, "dp"));
                        linearLayout17.addView(textView18, params);
                    }
                    linearLayout8.addView(linearLayout17, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                {
                    View view20 = new View(context);
                    view20.setBackgroundColor(ResLoader.getColor(2130968596));
                    linearLayout8.addView(view20, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            ResLoader.getDim(1, "dp")));
                }
                {
                    // The password row splits its width by weight between label (2) and field (9),
                    // after the fixed 20dp button and its 8dp right margin are taken out. For
                    // example, with 220px left, the label gets 40px and the field gets 180px.
                    LinearLayout linearLayout21 = new LinearLayout(context);
                    linearLayout21.setGravity(Gravity.CENTER_VERTICAL);
                    linearLayout21.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
                    linearLayout21.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout21.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"),
                            ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
                    {
                        TextView textView22 = new TextView(context);
                        textView22.setText("密码");
                        textView22.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                        // Width 0 with a weight is the usual LinearLayout pattern. It means only
                        // the weight decides each view's share, not the text width.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.weight = 2;
                        linearLayout21.addView(textView22, params);
                    }
                    {
                        EditText editText24 = new EditText(context);
                        editText24.setId(R.id.payplugin_customer_pay_passsword_et);
                        editText24.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        // TYPE_TEXT_VARIATION_PASSWORD tells the keyboard this is a password, for
                        // example so that it avoids suggestions. The masking of shown characters
                        // comes from the transformation method set just below.
                        editText24.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        // Removing the background drops the default EditText underline and
                        // padding, so the field blends into the row's own background and lines up
                        // with the label.
                        editText24.setBackgroundDrawable(null);
                        editText24.setTextColor(ResLoader.getColor(R.anim.popup_enter));
                        editText24.setHintTextColor(ResLoader.getColor(2130968598));
                        // Masking is applied after setInputType. An input type set afterwards can
                        // replace the transformation, so keep this order if either line moves.
                        editText24.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        editText24.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                        editText24.setHint("请输入密码");
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.weight = 9;
                        linearLayout21.addView(editText24, params);
                    }
                    {
                        Button button26 = new Button(context);
                        // This 20dp button gets id R.id.payplugin_customer_pay_password_login_btn
                        // and a drawable. It starts out not visible until a caller changes its
                        // visibility.
                        button26.setId(R.id.payplugin_customer_pay_password_login_btn);
                        button26.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(20, "dp"),
                                ResLoader.getDim(20, "dp"));
                        // INVISIBLE, unlike GONE, still takes up its 20dp slot plus margin. The
                        // label and field widths therefore stay the same when a caller later shows
                        // the button.
                        button26.setVisibility(View.INVISIBLE);
                        params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(8,
                                "dp"), ResLoader.getDim(0, "dp"));
                        linearLayout21.addView(button26, params);
                    }
                    // Each form row's height comes from the R.id.ptrstgv dimension, so the
                    // password, expiry and CVN2 rows all share one height.
                    linearLayout8.addView(linearLayout21, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT, ResLoader.getDim(R.id.ptrstgv)));
                }
                {
                    View view28 = new View(context);
                    view28.setBackgroundColor(ResLoader.getColor(2130968596));
                    linearLayout8.addView(view28, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            ResLoader.getDim(1, "dp")));
                }
                {
                    // container for the card expiry and CVN2 rows
                    LinearLayout linearLayout29 = new LinearLayout(context);
                    // Giving the container id R.id.havepwd_wuxiaoqi_tishiv lets a caller change
                    // the visibility of both card rows and their two dividers with one view.
                    linearLayout29.setId(R.id.havepwd_wuxiaoqi_tishiv);
                    linearLayout29.setOrientation(LinearLayout.VERTICAL);
                    {
                        LinearLayout linearLayout30 = new LinearLayout(context);
                        // CENTER_VERTICAL aligns the label, field and small button on one midline
                        // within the fixed row height.
                        linearLayout30.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayout30.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
                        linearLayout30.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout30.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"),
                                ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
                        {
                            TextView textView31 = new TextView(context);
                            textView31.setText("有效期");
                            textView31.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader
                                    .getDim(R.id.search_book_contents_succeeded));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.weight = 2;
                            linearLayout30.addView(textView31, params);
                        }
                        {
                            EditText editText33 = new EditText(context);
                            // The key listener set here allows digits and a slash. The hint below
                            // asks for the expiry as four digits, month then year, so 03/13 is
                            // entered as 0313.
                            editText33.setKeyListener(DigitsKeyListener.getInstance("1234567890/"));
                            editText33.setId(R.id.payplugin_customer_bankcardno_et);
                            // IME_ACTION_DONE offers a done key, not next, so the keyboard's
                            // action key does not step on to the CVN2 field below.
                            editText33.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            editText33.setInputType(InputType.TYPE_CLASS_NUMBER);
                            // As in the password row, the background is removed and the 2 to 9
                            // weights are reused, so the label and field columns line up across
                            // all three rows.
                            editText33.setBackgroundDrawable(null);
                            editText33.setTextColor(ResLoader.getColor(R.anim.popup_enter));
                            editText33.setHintTextColor(ResLoader.getColor(2130968598));
                            editText33.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                            editText33.setHint("卡正面有效期，如03/13就输入0313");
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.weight = 9;
                            linearLayout30.addView(editText33, params);
                        }
                        {
                            Button button35 = new Button(context);
                            // This hidden 20dp button reserves the same slot as the password
                            // row's, which keeps the field width equal in every row. Its id is
                            // R.id.payplugin_customer_idcart_btn.
                            button35.setId(R.id.payplugin_customer_idcart_btn);
                            button35.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(20, "dp"),
                                    ResLoader.getDim(20, "dp"));
                            button35.setVisibility(View.INVISIBLE);
                            params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(8,
                                    "dp"), ResLoader.getDim(0, "dp"));
                            linearLayout30.addView(button35, params);
                        }
                        linearLayout29.addView(linearLayout30, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, ResLoader.getDim(R.id.ptrstgv)));
                    }
                    {
                        View view37 = new View(context);
                        view37.setBackgroundColor(ResLoader.getColor(2130968596));
                        linearLayout29.addView(view37, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, ResLoader.getDim(1, "dp")));
                    }
                    {
                        LinearLayout linearLayout39 = new LinearLayout(context);
                        linearLayout39.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayout39.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
                        linearLayout39.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout39.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"),
                                ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
                        {
                            TextView textView40 = new TextView(context);
                            // The label text is the only part of this row that differs in layout
                            // from the expiry row above. Padding, weights, row height and the
                            // hidden trailing button match it exactly.
                            textView40.setText("CVN2");
                            textView40.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader
                                    .getDim(R.id.search_book_contents_succeeded));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.weight = 2;
                            linearLayout39.addView(textView40, params);
                        }
                        {
                            EditText editText42 = new EditText(context);
                            editText42.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                            // The CVN2 field is found by id R.id.CARD_BIN. Its hint asks for the
                            // last three or four digits on the back of the card.
                            editText42.setId(R.id.CARD_BIN);
                            // Like the expiry field, this field ends the keyboard's action
                            // sequence with IME_ACTION_DONE.
                            editText42.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            editText42.setInputType(InputType.TYPE_CLASS_NUMBER);
                            editText42.setBackgroundDrawable(null);
                            editText42.setTextColor(ResLoader.getColor(R.anim.popup_enter));
                            editText42.setHintTextColor(ResLoader.getColor(2130968598));
                            editText42.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                            editText42.setHint("银行卡背面末三位或四位数字");
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.weight = 9;
                            linearLayout39.addView(editText42, params);
                        }
                        {
                            Button button44 = new Button(context);
                            // The hidden trailing button here takes the id R.id.ok and otherwise
                            // copies the other two rows' reserved slot.
                            button44.setId(R.id.ok);
                            button44.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(20, "dp"),
                                    ResLoader.getDim(20, "dp"));
                            button44.setVisibility(View.INVISIBLE);
                            params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(8,
                                    "dp"), ResLoader.getDim(0, "dp"));
                            linearLayout39.addView(button44, params);
                        }
                        linearLayout29.addView(linearLayout39, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, ResLoader.getDim(R.id.ptrstgv)));
                    }
                    {
                        View view46 = new View(context);
                        view46.setBackgroundColor(ResLoader.getColor(2130968596));
                        // Closing the container with its own divider means that hiding the
                        // container also hides this bottom line, so no doubled divider is left
                        // next to the password row's divider.
                        linearLayout29.addView(view46, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, ResLoader.getDim(1, "dp")));
                    }
                    linearLayout8.addView(linearLayout29, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                {
                    TextView textView47 = new TextView(context);
                    // The view spans the full width with MATCH_PARENT, so Gravity.RIGHT pushes the
                    // link text to the right edge, inside the horizontal padding shared with the
                    // other rows.
                    textView47.setGravity(Gravity.RIGHT);
                    textView47.setId(R.id.wangjipwh);
                    textView47.setBackgroundDrawable(null);
                    textView47.setTextColor(ResLoader.getColor(R.anim.open_enter));
                    textView47.setText("忘记密码 >");
                    // setClickable makes the text respond to touches once a caller attaches a
                    // listener via id R.id.wangjipwh. The text has no click behavior of its own
                    // here.
                    textView47.setClickable(true);
                    textView47.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"),
                            ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
                    textView47.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The same dimension, from R.id.btn_shutter, is used for the top and bottom
                    // margins, so the link sits evenly between the card rows and the next-step
                    // button.
                    params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.btn_shutter), ResLoader.getDim(0,
                            "dp"), ResLoader.getDim(R.id.btn_shutter));
                    linearLayout8.addView(textView47, params);
                }
                {
                    // Wrapping the next-step button in a padded vertical container lets a
                    // FILL_PARENT button still leave side gaps equal to the other rows' padding.
                    LinearLayout linearLayout49 = new LinearLayout(context);
                    linearLayout49.setOrientation(LinearLayout.VERTICAL);
                    linearLayout49.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"),
                            ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0, "dp"));
                    {
                        Button button50 = new Button(context);
                        // The next-step button is found by id R.id.cancan_bind_success. Its height
                        // comes from the R.id.encode_failed dimension, and its text uses the same
                        // size source as the title.
                        button50.setId(R.id.cancan_bind_success);
                        button50.setBackgroundColor(ResLoader.getColor(2130968592));
                        button50.setTextColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
                        button50.setText("下一步");
                        button50.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
                        linearLayout49.addView(button50, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, ResLoader.getDim(R.id.encode_failed)));
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The top margin from R.id.listview_bill spaces the button below the
                    // forgot-password link. With no bottom margin, the button is the last thing in
                    // the scroll content.
                    params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(R.id.listview_bill),
                            ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
                    linearLayout8.addView(linearLayout49, params);
                }
            }
            // ScrollView extends FrameLayout, so its single child takes FrameLayout.LayoutParams.
            // A ScrollView accepts only one direct child, which is why every row is first gathered
            // in one vertical column.
            scrollView7.addView(linearLayout8, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            // The FrameLayout constants passed here have the same values as the LinearLayout ones.
            // The ScrollView therefore fills the column's height left below the title bar.
            linearLayout1.addView(scrollView7, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        relativeLayout0.addView(linearLayout1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The caller receives the root and owns the whole tree. Views are looked up by the ids set
        // above after the tree is attached, since this method hands back no other references.
        return relativeLayout0;
    }

}
