/*
 * Builds the launcher screen in code as a RelativeLayout with a background drawable and five
 * ImageViews placed over it. Each image is placed only by parent-edge rules plus margins from
 * ResLoader.getDim, never relative to a sibling, so the images can overlap. Views added later draw
 * above earlier ones.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralterex.loan.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_launcher_view_layout {

	public View createView(Context context) {
		// Relative layout
		final RelativeLayout relativeLayout0 = new RelativeLayout(context);
		{
			// The background drawable is stretched to whatever size the root ends up with.
			relativeLayout0.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.check_idcard_test_2));

			{
				final ImageView imageView1 = new ImageView(context);
				imageView1.setId(R.id.bg_main_5);
				imageView1.setImageDrawable(ResLoader.getDrawable(R.drawable.bg_main_5));

				final  RelativeLayout.LayoutParams imageView1Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// This image sits in the top-right corner, inset by a top margin and a right
				// margin.
				imageView1Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				imageView1Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				imageView1Params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.manualOnly), ResLoader.getDim(R.id.both),
						ResLoader.getDim(0.0, "dp"));
				relativeLayout0.addView(imageView1, imageView1Params);
			}
			{
				final ImageView imageView2 = new ImageView(context);
				imageView2.setId(R.id.bg_main_6);
				imageView2.setImageDrawable(ResLoader.getDrawable(R.drawable.bg_main_6));

				final  RelativeLayout.LayoutParams imageView2Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				imageView2Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				// This image is centred horizontally at the top, pushed down by its top margin.
				imageView2Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				imageView2Params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.pullDownFromTop), ResLoader.getDim(0.0, "dp"),
						ResLoader.getDim(0.0, "dp"));
				relativeLayout0.addView(imageView2, imageView2Params);
			}
			{
				final ImageView imageView3 = new ImageView(context);
				// The same bg_main_6 drawable is shown a second time under its own id, so the two
				// copies can be found and changed separately.
				imageView3.setId(R.id.bg_main_6_1);
				imageView3.setImageDrawable(ResLoader.getDrawable(R.drawable.bg_main_6));

				final  RelativeLayout.LayoutParams imageView3Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				imageView3Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				imageView3Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				imageView3Params.setMargins(ResLoader.getDim(R.id.pullUpFromBottom), ResLoader.getDim(R.id.rotate), ResLoader.getDim(0.0, "dp"),
						ResLoader.getDim(0.0, "dp"));
				relativeLayout0.addView(imageView3, imageView3Params);
			}
			{
				final ImageView imageView4 = new ImageView(context);
				imageView4.setId(R.id.bg_top);
				imageView4.setImageDrawable(ResLoader.getDrawable(R.drawable.bg_top));

				final  RelativeLayout.LayoutParams imageView4Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				imageView4Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				// This image is aligned to the top-left and offset by both of its margins, the
				// same way as the previous image but with different keys.
				imageView4Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				imageView4Params.setMargins(ResLoader.getDim(R.id.flip), ResLoader.getDim(R.id.gridview), ResLoader.getDim(0.0, "dp"),
						ResLoader.getDim(0.0, "dp"));
				relativeLayout0.addView(imageView4, imageView4Params);
			}
			{
				final ImageView imageView5 = new ImageView(context);
				// This image is added last, so it draws above the others wherever they overlap. It
				// has no id, so findViewById cannot reach it.
				imageView5.setImageDrawable(ResLoader.getDrawable(R.drawable.check_short_test));

				final  RelativeLayout.LayoutParams imageView5Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				imageView5Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				imageView5Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				imageView5Params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.webview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
				relativeLayout0.addView(imageView5, imageView5Params);
			}

			final LinearLayout.LayoutParams relativeLayout0Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// The root is returned unattached and carries no layout params; the caller sets them
			// when adding it.
			return relativeLayout0;
		}
	}
}
