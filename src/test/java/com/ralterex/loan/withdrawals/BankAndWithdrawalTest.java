/*
 * Drives the bank card and withdrawal screens against the Backend rule's server and checks the
 * outcome both on screen and in the server's record of the user. setUp gives every test one
 * signed-in user with approved credit and a pay password; card() writes cards straight into that
 * record so screens loaded later list them. Screens started for a result are answered through
 * receive().
 */
package com.ralterex.loan.withdrawals;

import static com.ralterex.loan.Backend.click;
import static com.ralterex.loan.Backend.start;
import static com.ralterex.loan.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.LinkedHashMap;
import java.util.Map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ralterex.loan.Backend;
import com.ralterex.loan.R;
import com.ralterex.loan.user.UserBankActivity;
import com.ralterex.loan.user.UserBankAddActivity;
import com.ralterex.loan.user.UserBankChangeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import loanserver.Store;

/** Bank cards and withdrawals, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BankAndWithdrawalTest {

	private static final String PHONE = "13700000001";

	@Rule
	public Backend backend = new Backend();

	/**
	 * The signed-in user's record in the store: tests set its pay password and cards, then read
	 * back cards, withdrawals, credit and loans.
	 */
	private Store.User user;

	@Before
	public void setUp() {
		backend.signIn(PHONE, "pw", "user");
		backend.server.store().approveCredit(PHONE, 20000);
		user = backend.server.store().userByPhone(PHONE);
		user.payPassword = "123456";
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Appends to the user's cards, so the first call made is index 0; the identity is "c" plus the
	 * number.
	 */
	private Map<String, Object> card(String number, String isDefault) {
		Map<String, Object> card = new LinkedHashMap<String, Object>();
		card.put("identity", "c" + number);
		card.put("blank_type", "招商银行");
		card.put("blank_num", number);
		card.put("log_image", "");
		card.put("default_status", isDefault);
		user.cards.add(card);
		return card;
	}

	/**
	 * Removes the oldest intent the screen started and answers it with this code and data through
	 * onActivityResult, as the started screen would on finishing.
	 */
	private static void receive(Activity screen, int code, Intent data) {
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), code, data);
	}

	@Test
	public void aCardIsAddedWithTheCodeOfItsBindingThenMadeDefaultAndDeleted() {
		UserBankActivity bank = start(UserBankActivity.class, new Intent());
		Backend.awaitPayPassword(bank);
		bank.findViewById(R.id.tv_user_bank_add).performClick();
		// Only peeked, so it stays queued on the bank screen; the receive() on the bank screen
		// further down answers it.
		Intent add = shadowOf(bank).peekNextStartedActivity();
		UserBankAddActivity adding = Robolectric.buildActivity(UserBankAddActivity.class, add).setup().get();
		// Fields are checked in order: with none filled the first prompt asks for province and
		// city, and each receive() below fills one, so the next click expects the next prompt.
		assertEquals("请选择开户银行省市", click(adding, R.id.tv_bank_add));
		adding.findViewById(R.id.lin_user_bank_city).performClick();
		// Code 2 answers the city picker; code 1 below answers the bank picker, then the card
		// scanner.
		receive(adding, 2, new Intent().putExtra("province", "浙江省").putExtra("city", "杭州市"));
		assertEquals("请选择开户银行", click(adding, R.id.tv_bank_add));
		adding.findViewById(R.id.lin_user_bank).performClick();
		receive(adding, 1, new Intent().putExtra("bankname", "中国银行").putExtra("bankid", "3"));
		assertEquals("请输入开户账号", click(adding, R.id.tv_bank_add));
		adding.findViewById(R.id.img_scanning).performClick();
		assertEquals(CardIOActivity.class.getName(), shadowOf(adding).peekNextStartedActivity().getComponent().getClassName());
		receive(adding, 1, new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, new CreditCard("6217000012345678", 0, 0, "", "", "")));
		assertEquals("6217000012345678", text(adding, R.id.edit_bank_id));

		Dialog code = askCode(adding);
		((TextView) code.findViewById(R.id.edit_bank_code)).setText("000000x");
		code.findViewById(R.id.tv_ok).performClick();
		Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// askCode sends the details again; lastCode is read after that, so it is the latest
		// request's code.
		code = askCode(adding);
		((TextView) code.findViewById(R.id.edit_bank_code)).setText(backend.server.store().lastCode(PHONE));
		code.findViewById(R.id.tv_ok).performClick();
		Backend.await(adding::isFinishing);
		assertEquals("中国银行", user.cards.get(0).get("blank_type"));
		assertEquals("Y", user.cards.get(0).get("default_status"));

		// A second, non-default card goes straight into the store; receive() then answers the
		// peeked add screen with result 1, and the list must show both.
		card("6225880012349999", "N");
		receive(bank, 1, null);
		ListView list = Backend.list(bank, R.id.listview_bank, 2);
		// Position 2 is the second card, index 1; in this class a list's first entry sits at
		// position 1.
		list.performItemClick(null, 2, 2);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_bank_default).performClick();
		Backend.await(() -> "Y".equals(user.cards.get(1).get("default_status")));
		assertEquals("N", user.cards.get(0).get("default_status"));
		// Waiting for the menu dialog to close keeps the next getLatestDialog from returning this
		// old one.
		Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		list.performItemClick(null, 2, 2);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_bank_delete).performClick();
		// Deleting the default card leaves card 0, which is expected to be default again.
		Backend.await(() -> user.cards.size() == 1);
		assertEquals("Y", user.cards.get(0).get("default_status"));
	}

	/** Sends the card's details, and answers the dialog that asks for the code of its binding. */
	private static Dialog askCode(UserBankAddActivity adding) {
		adding.findViewById(R.id.tv_bank_add).performClick();
		// Polled, as the code dialog may come later; the wait ends only on a dialog holding the
		// code field.
		Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.edit_bank_code) != null);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void aWithdrawalTakesItsTermsAndThePayPasswordAndIsListed() throws Exception {
		card("6222020012345678", "Y");
		WithdrawalsDetailActivity detail = start(WithdrawalsDetailActivity.class, new Intent());
		Backend.await(() -> text(detail, R.id.tv_withdrawals_balance).equals("20000"));
		assertEquals("尾号为5678", text(detail, R.id.tv_bank_id));
		assertEquals("请输入提现金额", click(detail, R.id.tv_user_withdrawals));
		type(detail, R.id.edit_user_price, ".");
		// A lone dot is refused like an empty field, so it is not taken as an amount.
		assertEquals("请输入提现金额", click(detail, R.id.tv_user_withdrawals));
		type(detail, R.id.edit_user_price, "3000");
		click(detail, R.id.tv_user_withdrawals);
		WithdrawalsOrderActivity order = Robolectric.buildActivity(WithdrawalsOrderActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		// The expected figures fit 45 per period on 3000: 3000/3 + 45 = 1045 before a term is
		// picked, 3000/8 + 45 = 420 once the dialog's OK sets 8 periods, and 45 alone under the
		// third option.
		assertEquals("1045.00元", text(order, R.id.tv_user_repayprice));
		order.findViewById(R.id.lin_user_staging).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		assertEquals("8期", text(order, R.id.tv_user_staging));
		assertEquals("420.00元", text(order, R.id.tv_user_repayprice));
		order.findViewById(R.id.rBtn_repay_2).performClick();
		assertEquals("400.75元", text(order, R.id.tv_user_repayprice));
		order.findViewById(R.id.rBtn_repay_3).performClick();
		assertEquals("45.00元", text(order, R.id.tv_user_repayprice));
		order.findViewById(R.id.rBtn_repay_2).performClick();

		assertEquals("请同意《个人提现借款合同》!", click(order, R.id.tv_buy));
		((CheckBox) order.findViewById(R.id.cbox_agree)).setChecked(true);
		Backend.awaitPayPassword(order);
		order.findViewById(R.id.tv_buy).performClick();
		WebView page = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webView);
		String url = shadowOf(page).getLastLoadedUrl();
		// submit's return is taken as the page's answer: for a wrong password it holds the error
		// text, for the right one it is the next address, handed to the WebViewClient as a real
		// page would follow it.
		assertTrue(Backend.submit(url, "password", "654321").contains("支付密码错误"));
		String next = Backend.submit(url, "password", "123456");
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, next);
		Backend.await(order::isFinishing);
		assertEquals(1, shadowOf(order).getResultCode());
		// Stored as not yet paid; available credit falls from 20000 by the 3000 taken; the loan's
		// description joins the default card's bank and number with a colon.
		assertEquals("N", user.withdrawals.get(0).get("pay_status"));
		assertEquals("17000.00", user.credit.get("kymoney"));
		assertEquals("de", user.loans.get(0).get("back_type"));
		assertEquals("招商银行:6222020012345678", user.loans.get(0).get("description"));

		WithdrawalsListActivity list = start(WithdrawalsListActivity.class, new Intent());
		ListView rows = Backend.list(list, R.id.listview_withdrawals, 1);
		// Child 1 is read as the first withdrawal row, so at least two children must be laid out.
		Backend.await(() -> rows.getChildCount() >= 2);
		assertEquals("待提现", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_withdrawals_status)).getText().toString());
	}

	@Test
	public void aWaitingWithdrawalReopensOrIsDeletedAndNoCardAsksForOne() {
		WithdrawalsDetailActivity noCard = start(WithdrawalsDetailActivity.class, new Intent());
		Backend.await(() -> noCard.findViewById(R.id.tv_user_bank_add).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, noCard.findViewById(R.id.lin_bank).getVisibility());

		card("6222020012345678", "Y");
		WithdrawalsDetailActivity detail = start(WithdrawalsDetailActivity.class, new Intent());
		Backend.await(() -> !text(detail, R.id.tv_withdrawals_balance).isEmpty());
		type(detail, R.id.edit_user_price, "500");
		// Each click here stores a withdrawal at once, so two amounts typed into the one screen
		// give two records.
		click(detail, R.id.tv_user_withdrawals);
		type(detail, R.id.edit_user_price, "800");
		click(detail, R.id.tv_user_withdrawals);
		assertEquals(2, user.withdrawals.size());

		WithdrawalsListActivity list = start(WithdrawalsListActivity.class, new Intent());
		ListView rows = Backend.list(list, R.id.listview_withdrawals, 2);
		// Position 2 is expected to reopen the 500 withdrawal, the older one, so the list shows
		// newest first and 800 sits at position 1.
		rows.performItemClick(null, 2, 2);
		Intent reopen = shadowOf(list).getNextStartedActivity();
		assertEquals(WithdrawalsOrderActivity.class.getName(), reopen.getComponent().getClassName());
		assertEquals("500.00", reopen.getStringExtra("price"));
		assertTrue("the long press is taken, so no tap follows", rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1));
		// Confirming the long press removes the 800 withdrawal, leaving only the 500 one.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		Backend.await(() -> user.withdrawals.size() == 1);
		assertEquals("500.00", user.withdrawals.get(0).get("price"));

		UserBankChangeActivity change = start(UserBankChangeActivity.class, new Intent());
		Backend.list(change, R.id.listview_bank, 1).performItemClick(null, 1, 1);
		// The card's number, not its "c"-prefixed identity, comes back as bankid.
		assertEquals("6222020012345678", shadowOf(change).getResultIntent().getStringExtra("bankid"));
	}
}
