/*
 * Builds one row describing a bank. A horizontal band is split by weights into four columns: an
 * icon, a column with the bank name and two limit labels, a thin vertical divider, and a card-type
 * icon with its caption. A 1dp line sits under the band. The icon, name, limit labels and
 * card-type views carry ids so they can be found in the returned tree. Each call builds a new row
 * and keeps no state.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralterex.loan.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_supported_bank_item_layout {
    /**
     * Nests four levels: the root, a vertical column holding the band and the bottom line, the
     * band itself, and one container per column. Each container is added to its parent after its
     * children.
     */
    public View createView(Context context) {
        LinearLayout inflateLinearLayout0 = new LinearLayout(context);
        // Root row with vertical centering; its only child takes the row height from
        // R.id.btn_switch.
        inflateLinearLayout0.setGravity(Gravity.CENTER_VERTICAL);
        inflateLinearLayout0.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout inflateLinearLayout1 = new LinearLayout(context);
        inflateLinearLayout1.setGravity(Gravity.CENTER_VERTICAL);
        inflateLinearLayout1.setOrientation(LinearLayout.VERTICAL);

        LinearLayout inflateLinearLayout2 = new LinearLayout(context);
        inflateLinearLayout2.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout inflateLinearLayout3 = new LinearLayout(context);
        // Centers the bank icon within its column.
        inflateLinearLayout3.setGravity(Gravity.CENTER);

        ImageView inflateImageView4 = new ImageView(context);
        inflateImageView4.setId(R.id.bank_icon);

        // Icon size comes from two keyed dimensions; FIT_XY stretches the image to that box
        // without keeping its aspect ratio.
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(ResLoader.getDim(R.id.surfaceview), ResLoader.getDim(R.id.tv_camera_toast));
        params6.gravity = Gravity.CENTER_VERTICAL;
        inflateImageView4.setScaleType(ImageView.ScaleType.FIT_XY);
        inflateLinearLayout3.addView(inflateImageView4, params6);
        // The four columns use width 0 with weights 1.5, 5.5, 0.2 and 2.0, a total of 9.2. The
        // icon column gets about 16% of the band, the text column about 60%, the divider column
        // about 2% and the card-type column about 22%. For example, 920px splits into 150, 550, 20
        // and 200px.
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        params7.gravity = Gravity.CENTER_VERTICAL;
        params7.weight = 1.5F;
        inflateLinearLayout2.addView(inflateLinearLayout3, params7);

        LinearLayout inflateLinearLayout8 = new LinearLayout(context);
        inflateLinearLayout8.setId(R.id.left);
        inflateLinearLayout8.setOrientation(LinearLayout.VERTICAL);

        TextView inflateTextView9 = new TextView(context);
        inflateTextView9.setId(R.id.bank_name);
        inflateTextView9.setText("test1");
        inflateTextView9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(15.0, "sp"));
        LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        inflateLinearLayout8.addView(inflateTextView9, params11);

        LinearLayout inflateLinearLayout14 = new LinearLayout(context);
        inflateLinearLayout14.setGravity(Gravity.CENTER_VERTICAL);
        inflateLinearLayout14.setOrientation(LinearLayout.HORIZONTAL);

        TextView inflateTextView15 = new TextView(context);
        inflateTextView15.setId(R.id.single_bank_limit);
        inflateTextView15.setTextColor(ResLoader.getColor(2130968598));
        // Label reading "per-transaction limit:"; the "daily limit:" label sits to its right, 10dp
        // apart, and both carry ids.
        inflateTextView15.setText("笔限:");
        inflateTextView15.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
        inflateLinearLayout14.addView(inflateTextView15, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView inflateTextView17 = new TextView(context);
        inflateTextView17.setId(R.id.day_bank_limit);
        inflateTextView17.setTextColor(ResLoader.getColor(2130968598));
        inflateTextView17.setText("日限:");
        inflateTextView17.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));
        LinearLayout.LayoutParams params19 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params19.setMargins(ResLoader.getDim(10.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        inflateLinearLayout14.addView(inflateTextView17, params19);
        LinearLayout.LayoutParams params20 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A 5dp top margin separates the limits line from the bank name above it.
        params20.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(5.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        inflateLinearLayout8.addView(inflateLinearLayout14, params20);
        LinearLayout.LayoutParams params21 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        params21.gravity = Gravity.CENTER_VERTICAL;
        // The text column is centered vertically, with 5dp above and below keeping it off the
        // band's edges.
        params21.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(5.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(5.0, "dp"));
        params21.weight = 5.5F;
        inflateLinearLayout2.addView(inflateLinearLayout8, params21);

        LinearLayout inflateLinearLayout25 = new LinearLayout(context);

        View inflateView26 = new View(context);
        // Vertical divider 0.5dp wide that spans its column's height minus 10dp at the top and
        // bottom. Its column's 0.2 weight sets the space around it, and the line sits at the
        // column's left edge.
        inflateView26.setBackgroundColor(ResLoader.getColor(2130968598));
        LinearLayout.LayoutParams params28 = new LinearLayout.LayoutParams(ResLoader.getDim(0.5, "dp"), LinearLayout.LayoutParams.MATCH_PARENT);
        params28.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(10.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(10.0, "dp"));
        inflateLinearLayout25.addView(inflateView26, params28);
        LinearLayout.LayoutParams params29 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        params29.weight = 0.2F;
        inflateLinearLayout2.addView(inflateLinearLayout25, params29);

        LinearLayout inflateLinearLayout30 = new LinearLayout(context);
        inflateLinearLayout30.setOrientation(LinearLayout.VERTICAL);

        ImageView inflateImageView31 = new ImageView(context);
        inflateImageView31.setId(R.id.credit_card_icon);
        // Card-type icon, 20 by 16dp, centered horizontally above its caption.
        inflateImageView31.setImageDrawable(ResLoader.getDrawable(R.drawable.bg_welcome_3));
        LinearLayout.LayoutParams params36 = new LinearLayout.LayoutParams(ResLoader.getDim(20.0, "dp"), ResLoader.getDim(16.0, "dp"));
        params36.gravity = Gravity.CENTER_HORIZONTAL;
        inflateLinearLayout30.addView(inflateImageView31, params36);

        TextView inflateTextView37 = new TextView(context);
        inflateTextView37.setId(R.id.credit_card);
        inflateTextView37.setTextColor(ResLoader.getColor(R.anim.open_enter));
        // Caption reading "debit card", placed 3dp below the icon.
        inflateTextView37.setText("储蓄卡");
        inflateTextView37.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(13.0, "sp"));
        LinearLayout.LayoutParams params39 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params39.gravity = Gravity.CENTER_HORIZONTAL;
        params39.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(3.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
        inflateLinearLayout30.addView(inflateTextView37, params39);
        LinearLayout.LayoutParams params40 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
        params40.gravity = Gravity.CENTER_VERTICAL;
        params40.weight = 2.0F;
        inflateLinearLayout2.addView(inflateLinearLayout30, params40);
        // The band fills the column; under it goes a 1dp line in the same color key as the divider
        // and the limit labels.
        inflateLinearLayout1.addView(inflateLinearLayout2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        View inflateView41 = new View(context);
        inflateView41.setBackgroundColor(ResLoader.getColor(2130968598));
        inflateLinearLayout1.addView(inflateView41, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
        // The column wraps its content in width and takes its height from R.id.btn_switch.
        inflateLinearLayout0.addView(inflateLinearLayout1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ResLoader.getDim(R.id.btn_switch)));
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Returns the root without a parent, leaving the caller to attach it.
        return inflateLinearLayout0;
    }

}
