/*
 * Drives loan product lists, the five-step credit application, single-step updates, bank choice
 * and credit-limit raises against the Backend, checking toasts, Store fields and activity results.
 * The helpers pass screens to each other the way the system would. next() builds the activity a
 * screen last started without removing its intent, and back() then removes that intent and gives
 * the caller the called screen's result code and intent. shoot() taps a camera view and returns
 * photo() with code 1. Each hop must go next, interact, then back, or results land on the wrong
 * request. Store fields read after a submit show what the server saved.
 */
package com.ralterex.loan.main.check;

import static com.ralterex.loan.Backend.click;
import static com.ralterex.loan.Backend.photo;
import static com.ralterex.loan.Backend.start;
import static com.ralterex.loan.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralterex.loan.Backend;
import com.ralterex.loan.R;
import com.ralterex.loan.main.MainProductsDetailWebActivity;
import com.ralterex.loan.main.MainProductsListActivity;
import com.ralterex.loan.main.integral.IntegralListActivity;
import com.ralterex.loan.main.notice.MainNoticeListActivity;
import com.ralterex.loan.sell.SellActivity;
import com.ralterex.loan.user.OrderListSellerActivity;
import com.ralterex.loan.user.OrderListUserActivity;
import com.ralterex.loan.user.UserBankActivity;
import com.ralterex.loan.user.UserBankChangeActivity;
import com.ralterex.loan.user.UserBankListActivity;
import com.ralterex.loan.user.UserAuthenticationHouseActivity;
import com.ralterex.loan.user.UserQuotaActivity;
import com.ralterex.loan.user.UserQuotaUpActivity;
import com.ralterex.loan.user.UserQuotaUpDetailActivity;
import com.ralterex.loan.user.UserQuotaUpListActivity;
import com.ralterex.loan.user.UserUpdateBankCardActivity;
import com.ralterex.loan.user.UserUpdateIdCard1Activity;
import com.ralterex.loan.user.UserUpdateIdCard2Activity;
import com.ralterex.loan.util.Common;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import loanserver.Store;

/** Loan products, the credit application and the credit limit, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {

	@Rule
	public Backend backend = new Backend();

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Starts the screen that the caller started, and hands its result back to the caller. */
	private static <T extends Activity> T next(Activity caller, Class<T> type) {
		// peek leaves the intent queued, so back() can later take the same intent and deliver the
		// result against it.
		Intent intent = shadowOf(caller).peekNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void back(Activity caller, Activity called) {
		shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivity(), shadowOf(called).getResultCode(),
				shadowOf(called).getResultIntent());
	}

	/** Taps the view that opens a camera, and hands the caller the photo that the camera takes. */
	private static void shoot(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Camera results are passed with code 1, while gallery picks in the tests below use
		// Activity.RESULT_OK.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 1, photo());
		// The screen shows a dialog after the photo arrives, and the next step waits until it
		// closes.
		Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void productsPageRefreshAndOpen() {
		MainProductsListActivity products = start(MainProductsListActivity.class, new Intent());
		PullToRefreshBase<?> view = (PullToRefreshBase<?>) products.findViewById(R.id.listview_product);
		ListView list = Backend.list(products, R.id.listview_product, 10);
		// The count includes the refresh header and is kept, so the later refresh can be checked
		// to return to it.
		int firstPage = list.getCount();
		// The library's listeners are read from its private fields by reflection and called
		// directly, so no scrolling or pulling is simulated.
		PullToRefreshBase.OnLastItemVisibleListener end = ReflectionHelpers.getField(view, "mOnLastItemVisibleListener");
		end.onLastItemVisible();
		end.onLastItemVisible();
		// After both end-of-list calls, the list must have grown by exactly two rows and the
		// screen's page field must be 2.
		Backend.await(() -> list.getCount() == firstPage + 2);
		assertEquals(2, (int) ReflectionHelpers.getField(products, "page"));
		((PullToRefreshBase.OnRefreshListener<ListView>) ReflectionHelpers.getField(view, "mOnRefreshListener")).onRefresh(null);
		Backend.await(() -> list.getCount() == firstPage);
		// Position 2 is the second product row after the header; its intent carries identity "2"
		// and title "消费贷".
		list.performItemClick(null, 2, 2);
		Intent detail = shadowOf(products).getNextStartedActivity();
		assertEquals(MainProductsDetailWebActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("identity"));
		assertEquals("消费贷", detail.getStringExtra("title"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aRefreshThatFailsStopsItsIndicator() {
		backend.signIn("13900000009", "pw", "user");
		// Each entry pairs a screen with the id of its pull-to-refresh view.
		Object[][] screens = { { CheckBankListActivity.class, R.id.listview_product },
				{ IntegralListActivity.class, R.id.listview_integral }, { SellActivity.class, R.id.listview_sell },
				{ MainNoticeListActivity.class, R.id.listview_product }, { OrderListUserActivity.class, R.id.listview_order },
				{ UserBankActivity.class, R.id.listview_bank }, { UserBankChangeActivity.class, R.id.listview_bank },
				{ OrderListSellerActivity.class, R.id.listview_order }, { UserQuotaUpListActivity.class, R.id.listview_quota },
				{ UserBankListActivity.class, R.id.listview_product } };
		List<PullToRefreshBase<?>> views = new ArrayList<PullToRefreshBase<?>>();
		for (Object[] screen : screens) {
			Activity activity = start((Class<? extends Activity>) screen[0], new Intent());
			views.add((PullToRefreshBase<?>) activity.findViewById((Integer) screen[1]));
		}
		// The server stops only after every screen has loaded, so each refresh below fails.
		backend.server.stop();
		for (PullToRefreshBase<?> view : views) {
			// Each view is put into the refreshing state first, so the wait below shows that a
			// failed request turns the indicator off.
			view.setRefreshing(false);
			((PullToRefreshBase.OnRefreshListener<ListView>) ReflectionHelpers.getField(view, "mOnRefreshListener")).onRefresh(null);
			Backend.await(() -> !view.isRefreshing());
		}
	}

	@Test
	public void aCreditApplicationIsHandedInStepByStepAndApprovalMakesItReadOnly() throws Exception {
		backend.signIn("13900000001", "pw", "user");
		CheckStep1Activity step1 = start(CheckStep1Activity.class, new Intent().putExtra("update", false));
		assertEquals("请上传身份证正面照片!", click(step1, R.id.tv_check_next));
		shoot(step1, R.id.img_photo_idcard_1);
		UserUpdateIdCard1Activity front = next(step1, UserUpdateIdCard1Activity.class);
		// Reading the ID card from the photo fails, so the name, gender and number are typed by
		// hand.
		Backend.await(() -> "识别身份证信息失败!".equals(ShadowToast.getTextOfLatestToast()));
		type(front, R.id.edit_user_name, "张三");
		type(front, R.id.edit_user_gender, "男");
		type(front, R.id.edit_user_idcard, "110101199001011234");
		front.findViewById(R.id.tv_title_right).performClick();
		back(step1, front);
		Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		// The rear-photo message appears only once the front photo and its details went through.
		assertEquals("请上传身份证反面照片!", click(step1, R.id.tv_check_next));
		shoot(step1, R.id.img_photo_idcard_2);
		UserUpdateIdCard2Activity rear = next(step1, UserUpdateIdCard2Activity.class);
		type(rear, R.id.edit_user_authority, "北京市公安局");
		rear.findViewById(R.id.tv_title_right).performClick();
		back(step1, rear);
		Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		click(step1, R.id.tv_check_next);
		Store.User user = backend.server.store().userByPhone("13900000001");
		// The gender typed as "男" is saved by the server as sex "M".
		assertEquals("M", user.verifyInfo.get("identity_card").get("sex"));

		CheckStep2Activity step2 = next(step1, CheckStep2Activity.class);
		assertEquals("请上传本人头像身份证!", click(step2, R.id.tv_check_next));
		shoot(step2, R.id.img_photo_head);
		click(step2, R.id.tv_check_next);

		CheckStep3Activity step3 = next(step2, CheckStep3Activity.class);
		assertEquals("请上传本人工资卡!", click(step3, R.id.tv_check_next));
		step3.findViewById(R.id.img_photo_head).performClick();
		// The pay-card photo is passed by hand instead of through shoot(), because the card screen
		// opens straight after it.
		shadowOf(step3).receiveResult(shadowOf(step3).getNextStartedActivity(), 1, photo());
		UserUpdateBankCardActivity card = next(step3, UserUpdateBankCardActivity.class);
		card.findViewById(R.id.tv_user_authority).performClick();
		CheckBankListActivity banks = next(card, CheckBankListActivity.class);
		// Position 4 in the bank list is 中国建设银行, identity "4", as the saved salary card shows
		// below.
		Backend.list(banks, R.id.listview_product, 6).performItemClick(null, 4, 4);
		back(card, banks);
		card.findViewById(R.id.img_scanning).performClick();
		Intent scan = shadowOf(card).getNextStartedActivity();
		assertEquals(CardIOActivity.class.getName(), scan.getComponent().getClassName());
		// The card scanner's result carries a CreditCard with the number, which ends up as the
		// saved blank_num.
		shadowOf(card).receiveResult(scan, 1, new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, new CreditCard("6222020012345678", 0, 0, "", "", "")));
		type(card, R.id.edit_user_income, "8000");
		card.findViewById(R.id.tv_title_right).performClick();
		back(step3, card);
		Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		click(step3, R.id.tv_check_next);
		assertEquals("中国建设银行", user.verifyInfo.get("salary_card").get("blank_type"));
		assertEquals("4", user.verifyInfo.get("salary_card").get("blank_num_identity"));
		assertEquals("6222020012345678", user.verifyInfo.get("salary_card").get("blank_num"));

		CheckStep4Activity step4 = next(step3, CheckStep4Activity.class);
		assertEquals("请上传工资短信照片!", click(step4, R.id.tv_check_next));
		step4.findViewById(R.id.img_shortmessage_1).performClick();
		// In the photo dialog, btn_photo_2 leads to a camera result and btn_photo_1 to a gallery
		// pick; the pick is served by registering an input stream for its content URI, read from
		// the file that photo() names.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_2).performClick();
		shadowOf(step4).receiveResult(shadowOf(step4).getNextStartedActivity(), 1, photo());
		Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		step4.findViewById(R.id.img_shortmessage_2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_1).performClick();
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(step4.getContentResolver()).registerInputStream(picked,
				new FileInputStream(photo().getStringExtra("imageUrl")));
		shadowOf(step4).receiveResult(shadowOf(step4).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
		Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		click(step4, R.id.tv_check_next);

		CheckStep5Activity step5 = next(step4, CheckStep5Activity.class);
		Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		// The last step submits the whole application: it toasts success, returns result code 1
		// and leaves creditStatus at "W".
		assertEquals("提交成功!", click(step5, R.id.tv_check_next));
		assertEquals(1, shadowOf(step5).getResultCode());
		assertEquals("W", user.creditStatus);
		back(step4, step5);
		// Step 4 finishes once step 5's result reaches it.
		assertTrue(step4.isFinishing());

		CreditApplyActivity apply = start(CreditApplyActivity.class, new Intent());
		Backend.await(() -> text(apply, R.id.tv_check_status).contains("等待审核"));

		backend.server.store().approveCredit("13900000001", 20000);
		// Opening step 5 in update mode after approval writes "Y" to _USER_APPLY_BOOL; step 1
		// opened in update mode then hides tv_check_next.
		CheckStep5Activity review = start(CheckStep5Activity.class, new Intent().putExtra("update", true));
		Backend.await(() -> "Y".equals(Common.getSharedPreferences(RuntimeEnvironment.getApplication()).getString("_USER_APPLY_BOOL", "")));
		CheckStep1Activity readOnly = start(CheckStep1Activity.class, new Intent().putExtra("update", true));
		assertEquals(View.GONE, readOnly.findViewById(R.id.tv_check_next).getVisibility());
		assertTrue(review != null);
	}

	@Test
	public void onePartOfAnApplicationChangesAndTheOtherBankIsTyped() {
		backend.signIn("13900000002", "pw", "user");
		Store.User user = backend.server.store().userByPhone("13900000002");
		CheckStep5Activity step5 = start(CheckStep5Activity.class, new Intent().putExtra("update", true));
		// With update true and nothing on file, step 5 refuses; lin_user_1 opens the head-photo
		// step alone, which returns code 1 after saving one image.
		assertEquals("请先完善申请资料", click(step5, R.id.tv_check_next));
		step5.findViewById(R.id.lin_user_1).performClick();
		CheckStep2Activity head = next(step5, CheckStep2Activity.class);
		shoot(head, R.id.img_photo_head);
		click(head, R.id.tv_check_next);
		assertEquals(1, shadowOf(head).getResultCode());
		assertEquals(1, ((java.util.List<?>) user.verifyInfo.get("head_portrait").get("image")).size());
		back(step5, head);

		CheckBankListActivity banks = start(CheckBankListActivity.class, new Intent());
		// tv_title_right opens a dialog for typing a bank name; an empty name is refused with a
		// toast, and a typed one becomes the "bankname" extra of the screen's result.
		banks.findViewById(R.id.tv_title_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		assertEquals("请填写银行卡名称", ShadowToast.getTextOfLatestToast());
		banks.findViewById(R.id.tv_title_right).performClick();
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_bank)).setText("杭州银行");
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		assertEquals("杭州银行", shadowOf(banks).getResultIntent().getStringExtra("bankname"));
	}

	@Test
	public void theCreditLimitShowsAndIsRaisedWithProof() throws Exception {
		backend.signIn("13900000003", "pw", "user");
		backend.server.store().approveCredit("13900000003", 30000);
		Store.User user = backend.server.store().userByPhone("13900000003");
		UserQuotaActivity quota = start(UserQuotaActivity.class, new Intent());
		// The 30000 approved above shows as "30000元", and tv_quota_2 shows the term range
		// "3期-12期".
		Backend.await(() -> text(quota, R.id.tv_quota_3).equals("30000元"));
		assertEquals("3期-12期", text(quota, R.id.tv_quota_2));

		quota.findViewById(R.id.lin_quota_up).performClick();
		UserQuotaUpListActivity classes = next(quota, UserQuotaUpListActivity.class);
		ListView list = Backend.list(classes, R.id.listview_quota, 2);
		// Position 1 is the first class row after the header.
		list.performItemClick(null, 1, 1);
		UserQuotaUpDetailActivity detail = next(classes, UserQuotaUpDetailActivity.class);
		ViewGroup items = (ViewGroup) detail.findViewById(R.id.lin_quota_item);
		Backend.await(() -> items.getChildCount() == 3);
		// tv_title_right checks that an item is chosen, then that an image is added; child index 1
		// of the class opened from row 1 is saved as itemid "1-2".
		assertEquals("请选择认证项!", click(detail, R.id.tv_title_right));
		items.getChildAt(1).findViewById(R.id.img_quota_check).performClick();
		assertEquals("请上传图片!", click(detail, R.id.tv_title_right));
		detail.findViewById(R.id.img_quota).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_1).performClick();
		Uri picked = Uri.parse("content://media/external/images/media/8");
		shadowOf(detail.getContentResolver()).registerInputStream(picked, new FileInputStream(photo().getStringExtra("imageUrl")));
		shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
		Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		// A second image is added by camera after the gallery one, so the submit carries both.
		detail.findViewById(R.id.img_quota).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_2).performClick();
		shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), 1, photo());
		Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		click(detail, R.id.tv_title_right);
		assertEquals("1-2", user.upgrades.get("1").get("itemid"));
		back(classes, detail);
		// After the result is passed back, row 1 of the class list must show "待审核".
		Backend.await(() -> list.getChildAt(1) != null && list.getChildAt(1).findViewById(R.id.tv_quota_status) != null
				&& ((TextView) list.getChildAt(1).findViewById(R.id.tv_quota_status)).getText().toString().equals("待审核"));

		quota.findViewById(R.id.tv_title_right).performClick();
		UserQuotaUpActivity assets = next(quota, UserQuotaUpActivity.class);
		assets.findViewById(R.id.lin_quota_up_house).performClick();
		UserAuthenticationHouseActivity house = next(assets, UserAuthenticationHouseActivity.class);
		// The house proof needs a photo before tv_ok accepts it; once sent, the house upgrade's
		// status is "W".
		assertEquals("请上传图片!", click(house, R.id.tv_ok));
		shoot(house, R.id.img_authentication);
		click(house, R.id.tv_ok);
		assertEquals("W", user.upgrades.get("house").get("status"));
	}
}
