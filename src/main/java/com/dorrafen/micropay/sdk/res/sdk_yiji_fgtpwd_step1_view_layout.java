/*
 * Builds in code, with no XML, the view tree for the first step of a verification-code screen. At
 * the top is a coloured title bar with a back button and a centred title. Below it is a scrollable
 * body holding a tip strip, a divider, a row that pairs a digits-only code field with a send-code
 * button, and a bottom block with a full-width next button and a centred hint. Colours, sizes and
 * most strings are resolved through ResLoader while the tree is built, and every createView call
 * makes a new tree. Several views get fixed ids so that code holding the returned root can find
 * them, because no listeners are attached here.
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
 * Declares no fields and keeps no state, so one instance can build any number of trees.
 */
public class sdk_yiji_fgtpwd_step1_view_layout {

    /**
     * Stacks the title block and then the scroll view in a vertical root. Each child is configured
     * and added before its parent is added to the next level up.
     */
    public View createView(Context context) {
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setBackgroundColor(ResLoader.getColor(2130968591));
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        // 标题，包括标题栏和标题
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setId(R.color.common_popupwindow_checked);
        titleLayout.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
        titleLayout.setOrientation(LinearLayout.VERTICAL);

        // 标题栏
        RelativeLayout titleBar = new RelativeLayout(context);
        titleBar.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
        // The same horizontal padding dimension is used again for the tip text, the code row and
        // the bottom block, so their left and right edges line up with the bar. Vertical padding
        // is zero.
        titleBar.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader
                .getDim(0.0D, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader
                .getDim(0.0D, "dp"));

        // 左侧返回按钮
        ImageButton backButton = new ImageButton(context);
        // The fixed id is the only way for outside code to reach this button, since no click
        // handling is set here.
        backButton.setId(2131230749);
        backButton.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.arrow_down));
        // Width and height come from two separate dimensions. The two rules below place the button
        // at the start of the bar, at its vertical middle.
        RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(ResLoader
                .getDim(R.id.disabled), ResLoader.getDim(R.id.pullFromStart));
        backButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        titleBar.addView(backButton, backButtonParams);

        // 标题
        TextView titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setText("收银台-易极付");
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader
                .getDim(R.id.search_book_contents_failed));
        RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title is centred on the whole bar, not on the space to the right of the back button.
        titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(titleText, titleTextParams);

        // The bar and its wrapper use the same height dimension, so the wrapper shows exactly the
        // bar.
        LinearLayout.LayoutParams titleBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader
                .getDim(R.id.pullFromEnd));
        titleLayout.addView(titleBar, titleBarParams);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader
                .getDim(R.id.pullFromEnd));
        rootLayout.addView(titleLayout, titleLayoutParams);

        // 滚动容器
        ScrollView scrollView = new ScrollView(context);
        // 可滚动主界面
        RelativeLayout contentLayout = new RelativeLayout(context);

        // mainLayout is the vertical stack inside the scrolling content, and it carries its own
        // fixed id.
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setId(2131230793);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout tipLayout = new LinearLayout(context);
        // Gravity CENTER places the tip text in the middle of a strip whose height is fixed where
        // the strip is added below.
        tipLayout.setGravity(Gravity.CENTER);
        tipLayout.setBackgroundColor(ResLoader.getColor(2130968597));
        tipLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 提示信息
        TextView tipText = new TextView(context);
        tipText.setId(2131230750);
        tipText.setTextColor(ResLoader.getColor(R.anim.open_enter));
        // The tip text is loaded through ResLoader, while the title and button labels are
        // literals.
        tipText.setText(ResLoader.getString(R.dimen.header_footer_left_right_padding));
        tipText.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader
                .getDim(0.0D, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader
                .getDim(0.0D, "dp"));
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader
                .getDim(R.id.search_book_contents_succeeded));
        LinearLayout.LayoutParams tipTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipLayout.addView(tipText, tipTextParams);

        LinearLayout.LayoutParams tipLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ResLoader.getDim(R.id.stgv));
        mainLayout.addView(tipLayout, tipLayoutParams);

        View divider = new View(context);
        divider.setBackgroundColor(ResLoader.getColor(2130968596));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader
                .getDim(1.0D, "dp"));
        mainLayout.addView(divider, dividerParams);

        // 输入框和获取验证码按钮
        LinearLayout codeLayout = new LinearLayout(context);
        codeLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The same inset as the title bar, with no vertical padding.
        codeLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0D, "dp"));
        // 输入框
        EditText codeEdit = new EditText(context);
        // The key listener accepts only the ten digit characters. The number input type asks the
        // keyboard for a numeric layout.
        codeEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        codeEdit.setId(2131230751);
        // The keyboard's action key shows Next instead of Done, so focus can move on from the
        // field.
        codeEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        codeEdit.setHintTextColor(ResLoader.getColor(2130968598));
        // Only the left side gets padding, which insets the typed text from the field's edge.
        codeEdit.setPadding(ResLoader.getDim(R.id.tv_bill_consume), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(0.0D, "dp"));
        codeEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader
                .getDim(R.id.search_book_contents_succeeded));
        codeEdit.setHint("\u586B\u5199\u9A8C\u8BC1\u7801");
        // A width of zero plus weight 1 (set below) makes the field take whatever row width is
        // left after the button and its margin. For example, a 360px content width with a 100px
        // button and a 10dp margin of 10px leaves the field 250px.
        LinearLayout.LayoutParams codeEditParams = new LinearLayout.LayoutParams(ResLoader
                .getDim(0.0D, "dp"), LinearLayout.LayoutParams.MATCH_PARENT);

        codeEdit.setSingleLine(true);
        codeEditParams.weight = 1.0F;

        codeLayout.addView(codeEdit, codeEditParams);

        // 获取验证码按钮
        Button sendCodeButton = new Button(context);
        // A fixed id lets the caller find this button and attach the code request to it.
        sendCodeButton.setId(2131230752);
        sendCodeButton.setBackgroundColor(ResLoader.getColor(2130968593));
        sendCodeButton.setTextColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        sendCodeButton.setText("获取验证码");
        // 10dp of padding on every side keeps the label clear of the button's edges.
        sendCodeButton.setPadding(ResLoader.getDim(10.0D, "dp"), ResLoader.getDim(10.0D, "dp"), ResLoader.getDim(10.0D, "dp"), ResLoader.getDim(10.0D, "dp"));
        sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));
        // The button is as tall as the row, so it lines up with the field beside it.
        LinearLayout.LayoutParams sendCodeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        sendCodeButton.setSingleLine(true);
        // The 10dp left margin separates the button from the field. It counts against the width
        // the weighted field can claim.
        sendCodeParams.setMargins(ResLoader.getDim(10.0D, "dp"), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(0.0D, "dp"));
        codeLayout.addView(sendCodeButton, sendCodeParams);
        // The row height comes from a fixed dimension, which both children fill through
        // MATCH_PARENT.
        LinearLayout.LayoutParams codeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader
                .getDim(R.id.img_scanning));
        // Only a top margin, which spaces the code row below the divider.
        codeLayoutParams.setMargins(ResLoader.getDim(0.0D, "dp"), ResLoader
                .getDim(R.id.edit_bank_id), ResLoader.getDim(0.0D, "dp"), ResLoader
                .getDim(0.0D, "dp"));
        mainLayout.addView(codeLayout, codeLayoutParams);


        // Stacks the next button above the hint, using the same horizontal inset as the rows
        // above.
        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        bottomLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0D, "dp"));
        // 下一步按钮
        Button nextButton = new Button(context);
        // A fixed id for the caller, since this method attaches no click handling.
        nextButton.setId(2131230761);
        nextButton.setBackgroundColor(ResLoader.getColor(2130968592));
        nextButton.setTextColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        nextButton.setText("下一步");
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));
        // Full width within the block's padding, with its height taken from a dimension.
        LinearLayout.LayoutParams nextButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.encode_failed));
        bottomLayout.addView(nextButton, nextButtonParams);

        // 提示
        TextView hintText = new TextView(context);
        // With MATCH_PARENT width, CENTER gravity centres the hint across the whole block.
        hintText.setGravity(Gravity.CENTER);
        hintText.setTextColor(ResLoader.getColor(2130968599));
        // The hint text is loaded through ResLoader, like the tip text.
        hintText.setText(ResLoader.getString(R.dimen.indicator_internal_padding));
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
        LinearLayout.LayoutParams hintTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A top margin separates the hint from the button above it.
        hintTextParams.setMargins(ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(R.id.launch_product_query), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(0.0D, "dp"));
        bottomLayout.addView(hintText, hintTextParams);
        LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A top margin separates the bottom block from the code row.
        bottomLayoutParams.setMargins(ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(R.id.listview_bill), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(0.0D, "dp"));
        mainLayout.addView(bottomLayout, bottomLayoutParams);
        // mainLayout fills contentLayout, which exists only to wrap it inside the scroll view.
        RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        contentLayout.addView(mainLayout, mainLayoutParams);
        // ScrollView declares no LayoutParams of its own, so ScrollView.LayoutParams refers to the
        // inherited FrameLayout.LayoutParams, and this assignment compiles.
        ScrollView.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(0.0D, "dp"));
        scrollView.addView(contentLayout, contentLayoutParams);
        // The scroll view wraps its content within the vertical root, below the fixed-height title
        // block.
        LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootLayout.addView(scrollView, scrollViewParams);

        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The returned root has no parent, so the caller must attach it to a window or container.
        return rootLayout;
    }
}
