/*
 * Tests the screen that creates a gesture pattern by feeding made-up touch events to the pad's
 * GestureDrawline. draw() maps each character of a code, '1' to '9', to the centre of its cell in
 * a 3×3 grid sized from the pad's width. It sends DOWN at the first point, MOVE at each later
 * point and UP at the last, all with one timestamp. The test draws a pattern that is too short, a
 * first pattern, a different one, and a matching one. It checks the tip text, the saved preference
 * and the activity result.
 */
package com.ralterex.loan.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralterex.loan.R;
import com.ralterex.loan.user.UserLockCreateActivity;
import com.ralterex.loan.util.Common;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gesture pad as UserLockCreateActivity uses it: points '1' to '9', row by row. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

	/** Draws through the points of the code on the pad, as a finger would. */
	public static void draw(ViewGroup pad, String code) {
		// The line view is taken to be the pad's last child; the pad's width must already be laid
		// out, or every point collapses to 0,0.
		GestureDrawline line = (GestureDrawline) pad.getChildAt(pad.getChildCount() - 1);
		float cell = pad.getWidth() / 3f;
		long time = SystemClock.uptimeMillis();
		for (int i = 0; i < code.length(); i++) {
			int n = code.charAt(i) - '1';
			// For example, '6' gives n = 5, so column 2 and row 1, and the point lies 2.5 cells
			// across and 1.5 cells down from the pad's top-left.
			float x = (n % 3 + 0.5f) * cell, y = (n / 3 + 0.5f) * cell;
			// A one-character code gets DOWN and then UP at the same point.
			line.onTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			if (i == code.length() - 1) {
				line.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}

	@Test
	public void aPatternDrawnTwiceIsSavedAndShortOrDifferentOnesAreRefused() {
		UserLockCreateActivity activity = Robolectric.buildActivity(UserLockCreateActivity.class).setup().get();
		// Pending main-looper work is run before the pad and the tip are read.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup pad = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.gesture_container)).getChildAt(0);
		TextView tip = (TextView) activity.findViewById(R.id.text_tip);

		draw(pad, "123");
		assertTrue(tip.getText().toString().startsWith("最少链接4个点"));

		draw(pad, "1236");
		assertEquals("绘制解锁图案", tip.getText().toString());

		draw(pad, "1478");
		assertTrue(tip.getText().toString().startsWith("与上一次绘制不一致"));
		draw(pad, "1236"); // touches wait while the wrong path shows
		assertTrue(tip.getText().toString().startsWith("与上一次绘制不一致"));
		// 1300 ms lets the delayed clearing of the wrong path run, after which the pad takes
		// touches again and the matching pattern is accepted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));

		draw(pad, "1236");
		assertEquals("1236", Common.getSharedPreferences(activity).getString("_USER_LOCK_PWD", ""));
		assertEquals(1, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}
}
