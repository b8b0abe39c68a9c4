/*
 * Converts dp to pixels and reads the screen's size in pixels from the context's display metrics,
 * for the camera screen's frame.
 */
package com.ralterex.loan.util.camera.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DisplayUtil {

	/** Pixels of a size in dp on this screen. */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 252 dp at density 2.625 is
		// 661.5, which becomes 662.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** The screen's width (x) and height (y) in pixels. */
	public static Point getScreenMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}
}
