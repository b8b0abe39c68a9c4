/*
 * Turns a bitmap by any angle into a new bitmap, which grows to hold the corners when the angle is
 * not a multiple of 90.
 */
package com.ralterex.loan.util.camera.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageUtil {

	/** A new bitmap: the source turned by the degrees; the source stays. */
	public static Bitmap getRotateBitmap(Bitmap b, float rotateDegree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotateDegree);
		return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
	}
}
