/*
 * Writes a bitmap as a JPEG at quality 90 under loan/photo on external storage, named by the
 * current milliseconds, and answers its path, or an empty string on an IO failure.
 */
package com.ralterex.loan.util.camera.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;
import android.os.Environment;

public class FileUtil {

	/** Saves the photo as a JPEG of its own name; answers its absolute path, or "" when it can't. */
	public static String saveBitmap(Bitmap b) {
		File dir = new File(Environment.getExternalStorageDirectory(), "loan/photo");
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try {
			// mkdirs's result is not checked; a folder that can't be made shows up as an
			// IOException when the stream is opened below.
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			return "";
		}
	}
}
