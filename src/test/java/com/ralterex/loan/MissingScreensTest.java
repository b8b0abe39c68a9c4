/*
 * Exercises screens through Robolectric against the running LoanServer. It covers registration's
 * choice between person and merchant, web detail screens loading their server pages, a product's
 * apply button for a signed-in user, a payment QR code decoded back with ZXing, a scanner
 * returning typed text, and the login password change. Robolectric records the activities that
 * clicks start without running them, and receiveResult feeds results back to check what each
 * screen passes to its own caller.
 */
package com.ralterex.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralterex.loan.main.MainAdverWebActivity;
import com.ralterex.loan.main.MainProductsDetailWebActivity;
import com.ralterex.loan.main.check.CheckStep1Activity;
import com.ralterex.loan.main.notice.MainNoticeWebActivity;
import com.ralterex.loan.receive.SellerReceiveDetailActivity;
import com.ralterex.loan.sell.SellDetailWebActivity;
import com.ralterex.loan.user.UserRegisterActivity;
import com.ralterex.loan.user.UserRegisterPersonActivity;
import com.ralterex.loan.user.UserSellerRegisterActivity;
import com.ralterex.loan.user.UserUpdatePwdActivity;
import com.ralterex.loan.util.Common;
import com.zxing.android.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens that the first commit starts but did not hold. */
@RunWith(RobolectricTestRunner.class)
public class MissingScreensTest {

	/**
	 * A fresh server per test, so accounts and password changes don't carry over between tests.
	 */
	@Rule
	public Backend backend = new Backend();

	private static <T extends Activity> T start(Class<T> type, Intent extras) {
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras)).setup().get();
	}

	private static String fetch(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Only 200 reads the normal stream; any other code reads the error body, so a not-found
		// page's text can still be checked.
		try (InputStream in = connection.getResponseCode() == 200 ? connection.getInputStream() : connection.getErrorStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void registrationChoosesPersonOrMerchantAndPassesTheResultBack() {
		UserRegisterActivity chooser = start(UserRegisterActivity.class, new Intent());
		chooser.findViewById(R.id.tv_register_seller).performClick();
		// Each recorded intent is read right after its own click, so it belongs to that click.
		assertEquals(UserSellerRegisterActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
		chooser.findViewById(R.id.tv_register_person).performClick();
		Intent person = shadowOf(chooser).getNextStartedActivity();
		assertEquals(UserRegisterPersonActivity.class.getName(), person.getComponent().getClassName());
		// The person screen's result code 1 is passed on: the chooser sets the same code and
		// finishes.
		shadowOf(chooser).receiveResult(person, 1, null);
		assertEquals(1, shadowOf(chooser).getResultCode());
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void detailScreensLoadTheirPagesFromTheServer() throws Exception {
		// Each row gives a screen class, its identity extra and the heading that the server's page
		// for that identity must contain.
		Object[][] screens = { { MainAdverWebActivity.class, "1", "新用户专享" }, { MainProductsDetailWebActivity.class, "2", "消费贷" },
				{ MainNoticeWebActivity.class, "1", "平台上线公告" }, { SellDetailWebActivity.class, "3", "乐学教育" } };
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			Activity activity = start((Class<Activity>) screen[0], new Intent().putExtra("identity", (String) screen[1]).putExtra("title", "t"));
			// Robolectric's WebView loads nothing, so the address it was given is fetched
			// directly.
			String url = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
			assertTrue(url, fetch(url).contains("<h3>" + screen[2] + "</h3>"));
		}
		// An unknown identity still gets a page, carrying the server's content-missing text.
		assertTrue(fetch(com.app1580.kits.Apps.apiUrl() + "/Product/Product/show/identity/99").contains("内容不存在"));
	}

	@Test
	public void aProductIsWhereASignedInUserWithoutCreditApplies() {
		MainProductsDetailWebActivity guest = start(MainProductsDetailWebActivity.class, new Intent().putExtra("identity", "1"));
		// With no one signed in, the title's right button has no text.
		assertEquals("", ((TextView) guest.findViewById(R.id.tv_title_right)).getText().toString());

		backend.signIn("13800000002", "pw", "user");
		// Setting _USER_APPLY_BOOL to N makes the signed-in account one without a credit
		// application.
		Common.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("_USER_APPLY_BOOL", "N").commit();
		MainProductsDetailWebActivity detail = start(MainProductsDetailWebActivity.class, new Intent().putExtra("identity", "1"));
		detail.findViewById(R.id.tv_title_right).performClick();
		Intent apply = shadowOf(detail).getNextStartedActivity();
		assertEquals(CheckStep1Activity.class.getName(), apply.getComponent().getClassName());
		// The default here is true, so false proves the extra was set to false rather than left
		// out.
		assertEquals(false, apply.getBooleanExtra("update", true));
		// The application's result 1 comes back as this screen's result.
		shadowOf(detail).receiveResult(apply, 1, null);
		assertEquals(1, shadowOf(detail).getResultCode());
	}

	@Test
	public void theCollectionOrderShowsItsPayTokenAsAQrCode() throws Exception {
		SellerReceiveDetailActivity detail = start(SellerReceiveDetailActivity.class, new Intent().putExtra("pay_token", "PAY123")
				.putExtra("seller_name", "优品数码").putExtra("description", "耳机").putExtra("price", "199"));
		// The price is shown with 元 appended.
		assertEquals("199元", ((TextView) detail.findViewById(R.id.tv_receive_detail_3)).getText().toString());
		Bitmap code = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.img_code)).getDrawable()).getBitmap();
		// The image's ARGB pixels feed ZXing's luminance source; HybridBinarizer turns them black
		// and white and QRCodeReader decodes them, so the check rests on the drawn image itself.
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
		assertEquals("PAY123", new QRCodeReader().decode(image).getText());
	}

	@Test
	public void theScannerStandInReturnsTheTypedCode() {
		CaptureActivity scanner = start(CaptureActivity.class, new Intent());
		scanner.findViewById(R.id.tv_scan_ok).performClick();
		// With the field empty, the scanner stays open.
		assertTrue(!scanner.isFinishing());
		((EditText) scanner.findViewById(R.id.edit_scan_result)).setText(" PAY123 ");
		scanner.findViewById(R.id.tv_scan_ok).performClick();
		// The surrounding spaces are trimmed before the text goes back as result, with code 1.
		assertEquals(1, shadowOf(scanner).getResultCode());
		assertEquals("PAY123", shadowOf(scanner).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void theLoginPasswordChangesOnlyWithTheOldOneAndTwoEqualNewOnes() {
		backend.signIn("13800000003", "old", "user");
		UserUpdatePwdActivity screen = start(UserUpdatePwdActivity.class, new Intent());
		EditText old = (EditText) screen.findViewById(R.id.edit_user_pwd_1);
		EditText pwd = (EditText) screen.findViewById(R.id.edit_user_pwd_2);
		EditText again = (EditText) screen.findViewById(R.id.edit_user_pwd_3);
		old.setText("wrong");
		pwd.setText("new1");
		again.setText("new2");
		screen.findViewById(R.id.tv_user_update).performClick();
		// Mismatched new passwords are caught on the device before any request, so the toast is
		// checked without waiting.
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		again.setText("new1");
		screen.findViewById(R.id.tv_user_update).performClick();
		// The server refuses the wrong old password, so the test waits for the toast to arrive.
		Backend.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		old.setText("old");
		screen.findViewById(R.id.tv_user_update).performClick();
		// With the right old password, the screen finishes with result 1 and the server stores the
		// new password.
		Backend.await(screen::isFinishing);
		assertEquals(1, shadowOf(screen).getResultCode());
		assertEquals("new1", backend.server.store().userByPhone("13800000003").password);
	}
}
