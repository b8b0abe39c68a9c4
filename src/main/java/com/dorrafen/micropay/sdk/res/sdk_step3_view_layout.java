/*
 * Builds, with view constructors rather than XML inflation, the view tree for one screen of a
 * payment form and returns its root. The root stacks a fixed header bar, holding a left-aligned
 * image button and a centered title, above a ScrollView. The ScrollView's single column holds a
 * caption band, a verification-code row, a quick-payment checkbox, a set-and-confirm password
 * block, and a full-width next button with a note. Colors, sizes, drawables and three strings come
 * from ResLoader, keyed by R constants or raw integers; the other texts are literals. Each call
 * keeps no state and builds a fresh, unattached tree.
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
import android.widget.CheckBox;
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

public class sdk_step3_view_layout {
    /**
     * Every container follows the same pattern: it is configured, its children are built and added
     * with their own LayoutParams, and only then is it added to its parent. For a LinearLayout,
     * the order of addView calls is the order on screen, so moving a block of statements moves
     * that section. The Context is used only to construct views.
     */
    public View createView(Context context) {
        LinearLayout inflateLinearLayout0 = new LinearLayout(context);
        // Root column with two children: the header wrapper, and the ScrollView, which is added at
        // the end of the method.
        inflateLinearLayout0.setBackgroundColor(ResLoader.getColor(2130968591));
        inflateLinearLayout0.setOrientation(LinearLayout.VERTICAL);

        LinearLayout inflateLinearLayout1 = new LinearLayout(context);
        // The wrapper carries an id so the header can be looked up in the returned tree; it uses
        // the same background color key as the bar inside it.
        inflateLinearLayout1.setId(R.color.common_popupwindow_checked);
        inflateLinearLayout1.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
        inflateLinearLayout1.setOrientation(LinearLayout.VERTICAL);

        // A RelativeLayout lets the image button and the title share one area, each placed by its
        // own rules. Horizontal padding comes from the R.id.scrollview dimension key and vertical
        // padding is zero.
        RelativeLayout inflateRelativeLayout2 = new RelativeLayout(context);
        inflateRelativeLayout2.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
        inflateRelativeLayout2.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));

        ImageButton inflateImageButton3 = new ImageButton(context);
        inflateImageButton3.setId(R.id.layout_main);
        inflateImageButton3.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.arrow_down));
        // The button's width and height come from two ResLoader dimensions; the rules pin it to
        // the left edge and center it vertically in the bar.
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ResLoader.getDim(R.id.disabled), ResLoader.getDim(R.id.pullFromStart));
        params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params4.addRule(RelativeLayout.CENTER_VERTICAL);
        inflateImageButton3.setScaleType(ImageView.ScaleType.FIT_CENTER);
        inflateRelativeLayout2.addView(inflateImageButton3, params4);

        TextView inflateTextView6 = new TextView(context);
        inflateTextView6.setTextColor(Color.WHITE);
        inflateTextView6.setText("收银台-易极付");
        // With COMPLEX_UNIT_DIP, setTextSize reads the number returned by ResLoader.getDim as a
        // count of dip. Every text size in this method is set the same way.
        inflateTextView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centers the title on the whole bar, independent of the button, so the
        // title's position does not depend on the button's size.
        params7.addRule(RelativeLayout.CENTER_IN_PARENT);
        inflateRelativeLayout2.addView(inflateTextView6, params7);
        // The bar and its wrapper take their height from the same key (R.id.pullFromEnd), so the
        // wrapper fits the bar exactly. Changing one without the other leaves a gap or clips the
        // bar.
        inflateLinearLayout1.addView(inflateRelativeLayout2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.pullFromEnd)));
        inflateLinearLayout0.addView(inflateLinearLayout1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.pullFromEnd)));

        // A ScrollView accepts only one direct child, so the form is wrapped in a RelativeLayout,
        // which in turn holds the single vertical column built next.
        ScrollView inflateScrollView9 = new ScrollView(context);
        RelativeLayout inflateRelativeLayout10 = new RelativeLayout(context);

        LinearLayout inflateLinearLayout11 = new LinearLayout(context);
        // Main column of the form. The sections below are appended to it in this order: caption
        // band, divider, code row, checkbox block, password block, next-button block.
        inflateLinearLayout11.setId(R.id.change_source);
        inflateLinearLayout11.setOrientation(LinearLayout.VERTICAL);

        LinearLayout inflateLinearLayout12 = new LinearLayout(context);
        // Centered horizontal band whose only child is the caption text; its height comes from the
        // R.id.stgv key when it is added to the column.
        inflateLinearLayout12.setGravity(Gravity.CENTER);
        inflateLinearLayout12.setBackgroundColor(ResLoader.getColor(2130968597));
        inflateLinearLayout12.setOrientation(LinearLayout.HORIZONTAL);

        TextView inflateTextView13 = new TextView(context);
        inflateTextView13.setId(R.id.layout_title_tv);
        inflateTextView13.setTextColor(ResLoader.getColor(R.anim.open_enter));
        // The caption text is fetched through ResLoader.getString, with an R.dimen constant as the
        // key.
        inflateTextView13.setText(ResLoader.getString(R.dimen.header_footer_left_right_padding));
        inflateTextView13.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
        inflateTextView13.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        inflateLinearLayout12.addView(inflateTextView13, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        inflateLinearLayout11.addView(inflateLinearLayout12, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.stgv)));

        View inflateView14 = new View(context);
        // Full-width divider 1dp high. All four dividers in this file use this same color key.
        inflateView14.setBackgroundColor(ResLoader.getColor(2130968596));
        inflateLinearLayout11.addView(inflateView14, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));

        LinearLayout inflateLinearLayout15 = new LinearLayout(context);
        inflateLinearLayout15.setOrientation(LinearLayout.HORIZONTAL);
        // Row that places the code input and the get-code button side by side, with the same side
        // padding as the header.
        inflateLinearLayout15.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));

        EditText inflateEditText16 = new EditText(context);
        inflateEditText16.setKeyListener(DigitsKeyListener.getInstance("1234567890"));//设置内容的类型
        inflateEditText16.setId(R.id.pull_to_load_text);
        // IME_ACTION_NEXT makes the keyboard's action key move focus to the next field instead of
        // closing the keyboard.
        inflateEditText16.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // TYPE_CLASS_NUMBER requests a numeric keyboard; the hint below reads "enter verification
        // code".
        inflateEditText16.setInputType(InputType.TYPE_CLASS_NUMBER);
        inflateEditText16.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        inflateEditText16.setTextColor(ResLoader.getColor(R.anim.slide_in_from_top));
        inflateEditText16.setHintTextColor(ResLoader.getColor(2130968598));
        inflateEditText16.setPadding(ResLoader.getDim(R.id.tv_bill_consume), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        inflateEditText16.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        inflateEditText16.setHint("填写验证码");
        // Width 0 with weight 1.0 gives the input all the width left after the button's
        // wrap-content width and its 10dp left margin. For example, with 300dp usable and a 90dp
        // button, the input gets 300 − 90 − 10 = 200dp.
        LinearLayout.LayoutParams params18 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.MATCH_PARENT);
        // Keeps the code on one line, so Enter triggers the IME action instead of adding a line
        // break, and the row height does not grow.
        inflateEditText16.setSingleLine();
        params18.weight = 1.0F;
        inflateLinearLayout15.addView(inflateEditText16, params18);

        // Button labelled "get verification code"; its id lets it be found in the returned tree.
        Button inflateButton19 = new Button(context);
        inflateButton19.setId(R.id.finish_btn);
        inflateButton19.setBackgroundColor(ResLoader.getColor(2130968593));
        inflateButton19.setTextColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        inflateButton19.setText("获取验证码");
        // Fixed 10dp padding on every side, where most other sizes come from keyed dimensions.
        inflateButton19.setPadding(ResLoader.getDim(10.0, "dp"), ResLoader.getDim(10.0, "dp"), ResLoader.getDim(10.0, "dp"), ResLoader.getDim(10.0, "dp"));
        inflateButton19.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        // MATCH_PARENT height makes the button fill the row height set below by R.id.img_scanning,
        // so its top and bottom line up with the input.
        LinearLayout.LayoutParams params21 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        inflateButton19.setSingleLine();
        params21.setMargins(ResLoader.getDim(10.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        inflateLinearLayout15.addView(inflateButton19, params21);
        LinearLayout.LayoutParams params24 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.img_scanning));
        // The row's height comes from R.id.img_scanning and its top margin from R.id.edit_bank_id;
        // the margin spaces the row away from the divider above.
        params24.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.edit_bank_id), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        inflateLinearLayout11.addView(inflateLinearLayout15, params24);

        LinearLayout inflateLinearLayout25 = new LinearLayout(context);
        // Vertical block that holds only the quick-payment checkbox, padded like the other rows.
        inflateLinearLayout25.setOrientation(LinearLayout.VERTICAL);
        inflateLinearLayout25.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));

        CheckBox inflateCheckBox26 = new CheckBox(context);
        inflateCheckBox26.setId(R.id.plug);
        inflateCheckBox26.setTextColor(ResLoader.getColor(R.anim.slide_in_from_top));
        inflateCheckBox26.setText("  开通快捷支付");
        // Quick payment starts opted in; the user must clear the box to opt out.
        inflateCheckBox26.setChecked(true);
        inflateCheckBox26.setPadding(ResLoader.getDim(R.id.tv_bill_repay), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        inflateCheckBox26.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        LinearLayout.LayoutParams params28 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Replaces the standard check mark with a drawable from ResLoader, so the box's look in
        // each state comes from that drawable.
        inflateCheckBox26.setButtonDrawable(ResLoader.getDrawable(R.drawable.bg_main_4));
        inflateLinearLayout25.addView(inflateCheckBox26, params28);

        LinearLayout.LayoutParams params35 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same key sets the top and bottom margins, giving the checkbox block equal space
        // above and below.
        params35.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.webView), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.webView));
        inflateLinearLayout11.addView(inflateLinearLayout25, params35);

        LinearLayout inflateLinearLayout36 = new LinearLayout(context);
        // Container for the whole password section, with an id so the section can be looked up as
        // one unit. It stacks a divider, the set-password row, a divider, the confirm row, a
        // divider and a note.
        inflateLinearLayout36.setId(R.id.password);
        inflateLinearLayout36.setOrientation(LinearLayout.VERTICAL);

        View inflateView37 = new View(context);
        inflateView37.setBackgroundColor(ResLoader.getColor(2130968596));
        inflateLinearLayout36.addView(inflateView37, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));

        LinearLayout inflateLinearLayout38 = new LinearLayout(context);
        // Row holding a label, a masked input and a clear button, all centered vertically, with
        // the same side padding as the other rows.
        inflateLinearLayout38.setGravity(Gravity.CENTER_VERTICAL);
        inflateLinearLayout38.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        inflateLinearLayout38.setOrientation(LinearLayout.HORIZONTAL);
        inflateLinearLayout38.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));

        TextView inflateTextView40 = new TextView(context);
        inflateTextView40.setText("设置密码");
        inflateTextView40.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        // Label and input split the width left after the clear button in a 3:9 ratio. The 20dp
        // button and its 8dp right margin are removed first; the label then gets 3/12 and the
        // input 9/12. With 268dp left, that is 67dp and 201dp. The confirm row uses the same
        // weights, so both inputs start at the same x.
        LinearLayout.LayoutParams params42 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        params42.weight = 3.0F;
        inflateLinearLayout38.addView(inflateTextView40, params42);

        EditText inflateEditText43 = new EditText(context);
        inflateEditText43.setId(R.id.t);
        inflateEditText43.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The text class with the password variation, plus PasswordTransformationMethod, hides
        // typed characters. The null background removes the EditText's default background, so the
        // row's color shows through.
        inflateEditText43.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        inflateEditText43.setBackgroundDrawable(null);
        inflateEditText43.setTextColor(ResLoader.getColor(R.anim.popup_enter));
        inflateEditText43.setHintTextColor(ResLoader.getColor(2130968598));
        inflateEditText43.setTransformationMethod(PasswordTransformationMethod.getInstance());
        inflateEditText43.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        inflateEditText43.setHint("请输入密码");
        LinearLayout.LayoutParams params47 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        params47.weight = 9.0F;
        inflateLinearLayout38.addView(inflateEditText43, params47);

        Button inflateButton48 = new Button(context);
        inflateButton48.setId(R.id.password_clear);
        inflateButton48.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
        LinearLayout.LayoutParams params50 = new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"));
        // INVISIBLE rather than GONE, so the 20dp button and its margin still take up space and
        // showing the button later does not change the input's width.
        inflateButton48.setVisibility(View.INVISIBLE);
        params50.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"));
        inflateLinearLayout38.addView(inflateButton48, params50);
        // Both password rows take their height from R.id.ptrstgv.
        inflateLinearLayout36.addView(inflateLinearLayout38, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));

        View inflateView51 = new View(context);
        inflateView51.setBackgroundColor(ResLoader.getColor(2130968596));
        inflateLinearLayout36.addView(inflateView51, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));

        LinearLayout inflateLinearLayout52 = new LinearLayout(context);
        inflateLinearLayout52.setGravity(Gravity.CENTER_VERTICAL);
        inflateLinearLayout52.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        inflateLinearLayout52.setOrientation(LinearLayout.HORIZONTAL);
        inflateLinearLayout52.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));

        TextView inflateTextView53 = new TextView(context);
        inflateTextView53.setText("确认密码");
        inflateTextView53.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        LinearLayout.LayoutParams params55 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        params55.weight = 3.0F;
        inflateLinearLayout52.addView(inflateTextView53, params55);

        EditText inflateEditText56 = new EditText(context);
        inflateEditText56.setId(R.id.pull_to_load_footer);
        // IME_ACTION_DONE is used on the confirm field, the last input on the screen; the code and
        // password fields before it use NEXT.
        inflateEditText56.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inflateEditText56.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        inflateEditText56.setBackgroundDrawable(null);
        inflateEditText56.setTextColor(ResLoader.getColor(R.anim.popup_enter));
        inflateEditText56.setHintTextColor(ResLoader.getColor(2130968598));
        inflateEditText56.setTransformationMethod(PasswordTransformationMethod.getInstance());
        inflateEditText56.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        // The hint reads "enter password again"; otherwise the field is set up like the first
        // password input.
        inflateEditText56.setHint("请再次输入密码");
        LinearLayout.LayoutParams params60 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        params60.weight = 9.0F;
        inflateLinearLayout52.addView(inflateEditText56, params60);

        Button inflateButton61 = new Button(context);
        inflateButton61.setId(R.id.password2_clear);
        inflateButton61.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.bg_main_1));
        LinearLayout.LayoutParams params63 = new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"));
        // Hidden in the same way as the first clear button, so the two rows keep identical
        // layouts.
        inflateButton61.setVisibility(View.INVISIBLE);
        params63.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"));
        inflateLinearLayout52.addView(inflateButton61, params63);
        inflateLinearLayout36.addView(inflateLinearLayout52, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.ptrstgv)));

        View inflateView64 = new View(context);
        inflateView64.setBackgroundColor(ResLoader.getColor(2130968596));
        inflateLinearLayout36.addView(inflateView64, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));

        LinearLayout inflateLinearLayout65 = new LinearLayout(context);
        // Left padding only, so the note lines up with the row content above it.
        inflateLinearLayout65.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));

        TextView inflateTextView66 = new TextView(context);
        inflateTextView66.setTextColor(ResLoader.getColor(R.anim.popup_enter));
        inflateTextView66.setText(ResLoader.getString(R.dimen.header_footer_top_bottom_padding));
        // The note's text size key, R.id.about_version_code, is shared with the note under the
        // next button.
        inflateTextView66.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
        LinearLayout.LayoutParams params68 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params68.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.webView), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.webView));
        inflateLinearLayout65.addView(inflateTextView66, params68);
        inflateLinearLayout36.addView(inflateLinearLayout65, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams params69 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Top margin from R.id.tv_bank_name separates the password section from the checkbox
        // block.
        params69.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.tv_bank_name), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        inflateLinearLayout11.addView(inflateLinearLayout36, params69);

        LinearLayout inflateLinearLayout70 = new LinearLayout(context);
        inflateLinearLayout70.setOrientation(LinearLayout.VERTICAL);
        // Block holding the full-width next button and a centered note under it.
        inflateLinearLayout70.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));

        Button inflateButton71 = new Button(context);
        inflateButton71.setId(R.id.pull_to_refresh_progress);
        inflateButton71.setBackgroundColor(ResLoader.getColor(2130968592));
        inflateButton71.setTextColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        inflateButton71.setText("下一步");
        // The next button's text size uses the same key as the header title,
        // R.id.search_book_contents_failed; its height comes from R.id.encode_failed.
        inflateButton71.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
        LinearLayout.LayoutParams params73 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.encode_failed));
        inflateLinearLayout70.addView(inflateButton71, params73);

        TextView inflateTextView76 = new TextView(context);
        inflateTextView76.setGravity(Gravity.CENTER);
        inflateTextView76.setTextColor(ResLoader.getColor(2130968599));
        inflateTextView76.setText(ResLoader.getString(R.dimen.indicator_internal_padding));
        inflateTextView76.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
        LinearLayout.LayoutParams params78 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Top margin from R.id.launch_product_query sets the gap between the button and the note.
        params78.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.launch_product_query), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        inflateLinearLayout70.addView(inflateTextView76, params78);
        LinearLayout.LayoutParams params79 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Top margin from R.id.listview_bill sets the gap between the password section and the
        // next button.
        params79.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.listview_bill), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        inflateLinearLayout11.addView(inflateLinearLayout70, params79);
        // The column fills the RelativeLayout, which becomes the ScrollView's only child; the
        // ScrollView is then added under the header with wrap-content height.
        inflateRelativeLayout10.addView(inflateLinearLayout11, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        inflateScrollView9.addView(inflateRelativeLayout10, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(0.0, "dp")));
        inflateLinearLayout0.addView(inflateScrollView9, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Returns the root without a parent; the caller attaches it, for example with
        // setContentView.
        return inflateLinearLayout0;
    }

}
