/*
 * Drives the loan app's screens under Robolectric against the Backend rule's server. A withdrawal
 * made through the API becomes a loan, which the repayment list, detail and history screens then
 * show and settle. The home screens' version check, adverts, notices, agreement page and dial
 * button must each start the screen or service they should. Each test seeds the rule's store
 * directly and reads it back to see what the screens sent. Screens launched by a screen are
 * rebuilt from the intents its shadow recorded, so every step follows the order the app itself
 * takes.
 */
package com.ralterex.loan.repay;

import static com.ralterex.loan.Backend.click;
import static com.ralterex.loan.Backend.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.app1580.kits.Apps;
import com.app1580.util.PathMap;
import com.dorrafen.micropay.sdk.YijiPayActivity;
import com.dorrafen.micropay.util.ResultCodes;
import com.ralterex.loan.Backend;
import com.ralterex.loan.LoanActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.main.MainAdverWebActivity;
import com.ralterex.loan.main.MainProductsDetailWebActivity;
import com.ralterex.loan.main.notice.MainNoticeListActivity;
import com.ralterex.loan.main.notice.MainNoticeWebActivity;
import com.ralterex.loan.phone.PhoneActivity;
import com.ralterex.loan.user.UserRegisterAgreementWebActivity;
import com.ralterex.loan.util.UpVersionService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import loanserver.Store;

/** Repayments, the version update, adverts, notices, agreements and customer service. */
@RunWith(RobolectricTestRunner.class)
public class RepayAndHomeTest {

	/**
	 * JUnit makes a new test instance for every test, so each test starts with its own Backend and
	 * store, whose users and loans the tests write and read directly.
	 */
	@Rule
	public Backend backend = new Backend();

	/**
	 * Reads a TextView's current text; the cast fails if the id names some other kind of view.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** A withdrawal of 3000 over 3 months, made through the API as the withdrawal screens make it; answers the loan. */
	private Map<String, Object> borrow(Store.User user, String token) throws Exception {
		// The card's identity c1 must equal client_blank_identity in the request below, and its
		// number ends in 5678, which the list row later shows as the card tail.
		Map<String, Object> card = new LinkedHashMap<String, Object>();
		card.put("identity", "c1");
		card.put("blank_type", "招商银行");
		card.put("blank_num", "6225880012345678");
		card.put("default_status", "Y");
		user.cards.add(card);
		// The withdrawal's identity is taken from show_data in the answer and is the only link to
		// the pay step below.
		String withdrawal = new PathMap(Backend.api("/ShoppingMall/BlankExpend/addBlankExpend", "token", token, "price", "3000",
				"blank_title", "招商银行", "blank_num", "6225880012345678", "client_blank_identity", "c1"))
				.getPathMap("show_data").getString("identity");
		// The user's pay password must already be 123456, as the caller sets it, or this check and
		// so the loan fail.
		Backend.submit(Apps.apiUrl() + "/Pay/Pay/VerificationPayPwd/token/" + token, "password", "123456");
		// Pays the withdrawal in 3 instalments (fq); get(0) below assumes the user had no loan
		// before this one.
		Backend.api("/ShoppingMall/BlankExpend/clientBlankPay", "token", token, "identity", withdrawal, "back_type", "fq",
				"back_data", "16", "back_cycle", "3");
		return user.loans.get(0);
	}

	/** Pays through the detail screen and the pay SDK's screen; a paid answer comes only from the test's own call. */
	private void repay(RepayDetailActivity detail, int button, boolean paid) {
		// The button opens a confirm dialog whose tv_ok makes the screen start the pay SDK, which
		// the test waits for.
		detail.findViewById(button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		Backend.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent payment = shadowOf(detail).getNextStartedActivity();
		// The SDK screen is built from the exact intent the detail screen started, so its order ID
		// extra is one the store knows.
		YijiPayActivity sdk = Robolectric.buildActivity(YijiPayActivity.class, payment).setup().get();
		if (paid) {
			// Settling the trade in the store before the SUCCESS answer means the detail screen
			// sees a trade the store already counts as paid.
			assertTrue(backend.server.store().settleTrade(payment.getStringExtra("kYjParamOrderID")));
			sdk.answer(ResultCodes.SUCCESS);
		} else {
			// Backing out of the SDK yields its cancelled result, which must leave the loan
			// unpaid.
			sdk.onBackPressed();
		}
		// Cleared so that the toast read after this call is the one caused by this payment's
		// result.
		ShadowToast.reset();
		// Hands the SDK's result code back as onActivityResult would, then waits for the detail
		// screen's dialog to close before the caller checks anything.
		shadowOf(detail).receiveResult(payment, shadowOf(sdk).getResultCode(), null);
		Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aLoanIsListedAndRepaidByInstalmentThenInFull() throws Exception {
		String token = backend.signIn("13500000001", "pw", "user");
		// Credit of 10000 must be approved before borrowing; the final check expects kymoney to
		// return to this figure once the loan is repaid.
		backend.server.store().approveCredit("13500000001", 10000);
		Store.User user = backend.server.store().userByPhone("13500000001");
		user.payPassword = "123456";
		Map<String, Object> loan = borrow(user, token);

		RepayListActivity list = start(RepayListActivity.class, new Intent());
		// Waits for one loan row; position 1, not 0, holds it, as both the child read and the item
		// click use index 1.
		ListView rows = Backend.list(list, R.id.listview_repay, 1);
		Backend.await(() -> rows.getChildAt(1) != null && rows.getChildAt(1).findViewById(R.id.tv_repay_2) != null);
		// The tail 5678 comes from the card number stored in borrow.
		assertEquals("招商银行:尾号为5678", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_repay_2)).getText().toString());
		rows.performItemClick(null, 1, 1);
		RepayDetailActivity detail = Robolectric.buildActivity(RepayDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		// Worked figures: 3000 over 3 instalments is 1000 of principal each, and 1045.00 per
		// instalment leaves the 45.00 shown in tv_repay_1.
		Backend.await(() -> text(detail, R.id.tv_repay_3).equals("3000.00元"));
		assertEquals("1045.00元", text(detail, R.id.tv_repay_6));
		assertEquals("1045.00元", text(detail, R.id.tv_repay_4));
		assertEquals("45.00元", text(detail, R.id.tv_repay_1));

		// A cancelled full repayment charges nothing, so have_money stays 0.00.
		repay(detail, R.id.tv_repay_type_2, false);
		assertEquals("支付被取消", ShadowToast.getTextOfLatestToast());
		assertEquals("0.00", loan.get("have_money"));
		// Paying one instalment raises have_money by exactly its 1045.00.
		repay(detail, R.id.tv_repay_type_1, true);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1045.00", loan.get("have_money"));
		// Paying the rest in full marks the loan Y, turns the button into a settled label without
		// a click listener, and restores available credit to the approved 10000.
		repay(detail, R.id.tv_repay_type_2, true);
		Backend.await(() -> text(detail, R.id.tv_repay_type_2).equals("已还款"));
		assertFalse(detail.findViewById(R.id.tv_repay_type_2).hasOnClickListeners());
		assertEquals("Y", loan.get("status"));
		assertEquals("10000.00", user.credit.get("kymoney"));

		// The title's right button opens the history, which must list the two payments that went
		// through.
		detail.findViewById(R.id.tv_title_right).performClick();
		RepayHistoryListActivity history = Robolectric.buildActivity(RepayHistoryListActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		Backend.list(history, R.id.listview_repay, 2);
		// Asking the API for another payment on the settled loan is refused with a message of its
		// own.
		assertEquals("repaid loans refuse another payment", "该借款已还清",
				new PathMap(Backend.api("/ShoppingMall/Giveback/getBackPay", "token", token, "identity", (String) loan.get("identity"),
						"type", "all")).getString("message"));
	}

	@Test
	public void aNewerVersionIsDownloadedFromMyAndTheSameOneSaysSo() throws Exception {
		// Tab 4 is the My tab; Backend.tab gives the activity currently shown inside home.
		LoanActivity home = Robolectric.buildActivity(LoanActivity.class).setup().get();
		home.findViewById(R.id.lin_tab_4).performClick();
		Activity mine = Backend.tab(home);
		// With no newer version published, the update row only reports that the app is current.
		assertEquals("当前为最新版本", click(mine, R.id.lin_user_update));
		// Any small payload will do; the test only compares the downloaded file's bytes with it.
		byte[] apk = { 'P', 'K', 3, 4 };
		backend.server.store().publishVersion("2.0", "新版本", apk);
		mine.findViewById(R.id.lin_user_update).performClick();
		// A newer version brings a dialog with the new version id; confirming it starts the update
		// service rather than an activity.
		Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_new_id) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpVersionService.class.getName(), service.getComponent().getClassName());
		// Robolectric does not run a started service by itself, so the service is built from the
		// captured intent and given one start command.
		Robolectric.buildService(UpVersionService.class, service).create().startCommand(0, 1);
		// Waits until the service starts an activity, taken as the end of the download, then
		// checks that the file named by the appname extra holds the same bytes.
		Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertArrayEquals(apk, Files.readAllBytes(new File(service.getStringExtra("appname")).toPath()));
	}

	@Test
	public void advertsNoticesAgreementsAndCustomerServiceOpenTheirPages() throws Exception {
		LoanActivity home = Robolectric.buildActivity(LoanActivity.class).setup().get();
		Activity main = Backend.tab(home);
		ViewPager adverts = (ViewPager) main.findViewById(R.id.adv_pager);
		// Both advert pages must exist before clicking, and the adapter may be set late, hence the
		// two conditions.
		Backend.await(() -> adverts.getAdapter() != null && adverts.getChildCount() == 2);
		adverts.getChildAt(1).performClick();
		Intent in = shadowOf(home).getNextStartedActivity();
		adverts.getChildAt(0).performClick();
		Intent product = shadowOf(home).getNextStartedActivity();
		// The pager's child order need not match the adverts' order, so both intents are captured
		// and told apart by target class: one opens the advert page, the other a product detail,
		// and both carry identity 1.
		Intent advert = in.getComponent().getClassName().equals(MainAdverWebActivity.class.getName()) ? in : product;
		Intent other = advert == in ? product : in;
		assertEquals("1", advert.getStringExtra("identity"));
		assertEquals(MainProductsDetailWebActivity.class.getName(), other.getComponent().getClassName());
		assertEquals("1", other.getStringExtra("identity"));

		MainNoticeListActivity notices = start(MainNoticeListActivity.class, new Intent());
		// Waits for two notices and clicks position 2; the started notice page receives that
		// notice's title.
		Backend.list(notices, R.id.listview_product, 2).performItemClick(null, 2, 2);
		Intent notice = shadowOf(notices).getNextStartedActivity();
		assertEquals(MainNoticeWebActivity.class.getName(), notice.getComponent().getClassName());
		assertEquals("还款提醒", notice.getStringExtra("title"));

		// identity is passed as an int extra, and both the title and the loaded URL follow from
		// it.
		UserRegisterAgreementWebActivity agreement = start(UserRegisterAgreementWebActivity.class, new Intent().putExtra("identity", 9));
		assertEquals("个人消费借款合同", text(agreement, R.id.tv_title));
		WebView page = (WebView) agreement.findViewById(R.id.webView);
		// The API page for identity 9 holds the contract title, and the WebView must have loaded
		// exactly that URL.
		assertTrue(Backend.api("/Other/Other/othershow/identity/9").contains("个人消费借款合同"));
		assertEquals(Apps.apiUrl() + "/Other/Other/othershow/identity/9", shadowOf(page).getLastLoadedUrl());

		PhoneActivity phone = start(PhoneActivity.class, new Intent());
		// The phone icon opens the dialler with ACTION_DIAL, so no call is placed without the
		// user.
		phone.findViewById(R.id.img_phone).performClick();
		Intent dial = shadowOf(phone).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getDataString());
	}
}
