/*
 * Builds, entirely in code, the first screen of a bank-card entry flow: a title bar, an order and
 * amount summary, a card-entry prompt, a withdrawable-balance block, cardholder and card-number
 * rows, an error and bank-list row, a next button and a brand line at the bottom. The single
 * method createView returns a new view tree on each call and the class keeps no fields, so no
 * state is shared between calls. Colours, sizes, drawables and the brand text all come from
 * ResLoader. Many views get fixed ids so that code holding the returned tree can find them with
 * findViewById and fill them in or react to them.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralterex.loan.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Has no state and no setup; the layout is built on demand by createView instead of being inflated
 * from a layout resource.
 */
public class sdk_yiji_step1_view_layout {

    public sdk_yiji_step1_view_layout() {
    }

    /**
     * Builds the tree in nested blocks: each block creates a container, adds its children, then
     * adds the container to rootView. Because rootView is a vertical LinearLayout, the order of
     * the blocks below is the top-to-bottom order on screen, so moving a block moves its row.
     * Finally rootView and the brand text are placed in the outer RelativeLayout, which is
     * returned.
     */
    public View createView(Context context) {
        // The outer frame is a RelativeLayout so the form can be pinned to the top and the brand
        // line to the bottom, each positioned on its own.
        final RelativeLayout viewDecorView = new RelativeLayout(context);
        viewDecorView.setBackgroundColor(ResLoader.getColor(2130968591));
        //RootView  START
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        //rootView 添加布局
        //**titleBar**//
        {
            // Title bar. Left and right padding use the same getDim(R.id.scrollview) value as the
            // rows below, so the close button and the row contents share one horizontal inset.
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setBackgroundColor(ResLoader.getColor(R.anim.close_enter));
            relativeLayout.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
            {
                ImageButton closeBtn = new ImageButton(context);
                closeBtn.setId(2131230749);
                closeBtn.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.arrow_down));
                // The close button gets a fixed size from two dimension lookups. FIT_CENTER below
                // scales its content to fit that box without changing the aspect ratio.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ResLoader.getDim(R.id.disabled),
                        ResLoader.getDim(R.id.pullFromStart)
                );
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                closeBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
                relativeLayout.addView(closeBtn, params);
            }
            {
                TextView localText = new TextView(context);
                localText.setTextColor(Color.WHITE);
                localText.setText("收银台-易极付");
                localText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        ResLoader.getDim(R.id.search_book_contents_failed));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // CENTER_IN_PARENT centres the title on the whole bar, not on the space right of
                // the close button, so the title does not move if the button's size changes.
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                relativeLayout.addView(localText, params);
            }
            // The bar fills the width and has a fixed height, so it does not grow with the title's
            // text size.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ResLoader.getDim(R.id.pullFromEnd));
            rootView.addView(relativeLayout, params);
        }

        //**order_info***//
        {
            LinearLayout mLlPayInfo = new LinearLayout(context);
            mLlPayInfo.setGravity(Gravity.CENTER_VERTICAL);
            // The id lets later code find this summary row; the children below that need runtime
            // text (title, order number, rate, amount) get ids of their own.
            mLlPayInfo.setId(2131230762);
            mLlPayInfo.setBackgroundColor(
                    ResLoader.getColor(2130968597));
            mLlPayInfo.setOrientation(LinearLayout.HORIZONTAL);
            mLlPayInfo.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
            // A new params object is created before every addView, so each child owns its own
            // LayoutParams; reusing one instance would make a later margin or weight change affect
            // views already added.
            LinearLayout.LayoutParams layoutParams = null;
            {
                LinearLayout llOrderInfoDetail = new LinearLayout(context);
                llOrderInfoDetail.setOrientation(LinearLayout.VERTICAL);
                {
                    TextView tvTitle = new TextView(context);
                    tvTitle.setId(2131230763);
                    tvTitle.setTextColor(ResLoader.getColor(R.anim.open_enter));
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                            ResLoader.getDim(R.id.about_version_code));
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Single line with middle ellipsis keeps both the start and the end of a long
                    // title visible and the row one line tall.
                    tvTitle.setSingleLine();
                    tvTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);

                    llOrderInfoDetail.addView(tvTitle, layoutParams);
                }
                {
                    LinearLayout mLlOrderNo = new LinearLayout(context);
                    mLlOrderNo.setOrientation(LinearLayout.HORIZONTAL);
                    {
                        TextView tvOrderNameTip = new TextView(context);
                        tvOrderNameTip.setTextColor(
                                ResLoader.getColor(R.anim.open_enter));
                        tvOrderNameTip.setText("订单号:");
                        tvOrderNameTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                                ResLoader.getDim(R.id.about_version_code));
                        layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        mLlOrderNo.addView(tvOrderNameTip, layoutParams);
                    }
                    {
                        TextView tvOrderNo = new TextView(context);
                        tvOrderNo.setId(2131230764);
                        tvOrderNo.setTextColor(
                                ResLoader.getColor(R.anim.open_enter));
                        tvOrderNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                                ResLoader.getDim(R.id.about_version_code));
                        layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // A long order number is cut in the middle the same way, so its first and
                        // last characters stay readable.
                        tvOrderNo.setSingleLine();
                        tvOrderNo.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        mLlOrderNo.addView(tvOrderNo, layoutParams);
                    }
                    layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    llOrderInfoDetail.addView(mLlOrderNo, layoutParams);
                }
                {
                    // The exchange-rate line holds three texts in a row: an amount, a label and
                    // the rate value.
                    LinearLayout mLlRate = new LinearLayout(context);

                    mLlRate.setId(2131230765);
                    {
                        TextView tvRateAmount = new TextView(context);
                        tvRateAmount.setId(2131230766);
                        tvRateAmount.setTextColor(
                                ResLoader.getColor(R.anim.open_enter));
                        // The amount and rate texts start with placeholder values; code that fills
                        // in the order is expected to replace them through their ids.
                        tvRateAmount.setText("$0.00");
                        tvRateAmount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                                ResLoader.getDim(R.id.about_version_code));


                        mLlRate.addView(tvRateAmount, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                    }

                    {
                        TextView tvAmountTip = new TextView(context);
                        tvAmountTip.setId(2131230767);
                        tvAmountTip.setTextColor(
                                ResLoader.getColor(R.anim.open_enter));
                        tvAmountTip.setText("汇率：");
                        tvAmountTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                                ResLoader.getDim(R.id.about_version_code));
                        layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The left margin puts space between the rate amount and the "exchange
                        // rate:" label that follows it.
                        layoutParams.setMargins(ResLoader.getDim(R.id.tv_bank_city),
                                ResLoader.getDim(0.0, "dp"),
                                ResLoader.getDim(0.0, "dp"),
                                ResLoader.getDim(0.0, "dp"));
                        mLlRate.addView(tvAmountTip, layoutParams);
                    }

                    {
                        TextView tvRate = new TextView(context);
                        tvRate.setId(2131230768);
                        tvRate.setTextColor(
                                ResLoader.getColor(R.anim.open_enter));
                        tvRate.setText("");
                        tvRate.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                                ResLoader.getDim(R.id.about_version_code));
                        layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        mLlRate.addView(tvRate, layoutParams);
                    }
                    layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // GONE means the rate line takes no space at all, so the order block shows
                    // only title and order number until the line is made VISIBLE.
                    mLlRate.setVisibility(View.GONE);
                    llOrderInfoDetail.addView(mLlRate, layoutParams);
                }
                // The width comes from getDim(0.0, "dp") with weight 3, against weight 2 for the
                // amount column. If that width resolves to zero, the free width of the row is
                // split 3:2; for example 500 px of free width gives 300 px to the details and 200
                // px to the amount.
                layoutParams = new LinearLayout.LayoutParams(
                        ResLoader.getDim(0.0, "dp"), LinearLayout
                        .LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 3;
                mLlPayInfo.addView(llOrderInfoDetail, layoutParams);
            }
            //右侧金额展示
            {
                RelativeLayout relativeLayout = new RelativeLayout(context);
                {
                    TextView tvAmount = new TextView(context);
                    tvAmount.setId(2131230769);
                    tvAmount.setTextColor(
                            ResLoader.getColor(R.anim.open_enter));
                    tvAmount.setText("￥0.00");
                    tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                            ResLoader.getDim(R.id.search_book_contents_failed));
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Inside its 2-part column the total is pinned to the right edge and centred
                    // vertically, so it lines up with the row's right padding.
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    relativeLayout.addView(tvAmount, params);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 2f;
                mLlPayInfo.addView(relativeLayout, params);
            }


            // This row, the card prompt row and the balance block all use the same
            // getDim(R.id.stgv) height, so they keep the same height.
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    ResLoader.getDim(R.id.stgv));
            rootView.addView(mLlPayInfo, layoutParams);
        }
        //添加银行卡提示
        {
            // Header prompt for this step: "Add bank card, step one: please enter the card
            // number".
            LinearLayout mLlAddCard = new LinearLayout(context);
            mLlAddCard.setGravity(Gravity.CENTER_VERTICAL);
            mLlAddCard.setId(2131230827);
            mLlAddCard.setBackgroundColor(
                    ResLoader.getColor(2130968597));
            mLlAddCard.setOrientation(LinearLayout.HORIZONTAL);
            mLlAddCard.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
            LinearLayout.LayoutParams layoutParams = null;
            {
                TextView tvAddCardTitle = new TextView(context);
                tvAddCardTitle.setGravity(Gravity.CENTER_VERTICAL);
                tvAddCardTitle.setTextColor(
                        ResLoader.getColor(R.anim.open_enter));
                tvAddCardTitle.setText("添加银行卡第一步：请输入银行卡号");
                tvAddCardTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        ResLoader.getDim(R.id.search_book_contents_succeeded));
                layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                mLlAddCard.addView(tvAddCardTitle, layoutParams);
            }
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.stgv));
            rootView.addView(mLlAddCard, layoutParams);
        }

        //账户余额
        {
            // Balance block, stacked vertically: a label line, then the amount followed by the
            // currency unit.
            LinearLayout mLlAmount = new LinearLayout(context);
            mLlAmount.setGravity(Gravity.CENTER_VERTICAL);
            mLlAmount.setId(2131230828);
            mLlAmount.setBackgroundColor(
                    ResLoader.getColor(2130968597));
            mLlAmount.setOrientation(LinearLayout.VERTICAL);
            mLlAmount.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
            LinearLayout.LayoutParams layoutParams = null;
            {
                LinearLayout mLinearLayout = new LinearLayout(context);
                {
                    TextView tvAmountTip = new TextView(context);
                    tvAmountTip.setText("可提现余额 :");
                    tvAmountTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                            ResLoader.getDim(R.id.search_book_contents_succeeded));
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    mLinearLayout.addView(tvAmountTip, layoutParams);
                }
                layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                mLlAmount.addView(mLinearLayout, layoutParams);
            }
            {
                LinearLayout mLinearLayout = new LinearLayout(context);
                mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                {
                    // The balance amount has no text here; it stays empty until code finds it by
                    // its id and sets a value. It uses a larger 30 sp size than the unit beside
                    // it.
                    TextView tvAmount = new TextView(context);
                    tvAmount.setId(2131230811);
                    tvAmount.setTextColor(
                            ResLoader.getColor(R.anim.open_enter));
                    tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                            ResLoader.getDim(30.0, "sp"));
                    layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                            .LayoutParams.WRAP_CONTENT);
                    mLinearLayout.addView(tvAmount, layoutParams);
                }
                {
                    TextView tvSymbol = new TextView(context);
                    tvSymbol.setTextColor(
                            ResLoader.getColor(R.anim.slide_in_from_bottom));
                    tvSymbol.setText("元");
                    tvSymbol.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                            ResLoader.getDim(15.0, "sp"));
                    {
                        layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        // The 5 dp left margin puts space between the number and the currency unit
                        // text.
                        layoutParams.setMargins(ResLoader.getDim(5.0, "dp"),
                                ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
                    }
                    mLinearLayout.addView(tvSymbol, layoutParams);
                }
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // In the vertical balance block this layout gravity centres the amount line
                // horizontally, while the label line above stays at the start.
                layoutParams.gravity = Gravity.CENTER;
                mLlAmount.addView(mLinearLayout, layoutParams);
            }

            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.id.stgv));
            rootView.addView(mLlAmount, layoutParams);
        }


        {
            //**一条线**//
            View mLine1 = new View(context);
            // Two 1 dp dividers follow each other: one directly under the block above, and a
            // second whose top margin leaves a gap between them, setting off the form rows below.
            mLine1.setBackgroundColor(ResLoader.getColor(2130968596));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
            rootView.addView(mLine1, params);

            {
                //**一条大线// **//
                View mLine2 = new View(context);
                mLine2.setBackgroundColor(ResLoader.getColor(2130968596));
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
                // The top margin comes from getDim(R.id.split) and sets the gap between the two
                // dividers.
                params1.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.split), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
                rootView.addView(mLine2, params1);

            }
        }

        //**持卡人姓名**//
        {
            // Cardholder row: label, name and a check image laid out horizontally, vertically
            // centred.
            LinearLayout mLlCardOwner = new LinearLayout(context);
            mLlCardOwner.setGravity(Gravity.CENTER_VERTICAL);
            mLlCardOwner.setBackgroundColor(
                    ResLoader.getColor(R.anim.slide_out_to_bottom));
            mLlCardOwner.setOrientation(LinearLayout.HORIZONTAL);
            mLlCardOwner.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
            LinearLayout.LayoutParams layoutParams = null;

            {
                TextView tvTitle = new TextView(context);
                tvTitle.setText("持卡人");
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        ResLoader.getDim(R.id.search_book_contents_succeeded));
                // The label has weight 2 and the name area weight 9, and the 20 dp check image has
                // no weight. The image takes its fixed size first and the rest is split 2:9; for
                // example 1100 px left over gives 200 px to the label and 900 px to the name.
                layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 2;
                mLlCardOwner.addView(tvTitle, layoutParams);
            }

            //**持卡人姓名内容**//
            {
                RelativeLayout relativeLayout = new RelativeLayout(context);
                {
                    // The cardholder name has no text here; it is left for code that looks it up
                    // by id. The left margin keeps it apart from the label.
                    TextView mTvHolderName = new TextView(context);
                    mTvHolderName.setId(2131230817);
                    mTvHolderName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                            ResLoader.getDim(R.id.search_book_contents_succeeded));
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(ResLoader.getDim(R.id.tv_bank_city),
                            ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
                            ResLoader.getDim(0.0, "dp"));
                    relativeLayout.addView(mTvHolderName, params);
                }
                layoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 9;
                mLlCardOwner.addView(relativeLayout, layoutParams);
            }


            //**对钩**//
            {
                ImageView mIvCheckSelected = new ImageView(context);
                mIvCheckSelected.setId(2131230826);
                // The check image has a fixed 20 dp square, so it stays the same size whatever the
                // name's length.
                mIvCheckSelected.setImageDrawable(ResLoader.getDrawable(R.drawable.check_step_1));
                layoutParams = new LinearLayout.LayoutParams(
                        ResLoader.getDim(20.0, "dp"),
                        ResLoader.getDim(20.0, "dp"));
                mLlCardOwner.addView(mIvCheckSelected, layoutParams);
            }

            // Both form rows use getDim(R.id.ptrstgv) for their height, so the cardholder and
            // card-number rows are the same height.
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    ResLoader.getDim(R.id.ptrstgv));
            rootView.addView(mLlCardOwner, layoutParams);
        }

        {
            //**一条线**//
            View mLine1 = new View(context);
            // Same divider pair as above, here separating the cardholder row from the card-number
            // row.
            mLine1.setBackgroundColor(ResLoader.getColor(2130968596));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
            rootView.addView(mLine1, params);

            {
                //**一条大线// **//
                View mLine2 = new View(context);
                mLine2.setBackgroundColor(ResLoader.getColor(2130968596));
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
                params1.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.split), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
                rootView.addView(mLine2, params1);
            }
        }
        //**银行卡号**//
        {
            LinearLayout mLlCardPay = new LinearLayout(context);
            mLlCardPay.setGravity(Gravity.CENTER_VERTICAL);
            mLlCardPay.setBackgroundColor(
                    ResLoader.getColor(R.anim.slide_out_to_bottom));
            mLlCardPay.setOrientation(LinearLayout.HORIZONTAL);
            mLlCardPay.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));
            LinearLayout.LayoutParams params = null;
            {

                TextView tvCardNoTitle = new TextView(context);
                tvCardNoTitle.setText("卡号");
                tvCardNoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        ResLoader.getDim(R.id.search_book_contents_succeeded));
                // The card-number label uses the same weight 2 as the cardholder label, so both
                // labels have the same width and the two input areas start at the same x position.
                params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
                params.weight = 2;
                mLlCardPay.addView(tvCardNoTitle, params);
            }

            //**输入卡号**//
            {
                {
                    // Card-number input. The number input type brings up a numeric keyboard, and
                    // the Next action lets the keyboard move focus on instead of closing.
                    EditText mEtCardNo = new EditText(context);
                    mEtCardNo.setGravity(Gravity.CENTER_VERTICAL);
                    mEtCardNo.setId(2131230746);
                    mEtCardNo.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    mEtCardNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // With the background removed, the field has no framed or underlined box and
                    // is drawn straight on the row's own background.
                    mEtCardNo.setBackgroundDrawable(null);
                    mEtCardNo.setTextColor(
                            ResLoader.getColor(2130968599));
                    mEtCardNo.setHintTextColor(
                            ResLoader.getColor(2130968598));
                    mEtCardNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                            ResLoader.getDim(R.id.search_book_contents_succeeded));
                    mEtCardNo.setHint("请输入银行卡卡号");
                    // MATCH_PARENT height makes the whole row height the touch target of the
                    // input, not just the text line.
                    params = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.MATCH_PARENT);
                    params.weight = 9;
                    mLlCardPay.addView(mEtCardNo, params);
                }
            }
            //**输入卡右侧按钮**//
            {
                Button mBtnClearCard = new Button(context);
                mBtnClearCard.setId(2131230778);
                mBtnClearCard.setBackgroundDrawable(
                        ResLoader.getDrawable(R.drawable.bg_main_1));
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        ResLoader.getDim(20.0, "dp"),
                        ResLoader.getDim(20.0, "dp"));
                // INVISIBLE, unlike GONE, keeps the button's 20 dp plus its 8 dp right margin
                // reserved, so the input's width does not change when the clear button is shown
                // later.
                mBtnClearCard.setVisibility(View.INVISIBLE);
                linearParams.setMargins(ResLoader.getDim(
                        0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"));
                mLlCardPay.addView(mBtnClearCard, linearParams);
            }
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    ResLoader.getDim(R.id.ptrstgv));
            rootView.addView(mLlCardPay, layoutParams);
        }

        //**一条线**//
        {
            View mLine1 = new View(context);
            mLine1.setBackgroundColor(ResLoader.getColor(2130968596));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
            // This single divider has a bottom margin instead of a top one, which leaves space
            // between the card row and the error and bank-list line below.
            params.setMargins(ResLoader.getDim(
                    0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.decode_failed));
            rootView.addView(mLine1, params);
        }
        //卡号错误提示、支持的银行列表入口
        {
            RelativeLayout mLlBankList = new RelativeLayout(context);
            mLlBankList.setPadding(ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(R.id.scrollview), ResLoader.getDim(0.0, "dp"));

            {
                // The error text starts empty, and with WRAP_CONTENT this line is only as tall as
                // the bank-list link until an error message is set.
                TextView mTvError = new TextView(context);
                mTvError.setId(2131230779);
                mTvError.setBackgroundDrawable(null);
                mTvError.setTextColor(ResLoader.getColor(R.anim.shake));
                mTvError.setText("");
                mTvError.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        ResLoader.getDim(R.id.search_book_contents_succeeded));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                mLlBankList.addView(mTvError, params);
            }

            {
                TextView mTvLinkBankList = new TextView(context);
                mTvLinkBankList.setId(2131230780);
                mTvLinkBankList.setTextColor(
                        ResLoader.getColor(R.anim.open_enter));
                mTvLinkBankList.setText("查询支持的银行列表");
                // setClickable lets the link take touch events; no click listener is attached in
                // this method, so the action must be set on it through its id.
                mTvLinkBankList.setClickable(true);
                mTvLinkBankList.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        ResLoader.getDim(R.id.search_book_contents_succeeded));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The link is pinned to the right edge and the error text to the left, both
                // vertically centred, so they share one line.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);

                mLlBankList.addView(mTvLinkBankList, params);
            }

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rootView.addView(mLlBankList, params);
        }
        //下一步按钮
        {
            // Full-width next button with a fixed height. Its side margins match the rows' padding
            // and its top margin separates it from the form.
            Button mBtnSureConfirm = new Button(context);
            mBtnSureConfirm.setId(2131230761);
            mBtnSureConfirm.setBackgroundColor(
                    ResLoader.getColor(2130968592));
            mBtnSureConfirm.setTextColor(
                    ResLoader.getColor(R.anim.slide_out_to_bottom));
            mBtnSureConfirm.setText("下一步");
            mBtnSureConfirm.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    ResLoader.getDim(R.id.search_book_contents_failed));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    ResLoader.getDim(R.id.encode_failed));
            params.setMargins(ResLoader.getDim(R.id.scrollview),
                    ResLoader.getDim(R.id.decode_succeeded),
                    ResLoader.getDim(R.id.scrollview),
                    ResLoader.getDim(0.0, "dp")
            );
            rootView.addView(mBtnSureConfirm, params);
        }
        // The form wraps its content height and is pinned to the top of the frame. The brand text
        // is pinned to the bottom on its own, so the frame does not stack the two.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rootParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        viewDecorView.addView(rootView, rootParams);
        //底部品牌信息
        {
            TextView mTvBrand = new TextView(context);
            mTvBrand.setGravity(Gravity.CENTER);
            mTvBrand.setTextColor(
                    ResLoader.getColor(2130968599));
            // The brand line is the only text here taken from ResLoader.getString instead of a
            // literal.
            mTvBrand.setText(ResLoader.getString(R.dimen.indicator_internal_padding));
            mTvBrand.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    ResLoader.getDim(R.id.about_version_code));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Pinned to the bottom, with a bottom margin from getDim(R.id.launch_product_query)
            // that lifts it off the frame's lower edge.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
                    ResLoader.getDim(R.id.launch_product_query));
            viewDecorView.addView(mTvBrand, params);
        }
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // A new tree is returned on each call; the caller attaches it, for example as content, and
        // looks up the id-bearing views in it.
        return viewDecorView;
    }


}
