/*
 * Runs the salary-text-message step of a verification flow: up to four photos are picked from the
 * gallery or taken with the camera, each is uploaded at once, and the returned values are then
 * submitted together. onCreate calls findView before getApplyDetail because that request reads the
 * token from the preferences findView loads; the server's saved images then prefill the four
 * slots. A slot click opens initDialog, whose request code carries the slot into onActivityResult,
 * which prepares the image, shows it and hands it to upFile. upFile stores the server's value in
 * that slot's field, and the next button joins the non-empty fields in upShortMessage. A result of
 * 1 goes back to the caller after an edit-mode submit or when the following step returns 1.
 */
package com.ralterex.loan.main.check;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.kits.Apps;
import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpFile;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.ImageUtil;
import com.ralterex.loan.util.camera.CameraFacingBackPortraitActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CheckStep4Activity extends LockActivity implements
		OnClickListener {

	private ImageView img_back;//返回
	private TextView tv_title;//标题
	private LinearLayout lin_check_top;//流程指示
	private ImageView img_shortmessage_1;//短信拍摄图片1
	private ImageView img_shortmessage_2;//短信拍摄图片2
	private ImageView img_shortmessage_3;//短信拍摄图片3
	private ImageView img_shortmessage_4;//短信拍摄图片4
	private TextView tv_check_next;//下一步
	/**
	 * Each of these four fields holds the server-side value for its slot, taken from data_image on
	 * load or from show_data after an upload; an empty string marks the slot as unset, which
	 * onClick and upShortMessage test for.
	 */
	private String imageurl_shortmessage_1 = "";//短信拍摄图片1URL
	private String imageurl_shortmessage_2 = "";//短信拍摄图片2URL
	private String imageurl_shortmessage_3 = "";//短信拍摄图片3URL
	private String imageurl_shortmessage_4 = "";//短信拍摄图片4URL
	
	private SharedPreferences preferences;//缓存
	
	private DisplayMetrics dm;//屏幕宽高信息
	
	/**
	 * Each kind of request has its own HttpKit instance rather than one shared client.
	 */
	private HttpKit httpKit_upFile = HttpKit.create();//上传图片
	private HttpKit httpKit_upUrl = HttpKit.create();//上传数据
	private HttpKit httpKit_apply_message = HttpKit.create();//获取认证信息

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_step_4);
		findView();
		getApplyDetail();
	}

	// 获取认证信息
	private void getApplyDetail() {
		PathMap map = new PathMap();
		// The token comes from preferences, so findView must already have run; otherwise
		// preferences is still null here.
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		map.put("type", "image");
		httpKit_apply_message.get(this, "/Client/Verify/getVerify", map,
				new HttpPathMapResp() {

					public void success(PathMap result) {
						if (result.get("show_data") != null
								&& result.getPathMap("show_data").get("VerifyInfo") != null) {
							PathMap map_info = result.getPathMap("show_data").getPathMap("VerifyInfo");
							if (map_info.get("message_image") != null) {
								List<PathMap> list_message = new ArrayList<PathMap>();
								// Only the first four entries are used: index 0 to 3 fill slots 1
								// to 4 and any further ones fall to the default branch. With two
								// entries, slots 3 and 4 keep their empty URLs.
								list_message.addAll(map_info.getPathMap("message_image").getList("image", PathMap.class));
								for (int i = 0; i < list_message.size(); i++) {
									switch (i) {
									case 0:
										// The data_image value is what upShortMessage later
										// submits, while show_image is only for display after it
										// is prefixed with Apps.imageUrl(); the tag is set to the
										// same full URL that is passed to the cache loader.
										imageurl_shortmessage_1 = list_message.get(0).getString("data_image");
										img_shortmessage_1.setTag(Apps.imageUrl()+ list_message.get(0).getString("show_image"));
										ImageUtil.ICON_CACHE.get(Apps.imageUrl()+ list_message.get(0).getString("show_image"),img_shortmessage_1);
										break;
									case 1:
										imageurl_shortmessage_2 = list_message.get(1).getString("data_image");
										img_shortmessage_2.setTag(Apps.imageUrl()+ list_message.get(1).getString("show_image"));
										ImageUtil.ICON_CACHE.get(Apps.imageUrl()+ list_message.get(1).getString("show_image"),img_shortmessage_2);
										break;
									case 2:
										imageurl_shortmessage_3 = list_message.get(2).getString("data_image");
										img_shortmessage_3.setTag(Apps.imageUrl()+ list_message.get(2).getString("show_image"));
										ImageUtil.ICON_CACHE.get(Apps.imageUrl()+ list_message.get(2).getString("show_image"),img_shortmessage_3);
										break;
									case 3:
										imageurl_shortmessage_4 = list_message.get(3).getString("data_image");
										img_shortmessage_4.setTag(Apps.imageUrl()+ list_message.get(3).getString("show_image"));
										ImageUtil.ICON_CACHE.get(Apps.imageUrl()+ list_message.get(3).getString("show_image"),img_shortmessage_4);
										break;
									default:
										break;
									}
								}
							}
						}
					}

					public void fail(HttpError result) {
						Toast.makeText(CheckStep4Activity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void findView() {
		
		dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		preferences = Common.getSharedPreferences(getApplicationContext());
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("工资短信上传");
		
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		
		tv_check_next = (TextView) findViewById(R.id.tv_check_next);
		tv_check_next.setOnClickListener(this);
		
		img_shortmessage_1 = (ImageView) findViewById(R.id.img_shortmessage_1);
		img_shortmessage_2 = (ImageView) findViewById(R.id.img_shortmessage_2);
		img_shortmessage_3 = (ImageView) findViewById(R.id.img_shortmessage_3);
		img_shortmessage_4 = (ImageView) findViewById(R.id.img_shortmessage_4);
		
		lin_check_top = (LinearLayout) findViewById(R.id.lin_check_top);

		// The update extra marks editing an earlier submission: the step indicator is hidden and
		// the button confirms the change instead of moving on.
		if (getIntent().getBooleanExtra("update", false)) {
			lin_check_top.setVisibility(View.GONE);
			tv_check_next.setText("确认修改");
		} else {
			lin_check_top.setVisibility(View.VISIBLE);
			tv_check_next.setText("下一步");
		}

		// When _USER_APPLY_BOOL is "Y" the next button is hidden and the four images get no click
		// listener, so the page only shows the loaded photos.
		if (preferences.getString("_USER_APPLY_BOOL", "").equals("Y")) {
			tv_check_next.setVisibility(View.GONE);
		} else {
			tv_check_next.setVisibility(View.VISIBLE);
			img_shortmessage_1.setOnClickListener(this);
			img_shortmessage_2.setOnClickListener(this);
			img_shortmessage_3.setOnClickListener(this);
			img_shortmessage_4.setOnClickListener(this);
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			this.onBackPressed();
			break;
		case R.id.tv_check_next:
			// Submission needs at least one filled slot; that guarantee is what lets
			// upShortMessage strip a trailing comma without checking for an empty buffer.
			if (imageurl_shortmessage_1.equals("") && imageurl_shortmessage_2.equals("") && imageurl_shortmessage_3.equals("") && imageurl_shortmessage_4.equals("")) {
				Toast.makeText(this, "请上传工资短信照片!", Toast.LENGTH_SHORT).show();
			} else {
				upShortMessage();
			}
			break;
		case R.id.img_shortmessage_1:
			// Slot numbers 1 to 4 go to initDialog, which turns them into request codes for
			// onActivityResult.
			initDialog(1);
			break;
		case R.id.img_shortmessage_2:
			initDialog(2);
			break;
		case R.id.img_shortmessage_3:
			initDialog(3);
			break;
		case R.id.img_shortmessage_4:
			initDialog(4);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the pick-or-shoot dialog for one slot. The gallery button uses request code type + 1
	 * (slot 1 gives 2, slot 4 gives 5) and the camera button uses type + 5 (slot 1 gives 6, slot 4
	 * gives 9); onActivityResult relies on these two ranges to tell the sources and slots apart.
	 * Any type outside 1 to 4 starts nothing and just closes the dialog.
	 */
	private void initDialog(final int type) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_photo);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Button btn_photo_1 = (Button) window.findViewById(R.id.btn_photo_1);
		Button btn_photo_2 = (Button) window.findViewById(R.id.btn_photo_2);
		Button btn_photo_cancel = (Button) window.findViewById(R.id.btn_photo_cancel);
		btn_photo_1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				intent.putExtra("return-data", true);
				switch (type) {
				case 1:
					startActivityForResult(intent, 2);
					break;
				case 2:
					startActivityForResult(intent, 3);
					break;
				case 3:
					startActivityForResult(intent, 4);
					break;
				case 4:
					startActivityForResult(intent, 5);
					break;
				default:
					break;
				}
				dialog.dismiss();
			}
		});
		btn_photo_2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				switch (type) {
				case 1:
					startActivityForResult(new Intent(CheckStep4Activity.this,
							CameraFacingBackPortraitActivity.class).putExtra(
							"toast", "请将收入证明置于此区域"), 6);
					break;
				case 2:
					startActivityForResult(new Intent(CheckStep4Activity.this,
							CameraFacingBackPortraitActivity.class).putExtra(
							"toast", "请将收入证明置于此区域"), 7);
					break;
				case 3:
					startActivityForResult(new Intent(CheckStep4Activity.this,
							CameraFacingBackPortraitActivity.class).putExtra(
							"toast", "请将收入证明置于此区域"), 8);
					break;
				case 4:
					startActivityForResult(new Intent(CheckStep4Activity.this,
							CameraFacingBackPortraitActivity.class).putExtra(
							"toast", "请将收入证明置于此区域"), 9);
					break;
				default:
					break;
				}
				dialog.dismiss();
			}
		});
		btn_photo_cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	private void upShortMessage() {
		PathMap map = new PathMap();
		map.put("type", "message_image");
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		// Joins the filled slots in slot order with commas, for example slots 1 and 3 set to a and
		// c give "a,c,", and deleteCharAt then drops the final comma to leave "a,c".
		StringBuffer stringBuffer = new StringBuffer();
		if (!imageurl_shortmessage_1.equals("")) {
			stringBuffer.append(imageurl_shortmessage_1 + ",");
		}
		if (!imageurl_shortmessage_2.equals("")) {
			stringBuffer.append(imageurl_shortmessage_2 + ",");
		}
		if (!imageurl_shortmessage_3.equals("")) {
			stringBuffer.append(imageurl_shortmessage_3 + ",");
		}
		if (!imageurl_shortmessage_4.equals("")) {
			stringBuffer.append(imageurl_shortmessage_4 + ",");
		}
		stringBuffer.deleteCharAt(stringBuffer.length() - 1);
		map.put("image", stringBuffer);
		httpKit_upUrl.post(this, "/Client/Verify/verifyImageLaunch/alt/json", map,
				new HttpPathMapResp() {

					public void success(PathMap result) {
						Log.v("success", result.toString());
						// In edit mode the result 1 returns straight to the caller; otherwise step
						// 5 is opened with request code 0, and onActivityResult forwards its
						// result of 1 back up the chain.
						if (getIntent().getBooleanExtra("update", false)) {
							setResult(1);
							finish();
						} else {
							startActivityForResult(new Intent(CheckStep4Activity.this,
									CheckStep5Activity.class).putExtra("update", false), 0);
						}
					}

					public void fail(HttpError result) {
						Toast.makeText(CheckStep4Activity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Uploads one image and, on success, writes the returned show_data into the slot field chosen
	 * by type, where 2 to 5 stand for slots 1 to 4. The field changes only when the response
	 * arrives, so until then the slot keeps its previous value. With a null bitmap the request is
	 * sent without the img part.
	 */
	private void upFile(final Bitmap bitmap,final int type) {
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		if (bitmap != null) {
			HttpFile httpFile = new HttpFile();
			// The name is a random double formatted with %f, for example 0.417203.png.
			httpFile.setFileName(String.format("%f.png", Math.random()));
			httpFile.setContent(this);
			httpFile.setFileContent(Bitmap2Bytes(bitmap));
			map.put("img", httpFile);
		}
		httpKit_upFile.post(true, "正在上传资料", this,
				"/Knowhow/Documentation/upload_image", map,
				new HttpPathMapResp() {

					public void success(PathMap result) {

						Log.v("success", result.toString());
						switch (type) {
						case 2:
							imageurl_shortmessage_1 = result
									.getString("show_data");
							break;
						case 3:
							imageurl_shortmessage_2 = result
									.getString("show_data");
							break;
						case 4:
							imageurl_shortmessage_3 = result
									.getString("show_data");
							break;
						case 5:
							imageurl_shortmessage_4 = result
									.getString("show_data");
							break;
						default:
							break;
						}
					}

					public void fail(HttpError result) {
						Toast.makeText(CheckStep4Activity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the step-5 screen; its result 1 means the flow finished, so this
		// screen closes with the same result.
		if (requestCode == 0 && resultCode == 1) {
			setResult(1);
			finish();
		} else if (requestCode == 2 || requestCode == 3 || requestCode == 4
				|| requestCode == 5) {
			// A null intent means the picker returned nothing, so the slot stays unchanged.
			if (data == null) {
				return;
			}
			ContentResolver resolver = getContentResolver();
			try {
				Uri originalUri = data.getData();
				Bitmap temp_bitmap = MediaStore.Images.Media.getBitmap(resolver,originalUri);
				// Halves each side before rotating, e.g. 4000x3000 becomes 2000x1500.
				// OPTIONS_RECYCLE_INPUT frees temp_bitmap, and rotaingImageView frees the
				// thumbnail when it makes a rotated copy, so only one of them survives.
				Bitmap bitmap = rotaingImageView(readPictureDegree(getRealPathFromURI(originalUri)),
						ThumbnailUtils.extractThumbnail(temp_bitmap, temp_bitmap.getWidth() / 2, temp_bitmap.getHeight() / 2,ThumbnailUtils.OPTIONS_RECYCLE_INPUT));
				// The check avoids recycling a bitmap that the thumbnail step has already
				// recycled.
				if (!temp_bitmap.isRecycled()) {
					temp_bitmap.recycle();
				}
				switch (requestCode) {
				case 2:
					img_shortmessage_1.setImageBitmap(bitmap);
					upFile(bitmap,2);
					break;
				case 3:
					img_shortmessage_2.setImageBitmap(bitmap);
					upFile(bitmap,3);
					break;
				case 4:
					img_shortmessage_3.setImageBitmap(bitmap);
					upFile(bitmap,4);
					break;
				case 5:
					img_shortmessage_4.setImageBitmap(bitmap);
					upFile(bitmap,5);
					break;
				default:
					break;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (requestCode == 6 || requestCode == 7 || requestCode == 8
				|| requestCode == 9) {
			// The camera screen reports success with result 1 and the saved file path in the
			// imageUrl extra; any other result is ignored.
			if (resultCode == 1) {
				File file = new File(data.getStringExtra("imageUrl"));
				if (file.exists() && file.isFile()) {
					Log.v("imageUrl", file.getAbsolutePath());
					// Camera images are decoded at full size with no EXIF rotation, unlike the
					// gallery branch, and are mapped to the same upload types 2 to 5 as request
					// codes 2 to 5.
					Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
					switch (requestCode) {
					case 6:
						img_shortmessage_1.setImageBitmap(bitmap);
						upFile(bitmap, 2);
						break;
					case 7:
						img_shortmessage_2.setImageBitmap(bitmap);
						upFile(bitmap, 3);
						break;
					case 8:
						img_shortmessage_3.setImageBitmap(bitmap);
						upFile(bitmap, 4);
						break;
					case 9:
						img_shortmessage_4.setImageBitmap(bitmap);
						upFile(bitmap, 5);
						break;
					default:
						break;
					}
				}
			}
		}
	}

	// 读取图片的旋转角度
	private static int readPictureDegree(String path) {
		// Maps the EXIF orientation to a clockwise angle of 0, 90, 180 or 270. A null path, an
		// unreadable file or any other orientation value, such as a mirrored one, all give 0.
		int degree = 0;
		if (path == null) {
			return degree;
		}
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Reads the file path from the DATA column of the first row, or null when the provider has
	 * none.
	 */
	private String getRealPathFromURI(Uri contentUri) {
		return ImageUtil.getPath(this, contentUri);
	}

	// 按角度旋转图片，并回收原图
	private static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// With filtering on, the bitmap is rotated into a new one; a 90 or 270 degree turn swaps
		// width and height, so 2000x1500 becomes 1500x2000.
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// The input is recycled only when createBitmap returned a different object, so a returned
		// source bitmap stays usable.
		if (resizedBitmap != bitmap && bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return resizedBitmap;
	}

	private byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect and the bytes hold the full
		// bitmap.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
}
