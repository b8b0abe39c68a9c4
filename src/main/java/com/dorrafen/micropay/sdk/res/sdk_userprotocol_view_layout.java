/*
 * Builds, in code, a screen that shows web content under the same title bar used by the
 * supported-bank layout. A vertical LinearLayout holds a RelativeLayout bar, with a left-aligned
 * back button (id cancelBtn) and a centered fixed title, followed by a WebView (id webview). No
 * page is loaded here; other code finds the WebView by its id and drives it.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralterex.loan.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Has no fields, so every createView call returns a new, independent tree.
 */
public class sdk_userprotocol_view_layout {

    public View createView(Context ctx) {
        LinearLayout ll = new LinearLayout(ctx);
        ll.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
        ll.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout rl = new RelativeLayout(ctx);
        rl.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
        // Only horizontal padding is applied, leaving the bar's fixed height to the button and
        // title.
        rl.setPadding(ResLoader.getDim(R.id.scrollview),
                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview),
                ResLoader.getDim(0.0, "dp"));
        ImageButton img = new ImageButton(ctx);
        img.setId(R.id.cancelBtn);
        img.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.arrow_down));
        RelativeLayout.LayoutParams pp_img = new RelativeLayout.LayoutParams(
                ResLoader.getDim(R.id.disabled),
                ResLoader.getDim(R.id.pullFromStart));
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
        LinearLayout.LayoutParams pp__rl = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                ResLoader.getDim(R.id.pullFromEnd));
        ll.addView(rl, pp__rl);
        // Added after the fixed-height bar with MATCH_PARENT height, so the WebView takes the
        // space below the bar.
        WebView webview = new WebView(ctx);
        webview.setId(R.id.webview);
        LinearLayout.LayoutParams pp_webview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ll.addView(webview, pp_webview);
        LinearLayout.LayoutParams pp__ll = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The root is returned without layout params; whoever attaches it supplies them.
        return ll;
    }
}
