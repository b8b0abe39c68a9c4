/*
 * Drives the app from the launcher that the manifest names, through the guide pages, to the
 * four-tab home, and checks the double-back exit, while the Backend rule answers network calls.
 * launch() asks the package manager for the launcher and runs it. It then lets two seconds of
 * main-looper time pass so the launcher finishes, and returns the intent for the screen it
 * started. A second launch in the same test reaches LoanActivity directly, so whatever finishing
 * the guide records lasts across launches. show() and collect() walk the visible view tree and
 * print its texts, which the first test also matches against.
 */
package com.ralterex.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralterex.loan.main.MainActivity;
import com.ralterex.loan.phone.PhoneActivity;
import com.ralterex.loan.sell.SellActivity;
import com.ralterex.loan.user.UserActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, through the launcher that the manifest names, with the server stand-in running.
 * README: run this test to start the app; it prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public Backend backend = new Backend();

	/** Prints the screen's texts, as a person would read them. */
	static String show(Activity activity) {
		// Every text is prefixed with " | ", so the result starts with a separator, and the four
		// tab labels appear as "首页 | 卖场 | 客服 | 我的" inside it.
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("[" + activity.getClass().getSimpleName() + "]" + texts);
		return texts.toString();
	}

	private static void collect(View view, StringBuilder texts) {
		// A view that is not VISIBLE is skipped with its whole subtree, so a visible label inside
		// a hidden container never appears.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and EditTexts are TextViews, so their texts are collected too, but empty texts
		// are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Starts the launcher, and answers the screen that it opens after its picture. */
	private static Intent launch() throws ClassNotFoundException {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// asSubclass throws ClassCastException if the launcher names a class that is not an
		// Activity.
		Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		assertEquals(SplashActivity.class, type);
		Activity shown = Robolectric.buildActivity(type, launcher).setup().get();
		// The splash screen must finish and start its next screen within these two seconds of
		// virtual time, or the isFinishing assertion fails.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(shown.isFinishing());
		// getNextStartedActivity removes the intent it returns, so each launch sees only the
		// screen started by its own launcher.
		return shadowOf(shown).getNextStartedActivity();
	}

	@Test
	public void theGuideLeadsToTheFourTabHomeAndASecondStartGoesStraightThere() throws Exception {
		Intent guide = launch();
		assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
		View enter = welcome.findViewById(R.id.lin_going);
		// The enter view is not shown on the first guide page; the pager is moved to index 2, the
		// third page, before it is clicked.
		assertFalse(enter.isShown());
		((ViewPager) welcome.findViewById(R.id.viewpager)).setCurrentItem(2);
		show(welcome);
		enter.performClick();
		Intent home = shadowOf(welcome).getNextStartedActivity();
		assertEquals(LoanActivity.class.getName(), home.getComponent().getClassName());

		// Publishing version 1.1 before the home starts makes its update check find a newer
		// version and open the dialog awaited below, whose text is "最新版本:1.1".
		backend.server.store().publishVersion("1.1", "修复已知问题", new byte[] { 1 });
		LoanActivity loan = Robolectric.buildActivity(LoanActivity.class, home).setup().get();
		Backend.await(() -> ShadowDialog.getLatestDialog() != null);
		TextView newest = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_new_id);
		assertEquals("最新版本:1.1", newest.getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
		// Only after the update dialog is cancelled is the home tab read; its advert pager must
		// come to hold two pages and viewGroup two children.
		MainActivity main = (MainActivity) Backend.tab(loan);
		ViewPager adverts = (ViewPager) main.findViewById(R.id.adv_pager);
		Backend.await(() -> adverts.getAdapter() != null && adverts.getAdapter().getCount() == 2);
		assertEquals(2, ((ViewGroup) main.findViewById(R.id.viewGroup)).getChildCount());
		// The first advert's drawable must have loaded with intrinsic width 240 before the
		// screen's texts are printed and matched.
		Backend.await(() -> ((ImageView) adverts.getChildAt(0)).getDrawable().getIntrinsicWidth() == 240);
		assertTrue(show(loan).contains("首页 | 卖场 | 客服 | 我的"));

		Class<?>[] tabs = { MainActivity.class, SellActivity.class, PhoneActivity.class, UserActivity.class };
		int[] buttons = { R.id.lin_tab_1, R.id.lin_tab_2, R.id.lin_tab_3, R.id.lin_tab_4 };
		// Tabs are clicked from the fourth down to the first, so each click changes the shown tab,
		// and the loop ends on the first tab; Backend.tab must return an activity of the matching
		// class each time.
		for (int i = 3; i >= 0; i--) {
			loan.findViewById(buttons[i]).performClick();
			show(Backend.tab(loan));
			assertEquals(tabs[i], Backend.tab(loan).getClass());
		}

		// The launcher runs again in the same test and this time starts LoanActivity, not the
		// guide.
		Intent again = launch();
		assertEquals(LoanActivity.class.getName(), again.getComponent().getClassName());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeavesTheHome() {
		LoanActivity loan = Robolectric.buildActivity(LoanActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		loan.dispatchKeyEvent(back);
		// 2100 ms is past the two-second window, so the first press has expired and the second
		// counts as a new first press; only the third, sent right after it, finishes the home.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		loan.dispatchKeyEvent(back);
		assertFalse(loan.isFinishing());
		loan.dispatchKeyEvent(back);
		Backend.await(loan::isFinishing);
		assertNotNull(loan);
	}
}
