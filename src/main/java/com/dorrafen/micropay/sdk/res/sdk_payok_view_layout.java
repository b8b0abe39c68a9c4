/*
 * Builds the payment-result screen in code as a vertical LinearLayout. From top to bottom it holds
 * a fixed-height header with a centred title, a padded block of two centred note texts, a 1 dp
 * divider, and a fixed-height footer with a borderless confirm button. The title and notes get no
 * text here; they carry the ids orderNumTitle, note1 and note2 so that code holding the returned
 * view can fill them. Colours and sizes come from ResLoader. The header and footer heights use the
 * same getDim key as the card-selection screen's title bar.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralterex.loan.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_payok_view_layout {

	public View createView(Context context) {
		// LinearLayout
		final LinearLayout linearLayout0 = new LinearLayout(context);
		{
			linearLayout0.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
			linearLayout0.setOrientation(LinearLayout.VERTICAL);

			{
				final LinearLayout linearLayout1 = new LinearLayout(context);
				linearLayout1.setId(R.color.common_popupwindow_checked);
				// The header repeats the root's background colour key, so it shows no band of its
				// own colour.
				linearLayout1.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
				linearLayout1.setOrientation(LinearLayout.VERTICAL);

				{
					final RelativeLayout relativeLayout2 = new RelativeLayout(context);
					{
						final TextView textView3 = new TextView(context);
						textView3.setId(R.id.orderNumTitle);
						textView3.setTextColor(ResLoader.getColor(R.anim.open_enter));
						textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));

						final RelativeLayout.LayoutParams textView3Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						// With no text set, the title takes no space until it is filled. Once
						// filled, it stays centred both ways within the header.
						textView3Params.addRule(RelativeLayout.CENTER_IN_PARENT);
						relativeLayout2.addView(textView3, textView3Params);
					}

					// A zero base height with weight 1 makes this layout take the header's whole
					// fixed height, so "centred in parent" for the title means centred in the
					// header.
					final LinearLayout.LayoutParams relativeLayout2Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
							ResLoader.getDim(0.0, "dp"));
					relativeLayout2Params.weight = 1f;
					linearLayout1.addView(relativeLayout2, relativeLayout2Params);
				}

				final LinearLayout.LayoutParams linearLayout1Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
						ResLoader.getDim(R.id.pullFromEnd));
				linearLayout0.addView(linearLayout1, linearLayout1Params);
			}
			{
				final LinearLayout linearLayout4 = new LinearLayout(context);
				linearLayout4.setGravity(Gravity.CENTER);
				linearLayout4.setOrientation(LinearLayout.VERTICAL);
				// The padding is 20 dp at the top and 30 dp at the bottom. CENTER gravity centres
				// each wrapped note row within the full-width block.
				linearLayout4.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(20.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(30.0, "dp"));

				{
					final LinearLayout linearLayout5 = new LinearLayout(context);

					final TextView textView6 = new TextView(context);
					// CENTER_HORIZONTAL only aligns text inside this wrap-content TextView. The
					// note's position on screen comes from linearLayout4's gravity.
					textView6.setGravity(Gravity.CENTER_HORIZONTAL);
					textView6.setId(R.id.note1);
					// Unlike note2, note1 gets no text colour, so it keeps the TextView default.
					textView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));

					final LinearLayout.LayoutParams textView6Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					linearLayout5.addView(textView6, textView6Params);

					final LinearLayout.LayoutParams linearLayout5Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					linearLayout4.addView(linearLayout5, linearLayout5Params);
				}
				{
					final LinearLayout linearLayout7 = new LinearLayout(context);

					final TextView textView8 = new TextView(context);
					textView8.setGravity(Gravity.CENTER_HORIZONTAL);
					textView8.setId(R.id.note2);
					textView8.setTextColor(ResLoader.getColor(R.anim.open_enter));
					textView8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));

					final LinearLayout.LayoutParams textView8Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					linearLayout7.addView(textView8, textView8Params);

					final LinearLayout.LayoutParams linearLayout7Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					linearLayout4.addView(linearLayout7, linearLayout7Params);
				}

				final LinearLayout.LayoutParams linearLayout4Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				linearLayout0.addView(linearLayout4, linearLayout4Params);
			}
			{
				final View view9 = new View(context);
				// This divider uses a different colour key from the dividers on the card-selection
				// screen.
				view9.setBackgroundColor(ResLoader.getColor(2130968598));

				final LinearLayout.LayoutParams view9Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ResLoader.getDim(1.0, "dp"));
				linearLayout0.addView(view9, view9Params);
			}
			{
				final LinearLayout linearLayout10 = new LinearLayout(context);
				linearLayout10.setGravity(Gravity.CENTER_VERTICAL);
				linearLayout10.setOrientation(LinearLayout.VERTICAL);
				linearLayout10.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));

				final Button button11 = new Button(context);
				button11.setId(R.id.mainButton);
				// A null background leaves only the label "confirm" visible, so the button looks
				// like plain text across the footer.
				button11.setBackgroundDrawable(null);
				button11.setTextColor(ResLoader.getColor(R.anim.open_enter));
				button11.setText("确定");
				button11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));

				// The button's height uses the same key as the card screen's next button. It sits
				// in a footer sized by the header's key, and CENTER_VERTICAL centres it when the
				// footer is taller.
				final LinearLayout.LayoutParams button11Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ResLoader.getDim(R.id.encode_failed));
				linearLayout10.addView(button11, button11Params);

				final LinearLayout.LayoutParams linearLayout10Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
						ResLoader.getDim(R.id.pullFromEnd));
				linearLayout0.addView(linearLayout10, linearLayout10Params);
			}

			final LinearLayout.LayoutParams linearLayout0Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// The root is returned unattached, and the params built just above are never applied
			// to it.
			return linearLayout0;
		}
	}
}
