/*
 * Covers signing in, registering a person or a merchant, and replacing a forgotten password, all
 * driven through the screens with verification codes read back from the store. prefs, text and
 * mine are shared with AccountTest: prefs opens the app's shared preferences through Common, and
 * mine builds a home and opens its fourth tab. Each flow checks field validation in the order the
 * screen applies it, then the saved user and preferences, and that no password travels in a
 * request address.
 */
package com.ralterex.loan.user;

import static com.ralterex.loan.Backend.click;
import static com.ralterex.loan.Backend.start;
import static com.ralterex.loan.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralterex.loan.Backend;
import com.ralterex.loan.LoanActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.main.check.CheckStep4Activity;
import com.ralterex.loan.util.Common;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import loanserver.Store;

/** Signing in, registering and the forgotten password, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	/**
	 * A new Backend for every test, since JUnit builds a fresh test instance each time.
	 */
	@Rule
	public Backend backend = new Backend();

	static SharedPreferences prefs() {
		// The same preferences the app uses, so tests read and seed keys such as _USER_TOKEN
		// directly.
		return Common.getSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Fills the phone, asks for the code and answers the code that the phone received. */
	private String code(Activity screen, String phone) {
		type(screen, R.id.edit_user_phone, phone);
		// The code button must answer with the sent toast; the code is then taken from the store's
		// last code for this phone.
		assertEquals("已发送", click(screen, R.id.tv_user_getcheckcode));
		return backend.server.store().lastCode(phone);
	}

	/** The home's 我的 tab. */
	static Activity mine() {
		// Each call builds a fresh home, so the tab reflects the current sign-in state.
		LoanActivity home = Robolectric.buildActivity(LoanActivity.class).setup().get();
		home.findViewById(R.id.lin_tab_4).performClick();
		return Backend.tab(home);
	}

	@Test
	public void signInStoresTheUserAndMyShowsIt() {
		backend.server.store().addUser("13800001111", "pw123", "张三", "user");
		UserLoginActivity login = start(UserLoginActivity.class, new Intent());
		String code = code(login, "13800001111");
		// One second after the request, the code button shows its waiting text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(text(login, R.id.tv_user_getcheckcode).startsWith("请等待"));

		// A wrong password with a valid code gives the user or password error; a right password
		// with a wrong code then gives the code error.
		type(login, R.id.edit_user_pwd, "wrong");
		type(login, R.id.edit_user_checkcode, code);
		assertEquals("用户名或密码错误", click(login, R.id.tv_user_login));
		type(login, R.id.edit_user_pwd, "pw123");
		type(login, R.id.edit_user_checkcode, "x");
		assertEquals("验证码错误", click(login, R.id.tv_user_login));
		type(login, R.id.edit_user_checkcode, code);
		click(login, R.id.tv_user_login);
		// Success finishes with result 1 and saves name and type; the password never appears in a
		// request address.
		assertTrue(login.isFinishing());
		assertEquals(1, shadowOf(login).getResultCode());
		assertEquals("张三", prefs().getString("_USER_NAME", ""));
		assertEquals("user", prefs().getString("_USER_TYPE", ""));
		assertFalse(backend.sentInAddress("pw123"));

		// A new home now shows the signed-in name and the full phone on the My tab.
		Activity mine = mine();
		assertEquals("张三", text(mine, R.id.tv_user_name));
		assertEquals("13800001111", text(mine, R.id.tv_user_phone));
	}

	@Test
	public void signInChecksItsFields() {
		UserLoginActivity login = start(UserLoginActivity.class, new Intent());
		// With a seven-digit phone, the code button and the login button report different
		// messages; the login checks then move on to the password and the code.
		type(login, R.id.edit_user_phone, "1380000");
		assertEquals("请输入用户名!", click(login, R.id.tv_user_getcheckcode));
		assertEquals("请输入正确的手机号码!", click(login, R.id.tv_user_login));
		type(login, R.id.edit_user_phone, "13800002222");
		assertEquals("请输入密码!", click(login, R.id.tv_user_login));
		type(login, R.id.edit_user_pwd, "pw");
		assertEquals("请获取验证码!", click(login, R.id.tv_user_login));
		// A well-formed but unregistered phone is refused when a code is asked for.
		assertEquals("该手机号尚未注册", click(login, R.id.tv_user_getcheckcode));
	}

	@Test
	public void aPersonRegistersAndIsSignedIn() {
		UserRegisterPersonActivity register = start(UserRegisterPersonActivity.class, new Intent());
		String code = code(register, "13800003333");
		type(register, R.id.edit_user_checkcode, code);
		type(register, R.id.edit_user_pwd1, "abc");
		type(register, R.id.edit_user_pwd2, "abd");
		assertEquals("密码不一致!", click(register, R.id.tv_user_register));
		type(register, R.id.edit_user_pwd2, "abc");
		type(register, R.id.edit_user_phone, "13800003334");
		// Changing the phone after the code was sent is refused before the code is checked.
		assertEquals("手机号码已更改，请重新获取验证码!", click(register, R.id.tv_user_register));
		type(register, R.id.edit_user_phone, "13800003333");
		type(register, R.id.edit_user_checkcode, code + "1");
		assertEquals("验证码错误!", click(register, R.id.tv_user_register));
		type(register, R.id.edit_user_checkcode, code);
		click(register, R.id.tv_user_register);
		assertTrue(register.isFinishing());
		// Registering also signs in: type user and a non-empty token are saved.
		assertEquals("abc", backend.server.store().userByPhone("13800003333").password);
		assertFalse(backend.sentInAddress("=abc"));
		assertEquals("user", prefs().getString("_USER_TYPE", ""));
		assertTrue(prefs().getString("_USER_TOKEN", "").length() > 0);
	}

	@Test
	public void aMerchantRegistersWithItsPhotosBankAndCityAndGetsTheMerchantTiles() throws Exception {
		UserSellerRegisterActivity register = start(UserSellerRegisterActivity.class, new Intent());
		// Photos are refused until a code has been requested.
		assertEquals("请先获取验证码后上传图片!", click(register, R.id.img_photo_businesslicense));
		type(register, R.id.edit_user_checkcode, code(register, "13800004444"));
		type(register, R.id.edit_user_pwd1, "shop");
		type(register, R.id.edit_user_pwd2, "shop");
		type(register, R.id.edit_user_sellername, "优品数码");
		type(register, R.id.edit_user_sellerphone, "02088886666");
		type(register, R.id.edit_user_accountname, "李四");
		type(register, R.id.edit_user_accountnumber, "6222020012345678");
		// Once the text fields are filled, the bank is the next required field.
		assertEquals("请选择开户银行!", click(register, R.id.tv_user_register));

		register.findViewById(R.id.lin_user_bank).performClick();
		Intent pick = shadowOf(register).getNextStartedActivity();
		UserBankListActivity banks = Robolectric.buildActivity(UserBankListActivity.class, pick).setup().get();
		ListView bankList = ((PullToRefreshListView) banks.findViewById(R.id.listview_product)).getRefreshableView();
		// Waits for at least seven banks; position 2 gives the bank name the register screen then
		// shows.
		Backend.await(() -> bankList.getCount() >= 7);
		bankList.performItemClick(null, 2, 2);
		// The picker's result code and intent are forwarded by hand, as onActivityResult would
		// receive them.
		shadowOf(register).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
		assertEquals("中国农业银行", text(register, R.id.tv_user_bank));

		register.findViewById(R.id.lin_user_bank_area).performClick();
		Intent place = shadowOf(register).getNextStartedActivity();
		BankCityActivity city = Robolectric.buildActivity(BankCityActivity.class, place).setup().get();
		ListView provinces = (ListView) city.findViewById(R.id.lv_province);
		// Five provinces are listed; province position 2 and city position 1 give the area text,
		// the province followed by the city.
		Backend.await(() -> provinces.getCount() == 5);
		provinces.performItemClick(null, 2, 2);
		((ListView) city.findViewById(R.id.lv_city)).performItemClick(null, 1, 1);
		shadowOf(register).receiveResult(place, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		assertEquals("广东省深圳市", text(register, R.id.tv_user_bank_area));
		assertEquals("请上传营业执照!", click(register, R.id.tv_user_register));

		// A real 400 by 300 JPEG in the cache dir serves as the picked photo for all three
		// uploads.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		for (int id : new int[] { R.id.img_photo_businesslicense, R.id.img_photo_selleridcard, R.id.img_photo_organizationcode }) {
			register.findViewById(id).performClick();
			// btn_photo_2 picks the dialog's second source; the started intent is answered with
			// result 1 and the file path in imageUrl, and the upload dialog must close before the
			// next photo.
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_2).performClick();
			Intent camera = shadowOf(register).getNextStartedActivity();
			shadowOf(register).receiveResult(camera, 1, new Intent().putExtra("imageUrl", photo.getAbsolutePath()));
			Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		}
		click(register, R.id.tv_user_register);
		assertTrue(register.isFinishing());
		Store.User seller = backend.server.store().userByPhone("13800004444");
		// The store holds the merchant type, the chosen city name and a non-empty uploaded
		// organization image.
		assertEquals("seller", seller.actype);
		assertEquals("深圳市", seller.merchant.get("cityName"));
		assertTrue(backend.server.store().image((String) seller.merchant.get("organization")).length > 0);

		LoanActivity home = Robolectric.buildActivity(LoanActivity.class).setup().get();
		Activity main = Backend.tab(home);
		// A merchant's home shows include_2 and hides include_1.
		assertEquals(View.VISIBLE, main.findViewById(R.id.include_2).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.include_1).getVisibility());
	}

	@Test
	public void aPictureWithoutRotationStaysUsable() {
		// rotaingImageView is a static method on each of these screens, called by reflection with
		// angle 0; the bitmap it answers must not be recycled.
		for (Class<?> screen : new Class<?>[] { UserSellerRegisterActivity.class, UserSellerUpdateActivity.class,
				UserQuotaUpDetailActivity.class, CheckStep4Activity.class }) {
			// A 40 by 30 pixel array gives 1200 pixels, one per position.
			Bitmap picture = Bitmap.createBitmap(new int[40 * 30], 40, 30, Bitmap.Config.ARGB_8888);
			Bitmap shown = ReflectionHelpers.callStaticMethod(screen, "rotaingImageView",
					ClassParameter.from(int.class, 0), ClassParameter.from(Bitmap.class, picture));
			assertFalse(screen.getSimpleName(), shown.isRecycled());
		}
	}

	@Test
	public void aForgottenPasswordIsReplacedAndTheOldOneNoLongerSignsIn() {
		backend.server.store().addUser("13800005555", "old", "王五", "user");
		UserForgetPwdActivity forget = start(UserForgetPwdActivity.class, new Intent());
		String code = code(forget, "13800005555");
		type(forget, R.id.edit_user_checkcode, code);
		type(forget, R.id.edit_user_pwd1, "new");
		type(forget, R.id.edit_user_pwd2, "neu");
		// A mismatched pair is refused; the message only has to contain 不一致.
		assertTrue(click(forget, R.id.tv_user_register).contains("不一致"));
		type(forget, R.id.edit_user_pwd2, "new");
		click(forget, R.id.tv_user_register);
		assertTrue(forget.isFinishing());
		// The new password must not travel as pwd=new in a request address.
		assertFalse(backend.sentInAddress("pwd=new"));

		// The new password replaces the old: the old one is refused and the new one finishes the
		// login.
		UserLoginActivity login = start(UserLoginActivity.class, new Intent());
		type(login, R.id.edit_user_checkcode, code(login, "13800005555"));
		type(login, R.id.edit_user_pwd, "old");
		assertEquals("用户名或密码错误", click(login, R.id.tv_user_login));
		type(login, R.id.edit_user_pwd, "new");
		click(login, R.id.tv_user_login);
		assertTrue(login.isFinishing());
	}
}
