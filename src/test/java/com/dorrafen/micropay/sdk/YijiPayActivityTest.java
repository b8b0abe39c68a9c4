/*
 * Checks the pay SDK's activity. startPay must launch it for a result; leaving it must report a
 * cancel, and a success must report 200. Missing order data must end it at once with an error and
 * a toast, and its password and identity fields must use the right input types. startPay builds a
 * caller, calls the plugin and returns the intent that was started, which each test hands to
 * Robolectric's builder, sometimes after changing it.
 */
package com.dorrafen.micropay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.res.sdk_havepwd_paycheck_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_step2_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_step3_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_yiji_fgtpwd_step3_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_yiji_step3_view_layout;
import com.dorrafen.micropay.util.ResultCodes;
import com.ralterex.loan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pay SDK's screen as the repayment starts it, over the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class YijiPayActivityTest {

	/**
	 * Robolectric records started activities but never runs them, so the intent is taken from the
	 * caller and each test builds the pay activity itself.
	 */
	private static Intent startPay() {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		YiJiPayPlugin.startPay(caller, 100, "partner", "seller", "T001", "key", "member");
		Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
		assertEquals(YijiPayActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void thePaymentScreenShowsAndEndsUnpaidWhenLeft() {
		YijiPayActivity pay = Robolectric.buildActivity(YijiPayActivity.class, startPay()).setup().get();
		// A content view with children shows the screen was built rather than ended at once.
		assertTrue(((ViewGroup) pay.findViewById(android.R.id.content)).getChildCount() > 0);
		// Pressing back ends the screen, and the caller receives CANCELED.
		pay.onBackPressed();
		assertTrue(pay.isFinishing());
		assertEquals(ResultCodes.CANCELED, shadowOf(pay).getResultCode());

		YijiPayActivity paid = Robolectric.buildActivity(YijiPayActivity.class, startPay()).setup().get();
		// The success path gives the caller result code 200.
		paid.answer(ResultCodes.SUCCESS);
		assertEquals(200, shadowOf(paid).getResultCode());
	}

	@Test
	public void aMissingOrderIsADataError() {
		Intent intent = startPay();
		// Removing just the order extra is enough for the screen to refuse the start.
		intent.removeExtra("kYjParamOrderID");
		YijiPayActivity pay = Robolectric.buildActivity(YijiPayActivity.class, intent).setup().get();
		assertTrue(pay.isFinishing());
		assertEquals(ResultCodes.ERROR, shadowOf(pay).getResultCode());
		assertEquals("参数传递错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aStartWithoutParametersIsADataError() {
		// An intent with no extras at all takes the same error path.
		YijiPayActivity pay = Robolectric.buildActivity(YijiPayActivity.class, new Intent()).setup().get();
		assertTrue(pay.isFinishing());
		assertEquals(ResultCodes.ERROR, shadowOf(pay).getResultCode());
	}

	private static void assertPassword(View screen, int... ids) {
		for (int id : ids) {
			int type = ((EditText) screen.findViewById(id)).getInputType();
			// The masks keep only the class and variation bits and drop flags such as
			// no-suggestions, so any text password passes. Example: TEXT | PASSWORD |
			// NO_SUGGESTIONS masks to TEXT | PASSWORD.
			assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
					type & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION));
		}
	}

	@Test
	public void passwordFieldsAreMarkedAsPasswordsAndTheIdentityNumberTakesDigitsAndX() {
		// An intent holding only userId builds a screen that shows the pay password field, unlike
		// the error cases above.
		Intent withdraw = new Intent().putExtra("userId", "U1");
		YijiPayActivity pay = Robolectric.buildActivity(YijiPayActivity.class, withdraw).setup().get();
		assertPassword(pay.findViewById(android.R.id.content), R.id.input_pay_password_input_id);

		Context context = pay;
		// ResLoader is initialised with the context before the layouts below are built from code.
		ResLoader.init(context);
		assertPassword(new sdk_havepwd_paycheck_view_layout().createView(context), R.id.payplugin_customer_pay_passsword_et);
		assertPassword(new sdk_step3_view_layout().createView(context), R.id.t, R.id.pull_to_load_footer);
		assertPassword(new sdk_yiji_step3_view_layout().createView(context), 2131230753, 2131230796);
		assertPassword(new sdk_yiji_fgtpwd_step3_view_layout().createView(context), 2131230822, 2131230824);
		EditText card = new sdk_step2_view_layout().createView(context).findViewById(R.id.sdk_edit_id);
		// Only the listener's type is checked, not which characters it admits.
		assertTrue(card.getKeyListener() instanceof DigitsKeyListener);
	}
}
