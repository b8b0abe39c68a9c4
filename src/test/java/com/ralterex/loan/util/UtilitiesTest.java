/*
 * Exercises utility classes under Robolectric: the icon cache and the list adapters that use it,
 * the drag picker, the web screen that carries the user's token, the update download and the
 * camera screens. Files are saved into the Backend rule's server store and fetched by URL, and
 * Backend.await polls until an asynchronous load or start has happened. Results, started intents,
 * loaded URLs and camera state are then read back through shadows.
 */
package com.ralterex.loan.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.webkit.WebView;

import com.app1580.kits.Apps;
import com.app1580.util.PathMap;
import com.ralterex.loan.adapter.BankUserAdapter;
import com.ralterex.loan.adapter.MainProductsAdapter;
import com.ralterex.loan.adapter.SellAdapter;
import com.ralterex.loan.Backend;
import com.ralterex.loan.R;
import com.ralterex.loan.util.camera.CameraFacingBackActivity;
import com.ralterex.loan.util.camera.CameraFacingBackPortraitActivity;
import com.ralterex.loan.util.camera.CameraFacingFrontActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

	@Rule
	public Backend backend = new Backend();

	/**
	 * A blank 8 by 8 bitmap as PNG bytes: a small image to fetch, and in the update test arbitrary
	 * file content compared byte for byte.
	 */
	private static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Test
	public void imagesLoadFromTheServerOnceAndOnlyIntoViewsStillTaggedForThem() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String url = Apps.imageUrl() + backend.server.store().saveImage("a.png", png());
		ImageView shown = new ImageView(activity), moved = new ImageView(activity);
		shown.setTag(url);
		moved.setTag(url);
		// Both calls must miss: nothing is cached yet, and the second call comes before the first
		// load has finished.
		assertFalse(ImageUtil.ICON_CACHE.get(url, shown));
		assertFalse(ImageUtil.ICON_CACHE.get(url, moved));
		// Retagging before the load ends plays a list row reused for another item; the loaded
		// image must then skip this view.
		moved.setTag("another row's image");
		// Only once the still-tagged view has its image does the other view's lack of one prove
		// anything.
		Backend.await(() -> shown.getDrawable() != null);
		assertNull(moved.getDrawable());
		// A fresh view now hits, so the finished load left the image cached.
		assertTrue(ImageUtil.ICON_CACHE.get(url, new ImageView(activity)));
		assertFalse(ImageUtil.ICON_CACHE.get(Apps.imageUrl() + "Uploads/none.png", moved));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aReusedRowWithoutAnImageShowsNoneOfTheLastOne() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String path = backend.server.store().saveImage("a.png", png());
		Object[][] adapters = { { BankUserAdapter.class, "log_image", R.id.img_bank_logo },
				{ MainProductsAdapter.class, "thumb", R.id.img_logo }, { SellAdapter.class, "thumbnail", R.id.img_logo } };
		for (Object[] adapter : adapters) {
			List<PathMap> rows = new ArrayList<PathMap>();
			for (String image : new String[] { path, "" }) {
				PathMap row = new PathMap();
				row.put((String) adapter[1], image);
				rows.add(row);
			}
			BaseAdapter rowsAdapter = ReflectionHelpers.callConstructor((Class<? extends BaseAdapter>) adapter[0],
					ClassParameter.from(Context.class, activity), ClassParameter.from(List.class, rows));
			View row = rowsAdapter.getView(0, null, null);
			ImageView image = (ImageView) row.findViewById((Integer) adapter[2]);
			// Waiting for row 0's image makes the null checks below prove a clear; otherwise the
			// drawable could be null only because the load was unfinished.
			Backend.await(() -> image.getDrawable() != null);
			// Row 0's view is passed as convertView for the row with an empty path; its tag must
			// go too, as the cache test expects a load to skip only views whose tag no longer
			// names its URL.
			rowsAdapter.getView(1, row, null);
			assertNull(image.getTag());
			assertNull(image.getDrawable());
		}
	}

	@Test
	public void pickerStartsInTheMiddleAndSelectsWhereTheDragStops() {
		PickerView picker = new PickerView(RuntimeEnvironment.getApplication(), null);
		picker.layout(0, 0, 100, 250); // rows of 50
		List<String> picked = new ArrayList<String>();
		picker.setData(Arrays.asList("3期", "4期", "5期", "6期", "7期"));
		picker.setOnSelectListener(picked::add);
		long t = SystemClock.uptimeMillis();
		// First drag: y 200 to 150, 50 pixels up or one row; from 5期, the middle of five, the test
		// expects 6期.
		picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
		picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 150, 0));
		picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 150, 0));
		// Second drag: 240 pixels down, 4.8 rows, more than the three items above 6期; the test
		// expects the first item, 3期.
		picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 0, 0));
		picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 240, 0));
		picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 240, 0));
		assertEquals(Arrays.asList("6期", "3期"), picked);
	}

	@Test
	public void theWebPageIsTheUsersAndItsResultAddressEndsTheScreen() {
		Common.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("_USER_TOKEN", "t1").commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UtilWebActivity.class)
				.putExtra("title", "账户激活").putExtra("url", Apps.apiUrl() + "/Pay/Pay/verifyPayPwd/");
		UtilWebActivity activity = Robolectric.buildActivity(UtilWebActivity.class, intent).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.webView);
		// Worked case: the given url, which ends in a slash, followed by token/t1 from the
		// preference stored above.
		assertEquals(Apps.apiUrl() + "/Pay/Pay/verifyPayPwd/token/t1", shadowOf(web).getLastLoadedUrl());
		// The shadow WebView follows no links, so its client is called directly; a resultCode of
		// VERIFY_SUCCESS must end the screen with result 1.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Apps.apiUrl() + "/Pay/Pay/done?resultCode=VERIFY_SUCCESS");
		assertEquals(1, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theUpdateIsDownloadedThenHandedToTheInstaller() throws Exception {
		byte[] apk = png();
		File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "loan[2.0].apk");
		Intent start = new Intent().putExtra("url", Apps.imageUrl() + backend.server.store().saveImage("loan.png", apk))
				.putExtra("appname", target.getAbsolutePath());
		Robolectric.buildService(UpVersionService.class, start).create().startCommand(0, 1);
		Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The installer intent is known by the APK MIME type, and the target file must hold
		// exactly the bytes served.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
	}

	@Test
	public void theLandscapeCameraKeepsTheFramedCard() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraFacingBackActivity.class).putExtra("toast", "身份证正面");
		ActivityController<CameraFacingBackActivity> controller = Robolectric.buildActivity(CameraFacingBackActivity.class, intent).setup();
		CameraFacingBackActivity activity = controller.get();
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(1600, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		// onPictureTaken is called directly with a 1600 by 1000 JPEG, skipping the shutter;
		// Camera.open() only supplies the camera argument.
		activity.onPictureTaken(jpeg.toByteArray(), Camera.open());
		assertEquals(1, shadowOf(activity).getResultCode());
		// The "imageUrl" extra must name a file that exists, so the picture was saved and handed
		// back.
		assertTrue(new File(shadowOf(activity).getResultIntent().getStringExtra("imageUrl")).isFile());
	}

	@Test
	public void thePortraitCamerasSwitchSidesAndKeepTheirPreviewUpright() {
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// Id 0 faces front and id 1 back, so the expected ids below tell which side each screen
		// opens first and after the switch.
		ShadowCamera.addCameraInfo(0, front);
		ShadowCamera.addCameraInfo(1, back);
		Object[][] screens = { { CameraFacingFrontActivity.class, 0, 1 }, { CameraFacingBackPortraitActivity.class, 1, 0 } };
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			Activity camera = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
			SurfaceView surface = (SurfaceView) camera.findViewById(R.id.surfaceView);
			// The fake surface holder calls no callbacks by itself, so surfaceCreated is fired on
			// each by hand; the next check expects a camera open after it.
			for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
				callback.surfaceCreated(surface.getHolder());
			}
			assertEquals(screen[1], ShadowCamera.getLastOpenedCameraId());
			camera.findViewById(R.id.btn_switch).performClick();
			assertEquals(screen[2], ShadowCamera.getLastOpenedCameraId());
			// The private camera field is read by reflection to reach the camera opened after the
			// switch, whose preview must be turned 90 degrees.
			Camera opened = ReflectionHelpers.getField(camera, "camera");
			assertEquals(90, shadowOf(opened).getDisplayOrientation());
			camera.finish();
		}
	}
}
