/*
 * Exercises the account screens: the user and merchant profile pages, login and pay passwords, the
 * gesture lock and feedback. Each test signs in through the Backend rule, drives a screen, then
 * checks both what the screen shows and what the store or shared preferences hold. Screens
 * launched by a screen are rebuilt from the recorded intent, and their results are handed back
 * with receiveResult, so clicks, intents and results keep the app's own order. Preference keys
 * such as _USER_TOKEN and _USER_LOCK_PWD are read through SignInTest.prefs, shared with the
 * sign-in tests.
 */
package com.ralterex.loan.user;

import static com.ralterex.loan.Backend.click;
import static com.ralterex.loan.Backend.start;
import static com.ralterex.loan.Backend.type;
import static com.ralterex.loan.user.SignInTest.prefs;
import static com.ralterex.loan.user.SignInTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.ralterex.loan.Backend;
import com.ralterex.loan.LoanActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.lock.GestureLockTest;
import com.ralterex.loan.util.UtilWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import loanserver.Store;

/** 安全中心, passwords, the gesture lock and feedback, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * A new Backend for every test, since JUnit builds a fresh test instance each time.
	 */
	@Rule
	public Backend backend = new Backend();

	/**
	 * Looks up the stored user by phone; tests change these objects in place to set up states that
	 * the screens then load.
	 */
	private Store.User user(String phone) {
		return backend.server.store().userByPhone(phone);
	}

	/** Edits one profile row through its dialog. */
	private static void edit(Activity screen, int row, String value) {
		screen.findViewById(row).performClick();
		// Every profile dialog reuses the edit_paypwd field, so one helper serves all rows.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_paypwd)).setText(value);
		// The toast is cleared before OK and awaited after, so each edit's answer arrives before
		// the next edit opens its dialog.
		ShadowToast.reset();
		dialog.findViewById(R.id.tv_ok).performClick();
		Backend.await(() -> ShadowToast.getLatestToast() != null);
	}

	@Test
	public void theProfileShowsEditsReloadsAndSignsOut() {
		backend.signIn("13812345678", "pw", "user");
		UserSafeActivity safe = start(UserSafeActivity.class, new Intent());
		// The phone is masked to its first and last three digits, 138****678; the ID number below
		// is masked the same way.
		Backend.await(() -> text(safe, R.id.tv_user_phone).equals("138****678"));
		edit(safe, R.id.lin_user_realname, "张三");
		edit(safe, R.id.lin_user_nickname, "小张");
		edit(safe, R.id.lin_user_idcard, "110101199001011234");
		edit(safe, R.id.lin_user_addr, "北京市东城区");
		edit(safe, R.id.lin_user_emaill, "zhang@example.com");
		Backend.await(() -> text(safe, R.id.tv_user_emaill).equals("zhang@example.com"));
		assertEquals("张三", text(safe, R.id.tv_user_realname));
		assertEquals("110****234", text(safe, R.id.tv_user_idcard));
		// The nickname is kept in preferences as _USER_NAME, while the address goes to the stored
		// user record.
		assertEquals("小张", prefs().getString("_USER_NAME", ""));
		assertEquals("北京市东城区", user("13812345678").address);
		// A bound phone refuses editing.
		assertEquals("手机已绑定，不能修改", click(safe, R.id.lin_user_phone));

		safe.findViewById(R.id.tv_user_signout).performClick();
		// Signing out ends the screen with result 1, clears the token and leaves _USER_FIRST_JOIN
		// false.
		assertEquals(1, shadowOf(safe).getResultCode());
		assertEquals("", prefs().getString("_USER_TOKEN", ""));
		assertFalse(prefs().getBoolean("_USER_FIRST_JOIN", true));
	}

	@Test
	public void aBoundIdCannotChangeAndAMerchantsProfileScreenEditsOpensPasswordsAndSignsOut() {
		backend.signIn("13812345679", "pw", "user");
		// verifyStatus Y is set before the screen loads, so the ID card row refuses editing.
		user("13812345679").verifyStatus = "Y";
		UserSafeActivity safe = start(UserSafeActivity.class, new Intent());
		Backend.await(() -> !text(safe, R.id.tv_user_phone).isEmpty());
		assertEquals("身份证已绑定，不能修改", click(safe, R.id.lin_user_idcard));

		// Signing in as a seller switches the account type; the merchant fields are seeded
		// straight into the store.
		backend.signIn("13812345670", "pw", "seller");
		user("13812345670").merchant.put("seller_name", "优品数码");
		user("13812345670").merchant.put("status", "W");
		Activity mine = SignInTest.mine();
		mine.findViewById(R.id.lin_user_basic).performClick();
		// The My tab starts screens through its parent, the home activity, so the intent is read
		// from there; a merchant gets the seller profile screen.
		Intent profile = shadowOf(mine.getParent()).getNextStartedActivity();
		assertEquals(UserSafeSellerActivity.class.getName(), profile.getComponent().getClassName());
		Activity seller = Robolectric.buildActivity(UserSafeSellerActivity.class, profile).setup().get();
		Backend.await(() -> text(seller, R.id.tv_seller_name).equals("优品数码"));
		edit(seller, R.id.lin_seller_name, "优品旗舰店");
		Backend.await(() -> text(seller, R.id.tv_seller_name).equals("优品旗舰店"));
		seller.findViewById(R.id.lin_user_password).performClick();
		assertEquals(UserManagePwdActivity.class.getName(),
				shadowOf(seller).getNextStartedActivity().getComponent().getClassName());

		// The quota row is hidden for a merchant; after sign-out, onResume is called by reflection
		// since this tab activity has no controller here, and the row and the login prompt show
		// again.
		assertEquals(View.GONE, mine.findViewById(R.id.lin_user_quota).getVisibility());
		seller.findViewById(R.id.tv_user_signout).performClick();
		ReflectionHelpers.callInstanceMethod(mine, "onResume");
		assertEquals(View.VISIBLE, mine.findViewById(R.id.lin_user_quota).getVisibility());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_user_login).getVisibility());
	}

	@Test
	public void theActivationPageSetsThePayPasswordWhichTheScreenThenChanges() throws Exception {
		backend.signIn("13812340000", "pw", "user");
		backend.server.store().approveCredit("13812340000", 10000);
		UserManagePwdActivity manage = start(UserManagePwdActivity.class, new Intent());
		// With apply_status Y from the approved credit and no pay password yet, the pay password
		// row leads to the activation web page instead of the change screen.
		Backend.awaitPayPassword(manage);
		Backend.await(() -> "Y".equals(ReflectionHelpers.getField(manage, "apply_status")));
		manage.findViewById(R.id.lin_user_password_pay).performClick();
		Intent activation = shadowOf(manage).getNextStartedActivity();
		assertEquals(UtilWebActivity.class.getName(), activation.getComponent().getClassName());

		UtilWebActivity web = Robolectric.buildActivity(UtilWebActivity.class, activation).setup().get();
		WebView page = (WebView) web.findViewById(R.id.webView);
		// The page's form is posted directly to the URL the WebView loaded; the answer is the next
		// URL, and the WebViewClient intercepting it finishes the page with result 1.
		String next = Backend.submit(shadowOf(page).getLastLoadedUrl(), "password", "246810", "password2", "246810");
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, next);
		assertEquals(1, shadowOf(web).getResultCode());
		assertEquals("246810", user("13812340000").payPassword);

		// Returning result 1 makes the screen reload; paypwd Y then sends the same row to the
		// change screen with havepwd Y.
		shadowOf(manage).receiveResult(activation, 1, null);
		Backend.await(() -> "Y".equals(ReflectionHelpers.getField(manage, "paypwd")));
		manage.findViewById(R.id.lin_user_password_pay).performClick();
		Intent change = shadowOf(manage).getNextStartedActivity();
		assertEquals("Y", change.getStringExtra("havepwd"));
		UserUpdatePayPwdActivity pay = Robolectric.buildActivity(UserUpdatePayPwdActivity.class, change).setup().get();
		type(pay, R.id.edit_user_pwd_1, "111111");
		type(pay, R.id.edit_user_pwd_2, "135790");
		type(pay, R.id.edit_user_pwd_3, "135790");
		// A wrong old password is refused and the stored one stays 246810.
		assertEquals("原支付密码错误", click(pay, R.id.tv_user_update));
		type(pay, R.id.edit_user_pwd_1, "246810");
		click(pay, R.id.tv_user_update);
		assertTrue(pay.isFinishing());
		assertEquals("135790", user("13812340000").payPassword);
		// The new pay password must never appear in a request address.
		assertFalse(backend.sentInAddress("135790"));

		manage.findViewById(R.id.lin_user_password_login).performClick();
		assertEquals(UserUpdatePwdActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void thePayPasswordIsSetWithoutAnOldOneAndItsFieldsAreChecked() {
		backend.signIn("13812340001", "pw", "user");
		// havepwd N hides the old password field, so only the new pair is checked.
		UserUpdatePayPwdActivity pay = start(UserUpdatePayPwdActivity.class, new Intent().putExtra("havepwd", "N"));
		assertEquals(View.GONE, pay.findViewById(R.id.edit_user_pwd_1).getVisibility());
		// Checks run in order: a missing new password, then a mismatch, then the save.
		assertEquals("请输入新密码", click(pay, R.id.tv_user_update));
		type(pay, R.id.edit_user_pwd_2, "123456");
		type(pay, R.id.edit_user_pwd_3, "123457");
		assertEquals("两次密码输入不一致", click(pay, R.id.tv_user_update));
		type(pay, R.id.edit_user_pwd_3, "123456");
		click(pay, R.id.tv_user_update);
		assertEquals("123456", user("13812340001").payPassword);
		assertFalse(backend.sentInAddress("123456"));
	}

	private static ViewGroup pad(Activity screen) {
		// Runs pending main-looper work so the gesture view is in place, then answers the first
		// child of gesture_container, the pad that GestureLockTest.draw traces.
		shadowOf(Looper.getMainLooper()).idle();
		return (ViewGroup) ((ViewGroup) screen.findViewById(R.id.gesture_container)).getChildAt(0);
	}

	@Test
	public void theGestureLockSwitchesChangesAndIsAskedForOnReturn() {
		backend.signIn("13812340002", "pw", "user");
		ActivityController<UserManagePwdActivity> controller = Robolectric.buildActivity(UserManagePwdActivity.class).setup();
		UserManagePwdActivity manage = controller.get();
		manage.findViewById(R.id.img_lock).performClick();
		Intent create = shadowOf(manage).getNextStartedActivity();
		assertEquals(UserLockCreateActivity.class.getName(), create.getComponent().getClassName());
		// The create screen is not driven; the test writes the pattern itself and returns result 1
		// as that screen would, which turns the lock on.
		prefs().edit().putString("_USER_LOCK_PWD", "1235").commit();
		shadowOf(manage).receiveResult(create, 1, null);
		assertTrue(prefs().getBoolean("_USER_LOCK_PWD_START", false));
		assertEquals(View.VISIBLE, manage.findViewById(R.id.lin_user_password_gesture).getVisibility());
		// While a pattern exists, img_lock toggles _USER_LOCK_PWD_START off and back on.
		manage.findViewById(R.id.img_lock).performClick();
		assertFalse(prefs().getBoolean("_USER_LOCK_PWD_START", true));
		manage.findViewById(R.id.img_lock).performClick();
		assertTrue(prefs().getBoolean("_USER_LOCK_PWD_START", false));

		UserLockUpdateActivity update = start(UserLockUpdateActivity.class, new Intent());
		// The update screen first asks for the current pattern 1235, so any other shows a mismatch
		// tip.
		GestureLockTest.draw(pad(update), "1478");
		assertTrue(text(update, R.id.text_tip).contains("不一致"));
		// Advancing 1300 ms lets the pad clear the wrong attempt before the next draw.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		// The old pattern, then the new one twice: 9632 is saved and the screen ends with result
		// 1.
		GestureLockTest.draw(pad(update), "1235");
		GestureLockTest.draw(pad(update), "9632");
		GestureLockTest.draw(pad(update), "9632");
		assertEquals("9632", prefs().getString("_USER_LOCK_PWD", ""));
		assertEquals(1, shadowOf(update).getResultCode());

		ActivityController<UserOpinionActivity> screen = Robolectric.buildActivity(UserOpinionActivity.class).setup();
		// Stopping and restarting a screen while the lock is on asks for the gesture; the home
		// activity does the same.
		screen.pause().stop().restart();
		Intent check = shadowOf(screen.get()).getNextStartedActivity();
		assertEquals(UserLockCheckActivity.class.getName(), check.getComponent().getClassName());
		ActivityController<LoanActivity> home = Robolectric.buildActivity(LoanActivity.class).setup();
		home.pause().stop().restart();
		assertEquals(UserLockCheckActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());

		UserLockCheckActivity lock = Robolectric.buildActivity(UserLockCheckActivity.class, check).setup().get();
		GestureLockTest.draw(pad(lock), "1235");
		// 1235 is now the old pattern and is refused.
		assertTrue(text(lock, R.id.text_tip).contains("与原密码不一致"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		GestureLockTest.draw(pad(lock), "9632");
		// The current pattern ends the check with result code 3.
		assertEquals(3, shadowOf(lock).getResultCode());
	}

	@Test
	public void aForgottenGestureSignsInAgainAndClearsTheLock() {
		// The lock is seeded straight into preferences, with nobody signed in.
		prefs().edit().putString("_USER_LOCK_PWD", "1235").putBoolean("_USER_LOCK_PWD_START", true).commit();
		UserLockCheckActivity lock = start(UserLockCheckActivity.class, new Intent());
		lock.findViewById(R.id.text_forget).performClick();
		Intent login = shadowOf(lock).getNextStartedActivity();
		assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
		// A successful sign-in, result 1, clears the stored pattern and ends the check with result
		// 1.
		shadowOf(lock).receiveResult(login, 1, null);
		assertEquals("", prefs().getString("_USER_LOCK_PWD", ""));
		assertEquals(1, shadowOf(lock).getResultCode());
	}

	@Test
	public void feedbackIsStoredAndShortOnesAreRefused() {
		backend.signIn("13812340003", "pw", "user");
		UserOpinionActivity opinion = start(UserOpinionActivity.class, new Intent());
		type(opinion, R.id.edit_user_opinion, "太慢了");
		// The content must exceed 10 characters; the three-character text is refused before the
		// phone is looked at.
		assertEquals("意见内容必须大于10个字符", click(opinion, R.id.tv_user_submit));
		type(opinion, R.id.edit_user_opinion, "希望增加更多的还款方式，谢谢！");
		type(opinion, R.id.edit_user_phone, "1381234");
		// A seven-digit phone is refused; with eleven digits the content is accepted and stored as
		// the first feedback entry.
		assertEquals("请输入正确的手机号码", click(opinion, R.id.tv_user_submit));
		type(opinion, R.id.edit_user_phone, "13812340003");
		assertEquals("感谢您的反馈", click(opinion, R.id.tv_user_submit));
		assertEquals("希望增加更多的还款方式，谢谢！", backend.server.store().feedback.get(0).get("content"));
	}
}
