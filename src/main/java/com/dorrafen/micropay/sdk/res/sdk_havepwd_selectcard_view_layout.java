/*
 * Builds the bank-card selection screen for paying an order, entirely in code, and returns its
 * root view. createView nests containers from top to bottom inside a vertical column that fills a
 * RelativeLayout root: a title bar with a back button, an order summary row, a prompt, a card-type
 * row, a link to use another card, and a next button. A centred footer text is then laid over the
 * root's bottom edge. All colours, sizes and drawables, and the footer string, come from
 * ResLoader. The order, price, rate and card texts are left empty or set to placeholders here;
 * their ids from R.id let code holding the returned root find them with findViewById.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralterex.loan.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Holds no fields, so every createView call builds a fresh, unattached tree and one instance can
 * be reused.
 */
public class sdk_havepwd_selectcard_view_layout {

	/**
	 * Each view is created with the given context, configured, and added to its parent in the
	 * order the screen shows it; the root is returned without a parent.
	 */
	public View createView(Context context) {
		// Relative layout
		final RelativeLayout relativeLayout0 = new RelativeLayout(context);
		{
			relativeLayout0.setBackgroundColor(ResLoader.getColor(2130968590));

			// This vertical column holds every row of the screen. Rows stack in the order of the
			// addView calls below, so moving one of those blocks moves that row on screen.
			final LinearLayout linearLayout1 = new LinearLayout(context);
			{
				linearLayout1.setOrientation(LinearLayout.VERTICAL);

				final RelativeLayout relativeLayout2 = new RelativeLayout(context);
				{
					relativeLayout2.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
					// The side inset uses the same getDim key as the order row, prompt, card row,
					// link and next button below, so they all line up on one horizontal edge.
					relativeLayout2.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));

					{
						final ImageButton imageButton3 = new ImageButton(context);
						// The goBack id is the only handle to this button; no click listener is
						// set here.
						imageButton3.setId(R.id.goBack);
						imageButton3.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.arrow_down));

						final RelativeLayout.LayoutParams imageButton3Params = new RelativeLayout.LayoutParams(ResLoader.getDim(R.id.disabled),
								ResLoader.getDim(R.id.pullFromStart));
						// The back button is pinned to the bar's left edge and centred vertically
						// within the bar's fixed height.
						imageButton3Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						imageButton3Params.addRule(RelativeLayout.CENTER_VERTICAL);
						imageButton3.setScaleType(ImageView.ScaleType.FIT_CENTER);
						relativeLayout2.addView(imageButton3, imageButton3Params);
					}
					{
						final TextView textView4 = new TextView(context);
						textView4.setTextColor(Color.WHITE);
						// The fixed Chinese text is the cashier title, drawn in white on the bar
						// colour.
						textView4.setText("收银台-易极付");
						textView4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));

						final RelativeLayout.LayoutParams textView4Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						// CENTER_IN_PARENT centres the title across the whole bar, not the space
						// beside the back button, because it has no rule tied to that sibling. A
						// long title can therefore run under the button.
						textView4Params.addRule(RelativeLayout.CENTER_IN_PARENT);
						relativeLayout2.addView(textView4, textView4Params);
					}

					// The bar spans the full width, and its fixed height uses the same getDim key
					// as the header and footer of the pay-result screen.
					final LinearLayout.LayoutParams relativeLayout2Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
							ResLoader.getDim(R.id.pullFromEnd));
					linearLayout1.addView(relativeLayout2, relativeLayout2Params);
				}
				{
					final LinearLayout linearLayout5 = new LinearLayout(context);
					linearLayout5.setGravity(Gravity.CENTER_VERTICAL);
					linearLayout5.setId(R.id.orderInfo_detail);
					linearLayout5.setBackgroundColor(ResLoader.getColor(2130968597));
					linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
					linearLayout5.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));

					// This left column of the order row stacks the description, the order-number
					// line and the hidden price/rate line.
					final LinearLayout linearLayout6 = new LinearLayout(context);
					linearLayout6.setOrientation(LinearLayout.VERTICAL);
					{
						final TextView textView7 = new TextView(context);
						textView7.setId(R.id.order_desc);
						textView7.setTextColor(ResLoader.getColor(R.anim.open_enter));
						textView7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));

						final LinearLayout.LayoutParams textView7Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						// A single line with middle truncation keeps both ends of a long
						// description visible. For example, a text too wide for the column, such
						// as ABCDEFGHIJ, shows as ABC…HIJ.
						textView7.setSingleLine();
						textView7.setEllipsize(TextUtils.TruncateAt.MIDDLE);
						linearLayout6.addView(textView7, textView7Params);
					}
					{
						final LinearLayout linearLayout8 = new LinearLayout(context);
						linearLayout8.setOrientation(LinearLayout.HORIZONTAL);
						{
							final TextView textView9 = new TextView(context);
							textView9.setTextColor(ResLoader.getColor(R.anim.open_enter));
							// This static label reads "order number:". The number itself goes into
							// the next view, order_no, which starts empty.
							textView9.setText("订单号:");
							textView9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));

							final LinearLayout.LayoutParams textView9Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							linearLayout8.addView(textView9, textView9Params);
						}
						{
							final TextView textView10 = new TextView(context);
							textView10.setId(R.id.order_no);
							textView10.setTextColor(ResLoader.getColor(R.anim.open_enter));
							textView10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));

							final LinearLayout.LayoutParams textView10Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							// Middle truncation keeps both the start and the end of a long order
							// number readable.
							textView10.setSingleLine();
							textView10.setEllipsize(TextUtils.TruncateAt.MIDDLE);
							linearLayout8.addView(textView10, textView10Params);
						}

						final LinearLayout.LayoutParams linearLayout8Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						linearLayout6.addView(linearLayout8, linearLayout8Params);
					}
					{
						// This line holds a second price and an exchange rate. It is fully built
						// but hidden below.
						final LinearLayout linearLayout11 = new LinearLayout(context);
						linearLayout11.setId(R.id.swapinfo_et);

						final TextView textView12 = new TextView(context);
						textView12.setId(R.id.main_priceText);
						textView12.setTextColor(ResLoader.getColor(R.anim.open_enter));
						// This is placeholder text until it is replaced through the main_priceText
						// id.
						textView12.setText("$0.00");
						textView12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));

						final LinearLayout.LayoutParams textView12Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						linearLayout11.addView(textView12, textView12Params);
						{
							final TextView textView13 = new TextView(context);
							textView13.setId(R.id.exc_rateText);
							textView13.setTextColor(ResLoader.getColor(R.anim.open_enter));
							// The label reads "exchange rate:", and its left margin separates it
							// from the price before it.
							textView13.setText("汇率：");
							textView13.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));

							final LinearLayout.LayoutParams textView13Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							textView13Params.setMargins(ResLoader.getDim(R.id.tv_bank_city), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
									ResLoader.getDim(0.0, "dp"));
							linearLayout11.addView(textView13, textView13Params);
						}
						{
							final TextView textView14 = new TextView(context);
							textView14.setId(R.id.exc_rate);
							textView14.setTextColor(ResLoader.getColor(R.anim.open_enter));
							// The rate value starts empty and is meant to be filled through the
							// exc_rate id.
							textView14.setText("");
							textView14.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));

							final LinearLayout.LayoutParams textView14Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							linearLayout11.addView(textView14, textView14Params);
						}

						final LinearLayout.LayoutParams linearLayout11Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						// GONE takes the line out of layout entirely, so the column's height
						// ignores it until something sets it to VISIBLE.
						linearLayout11.setVisibility(View.GONE);
						linearLayout6.addView(linearLayout11, linearLayout11Params);
					}

					// The column has a zero base width and weight 3, and the price cell has weight
					// 2, so the row's inner width splits 3:2. For example, 500 px becomes a 300 px
					// text column and a 200 px price cell.
					final LinearLayout.LayoutParams linearLayout6Params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"),
							LayoutParams.WRAP_CONTENT);
					linearLayout6Params.weight = 3f;
					linearLayout5.addView(linearLayout6, linearLayout6Params);
					{
						final RelativeLayout relativeLayout11 = new RelativeLayout(context);
						{
							// The name textView12 repeats the one in the hidden line above, but
							// this is a separate view in its own scope. It is told apart from that
							// one only by its id, priceText.
							final TextView textView12 = new TextView(context);
							textView12.setId(R.id.priceText);
							textView12.setTextColor(ResLoader.getColor(R.anim.open_enter));
							textView12.setText("￥0.00");
							textView12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));

							final RelativeLayout.LayoutParams textView12Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							// The price is right-aligned and vertically centred inside its
							// two-fifths cell.
							textView12Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							textView12Params.addRule(RelativeLayout.CENTER_VERTICAL);
							relativeLayout11.addView(textView12, textView12Params);
						}

						final LinearLayout.LayoutParams relativeLayout11Params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"),
								LayoutParams.WRAP_CONTENT);
						relativeLayout11Params.weight = 2f;
						linearLayout5.addView(relativeLayout11, relativeLayout11Params);
					}

					final LinearLayout.LayoutParams linearLayout5Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
							ResLoader.getDim(R.id.stgv));
					linearLayout1.addView(linearLayout5, linearLayout5Params);
				}
				{
					final View view15 = new View(context);
					view15.setBackgroundColor(ResLoader.getColor(2130968596));

					// This is a full-width 1 dp rule. The same colour key is used for all three
					// dividers on this screen.
					final LinearLayout.LayoutParams view15Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ResLoader.getDim(1.0, "dp"));
					linearLayout1.addView(view15, view15Params);
				}
				{
					final TextView textView16 = new TextView(context);
					textView16.setTextColor(ResLoader.getColor(R.anim.popup_enter));
					// The prompt reads "choose the bank card for payment".
					textView16.setText("选择支付的银行卡");
					textView16.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
					textView16.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));

					final LinearLayout.LayoutParams textView16Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT);
					// The top and bottom margins use the same key, giving equal space above and
					// below the prompt.
					textView16Params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.surfaceView), ResLoader.getDim(0.0, "dp"),
							ResLoader.getDim(R.id.surfaceView));
					linearLayout1.addView(textView16, textView16Params);
				}
				{
					final View view17 = new View(context);
					view17.setBackgroundColor(ResLoader.getColor(2130968596));

					final LinearLayout.LayoutParams view17Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ResLoader.getDim(1.0, "dp"));
					linearLayout1.addView(view17, view17Params);
				}
				{
					final LinearLayout linearLayout18 = new LinearLayout(context);
					linearLayout18.setGravity(Gravity.CENTER_VERTICAL);
					// The card row's background uses the same colour key as the next button's
					// text.
					linearLayout18.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
					linearLayout18.setOrientation(LinearLayout.HORIZONTAL);
					linearLayout18.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));

					{
						final TextView textView19 = new TextView(context);
						textView19.setText("卡类型");
						textView19.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));

						final LinearLayout.LayoutParams textView19Params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"),
								LayoutParams.WRAP_CONTENT);
						// The label has weight 2 and the card cell has weight 9, so the row splits
						// 2/11 to 9/11. For example, 1100 px of inner width becomes 200 px for the
						// label and 900 px for the card cell.
						textView19Params.weight = 2f;
						linearLayout18.addView(textView19, textView19Params);
					}
					{
						final RelativeLayout relativeLayout20 = new RelativeLayout(context);
						relativeLayout20.setId(R.id.select_review_ll0);
						{
							final TextView textView21 = new TextView(context);
							// The bank name starts empty. Its id, cardBank, also anchors the
							// bank_type text placed to its right.
							textView21.setId(R.id.cardBank);
							textView21.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));

							final RelativeLayout.LayoutParams textView21Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							textView21Params.setMargins(ResLoader.getDim(R.id.tv_bank_city), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
							relativeLayout20.addView(textView21, textView21Params);
						}
						{
							final TextView textView22 = new TextView(context);
							textView22.setId(R.id.bank_type);
							textView22.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));

							final RelativeLayout.LayoutParams textView22Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							// RIGHT_OF looks up R.id.cardBank among this RelativeLayout's
							// children. If textView21's id changes, bank_type loses its anchor and
							// is drawn at the left edge over the bank name.
							textView22Params.addRule(RelativeLayout.RIGHT_OF, R.id.cardBank);
							textView22Params.setMargins(ResLoader.getDim(8.5, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
							relativeLayout20.addView(textView22, textView22Params);
						}
						{
							final TextView textView23 = new TextView(context);
							// This text sits at the cell's right edge, and no text is set for it
							// here.
							textView23.setId(R.id.swapImg);
							textView23.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));

							final RelativeLayout.LayoutParams textView23Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							textView23Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							relativeLayout20.addView(textView23, textView23Params);
						}

						final LinearLayout.LayoutParams relativeLayout20Params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"),
								LayoutParams.WRAP_CONTENT);
						relativeLayout20Params.weight = 9f;
						linearLayout18.addView(relativeLayout20, relativeLayout20Params);
					}

					final LinearLayout.LayoutParams linearLayout18Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
							ResLoader.getDim(R.id.ptrstgv));
					linearLayout1.addView(linearLayout18, linearLayout18Params);
				}
				{
					final View dividerView = new View(context);
					dividerView.setBackgroundColor(ResLoader.getColor(2130968596));

					final LinearLayout.LayoutParams dividerViewParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ResLoader.getDim(1.0, "dp"));
					// Only this third divider has a bottom margin, which opens space before the
					// other-card link.
					dividerViewParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.decode_failed));
					linearLayout1.addView(dividerView, dividerViewParams);
				}
				{
					final TextView textView24 = new TextView(context);
					textView24.setId(R.id.otherCard);
					textView24.setTextColor(ResLoader.getColor(R.anim.open_enter));
					// The link reads "use another bank card>>". setClickable lets it take touches,
					// but no listener is set here, so it responds only once one is attached
					// through the otherCard id.
					textView24.setText("使用其它银行卡>>");
					textView24.setClickable(true);
					textView24.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
					textView24.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_succeeded));

					final LinearLayout.LayoutParams textView24Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
					textView24Params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.surfaceView), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.maskView));
					linearLayout1.addView(textView24, textView24Params);
				}
				{
					final Button button25 = new Button(context);
					button25.setId(R.id.mainButton);
					// A flat colour replaces the button's default background drawable. The label
					// reads "next step".
					button25.setBackgroundColor(ResLoader.getColor(2130968592));
					button25.setTextColor(ResLoader.getColor(R.anim.slide_out_to_bottom));
					button25.setText("下一步");
					button25.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.search_book_contents_failed));

					// The button's height uses the same getDim key as the confirm button on the
					// pay-result screen.
					final LinearLayout.LayoutParams button25Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ResLoader.getDim(R.id.encode_failed));
					button25Params.setMargins(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(R.id.maskView), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
					linearLayout1.addView(button25, button25Params);
				}
			}

			// The column fills the root in both directions, so the footer text below overlays it.
			final RelativeLayout.LayoutParams linearLayout1Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			relativeLayout0.addView(linearLayout1, linearLayout1Params);
		}
		{
			final TextView textView27 = new TextView(context);
			textView27.setGravity(Gravity.CENTER);
			textView27.setTextColor(ResLoader.getColor(2130968599));
			// The footer text is fetched from ResLoader.getString with an R.dimen key.
			textView27.setText(ResLoader.getString(R.dimen.indicator_internal_padding));
			textView27.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(R.id.about_version_code));

			final RelativeLayout.LayoutParams textView27Params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// The footer is added after the column and aligned to the root's bottom, so it draws
			// on top of the bottom of the column rather than below it.
			textView27Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			textView27Params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.launch_product_query));
			relativeLayout0.addView(textView27, textView27Params);
		}

		final LinearLayout.LayoutParams relativeLayout0Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The root is returned with no layout params of its own; the caller supplies them when
		// attaching it.
		return relativeLayout0;
	}
}
