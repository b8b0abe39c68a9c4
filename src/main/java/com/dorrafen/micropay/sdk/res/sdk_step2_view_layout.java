/*
 * Builds a payment form's second step in code, without XML, and returns its root view. A fixed
 * header bar sits over a ScrollView, whose one child holds the order summary, a card-type row,
 * input rows for name, ID number, phone, expiry and CVN2, an agreement link, a notice and a next
 * button. Nothing is stored or returned but the root, so the ids set on views here are the only
 * handle other code has on them. Every color, size, string and drawable not written as a literal
 * comes from ResLoader, and each call builds a fresh tree that shares nothing with earlier ones.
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
 * Has no fields, so one instance can build any number of trees and no two results share a view.
 */
public class sdk_step2_view_layout {

    /**
     * Views are created top to bottom and added to their parent as each is finished, so the order
     * of the addView calls is the on-screen order; moving a block of code moves that row on
     * screen. The context goes to every view constructor, so the whole tree belongs to it.
     */
    public View createView(Context context) {
        LinearLayout filelinearlayout = new LinearLayout(context);
        // mainLayout and formLayout set no background of their own, so this root color shows
        // through their margins, including the gaps between the paired divider lines further down.
        filelinearlayout.setBackgroundColor(ResLoader.getColor(2130968591));
        // The header stacks above the scrolling form.
        filelinearlayout.setOrientation(LinearLayout.VERTICAL);
        // headlayout gets its own id and background and wraps the bar; it is given the same height
        // key as the bar, so it shows nothing beyond the bar itself.
        LinearLayout headlayout = new LinearLayout(context);
        headlayout.setId(R.color.common_popupwindow_checked);
        headlayout.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
        headlayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout barlayout = new RelativeLayout(context);
        barlayout.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
        // Equal left and right padding with none top or bottom; the same horizontal value is
        // reused as padding or margin on every row, caption, link, notice and the next button, so
        // all content lines up at one inset.
        barlayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
        ImageButton imageButton = new ImageButton(context);
        // The arrow is set as a background, so it stretches to the button's fixed width and height
        // rather than keeping its own proportions.
        imageButton.setId(R.id.step1_back);
        imageButton.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.arrow_down));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ResLoader.getDim(R.id.disabled), ResLoader.getDim(R.id.pullFromStart));
        // Pinned to the bar's left edge and centered in the bar's height, so it does not move if
        // the bar height changes.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        barlayout.addView(imageButton, layoutParams);
        TextView titleTextView = new TextView(context);
        // White is a literal here, not a ResLoader color, so it does not follow changes to the
        // color keys; the size key is shared with the total and the next button.
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setText("收银台-易极付");
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title is centered over the whole bar, not the space beside the back button, and
        // nothing keeps a long title from running under the button.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        barlayout.addView(titleTextView, titleParams);
        // The bar fills the header's width, and its height uses the same dimension key that
        // headlayout gets when it joins the root just below, so the two stay equal.
        headlayout.addView(barlayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ResLoader.getDim(R.id.pullFromEnd)));
        // 将标题布局添加到根布局中
        filelinearlayout.addView(headlayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ResLoader.getDim(R.id.pullFromEnd)));
        // ScrollView takes a single direct child, so all scrolling content goes into mainLayout;
        // only what is below the header scrolls, while the header stays in place.
        ScrollView scrollView = new ScrollView(context);
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        // formLayout holds the ruled block of rows and dividers; the notice and next button are
        // added to mainLayout after it, so they sit outside that block.
        LinearLayout formLayout = new LinearLayout(context);
        formLayout.setOrientation(LinearLayout.VERTICAL);
        // Order summary row: a left column with description, order number and an optional rate
        // line, and a right column with the total, sharing the width by weights 3 and 2. Its
        // background key differs from the one every form row uses.
        LinearLayout backLayout2 = new LinearLayout(context);
        backLayout2.setGravity(Gravity.CENTER_VERTICAL);
        backLayout2.setId(R.id.sdk_step2_layout_pay_money_description);
        backLayout2.setBackgroundColor(ResLoader.getColor(2130968597));
        backLayout2.setOrientation(LinearLayout.HORIZONTAL);
        backLayout2.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
        LinearLayout moneyLayout = new LinearLayout(context);
        moneyLayout.setOrientation(LinearLayout.VERTICAL);
        TextView orderTipTextView = new TextView(context);
        orderTipTextView.setId(R.id.sdk_step2_txt_money_describe);
        orderTipTextView.setTextColor(ResLoader.getColor(R.anim.open_enter));
        orderTipTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
        LinearLayout.LayoutParams paramslooktips = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Single line with the ellipsis in the middle keeps both ends of a long description
        // visible: a value too wide for the column shows its start, an ellipsis, then its end.
        orderTipTextView.setSingleLine();
        orderTipTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        moneyLayout.addView(orderTipTextView, paramslooktips);
        LinearLayout orderNoLayout = new LinearLayout(context);
        orderNoLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView orderNoTipTextView = new TextView(context);
        orderNoTipTextView.setTextColor(ResLoader.getColor(R.anim.open_enter));
        orderNoTipTextView.setText("订单号:");
        orderNoTipTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
        orderNoLayout.addView(orderNoTipTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView orderCodeTextView = new TextView(context);
        orderCodeTextView.setId(R.id.sdk_step2_txt_order_code);
        orderCodeTextView.setTextColor(ResLoader.getColor(R.anim.open_enter));
        orderCodeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
        LinearLayout.LayoutParams orderCodeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Same middle ellipsis as the description, so a long order number keeps its first and last
        // characters on one line.
        orderCodeTextView.setSingleLine();
        orderCodeTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        orderNoLayout.addView(orderCodeTextView, orderCodeParams);
        moneyLayout.addView(orderNoLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // No orientation is set, so LinearLayout's default horizontal layout puts amount, rate
        // label and rate value on one line, with the label's left margin separating it from the
        // amount.
        LinearLayout rateLayout = new LinearLayout(context);
        rateLayout.setId(R.id.sdk_step2_layout_rate);
        TextView moneyTextView2 = new TextView(context);
        moneyTextView2.setId(R.id.sdk_step2_txt_money);
        moneyTextView2.setTextColor(ResLoader.getColor(R.anim.open_enter));
        // Placeholder amount; it stays as shown unless other code sets new text through this id.
        moneyTextView2.setText("$0.00");
        moneyTextView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
        rateLayout.addView(moneyTextView2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView rateTextView = new TextView(context);
        rateTextView.setId(R.id.sdk_step2_txt_rate_title);
        rateTextView.setTextColor(ResLoader.getColor(R.anim.open_enter));
        rateTextView.setText("汇率：");
        rateTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
        LinearLayout.LayoutParams rateTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rateTextParams.setMargins(ResLoader.getDim(R.id.tv_bank_city), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        rateLayout.addView(rateTextView, rateTextParams);
        TextView rateValueText = new TextView(context);
        rateValueText.setId(R.id.sdk_step2_txt_rate_value);
        rateValueText.setTextColor(ResLoader.getColor(R.anim.open_enter));
        // The value starts empty, so if the row is shown before it is filled, only the amount and
        // the rate label appear.
        rateValueText.setText("");
        rateValueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
        rateLayout.addView(rateValueText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams rateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 汇率行默认隐藏
        rateLayout.setVisibility(View.GONE);
        // GONE takes no space, so the money column is two lines tall until the rate row is shown;
        // the summary row's height is fixed, so that third line has to fit inside it.
        moneyLayout.addView(rateLayout, rateParams);
        // Zero width with a weight makes LinearLayout share backLayout2's width by weight alone: 3
        // of 5 parts here and 2 of 5 for the total. For example, 500 px left after padding gives
        // 300 px to this column and 200 px to the right one.
        LinearLayout.LayoutParams orderParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        orderParams.weight = 3.0f;
        backLayout2.addView(moneyLayout, orderParams);
        // A RelativeLayout lets the total sit against the right edge of its 2/5 column while
        // staying centered vertically.
        RelativeLayout moneyLayout2 = new RelativeLayout(context);
        TextView moneyTextView = new TextView(context);
        moneyTextView.setId(R.id.sdk_step2_txt_rice_money);
        moneyTextView.setTextColor(ResLoader.getColor(R.anim.open_enter));
        moneyTextView.setText("￥0.00");
        moneyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
        RelativeLayout.LayoutParams rmbParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rmbParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rmbParams.addRule(RelativeLayout.CENTER_VERTICAL);
        moneyLayout2.addView(moneyTextView, rmbParams);
        LinearLayout.LayoutParams rmbParam = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        rmbParam.weight = 2.0f;
        backLayout2.addView(moneyLayout2, rmbParam);
        // The summary's height comes from its own dimension key; the form rows below all share a
        // different one.
        formLayout.addView(backLayout2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.stgv)));// 添加订单操作
        // 添加分割线
        View splitView1 = new View(context);
        // Every divider uses this one color key at 1dp height, so the form reads as a list of
        // ruled rows.
        splitView1.setBackgroundColor(ResLoader.getColor(2130968596));
        formLayout.addView(splitView1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
        // 添加颜色分割条
        View splitView2 = new View(context);
        splitView2.setBackgroundColor(ResLoader.getColor(2130968596));
        LinearLayout.LayoutParams colorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        // The top margin on this second line leaves a gap after the first, so one line closes the
        // summary and this one opens the form, with the root color between them.
        colorParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.split), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        formLayout.addView(splitView2, colorParams);
        // Card type row: label at weight 2 and value area at weight 9, with no clear button
        // because nothing here is typed. For example, 330 px of width after padding splits into 60
        // px for the label and 270 px for the values.
        LinearLayout cardTypeLayout = new LinearLayout(context);
        cardTypeLayout.setGravity(Gravity.CENTER_VERTICAL);
        cardTypeLayout.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        cardTypeLayout.setOrientation(LinearLayout.HORIZONTAL);
        cardTypeLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
        TextView cardTypeTipText = new TextView(context);
        cardTypeTipText.setText("卡类型");
        cardTypeTipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        LinearLayout.LayoutParams cardTypeTipParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        cardTypeTipParams.weight = 2.0f;
        cardTypeLayout.addView(cardTypeTipText, cardTypeTipParams);
        // Three value slots that start empty: cardtype1 at the left after a margin, cardtype2
        // placed to its right, and cardtype3 pinned to the far right.
        RelativeLayout cardTypeViewLayout = new RelativeLayout(context);
        TextView cardTypeText = new TextView(context);
        cardTypeText.setId(R.id.sdk_step2_txt_cardtype1);
        cardTypeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(ResLoader.getDim(R.id.tv_bank_city), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        cardTypeViewLayout.addView(cardTypeText, param);
        TextView cardTypeText2 = new TextView(context);
        cardTypeText2.setId(R.id.sdk_step2_txt_cardtype2);
        cardTypeText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // RIGHT_OF refers to the sibling by id, so cardtype1 must keep that id; if the rule could
        // not find it, cardtype2 would fall back to the left edge and overlap cardtype1.
        param2.addRule(RelativeLayout.RIGHT_OF, R.id.sdk_step2_txt_cardtype1);
        param2.setMargins(ResLoader.getDim(8.5, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        cardTypeViewLayout.addView(cardTypeText2, param2);
        TextView cardTypeText3 = new TextView(context);
        cardTypeText3.setId(R.id.sdk_step2_txt_cardtype3);
        cardTypeText3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // None of the three slots has a vertical rule, so they sit at the top of this wrap-content
        // RelativeLayout; the row's CENTER_VERTICAL gravity centers that whole group within the
        // row's height.
        param3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cardTypeViewLayout.addView(cardTypeText3, param3);
        LinearLayout.LayoutParams bankParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        bankParams.weight = 9.0f;
        cardTypeLayout.addView(cardTypeViewLayout, bankParams);
        // The card-type row uses the same height key as every input row, so all form rows are the
        // same height.
        formLayout.addView(cardTypeLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));
        View splitView3 = new View(context);
        splitView3.setBackgroundColor(ResLoader.getColor(2130968596));
        formLayout.addView(splitView3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
        // Section caption between dividers, with one margin key used both above and below it.
        TextView textView = new TextView(context);
        textView.setTextColor(ResLoader.getColor(2130968598));
        textView.setText("请填写银行预留信息");
        textView.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llparam.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.webView), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.webView));
        formLayout.addView(textView, llparam);
        // A divider sits directly above and below each row, so every row is framed; adding or
        // removing a row means adding or removing its divider too.
        View splitView6 = new View(context);
        splitView6.setBackgroundColor(ResLoader.getColor(2130968596));
        formLayout.addView(splitView6, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
        // Name row. The ID, phone, expiry and CVN2 rows repeat this pattern: form background,
        // shared padding, label at weight 2, borderless field at weight 9, then a fixed 20dp clear
        // button with an 8dp right margin. The button and its margin are taken out before the
        // weights split what is left: if they take 28 px of a 336 px row, the remaining 308 px go
        // 56 to the label and 252 to the field.
        LinearLayout layout_name = new LinearLayout(context);
        layout_name.setGravity(Gravity.CENTER_VERTICAL);
        layout_name.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        layout_name.setOrientation(LinearLayout.HORIZONTAL);
        layout_name.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
        TextView textView_name = new TextView(context);
        textView_name.setText("姓名");
        textView_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        LinearLayout.LayoutParams llparams_name = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        llparams_name.weight = 2.0f;
        layout_name.addView(textView_name, llparams_name);
        EditText sdk_edt_name = new EditText(context);
        sdk_edt_name.setId(R.id.sdk_edit_name);
        // The keyboard action key moves focus to the next field.
        sdk_edt_name.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Plain text class, so any characters are accepted, unlike the ID and phone fields below.
        sdk_edt_name.setInputType(InputType.TYPE_CLASS_TEXT);
        // A null background removes the EditText's default underline, so the row's background and
        // the dividers serve as the field's frame.
        sdk_edt_name.setBackgroundDrawable(null);
        sdk_edt_name.setTextColor(ResLoader.getColor(R.anim.popup_enter));
        sdk_edt_name.setHintTextColor(ResLoader.getColor(2130968598));
        sdk_edt_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        sdk_edt_name.setHint("持卡人姓名");// 输入您姓名
        LinearLayout.LayoutParams llparams_edt_name = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
        llparams_edt_name.weight = 9.0f;
        layout_name.addView(sdk_edt_name, llparams_edt_name);
        Button sdk_clear_btn_name = new Button(context);
        sdk_clear_btn_name.setId(R.id.sdk_clear_btn_name);
        sdk_clear_btn_name.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
        LinearLayout.LayoutParams params_clear_btn_name = new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"));
        // INVISIBLE rather than GONE keeps the button's 20dp slot, so showing it later does not
        // change the width of the field beside it.
        sdk_clear_btn_name.setVisibility(View.INVISIBLE);
        params_clear_btn_name.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"));
        layout_name.addView(sdk_clear_btn_name, params_clear_btn_name);
        formLayout.addView(layout_name, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));// 姓名
        // 信息
        View splitView7 = new View(context);
        splitView7.setBackgroundColor(ResLoader.getColor(2130968596));
        formLayout.addView(splitView7, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
        LinearLayout layout_card = new LinearLayout(context);
        layout_card.setGravity(Gravity.CENTER_VERTICAL);
        layout_card.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        layout_card.setOrientation(LinearLayout.HORIZONTAL);
        layout_card.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
        TextView textView_card = new TextView(context);
        textView_card.setText("证件号");
        textView_card.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        LinearLayout.LayoutParams llparams_card = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        llparams_card.weight = 2.0f;
        layout_card.addView(textView_card, llparams_card);
        EditText sdk_edt_card = new EditText(context);
        sdk_edt_card.setId(R.id.sdk_edit_id);
        sdk_edt_card.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        sdk_edt_card.setInputType(InputType.TYPE_CLASS_TEXT);
        // Set after setInputType, this listener is the one in force, so the field accepts only the
        // ten digits and an uppercase X; a lowercase x is rejected.
        sdk_edt_card.setKeyListener(DigitsKeyListener.getInstance("1234567890X"));
        sdk_edt_card.setBackgroundDrawable(null);
        sdk_edt_card.setTextColor(ResLoader.getColor(R.anim.popup_enter));
        sdk_edt_card.setHintTextColor(ResLoader.getColor(2130968598));
        sdk_edt_card.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        sdk_edt_card.setHint("身份证号");
        LinearLayout.LayoutParams llparams_edt_card = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
        llparams_edt_card.weight = 9.0f;
        layout_card.addView(sdk_edt_card, llparams_edt_card);
        Button sdk_clear_btn_card = new Button(context);
        sdk_clear_btn_card.setId(R.id.sdk_clear_btn_card);
        sdk_clear_btn_card.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
        LinearLayout.LayoutParams params_clear_btn_card = new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"));
        sdk_clear_btn_card.setVisibility(View.INVISIBLE);
        params_clear_btn_card.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"));
        layout_card.addView(sdk_clear_btn_card, params_clear_btn_card);
        formLayout.addView(layout_card, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));// 证件号
        // 信息
        View splitView8 = new View(context);
        splitView8.setBackgroundColor(ResLoader.getColor(2130968596));
        formLayout.addView(splitView8, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
        // 添加颜色分割条
        View splitView4 = new View(context);
        splitView4.setBackgroundColor(ResLoader.getColor(2130968596));
        LinearLayout.LayoutParams colorParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
        // This top margin opens a second gap: splitView8 closes the name and ID group above, and
        // splitView4 opens the group with phone, expiry and CVN2.
        colorParams2.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.split), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        formLayout.addView(splitView4, colorParams2);
        LinearLayout layout_phone = new LinearLayout(context);
        layout_phone.setGravity(Gravity.CENTER_VERTICAL);
        layout_phone.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        layout_phone.setOrientation(LinearLayout.HORIZONTAL);
        layout_phone.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
        TextView textView_phone = new TextView(context);
        textView_phone.setText("手机号");
        textView_phone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        LinearLayout.LayoutParams llparams_phone = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        llparams_phone.weight = 2.0f;
        layout_phone.addView(textView_phone, llparams_phone);
        EditText sdk_edt_phone = new EditText(context);
        // Both this digits listener and the number class set below limit the phone field to
        // digits, and the hint names the phone number kept by the bank.
        sdk_edt_phone.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        sdk_edt_phone.setId(R.id.sdk_edit_phone);
        // The keyboard action key closes input instead of moving on.
        sdk_edt_phone.setImeOptions(EditorInfo.IME_ACTION_DONE);
        sdk_edt_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        sdk_edt_phone.setBackgroundDrawable(null);
        sdk_edt_phone.setTextColor(ResLoader.getColor(R.anim.popup_enter));
        sdk_edt_phone.setHintTextColor(ResLoader.getColor(2130968598));
        sdk_edt_phone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        sdk_edt_phone.setHint("银行预留手机号");
        LinearLayout.LayoutParams llparams_edt_phone = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
        llparams_edt_phone.weight = 9.0f;
        layout_phone.addView(sdk_edt_phone, llparams_edt_phone);
        Button sdk_clear_btn_phone = new Button(context);
        sdk_clear_btn_phone.setId(R.id.sdk_clear_btn_phone);
        sdk_clear_btn_phone.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
        LinearLayout.LayoutParams params_clear_btn_phone = new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"));

        sdk_clear_btn_phone.setVisibility(View.INVISIBLE);
        params_clear_btn_phone.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"));
        layout_phone.addView(sdk_clear_btn_phone, params_clear_btn_phone);
        formLayout.addView(layout_phone, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));// 银行预留手机号
        // 添加分割线
        View splitView5 = new View(context);
        splitView5.setBackgroundColor(ResLoader.getColor(2130968596));
        formLayout.addView(splitView5, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
        // The expiry row has its own id, so its visibility can be changed as one unit; the divider
        // above it, splitView5, is outside the row and is not affected.
        LinearLayout layout_deadline = new LinearLayout(context);
        layout_deadline.setGravity(Gravity.CENTER_VERTICAL);
        layout_deadline.setId(R.id.sdk_layout_expired);
        layout_deadline.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        layout_deadline.setOrientation(LinearLayout.HORIZONTAL);
        layout_deadline.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
        TextView textView_deadline = new TextView(context);
        textView_deadline.setText("有效期");
        textView_deadline.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        LinearLayout.LayoutParams llparams_deadline = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        llparams_deadline.weight = 2.0f;
        layout_deadline.addView(textView_deadline, llparams_deadline);
        EditText sdk_edt_deadline = new EditText(context);
        sdk_edt_deadline.setKeyListener(DigitsKeyListener.getInstance("1234567890/"));
        sdk_edt_deadline.setId(R.id.cardlistdeadline);
        sdk_edt_deadline.setImeOptions(EditorInfo.IME_ACTION_DONE);
        sdk_edt_deadline.setInputType(InputType.TYPE_CLASS_NUMBER);
        sdk_edt_deadline.setBackgroundDrawable(null);
        sdk_edt_deadline.setTextColor(ResLoader.getColor(R.anim.popup_enter));
        sdk_edt_deadline.setHintTextColor(ResLoader.getColor(2130968598));
        // The field starts empty, so only the hint shows, and the hint asks for month and year as
        // four digits with no slash, such as 0313 for 03/13.
        sdk_edt_deadline.setText("");
        sdk_edt_deadline.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        sdk_edt_deadline.setHint("卡正面有效期，如03/13就输入0313");
        LinearLayout.LayoutParams llparams_edt_deadline = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
        llparams_edt_deadline.weight = 9.0f;
        layout_deadline.addView(sdk_edt_deadline, llparams_edt_deadline);
        Button sdk_clear_btn_deadline = new Button(context);
        sdk_clear_btn_deadline.setId(R.id.sdk_clear_btn_deadline);
        sdk_clear_btn_deadline.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
        LinearLayout.LayoutParams params_clear_btn_deadline = new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"));
        sdk_clear_btn_deadline.setVisibility(View.INVISIBLE);
        params_clear_btn_deadline.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"));
        layout_deadline.addView(sdk_clear_btn_deadline, params_clear_btn_deadline);
        formLayout.addView(layout_deadline, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));// 有效期
        // cvn2Section puts the CVN2 row and a divider above and below it under one id, so changing
        // that id's visibility shows or hides the row and both lines together. Its height wraps
        // its content, so when GONE it takes no space and the link moves up under the expiry row.
        LinearLayout cvn2Section = new LinearLayout(context);
        cvn2Section.setId(R.id.sdk_layout_cvn2);
        cvn2Section.setOrientation(LinearLayout.VERTICAL);
        View splitView9 = new View(context);
        splitView9.setBackgroundColor(ResLoader.getColor(2130968596));
        cvn2Section.addView(splitView9, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
        LinearLayout layout_cvn2 = new LinearLayout(context);
        layout_cvn2.setGravity(Gravity.CENTER_VERTICAL);
        layout_cvn2.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        layout_cvn2.setOrientation(LinearLayout.HORIZONTAL);
        layout_cvn2.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
        TextView textView_cvn2 = new TextView(context);
        textView_cvn2.setText("CVN2");
        textView_cvn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        LinearLayout.LayoutParams llparams_cvn2 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        llparams_cvn2.weight = 2.0f;
        layout_cvn2.addView(textView_cvn2, llparams_cvn2);
        EditText sdk_edt_cvn2 = new EditText(context);
        sdk_edt_cvn2.setId(R.id.etInputCVN2);
        sdk_edt_cvn2.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Number class only; unlike the phone and ID fields, no DigitsKeyListener is attached
        // here.
        sdk_edt_cvn2.setInputType(InputType.TYPE_CLASS_NUMBER);
        sdk_edt_cvn2.setBackgroundDrawable(null);
        sdk_edt_cvn2.setTextColor(ResLoader.getColor(R.anim.popup_enter));
        sdk_edt_cvn2.setHintTextColor(ResLoader.getColor(2130968598));
        sdk_edt_cvn2.setText("");
        sdk_edt_cvn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        sdk_edt_cvn2.setHint("银行卡背面末三位或四位数字");
        LinearLayout.LayoutParams llparams_edt_cvn2 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
        llparams_edt_cvn2.weight = 9.0f;
        layout_cvn2.addView(sdk_edt_cvn2, llparams_edt_cvn2);
        Button sdk_clear_btn_cvn2 = new Button(context);
        // The CVN2 field and its clear button use etInputCVN2 ids instead of the sdk_ naming of
        // the other rows, so lookups must use these names.
        sdk_clear_btn_cvn2.setId(R.id.etInputCVN2Clear);
        sdk_clear_btn_cvn2.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
        LinearLayout.LayoutParams params_clear_btn_cvn2 = new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"));
        sdk_clear_btn_cvn2.setVisibility(View.INVISIBLE);
        params_clear_btn_cvn2.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"));
        layout_cvn2.addView(sdk_clear_btn_cvn2, params_clear_btn_cvn2);
        cvn2Section.addView(layout_cvn2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));// CVN2
        View splitView10 = new View(context);
        splitView10.setBackgroundColor(ResLoader.getColor(2130968596));
        cvn2Section.addView(splitView10, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
        formLayout.addView(cvn2Section, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // 查看协议
        TextView textView_ProtocolHyperlink = new TextView(context);
        // RIGHT gravity in a full-width view puts the text at the padded right edge; setClickable
        // is needed because a plain TextView does not take taps by default.
        textView_ProtocolHyperlink.setGravity(Gravity.RIGHT);
        textView_ProtocolHyperlink.setId(R.id.sdk_step2_hylink_agreement);
        textView_ProtocolHyperlink.setTextColor(ResLoader.getColor(R.anim.open_enter));
        textView_ProtocolHyperlink.setText("查看快捷支付协议  >");
        textView_ProtocolHyperlink.setClickable(true);
        textView_ProtocolHyperlink.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
        textView_ProtocolHyperlink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        LinearLayout.LayoutParams llparams_agreement = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Separate top and bottom margin keys space the link from the CVN2 block and from the end
        // of the form.
        llparams_agreement.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.decode_failed), ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(R.id.maskView));
        formLayout.addView(textView_ProtocolHyperlink, llparams_agreement);
        // formLayout is complete here, so the notice and button below become its siblings in
        // mainLayout, not rows in the ruled block.
        mainLayout.addView(formLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));// 订单操作
        TextView bankTipText = new TextView(context);
        bankTipText.setId(R.id.sdk_step2_txt_book_info);
        bankTipText.setTextColor(ResLoader.getColor(2130968599));
        // Unlike the literal labels elsewhere, the notice text comes from ResLoader.getString, so
        // its wording changes there.
        bankTipText.setText(ResLoader.getString(R.dimen.text_size_6));
        bankTipText.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
        bankTipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
        LinearLayout.LayoutParams llparams9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only a top margin is set; the gap under the notice comes from the next button's own top
        // margin.
        llparams9.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.lin_user_bank_city), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        mainLayout.addView(bankTipText, llparams9);
        Button nextButton = new Button(context);
        nextButton.setId(R.id.sdk_step2_btn_next);
        nextButton.setBackgroundColor(ResLoader.getColor(2130968592));
        nextButton.setTextColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        nextButton.setText("下一步");
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
        // Full width with a fixed height key; the shared side inset is applied as margins rather
        // than padding, so the button's color stops short of both screen edges.
        LinearLayout.LayoutParams btnParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.encode_failed));
        btnParams7.setMargins(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(R.id.tv_bank_name), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
        mainLayout.addView(nextButton, btnParams7);
        // ScrollView is a FrameLayout, so its child takes FrameLayout.LayoutParams; the
        // wrap-content height lets mainLayout grow taller than the screen, which is what makes
        // scrolling possible.
        scrollView.addView(mainLayout, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Added after the header, so it sits below it and takes at most the height left under the
        // header.
        filelinearlayout.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Only the root comes back; callers reach individual views through the ids assigned above.
        return filelinearlayout;
    }
}
