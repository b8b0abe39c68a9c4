/*
 * Runs a full-screen portrait camera screen that opens the first front-facing camera, falls back
 * to a back-facing one, and outlines a 240 x 360 dp centre box on a MaskView. The surface's
 * creation and destruction open and release the camera, and the isPreview flag, shared with the
 * buttons, tracks whether a preview runs. The shutter requests a JPEG that onPictureTaken scales
 * to the screen, turns upright, crops to the centre box and saves through FileUtil. The saved path
 * goes back to the caller as "imageUrl" with result code 1. When more than one camera exists, a
 * switch button swaps to a camera facing the other way.
 */
package com.ralterex.loan.util.camera;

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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.app1580.activity.BaseActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.util.camera.util.DisplayUtil;
import com.ralterex.loan.util.camera.util.FileUtil;
import com.ralterex.loan.util.camera.util.ImageUtil;
import com.ralterex.loan.util.camera.view.MaskView;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * 竖屏拍照，优先使用前置摄像头
 */
@SuppressWarnings("deprecation")
public class CameraFacingFrontActivity extends BaseActivity implements View.OnClickListener,ShutterCallback,PictureCallback {

	private SurfaceView surfaceView;
	private ImageButton btn_shutter;
	private ImageButton btn_switch;

	/**
	 * Null whenever no camera is held; releaseCamera clears it so the next surfaceCreated reopens
	 * one.
	 */
	private Camera camera;
	private SurfaceHolder surfaceHolder;

	/**
	 * Set after setCameraSize runs and cleared when a picture arrives or the camera is released.
	 * It gates both opening in initCamera and the shutter.
	 */
	private boolean isPreview = false;
	private MaskView maskView;

	/**
	 * Pixel size of the default display, captured in findView; both size scoring and the
	 * post-capture scaling use it.
	 */
	private int screenWith, screenHeight;

	/**
	 * desc : 指定显示在屏幕中间矩形框的宽高（dp）
	 */
	int DST_CENTER_RECT_WIDTH = 240;
	/**
	 * Both box sizes are converted with DisplayUtil.dip2px wherever they are used, so the mask and
	 * the saved crop share one pixel size.
	 */
	int DST_CENTER_RECT_HEIGHT = 360;
	
	//1=后置，0=前置
	private int cameraPosition = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	   
		// Must precede setContentView, which is why the title bar is removed before the layout
		// loads.
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_camera_portrait);

		findView();
	}
	
	/**
	 * Needs the layout already set, since it finds views by id; it records the screen size used by
	 * later sizing and cropping.
	 */
	private void findView() {
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		screenWith = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		btn_shutter = (ImageButton)findViewById(R.id.btn_shutter);
		btn_shutter.setOnClickListener(this);
		
		btn_switch = (ImageButton)findViewById(R.id.btn_switch);
		btn_switch.setOnClickListener(this);

		//更多相机数目判断，关注CameraManager.getCameraInfo(intidx)和CameraInfo
        if(Camera.getNumberOfCameras()>1)
        {
        	btn_switch.setVisibility(View.VISIBLE);
        }
        else
        {
        	btn_switch.setVisibility(View.GONE);
        }
		
		maskView = (MaskView)findViewById(R.id.maskView);
		
		//为了保持与祖先节点的继承关系，SurfaceView所需要的surface将被“挖”到比自身高的顶层的窗口，
		//所以在SurfaceView的surface没被创建之前是看不见的，并且要在下层窗口来处理它的透明部分
		surfaceView = (SurfaceView)findViewById(R.id.surfaceView);
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder = surfaceView.getHolder();
		// Opening waits for the surface because setPreviewDisplay needs it, and the camera is
		// freed when the surface is destroyed.
		surfaceHolder.addCallback(new Callback() {

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				releaseCamera();
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				initCamera();
			}

			// Surface size or format changes are ignored; sizes are only chosen when a camera
			// opens.
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
				
			}
		});

	}

	/**
	 * 初始化相机
	 */
	private void initCamera() {
		// Only when no preview runs: take the lowest-numbered front-facing camera, and only if
		// there is none, the first back-facing one.
		if (!isPreview) {
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
	        int numberOfCameras = Camera.getNumberOfCameras();
	    	boolean openCamere=false;
	        for (int i = 0; i < numberOfCameras; i++) {
	            Camera.getCameraInfo(i, cameraInfo);
	            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
	                camera = Camera.open(i);
	                openCamere=true;
	                break;
	            }
	        }
	        if(!openCamere)
	        {
	            for (int i = 0; i < numberOfCameras; i++) {
	                Camera.getCameraInfo(i, cameraInfo);
	                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
	                	camera = Camera.open(i);
	                	break;
	                }
	            }
	        }

	        // Turns the displayed preview 90 degrees for the portrait screen.
	        camera.setDisplayOrientation(90);
        
		}
		
        // The centre box is given to the mask only on the call that starts a preview, just after
        // configuration.
        if (camera != null && !isPreview) {
			setCameraSize();
			isPreview = true;
			if (maskView != null) {
				Rect screenCenterRect = createCenterScreenRect(DisplayUtil.dip2px(this, DST_CENTER_RECT_WIDTH),
						DisplayUtil.dip2px(this, DST_CENTER_RECT_HEIGHT));
				maskView.setCenterRect(screenCenterRect);
			}
		}
	}
	
	/**
	 * Expects an open camera and an existing surface; it sets sizes, focus and format, then starts
	 * the preview.
	 */
	private void setCameraSize() {
		try {
			int PreviewWidth = 0, PreviewHeight = 0, bestPreviewScore = 1000;
			int PictureWidth = 0, PictureHeight = 0, bestPictureScore = 1000;

			// This must come before startPreview. Its IOException is the one caught below, and
			// when it occurs the remaining setup and the preview start are skipped.
			camera.setPreviewDisplay(surfaceHolder);

			Parameters parameters = camera.getParameters();
			List<Size> sizeList = parameters.getSupportedPreviewSizes();
			if (sizeList.size() > 0) {
				for (Iterator<Size> itor = sizeList.iterator(); itor.hasNext();) {
					Size cur = itor.next();
					// The first listed size becomes the fallback, for when no entry scores within
					// the starting 1000.
					if (PreviewWidth == 0 && PreviewHeight == 0) {
						PreviewWidth = cur.width;
						PreviewHeight = cur.height;
					}
					// Each size is compared with its width and height swapped against the portrait
					// screen, and the smaller total wins, with ties going to the later entry. On a
					// 720 x 1280 screen, 1280x720 scores 0, and 640x480 scores 240 + 640 = 880.
					if (bestPreviewScore >= Math.abs(cur.height - screenWith)
							+ Math.abs(cur.width - screenHeight)) {
						bestPreviewScore = Math.abs(cur.height - screenWith)
								+ Math.abs(cur.width - screenHeight);
						PreviewWidth = cur.width;
						PreviewHeight = cur.height;
					}
				}
			}
			parameters.setPreviewSize(PreviewWidth, PreviewHeight);
			// JPEG is the format the picture callback decodes with BitmapFactory.
			parameters.setPictureFormat(ImageFormat.JPEG);

			List<Size> sizeList2 = parameters.getSupportedPictureSizes();
			if (sizeList2.size() > 0) {
				for (Iterator<Size> itor = sizeList2.iterator(); itor.hasNext();) {
					Size cur = itor.next();
					if (PictureWidth == 0 && PictureHeight == 0) {
						PictureWidth = cur.width;
						PictureHeight = cur.height;
					}
					// Picture sizes are scored the same way, so the capture starts close to screen
					// size.
					if (bestPictureScore >= Math.abs(cur.height - screenWith)
							+ Math.abs(cur.width - screenHeight)) {
						bestPictureScore = Math.abs(cur.height - screenWith)
								+ Math.abs(cur.width - screenHeight);
						PictureWidth = cur.width;
						PictureHeight = cur.height;
					}
				}
			}
			parameters.setPictureSize(PictureWidth, PictureHeight);

	        List<String> focusModes = parameters.getSupportedFocusModes();
	        // If continuous-video focus is missing, the default focus mode stays.
	        if(focusModes.contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
	        {
	            //支持时使用连续对焦模式
	        	parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
	        }
			
			// Nothing chosen above reaches the camera until this call, which comes before
			// startPreview.
			camera.setParameters(parameters);

			Log.v("Preview + Picture", PreviewWidth + "-" + PreviewHeight + "-"
					+ PictureWidth + "-" + PictureHeight);
			
			camera.startPreview();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_shutter:
			// The shutter works only while a preview runs; after a capture, isPreview is false and
			// taps are ignored.
			if (isPreview && (camera != null)) {
				// This activity receives both the shutter event and the JPEG data; raw data is not
				// requested.
				camera.takePicture(this, null, this);
			}
			break;
			//切换系统摄像头
			case R.id.btn_switch:
				{
					//按当前位置查找另一侧摄像头
					Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			        int numberOfCameras = Camera.getNumberOfCameras();
			        // Takes the first camera facing opposite to cameraPosition, releasing the
			        // current one before opening it, and restarts the preview on the same surface
			        // through setCameraSize; with no such camera, nothing changes.
			        for (int i = 0; i < numberOfCameras; i++) {
			            Camera.getCameraInfo(i, cameraInfo);
			            if(cameraPosition == 1)
			            {
				            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				            	releaseCamera();
				                camera = Camera.open(i);
				            	camera.setDisplayOrientation(90);
				                setCameraSize();
								isPreview = true;
								cameraPosition = 0;
				                break;
				            }
			            }
			            else
			            {
				            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				            	releaseCamera();
				                camera = Camera.open(i);
				            	camera.setDisplayOrientation(90);
				                setCameraSize();
								isPreview = true;
								cameraPosition = 1;
				                break;
				            }
			            }
			        }
				}
				break;
		
		}
	}

	
	/**
	 * 用于获得屏幕中心的矩形框
	 */
	private Rect createCenterScreenRect(int width, int height) {
		// Centres the box on DisplayUtil.getScreenMetrics. For 720 x 1280 and a 480 x 720 px box,
		// x = 360 - 240 = 120 and y = 640 - 360 = 280, giving Rect(120, 280, 600, 1000).
		int x = DisplayUtil.getScreenMetrics(this).x / 2 - width / 2;
		int y = DisplayUtil.getScreenMetrics(this).y / 2 - height / 2;
		return new Rect(x, y, x + width, y + height);
	}

	/**
	 * Inside this method the camera parameter hides the field of the same name.
	 */
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		//bitmap对象存储位图   
        Bitmap b = null;
        // Remains empty unless saving succeeds, and the result and finish below depend on that.
        String fileUrl="";
        if(null != data){
            //data是字节数据，将其解析成位图  
            b = BitmapFactory.decodeByteArray(data, 0, data.length);
            //停止预览  
            camera.stopPreview();
            // With the flag cleared, the shutter is blocked and releaseCamera will not stop the
            // preview again.
            isPreview = false;
        }
       //旋转位图  
        if(null != b) { 
        	// Scales and centre-crops to screenHeight x screenWith while the image is still
        	// landscape, so after a quarter turn it matches the portrait screen; the decoded input
        	// is recycled.
        	b = ThumbnailUtils.extractThumbnail(b, this.screenHeight, this.screenWith, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            // Frames from the front camera are turned 270 degrees, and from the back camera 90,
            // to stand upright in portrait.
            Bitmap rotaBitmap = ImageUtil.getRotateBitmap(b, cameraPosition == 0 ? 270.0f : 90.0f);
            //以中心为基准截取矩形框区域
            int x = rotaBitmap.getWidth()/2-DisplayUtil.dip2px(this, DST_CENTER_RECT_WIDTH)/2;
            // Centres the crop on the rotated bitmap. With 720 x 1280 and a 480 x 720 px box, x =
            // 120 and y = 280, matching the mask corner when the screen metrics agree.
            int y = rotaBitmap.getHeight()/2-DisplayUtil.dip2px(this, DST_CENTER_RECT_HEIGHT)/2;  
            
            // Bitmap.createBitmap rejects a negative x or y or a box extending past the bitmap, so
            // the box must fit inside it.
            Bitmap rectBitmap = Bitmap.createBitmap(rotaBitmap, x, y, DisplayUtil.dip2px(this, DST_CENTER_RECT_WIDTH),
					DisplayUtil.dip2px(this, DST_CENTER_RECT_HEIGHT));
            //保存图片
			fileUrl = FileUtil.saveBitmap(rectBitmap);
			//释放
            if (!rotaBitmap.isRecycled()) {
				// After saving, the rotated and cropped bitmaps are freed, each only if not
				// already recycled.
				rotaBitmap.recycle();							
			}
			if (!rectBitmap.isRecycled()) {
				rectBitmap.recycle();
			}	
        }    
        //释放
        if (b != null && !b.isRecycled()) {
			// Freed on its own because it stays null when no data came or decoding failed.
			b.recycle();
		}
        
        // If the save produced no path, no result is returned and the activity remains open with
        // its preview stopped.
        if(!fileUrl.equals(""))
        {
        	// Sends result code 1 and the launching intent, now holding the saved path under
        	// "imageUrl".
        	setResult(1, this.getIntent().putExtra("imageUrl", fileUrl));
        	finish();
        }
	}

	/**
	 * Needed so the activity can be the shutter callback given to takePicture; it does nothing.
	 */
	@Override
	public void onShutter() {
		
	}
	
	/**
	 * 用于获取在实际保存照片中的对应框大小
	 * 由于预览和保存照片尺寸不同，导致截取预览的部分框图在对应保存图片的位置不同
	 */
	@SuppressWarnings("unused")
	private Point createCenterPictureRect(int width, int height) {
		int wScreen = DisplayUtil.getScreenMetrics(this).x;
		int hScreen = DisplayUtil.getScreenMetrics(this).y;
		int wSavePicture = doGetPrictureSize().y;
		int hSavePicture = doGetPrictureSize().x;
		float wRate = (float) (wSavePicture) / (float) (wScreen);
		float hRate = (float) (hSavePicture) / (float) (hScreen);
		int wRectPicture = (int) (width * wRate);
		int hRectPicture = (int) (height * hRate);
		return new Point(wRectPicture, hRectPicture);
	}

	private Point doGetPrictureSize() {
		Size s = camera.getParameters().getPictureSize();
		return new Point(s.width, s.height);
	}
	
	/**
	 * Stops the preview if one runs, then releases the camera and clears it so a later
	 * surfaceCreated reopens one; with no camera held it is a no-op.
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
