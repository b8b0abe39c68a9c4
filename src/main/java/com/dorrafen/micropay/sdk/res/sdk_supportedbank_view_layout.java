/*
 * Builds, entirely in code, the view tree for a screen that lists banks under two selectable
 * card-type tabs, and returns a vertical LinearLayout as its root. The root stacks three children
 * in order: a title bar, a horizontal row of two equal-width tabs, and a ListView. The title bar
 * is a RelativeLayout with a back button at its left and a centered title. Each tab is a text
 * label over a thin indicator bar. Colors, drawables and sizes all come from ResLoader rather than
 * XML, and other code finds children through the ids set here (cancelBtn, debitLayout, debitTv,
 * debitIndicator, creditLayout, creditTv, creditIndicator, stickyList).
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralterex.loan.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Holds no state, so each createView call builds a fresh, independent tree and one instance can be
 * reused.
 */
public class sdk_supportedbank_view_layout {

    /**
     * Builds top-down, adding each child with its own LayoutParams; the order of addView calls on
     * the root fixes the vertical order of title bar, tab row and list.
     */
    public View createView(Context ctx) {
        LinearLayout ll = new LinearLayout(ctx);
        ll.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        ll.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout rl = new RelativeLayout(ctx);
        rl.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
        // Only horizontal padding is set, so nothing trims the bar's height, which pp__rl fixes
        // below.
        rl.setPadding(ResLoader.getDim(R.id.scrollview),
                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview),
                ResLoader.getDim(0.0, "dp"));
        ImageButton img = new ImageButton(ctx);
        img.setId(R.id.cancelBtn);
        img.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.arrow_down));
        RelativeLayout.LayoutParams pp_img = new RelativeLayout.LayoutParams(
                ResLoader.getDim(R.id.disabled),
                ResLoader.getDim(R.id.pullFromStart));
        // These two rules pin the button to the left edge and center it vertically. The title uses
        // CENTER_IN_PARENT instead, so it stays centered across the full bar width whatever the
        // button's size.
        pp_img.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        pp_img.addRule(RelativeLayout.CENTER_VERTICAL);
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        rl.addView(img, pp_img);
        TextView tv = new TextView(ctx);
        tv.setTextColor(Color.WHITE);
        tv.setText("收银台-易极付");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(R.id.search_book_contents_failed));
        RelativeLayout.LayoutParams pp_tv = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pp_tv.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.addView(tv, pp_tv);
        // The bar spans the root's width, and its height is a fixed ResLoader dimension.
        LinearLayout.LayoutParams pp__rl = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                ResLoader.getDim(R.id.pullFromEnd));
        ll.addView(rl, pp__rl);
        LinearLayout ll_0 = new LinearLayout(ctx);
        ll_0.setOrientation(LinearLayout.HORIZONTAL);
        // The tab row gets only vertical padding; its horizontal space is shared entirely by the
        // two weighted halves below.
        ll_0.setPadding(ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(R.id.scrollview));
        LinearLayout ll_2 = new LinearLayout(ctx);
        ll_2.setGravity(Gravity.CENTER);
        ll_2.setId(R.id.debitLayout);
        LinearLayout ll_3 = new LinearLayout(ctx);
        ll_3.setGravity(Gravity.CENTER);
        ll_3.setOrientation(LinearLayout.VERTICAL);
        TextView tv_4 = new TextView(ctx);
        tv_4.setId(R.id.debitTv);
        tv_4.setText("储蓄卡");
        tv_4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(15.0, "sp"));
        LinearLayout.LayoutParams pp_tv_4 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ll_3.addView(tv_4, pp_tv_4);
        View v_5 = new View(ctx);
        v_5.setId(R.id.debitIndicator);
        v_5.setBackgroundColor(ResLoader.getColor(2130968598));
        LinearLayout.LayoutParams pp_v_5 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ResLoader.getDim(3.0, "dp"));
        // The indicator starts INVISIBLE rather than GONE, so it still takes up its 3dp height and
        // 10dp top margin. Showing one indicator later marks a selected tab without changing the
        // row's height.
        v_5.setVisibility(View.INVISIBLE);
        pp_v_5.setMargins(ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(10.0, "dp"), ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(0.0, "dp"));
        ll_3.addView(v_5, pp_v_5);
        // The column is 80dp wide. The indicator's MATCH_PARENT width spans this column, so the
        // bar is 80dp wide and not just as wide as the label.
        LinearLayout.LayoutParams pp__ll_3 = new LinearLayout.LayoutParams(
                ResLoader.getDim(80.0, "dp"), LayoutParams.MATCH_PARENT);
        ll_2.addView(ll_3, pp__ll_3);
        // Zero width with weight 1 on each half splits the row evenly; for example, a 360px row
        // gives each half 180px. The centered outer layout then places the 80dp column in the
        // middle of its half.
        LinearLayout.LayoutParams pp__ll_2 = new LinearLayout.LayoutParams(
                ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
        pp__ll_2.weight = 1;
        ll_0.addView(ll_2, pp__ll_2);
        LinearLayout ll_6 = new LinearLayout(ctx);
        ll_6.setGravity(Gravity.CENTER);
        ll_6.setId(R.id.creditLayout);
        LinearLayout ll_7 = new LinearLayout(ctx);
        ll_7.setGravity(Gravity.CENTER);
        ll_7.setOrientation(LinearLayout.VERTICAL);
        TextView tv_8 = new TextView(ctx);
        tv_8.setId(R.id.creditTv);
        tv_8.setText("信用卡");
        tv_8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(15.0, "sp"));
        LinearLayout.LayoutParams pp_tv_8 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ll_7.addView(tv_8, pp_tv_8);
        View v_9 = new View(ctx);
        v_9.setId(R.id.creditIndicator);
        v_9.setBackgroundColor(ResLoader.getColor(2130968598));
        LinearLayout.LayoutParams pp_v_9 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ResLoader.getDim(3.0, "dp"));
        v_9.setVisibility(View.INVISIBLE);
        pp_v_9.setMargins(ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(10.0, "dp"), ResLoader.getDim(0.0, "dp"),
                ResLoader.getDim(0.0, "dp"));
        ll_7.addView(v_9, pp_v_9);
        LinearLayout.LayoutParams pp__ll_7 = new LinearLayout.LayoutParams(
                ResLoader.getDim(80.0, "dp"), LayoutParams.MATCH_PARENT);
        ll_6.addView(ll_7, pp__ll_7);
        // This must keep the same weight as the other half, or the two tabs stop being equal in
        // width.
        LinearLayout.LayoutParams pp__ll_6 = new LinearLayout.LayoutParams(
                ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
        pp__ll_6.weight = 1;
        ll_0.addView(ll_6, pp__ll_6);
        LinearLayout.LayoutParams pp__ll_0 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ll.addView(ll_0, pp__ll_0);
        // The ListView is added last, so it sits below the tabs. It has no weight, so its height
        // comes from WRAP_CONTENT measurement and not from leftover space.
        ListView list = new ListView(ctx);
        list.setId(R.id.stickyList);
        LinearLayout.LayoutParams pp_list = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ll.addView(list, pp_list);
        LinearLayout.LayoutParams pp__ll = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The root is returned unattached; the parent it is added to sets its layout params.
        return ll;
    }
}
