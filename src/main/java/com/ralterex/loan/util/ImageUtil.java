/*
 * Loads images by url into ImageViews through two caches, and resolves a picked image's file path.
 * Each ImageCache tries its LruCache first; otherwise a shared pool downloads the image, or for
 * the round cache reads a file under the app's cache directory, and posts the bitmap back to the
 * main thread. Callers set the view's tag to the url before calling get, because the result is
 * applied only while the tag still matches.
 */
package com.ralterex.loan.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

/** The images that the server serves, cached, and the path of a picked image. */
public class ImageUtil {

	/** Icons and photos, kept in memory. */
	public static final ImageCache ICON_CACHE = new ImageCache(false);
	/** The user's head, kept on the storage too and drawn round. */
	public static final ImageCache IMAGE_SD_CACHE_ROUND = new ImageCache(true);

	/**
	 * Shared by both caches, so at most three loads run at once and the rest queue.
	 */
	private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);

	/**
	 * Sets a cached image on the view and answers true; else answers false, loads the image in the
	 * background and sets it only while the view's tag is still the url.
	 */
	public static class ImageCache {
		private final boolean sdRound;
		/**
		 * Holds at most 40 bitmaps, counted per entry since sizeOf is not overridden, dropping the
		 * least recently used.
		 */
		private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(40);

		ImageCache(boolean sdRound) {
			this.sdRound = sdRound;
		}

		public boolean get(final String url, final ImageView view) {
			Bitmap cached = memory.get(url);
			if (cached != null) {
				view.setImageBitmap(cached);
				return true;
			}
			final File cacheDir = view.getContext().getCacheDir();
			// Bound to the main looper, so the posted result touches the view and the cache on the
			// UI thread.
			final Handler handler = new Handler(Looper.getMainLooper());
			LOADER.execute(new Runnable() {
				@Override
				public void run() {
					final Bitmap bitmap = load(url, cacheDir);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (bitmap != null) {
								// The bitmap is cached even when the view has moved on, so a later
								// get for this url hits memory.
								memory.put(url, bitmap);
								// A recycled list view may carry another url by now; the tag check
								// keeps a late image off it.
								if (url.equals(view.getTag())) {
									view.setImageBitmap(bitmap);
								}
							}
						}
					});
				}
			});
			return false;
		}

		private Bitmap load(String url, File cacheDir) {
			// The name is the url's String hash in hex; for example, a hash of 255 gives
			// images/ff.
			File file = new File(cacheDir, "images/" + Integer.toHexString(url.hashCode()));
			try {
				// Only the round cache reads or writes the file; the memory-only cache always
				// downloads.
				byte[] data = sdRound && file.isFile() ? read(new FileInputStream(file)) : download(url);
				if (data == null) {
					return null;
				}
				if (sdRound && !file.isFile()) {
					file.getParentFile().mkdirs();
					FileOutputStream out = new FileOutputStream(file);
					out.write(data);
					out.close();
				}
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				// decodeByteArray answers null for bytes it can't decode, and then nothing is
				// rounded or cached.
				return sdRound && bitmap != null ? round(bitmap) : bitmap;
			} catch (IOException e) {
				return null;
			}
		}
	}

	private static byte[] download(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		try {
			return connection.getResponseCode() == 200 ? read(connection.getInputStream()) : null;
		} finally {
			connection.disconnect();
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		// Closes the stream it was given, so callers must not use it afterwards.
		in.close();
		return out.toByteArray();
	}

	private static Bitmap round(Bitmap source) {
		// The diameter is the shorter side: a 200 by 300 source gives a 200-pixel circle centred
		// at (100, 100), filled from the source's top-left 200 by 200 area, since the shader is
		// not offset.
		int size = Math.min(source.getWidth(), source.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return output;
	}

	/** The file path of a picked image's Uri, or null when it has none. */
	public static String getPath(Context context, Uri uri) {
		// A file Uri carries its path directly; any other Uri is looked up through the DATA
		// column, and a missing column or empty cursor answers null.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA },
				null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			return column != -1 && cursor.moveToFirst() ? cursor.getString(column) : null;
		} finally {
			cursor.close();
		}
	}
}
