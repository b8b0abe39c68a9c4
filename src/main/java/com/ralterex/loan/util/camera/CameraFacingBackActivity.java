/*
 * Shows a full-screen landscape camera preview under a shade with a card-shaped frame, takes a
 * JPEG when the shutter is tapped, keeps only the part inside the frame and returns the saved
 * path. The preview surface's creation opens a camera and its destruction releases it, so a camera
 * is held only while the surface exists. openCamera always releases the current camera first, then
 * picks sizes near the screen's and hands the frame to MaskView. The mask and the crop in
 * onPictureTaken both use centerRect, built from the same screen metrics, and this is what makes
 * the saved crop match what the user framed. The fields camera and isPreview are shared state: the
 * shutter acts only while a preview runs, and releaseCamera stops the preview before it releases
 * the camera.
 */
package com.ralterex.loan.util.camera;

import java.io.IOException;
import java.util.List;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app1580.activity.BaseActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.util.camera.util.DisplayUtil;
import com.ralterex.loan.util.camera.util.FileUtil;
import com.ralterex.loan.util.camera.view.MaskView;

/**
 * 横屏拍照（卡片），优先使用后置摄像头: the photo keeps the card-shaped frame in the middle of the
 * screen, and the result 1 carries its path as "imageUrl". The extra "toast" says what to frame.
 */
@SuppressWarnings("deprecation")
public class CameraFacingBackActivity extends BaseActivity implements View.OnClickListener, ShutterCallback,
		PictureCallback {

	/** The frame, in dp: the shape of an ID card. */
	int DST_CENTER_RECT_WIDTH = 400;
	/**
	 * 400 by 252 is a ratio of about 1.59; centerRect converts both to pixels and caps each by the
	 * screen, so on a small screen the ratio can change.
	 */
	int DST_CENTER_RECT_HEIGHT = 252;

	/**
	 * Set once in onCreate and handed to every camera opened, so a switched camera draws to the
	 * same surface.
	 */
	private SurfaceHolder surfaceHolder;
	private MaskView maskView;
	/**
	 * Null while no camera is open; releaseCamera sets it back to null, so every use checks it
	 * first.
	 */
	private Camera camera;
	/**
	 * True only between a successful startPreview and the next stop; the shutter button does
	 * nothing while it is false.
	 */
	private boolean isPreview = false;
	/**
	 * The direction to ask for; openCamera overwrites it with the direction of the camera it
	 * actually opened, so the switch button toggles from what is on screen.
	 */
	private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen is locked to landscape so its width is the long side, which matches the wide
		// frame and the size matching in closest.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// requestWindowFeature has to run before setContentView, or the platform throws.
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_camera_landscape);

		ImageButton btn_shutter = (ImageButton) findViewById(R.id.btn_shutter);
		btn_shutter.setOnClickListener(this);
		ImageButton btn_switch = (ImageButton) findViewById(R.id.btn_switch);
		btn_switch.setOnClickListener(this);
		// On a device with one camera the switch is hidden, since openCamera would only reopen the
		// same camera.
		btn_switch.setVisibility(Camera.getNumberOfCameras() > 1 ? View.VISIBLE : View.GONE);
		maskView = (MaskView) findViewById(R.id.maskView);
		((TextView) findViewById(R.id.tv_camera_toast)).setText(getIntent().getStringExtra("toast"));

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		surfaceHolder = surfaceView.getHolder();
		// The camera's life follows the surface: setPreviewDisplay needs the surface to exist, and
		// releasing the camera when the surface goes hands it back to other apps.
		surfaceHolder.addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				openCamera(facing);
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				releaseCamera();
			}
		});
	}

	/** Opens the camera that faces the given way, or else any, and starts its preview. */
	private void openCamera(int wanted) {
		// Releasing first lets the switch button call this while a camera is open, because one
		// camera can be held by only one Camera object at a time.
		releaseCamera();
		Camera.CameraInfo info = new Camera.CameraInfo();
		int chosen = -1;
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			// The first camera is kept as a fallback, and a camera facing the wanted way replaces
			// it and ends the loop. Example: with cameras [front, back] and back wanted, i=0
			// chooses 0, then i=1 chooses 1 and breaks. With only a front camera and back wanted,
			// chosen stays 0 and facing becomes front.
			if (chosen < 0 || info.facing == wanted) {
				chosen = i;
				facing = info.facing;
			}
			if (info.facing == wanted) {
				break;
			}
		}
		// With no cameras nothing is opened and the mask never gets a frame, so it draws nothing.
		if (chosen < 0) {
			return;
		}
		camera = Camera.open(chosen);
		// The preview is shown without rotation; the screen is locked to landscape.
		camera.setDisplayOrientation(0);
		try {
			camera.setPreviewDisplay(surfaceHolder);
			Parameters parameters = camera.getParameters();
			Point screen = DisplayUtil.getScreenMetrics(this);
			// closest answers null only for an empty list, and then the camera keeps its default
			// size.
			Size preview = closest(parameters.getSupportedPreviewSizes(), screen);
			if (preview != null) {
				parameters.setPreviewSize(preview.width, preview.height);
			}
			// The picture size is also matched to the screen, so the later scale to screen size
			// changes the photo little.
			Size picture = closest(parameters.getSupportedPictureSizes(), screen);
			if (picture != null) {
				parameters.setPictureSize(picture.width, picture.height);
			}
			// JPEG format lets onPictureTaken decode the bytes with BitmapFactory.
			parameters.setPictureFormat(ImageFormat.JPEG);
			camera.setParameters(parameters);
			camera.startPreview();
			// isPreview is set only after startPreview has returned, so the shutter never fires on
			// a camera that is not previewing.
			isPreview = true;
		} catch (IOException e) {
			// If the surface can't take the preview, no camera is left open and the mask gets no
			// frame.
			releaseCamera();
			return;
		}
		maskView.setCenterRect(centerRect());
	}

	/** The size nearest the landscape screen's. */
	private static Size closest(List<Size> sizes, Point screen) {
		Size best = null;
		for (Size size : sizes) {
			// Distance is |width difference| plus |height difference|, and the strict < keeps the
			// first of equal sizes. Example: on a 1920x1080 screen, 1920x1080 scores 0 and
			// 1280x720 scores 1000, so 1920x1080 wins.
			if (best == null || Math.abs(size.width - screen.x) + Math.abs(size.height - screen.y) < Math.abs(
					best.width - screen.x) + Math.abs(best.height - screen.y)) {
				best = size;
			}
		}
		return best;
	}

	/** The frame in the middle of the screen, as large as it fits. */
	private Rect centerRect() {
		Point screen = DisplayUtil.getScreenMetrics(this);
		// Example at density 3 on a 1920x1080 screen: 400 dp is 1200 px and 252 dp is 756 px, and
		// neither cap applies, so x=960-600=360 and y=540-378=162, giving the rect
		// (360,162)-(1560,918).
		int width = Math.min(DisplayUtil.dip2px(this, DST_CENTER_RECT_WIDTH), screen.x);
		int height = Math.min(DisplayUtil.dip2px(this, DST_CENTER_RECT_HEIGHT), screen.y);
		int x = screen.x / 2 - width / 2, y = screen.y / 2 - height / 2;
		return new Rect(x, y, x + width, y + height);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_shutter:
			if (isPreview && camera != null) {
				// The raw callback is null, so only the JPEG bytes reach onPictureTaken.
				camera.takePicture(this, null, this);
			}
			break;
		case R.id.btn_switch:
			// Toggles from the camera that is actually open; when the other direction is absent,
			// openCamera falls back to the first camera.
			openCamera(facing == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT
					: Camera.CameraInfo.CAMERA_FACING_BACK);
			break;
		}
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// takePicture leaves the preview stopped, and clearing isPreview keeps the shutter off
		// until the preview restarts.
		camera.stopPreview();
		isPreview = false;
		// Null or undecodable data leaves fileUrl empty, which takes the retry branch below.
		Bitmap b = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
		String fileUrl = "";
		if (b != null) {
			// Scaled to the screen, the photo lines up with the frame that the mask shows.
			Point screen = DisplayUtil.getScreenMetrics(this);
			// extractThumbnail scales the photo to cover the screen size, cuts out the centre and
			// recycles the input, so the result is exactly screen-sized and centerRect's screen
			// coordinates index it directly. Example: a 4000x3000 photo on a 1920x1080 screen
			// scales by 0.48 to 1920x1440, and its middle 1920x1080 is kept.
			b = ThumbnailUtils.extractThumbnail(b, screen.x, screen.y, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
			Rect rect = centerRect();
			// centerRect caps each side by the screen size, so the rect lies inside the
			// screen-sized bitmap.
			Bitmap rectBitmap = Bitmap.createBitmap(b, rect.left, rect.top, rect.width(), rect.height());
			// saveBitmap answers an empty string when the write fails.
			fileUrl = FileUtil.saveBitmap(rectBitmap);
			// Both bitmaps are recycled at once to free their pixel memory before the screen
			// finishes.
			rectBitmap.recycle();
			b.recycle();
		}
		if (!fileUrl.equals("")) {
			// The caller's own intent, with the path added, goes back as the result.
			setResult(1, getIntent().putExtra("imageUrl", fileUrl));
			finish();
		} else {
			// After a failed save the preview restarts so the user can try again; camera here is
			// the callback's parameter, the same device as the field.
			camera.startPreview();
			isPreview = true;
		}
	}

	@Override
	public void onShutter() {
	}

	/**
	 * A running preview is stopped before the camera is released, and the field is then set to
	 * null, so a second call does nothing.
	 */
	private void releaseCamera() {
		if (camera != null) {
			if (isPreview) {
				camera.stopPreview();
				isPreview = false;
			}
			camera.release();
			camera = null;
		}
	}
}
