package com.dorrafen.micropay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dorrafen.micropay.util.ResultCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pay SDK's screen as the repayment starts it, over the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class YijiPayActivityTest {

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
		assertTrue(((ViewGroup) pay.findViewById(android.R.id.content)).getChildCount() > 0);
		pay.onBackPressed();
		assertTrue(pay.isFinishing());
		assertEquals(ResultCodes.CANCELED, shadowOf(pay).getResultCode());

		YijiPayActivity paid = Robolectric.buildActivity(YijiPayActivity.class, startPay()).setup().get();
		paid.answer(ResultCodes.SUCCESS);
		assertEquals(200, shadowOf(paid).getResultCode());
	}

	@Test
	public void aMissingOrderIsADataError() {
		Intent intent = startPay();
		intent.removeExtra("kYjParamOrderID");
		YijiPayActivity pay = Robolectric.buildActivity(YijiPayActivity.class, intent).setup().get();
		assertTrue(pay.isFinishing());
		assertEquals(ResultCodes.ERROR, shadowOf(pay).getResultCode());
		assertEquals("参数传递错误", ShadowToast.getTextOfLatestToast());
	}
}
