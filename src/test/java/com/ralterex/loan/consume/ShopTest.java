/*
 * Runs the shopping flows for a merchant account and a customer account against one Backend: the
 * mall tab, collection orders, paying a scanned order on terms, the order lists and details on
 * both sides, editing merchant information, and the bill and points lists. collect() signs the
 * merchant in, fills a collection order on its screens and returns the order's pay_token.
 * customer() then signs the buyer in and sets up credit, the pay password and the activation flag.
 * Tests sign in again before screens that must act for the other account. Store fields are changed
 * directly between screens to steer what the server answers next.
 */
package com.ralterex.loan.consume;

import static com.ralterex.loan.Backend.click;
import static com.ralterex.loan.Backend.start;
import static com.ralterex.loan.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.app1580.kits.Apps;
import com.ralterex.loan.Backend;
import com.ralterex.loan.LoanActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.main.BillListActivity;
import com.ralterex.loan.main.integral.IntegralListActivity;
import com.ralterex.loan.receive.SellerReceiveDetailActivity;
import com.ralterex.loan.receive.SellerReceiveFillinActivity;
import com.ralterex.loan.sell.SellDetailWebActivity;
import com.ralterex.loan.user.OrderDetailSellerActivity;
import com.ralterex.loan.user.OrderDetailUserActivity;
import com.ralterex.loan.user.OrderListSellerActivity;
import com.ralterex.loan.user.OrderListUserActivity;
import com.ralterex.loan.user.UserBankListActivity;
import com.ralterex.loan.user.UserSellerUpdateActivity;
import com.ralterex.loan.util.Common;
import com.zxing.android.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import loanserver.Store;

/** The mall, collecting and paying by scan, orders, merchant information, bills and points. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/**
	 * Phone numbers used as account keys: SELLER for the merchant side, BUYER for the customer
	 * side.
	 */
	private static final String SELLER = "13600000001", BUYER = "13600000002";

	@Rule
	public Backend backend = new Backend();

	/**
	 * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
	 * screen has no such view.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** A merchant makes a collection order on its screens; answers the order's pay token. */
	private String collect(String description, String price) {
		backend.signIn(SELLER, "pw", "seller");
		// The merchant name set here in the Store is what the payment screen later shows in
		// tv_user_sellername.
		backend.server.store().userByPhone(SELLER).merchant.put("seller_name", "优品数码");
		SellerReceiveFillinActivity fill = start(SellerReceiveFillinActivity.class, new Intent());
		type(fill, R.id.edit_user_describe, description);
		type(fill, R.id.edit_user_price, price);
		// The click result is ignored here; success shows only as the started
		// SellerReceiveDetailActivity, whose pay_token extra is the code a customer would scan.
		click(fill, R.id.tv_user_register);
		Intent detail = shadowOf(fill).getNextStartedActivity();
		assertEquals(SellerReceiveDetailActivity.class.getName(), detail.getComponent().getClassName());
		return detail.getStringExtra("pay_token");
	}

	/** A signed-in customer with credit, an activated account and the pay password 123456. */
	private Store.User customer() {
		backend.signIn(BUYER, "pw", "user");
		// A limit of 10000 here becomes 9400.00 available after the 600 purchase asserted below.
		backend.server.store().approveCredit(BUYER, 10000);
		Store.User user = backend.server.store().userByPhone(BUYER);
		// The pay password is set on the Store user, so the server accepts "123456" when it is
		// posted through the payment page.
		user.payPassword = "123456";
		// commit() writes the activation flag synchronously, so screens started right after this
		// read it as set.
		Common.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("_USER_ACTIVATION_BOOL", true).commit();
		return user;
	}

	@Test
	public void theMallListsThePartnerMerchantsAndOpensOne() {
		LoanActivity home = Robolectric.buildActivity(LoanActivity.class).setup().get();
		home.findViewById(R.id.lin_tab_2).performClick();
		Activity sell = Backend.tab(home);
		ListView list = Backend.list(sell, R.id.listview_sell, 3);
		// Position 0 is the refresh header, so position 3 is the third merchant row, and the page
		// opened for it carries identity "3".
		list.performItemClick(null, 3, 3);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(SellDetailWebActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("3", detail.getStringExtra("identity"));
	}

	@Test
	public void aMerchantsCollectionOrderNeedsItsDescriptionAndPrice() {
		backend.signIn(SELLER, "pw", "seller");
		SellerReceiveFillinActivity fill = start(SellerReceiveFillinActivity.class, new Intent());
		// Each click returns the toast it raised: the description is checked first, then the price
		// once a description is typed, and last whether the price is a valid amount, which "abc"
		// is not.
		assertEquals("请填写产品描述!", click(fill, R.id.tv_user_register));
		type(fill, R.id.edit_user_describe, "蓝牙耳机");
		assertEquals("请填写产品金额!", click(fill, R.id.tv_user_register));
		type(fill, R.id.edit_user_price, "abc");
		assertEquals("请输入正确的金额", click(fill, R.id.tv_user_register));
	}

	@Test
	public void aCustomerPaysByScanningAndTheOrderIsInBothLists() throws Exception {
		String token = collect("蓝牙耳机", "600");
		Store.User buyer = customer();
		LoanActivity home = Robolectric.buildActivity(LoanActivity.class).setup().get();
		Activity main = Backend.tab(home);
		// The home's startup dialog must close before the tiles are used.
		Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		Backend.awaitPayPassword(main);
		// Tapping lin_main_8 has the home start CaptureActivity; the token is then handed back as
		// the scan's "result" extra with code 1, and the home starts the payment screen with it.
		main.findViewById(R.id.lin_main_8).performClick();
		Backend.await(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent scan = shadowOf(home).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		shadowOf(home).receiveResult(scan, 1, new Intent().putExtra("result", token));
		Intent pay = shadowOf(home).getNextStartedActivity();
		// With credit_date_e at 0, tapping lin_user_staging opens a dialog that tv_ok closes; a
		// second payment screen is then built from the same intent after the value is raised to
		// 12.
		buyer.credit.put("credit_date_e", 0);
		ConsumeDetailActivity noTerms = Robolectric.buildActivity(ConsumeDetailActivity.class, pay).setup().get();
		Backend.await(() -> text(noTerms, R.id.tv_user_sellername).equals("优品数码"));
		noTerms.findViewById(R.id.lin_user_staging).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		buyer.credit.put("credit_date_e", 12);
		ConsumeDetailActivity consume = Robolectric.buildActivity(ConsumeDetailActivity.class, pay).setup().get();
		Backend.await(() -> text(consume, R.id.tv_user_sellername).equals("优品数码"));
		assertEquals("蓝牙耳机", text(consume, R.id.tv_user_productname));
		consume.findViewById(R.id.rBtn_repay_3).performClick();
		// The amount shown follows the chosen repayment button: rBtn_repay_3 shows 9.00元 and
		// rBtn_repay_1 shows 209.00元 for this 600 order.
		assertEquals("9.00元", text(consume, R.id.tv_user_repayprice));
		consume.findViewById(R.id.rBtn_repay_1).performClick();
		assertEquals("209.00元", text(consume, R.id.tv_user_repayprice));
		((CheckBox) consume.findViewById(R.id.cbox_agree)).setChecked(true);
		Backend.awaitPayPassword(consume);
		consume.findViewById(R.id.tv_buy).performClick();
		// Buying opens a dialog holding a WebView; the password is posted to the URL the page
		// loaded, and the URL the server answers is passed to the page's WebViewClient as if the
		// page had navigated there.
		WebView page = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webView);
		String next = Backend.submit(shadowOf(page).getLastLoadedUrl(), "password", "123456");
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, next);
		Backend.await(consume::isFinishing);
		// Paying records a loan of type "expand" and lowers available credit from 10000 by 600 to
		// 9400.00.
		assertEquals("expand", buyer.loans.get(0).get("type"));
		assertEquals("9400.00", buyer.credit.get("kymoney"));

		OrderListUserActivity mine = start(OrderListUserActivity.class, new Intent());
		// Position 1 is the first row after the refresh header, the order just paid.
		Backend.list(mine, R.id.listview_order, 1).performItemClick(null, 1, 1);
		OrderDetailUserActivity order = Robolectric.buildActivity(OrderDetailUserActivity.class,
				shadowOf(mine).getNextStartedActivity()).setup().get();
		Backend.await(() -> text(order, R.id.tv_order_status).equals("支付成功"));
		assertEquals("¥600.00", text(order, R.id.tv_order_price));

		// The seller signs in again, so the seller order list shows the same order, now paid, with
		// its pay code image gone.
		backend.signIn(SELLER, "pw", "seller");
		OrderListSellerActivity theirs = start(OrderListSellerActivity.class, new Intent());
		Backend.list(theirs, R.id.listview_order, 1).performItemClick(null, 1, 1);
		OrderDetailSellerActivity sold = Robolectric.buildActivity(OrderDetailSellerActivity.class,
				shadowOf(theirs).getNextStartedActivity()).setup().get();
		Backend.await(() -> text(sold, R.id.tv_order_status).equals("支付成功"));
		assertEquals(View.GONE, sold.findViewById(R.id.img_code).getVisibility());
	}

	@Test
	public void aWaitingOrderShowsItsCodeToTheMerchantAndAnUnknownCodeClosesThePayment() {
		// collect leaves the seller signed in, so the seller list shows the new unpaid order, and
		// its detail shows the pay code image.
		String token = collect("数据线", "30");
		OrderListSellerActivity theirs = start(OrderListSellerActivity.class, new Intent());
		Backend.list(theirs, R.id.listview_order, 1).performItemClick(null, 1, 1);
		OrderDetailSellerActivity waiting = Robolectric.buildActivity(OrderDetailSellerActivity.class,
				shadowOf(theirs).getNextStartedActivity()).setup().get();
		Backend.await(() -> text(waiting, R.id.tv_order_status).equals("待支付"));
		assertEquals(View.VISIBLE, waiting.findViewById(R.id.img_code).getVisibility());

		customer();
		// The extra "X" makes a token that matches no order; the payment screen toasts the
		// invalid-code message and finishes itself.
		ConsumeDetailActivity consume = start(ConsumeDetailActivity.class, new Intent().putExtra("result", token + "X"));
		Backend.await(consume::isFinishing);
		assertEquals("无效的收款二维码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void merchantInformationIsEditedUntilApproved() {
		backend.signIn(SELLER, "pw", "seller");
		Store.User seller = backend.server.store().userByPhone(SELLER);
		// Every field the merchant screen reads is given a value first; the province, city, bank
		// and status are then set to real values.
		for (String field : new String[] { "seller_name", "seller_phone", "account_name", "account_blank", "blank_type_identity",
				"provName", "cityName", "account_blank_num", "license_image", "principal_id_image", "organization" }) {
			seller.merchant.put(field, "x");
		}
		seller.merchant.put("provName", "广东省");
		seller.merchant.put("cityName", "深圳市");
		seller.merchant.put("account_blank", "中国银行");
		seller.merchant.put("blank_type_identity", "3");
		// With status "N", tv_verify_status shows the hint text, and the form stays editable for
		// resubmission.
		seller.merchant.put("status", "N");
		seller.merchant.put("hint", "资料不清晰");
		UserSellerUpdateActivity update = start(UserSellerUpdateActivity.class, new Intent());
		Backend.await(() -> text(update, R.id.tv_verify_status).equals("资料不清晰"));
		type(update, R.id.edit_user_sellername, "优品数码旗舰店");
		update.findViewById(R.id.lin_user_bank).performClick();
		Intent pick = shadowOf(update).getNextStartedActivity();
		UserBankListActivity banks = Robolectric.buildActivity(UserBankListActivity.class, pick).setup().get();
		ListView bankList = Backend.list(banks, R.id.listview_product, 6);
		// Position 6 in the bank list is 招商银行, identity "6", and both are saved into account_blank
		// and blank_type_identity below.
		bankList.performItemClick(null, 6, 6);
		// Robolectric does not pass results between separately built activities, so the picker's
		// result code and intent are handed to the update screen by hand.
		shadowOf(update).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
		click(update, R.id.tv_user_register);
		assertEquals("优品数码旗舰店", seller.merchant.get("seller_name"));
		assertEquals("招商银行", seller.merchant.get("account_blank"));
		assertEquals("6", seller.merchant.get("blank_type_identity"));
		// Submitting sets merchant status to "W"; after approveMerchant the screen shows the
		// approved label and hides tv_user_register.
		assertEquals("W", seller.merchant.get("status"));

		backend.server.store().approveMerchant(SELLER);
		UserSellerUpdateActivity approved = start(UserSellerUpdateActivity.class, new Intent());
		Backend.await(() -> text(approved, R.id.tv_verify_status).equals("审核通过"));
		assertEquals(View.GONE, approved.findViewById(R.id.tv_user_register).getVisibility());
	}

	@Test
	public void billsByTypeAndPointsComeFromWhatTheAccountDid() throws Exception {
		String token = collect("空气净化器", "600");
		String customer = backend.signIn(BUYER, "pw", "user");
		customer();
		// The purchase here goes straight through the API, not the screens: the pay password is
		// verified first, then clientPay is called with back_type "fq", back_data "16" and
		// back_cycle "3".
		Backend.submit(Apps.apiUrl() + "/Pay/Pay/VerificationPayPwd/token/" + customer, "password", "123456");
		Backend.api("/ShoppingMall/Expend/clientPay", "token", customer, "pay_token", token, "back_type", "fq", "back_data", "16",
				"back_cycle", "3");

		BillListActivity bills = start(BillListActivity.class, new Intent());
		ListView list = Backend.list(bills, R.id.listview_bill, 1);
		bills.findViewById(R.id.tv_bill_withdrawals).performClick();
		// Counts include the refresh header row, so the withdrawals filter must settle at 2 and
		// the consume filter at 3.
		Backend.await(() -> list.getCount() == 2);
		bills.findViewById(R.id.tv_bill_consume).performClick();
		Backend.await(() -> list.getCount() == 3);

		IntegralListActivity points = start(IntegralListActivity.class, new Intent());
		ListView rows = Backend.list(points, R.id.listview_integral, 1);
		Backend.await(() -> rows.getChildAt(1) != null && rows.getChildAt(1).findViewById(R.id.tv_integral_regulation) != null);
		// The first points row, at position 1 after the header, must read "+60" after the 600
		// purchase.
		assertEquals("+60", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_integral_regulation)).getText().toString());
		// Tapping rlin_integral_2 reloads the list, which must settle at a count of 2 including
		// the header.
		points.findViewById(R.id.rlin_integral_2).performClick();
		Backend.await(() -> rows.getCount() == 2);
	}
}
