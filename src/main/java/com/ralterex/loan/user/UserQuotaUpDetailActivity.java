/*
 * Shows one quota-upgrade class and lets the user pick one of its items and attach a photo before
 * submitting both to the server. onCreate reads the intent and views in findView, then
 * getQuotaDetail fetches the items; that response builds a single-choice checkbox list and decides
 * whether editing is enabled. A photo from the gallery or the camera screen comes back through
 * onActivityResult, is shown, and is uploaded by upFile, which stores the returned path in
 * img_Url. Saving needs both checkedid and img_Url set, and a successful post returns result code
 * 1 to the caller.
 */
package com.ralterex.loan.user;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class UserQuotaUpDetailActivity extends LockActivity implements
		View.OnClickListener {

	private TextView tv_title, tv_check_message;
	private ImageView img_back;
	private TextView tv_title_right, tv_quota_remark, tv_quota_title;
	private LinearLayout lin_quota_item, lin_message;
	/**
	 * Holds one checkbox per item, in the order of list_item, so a click can reset all of them and
	 * tick only one.
	 */
	private ArrayList<ImageView> list_check = new ArrayList<ImageView>();
	private ArrayList<PathMap> list_item = new ArrayList<PathMap>();
	private HttpKit httpKit_quota = HttpKit.create();
	/**
	 * checkedid stays empty until an item is pre-selected by the server or tapped, and
	 * checkMessage refuses to save while it is empty.
	 */
	private String identity = "", checkedid = "";
	private ImageView img_quota;
	private HttpKit httpKit_upFile = HttpKit.create();
	private HttpKit httpKit_upUrl = HttpKit.create();
	/**
	 * Filled only by a successful upload response, so saving is blocked until the upload for the
	 * current photo has finished.
	 */
	private String img_Url = "";
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_quota_detail);
		findView();
		// findView must run first, because it sets preferences and identity, which the request
		// reads.
		getQuotaDetail();

	}

	// 获取数据
	private void getQuotaDetail() {
		PathMap pm = new PathMap();
		pm.put("token", preferences.getString("_USER_TOKEN", ""));
		pm.put("identity", identity);
		httpKit_quota.get(this,
				"/System/SetUpgrade/getUpgradeItem/alt/json", pm,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						PathMap showdata = result.getPathMap("show_data");
						tv_quota_title.setText(showdata.getString("title"));
						tv_quota_remark.setText(showdata.getString("remark"));
						list_item.addAll(showdata.getList("itemlist",
								PathMap.class));
						// Builds the item rows before the status checks below, passing the status
						// so rows are locked when it is "Y".
						initItem(showdata.getString("verify_status"));

						if (!showdata.getString("image").equals("")) {
							img_quota.setTag(Apps.imageUrl()
									+ showdata.getString("image"));
							ImageUtil.ICON_CACHE.get(Apps.imageUrl()
									+ showdata.getString("image"), img_quota);
						}
						// "N" shows the server hint, and any other status hides and clears the
						// message area.
						if (showdata.getString("verify_status").equals("N")) {
							lin_message.setVisibility(View.VISIBLE);
							tv_check_message.setText(showdata
									.getString("hint"));
						} else {
							lin_message.setVisibility(View.GONE);
							tv_check_message.setText("");
						}

						// Any status other than "Y" makes the save label and the photo clickable,
						// while "Y" removes both listeners so nothing can be changed.
						if (!showdata.getString("verify_status").equals("Y")) {
							tv_title_right.setText("保存");
							tv_title_right.setOnClickListener(UserQuotaUpDetailActivity.this);
							img_quota
									.setOnClickListener(UserQuotaUpDetailActivity.this);
						} else {
							tv_title_right.setOnClickListener(null);
							img_quota.setOnClickListener(null);
						}
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(UserQuotaUpDetailActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});

	}

	// 动态添加选项框
	private void initItem(final String status) {

		// Numbering is 1-based: the first item shows "1.". If several items come back with
		// selected "Y", checkedid ends up as the last one's identity.
		for (int i = 0; i < list_item.size(); i++) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.item_quotaup_detail, null);
			final ImageView img_check = (ImageView) view
					.findViewById(R.id.img_quota_check);
			final TextView tv_quota_num = (TextView) view
					.findViewById(R.id.tv_quota_num);
			final TextView tv_quota_item = (TextView) view
					.findViewById(R.id.tv_quota_item);

			tv_quota_num.setText((i + 1) + ".");
			tv_quota_item.setText(list_item.get(i).getString("title"));
			if (list_item.get(i).getString("selected").equals("Y")) {
				img_check
						.setImageResource(R.drawable.icon_consume_checked);
				checkedid = list_item.get(i).getString("identity");
			} else {
				img_check
						.setImageResource(R.drawable.icon_consume_unchecked);
			}

			list_check.add(img_check);

			// Copies the loop counter into a final local so the click listener can capture it.
			final int index = i;

			if (!status.equals("Y")) {
				img_check.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Resets every checkbox before ticking the clicked one, which keeps at
						// most one item visually checked.
						for (int i = 0; i < list_check.size(); i++) {
							list_check
									.get(i)
									.setImageResource(
											R.drawable.icon_consume_unchecked);
						}
						img_check
								.setImageResource(R.drawable.icon_consume_checked);
						checkedid = list_item.get(index).getString("identity");

					}
				});

			}else{
				img_check.setOnClickListener(null);				
			}
			lin_quota_item.addView(view);
		}
	}

	// 获取控件
	private void findView() {
		// The identity extra selects which upgrade class is loaded and is later sent as classid.
		identity = getIntent().getStringExtra("identity");
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("修改认证项");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		lin_quota_item = (LinearLayout) findViewById(R.id.lin_quota_item);
		tv_quota_remark = (TextView) findViewById(R.id.tv_quota_remark);
		img_quota = (ImageView) findViewById(R.id.img_quota);
		tv_quota_title = (TextView) findViewById(R.id.tv_quota_title);
		lin_message = (LinearLayout) findViewById(R.id.lin_message);
		tv_check_message = (TextView) findViewById(R.id.tv_check_message);
	}

	// 照片选择对话框
	private void initDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		// show() runs before setContentView so the custom layout replaces the content the dialog
		// installs when it is shown.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_photo);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		Button btn_photo_1 = (Button) window.findViewById(R.id.btn_photo_1);
		Button btn_photo_2 = (Button) window.findViewById(R.id.btn_photo_2);
		Button btn_photo_cancel = (Button) window
				.findViewById(R.id.btn_photo_cancel);

		btn_photo_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				intent.putExtra("return-data", true);
				// Request code 2 marks a gallery pick in onActivityResult.
				startActivityForResult(intent, 2);
				dialog.dismiss();
			}
		});

		btn_photo_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 3 marks the in-app camera, whose result is handled only when it
				// returns result code 1.
				startActivityForResult(
						new Intent(UserQuotaUpDetailActivity.this,
								CameraFacingBackPortraitActivity.class)
								.putExtra("toast", "请将收入证明置于此区域"), 3);

				dialog.dismiss();
			}
		});

		btn_photo_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This case is reached only while the photo view has this listener, that is, when the
		// status is not "Y".
		case R.id.img_quota:
			initDialog();
			break;
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.tv_title_right:
			// upMessage runs only after checkMessage passes.
			if(checkMessage()){
			upMessage();
			}
			break;

		default:
			break;
		}
	}

	// 检查是否已选择认证项并上传图片
	private boolean checkMessage() {
		boolean valid = false;
		// Checks the item first, so when both the item and the photo are missing only the item
		// prompt is shown.
		if (checkedid.equals("")) {
			Toast.makeText(this, "请选择认证项!", Toast.LENGTH_SHORT).show();
		} else if (img_Url.equals("")) {
			Toast.makeText(this, "请上传图片!", Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}

	private void upMessage() {
		PathMap params = new PathMap();
		params.put("token", preferences.getString("_USER_TOKEN", ""));
		params.put("classid", identity);
		params.put("image", img_Url);
		params.put("itemid", checkedid);
		httpKit_upUrl.post(this,
				"/System/SetUpgrade/postUpgrade/alt/json", params,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {

						Log.v("success", result.toString());
						Toast.makeText(UserQuotaUpDetailActivity.this,
								result.getString("message"), Toast.LENGTH_SHORT)
								.show();
						// Result code 1 tells the list screen to reload, since it refreshes only
						// on request code 0 with result 1.
						setResult(1);
						finish();

					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(UserQuotaUpDetailActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});

	}

	/**
	 * Uploads the bitmap as PNG bytes under the field "img" and saves the returned show_data path
	 * in img_Url. A null bitmap still sends a request, just without the file.
	 */
	private void upFile(Bitmap photoGraphBitmap) {
		// 上传
		PathMap model = new PathMap();
		model.put("token", preferences.getString("_USER_TOKEN", ""));
		model.put("alt", "json");
		if (photoGraphBitmap != null) {
			HttpFile httpFile = new HttpFile();
			// The file name comes from a random double with six decimals, for example 0.5 gives
			// "0.500000.png".
			httpFile.setFileName(String.format("%f.png", Math.random()));
			httpFile.setContent(UserQuotaUpDetailActivity.this);
			httpFile.setFileContent(Bitmap2Bytes(photoGraphBitmap));
			model.put("img", httpFile);
		}

		httpKit_upFile
				.post(true, "正在上传资料", UserQuotaUpDetailActivity.this,
						"/Knowhow/Documentation/upload_image", model,
						new HttpPathMapResp() {
							@Override
							public void success(PathMap result) {
								Log.v("success", result.toString());
								img_Url = result.getString("show_data");
							}

							@Override
							public void fail(HttpError result) {
								Toast.makeText(UserQuotaUpDetailActivity.this,
										result.getMessage(), Toast.LENGTH_SHORT)
										.show();
							}
						});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Runs on any gallery return that carries data, without checking resultCode.
		if (requestCode == 2 && data != null) {

			Bitmap photoGraphBitmap = null;

			ContentResolver resolver = getContentResolver();
			try {
				Uri originalUri = data.getData(); // 获得图片的uri

				Bitmap bit_temp = MediaStore.Images.Media.getBitmap(resolver,
						originalUri);
				// Halves each side before rotating, so a 4000x3000 image becomes 2000x1500.
				// OPTIONS_RECYCLE_INPUT recycles the full-size source bitmap.
				photoGraphBitmap = ThumbnailUtils.extractThumbnail(bit_temp,
						bit_temp.getWidth() / 2, bit_temp.getHeight() / 2,
						ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
				// Reads the EXIF rotation from the file path behind the URI. When no path
				// resolves, readPictureDegree returns 0 and the image is left as it is.
				photoGraphBitmap = rotaingImageView(
						readPictureDegree(getRealPathFromURI(originalUri)),
						photoGraphBitmap);
				img_quota.setImageBitmap(photoGraphBitmap);

				// The preview changes right away, but img_Url is updated only when the upload
				// succeeds.
				upFile(photoGraphBitmap);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else if (requestCode == 3 && resultCode == 1) {
			// 自定义相机回调
			File imageFile = new File(data.getStringExtra("imageUrl"));
			// The camera returns a file path in "imageUrl", and the image is decoded at full size
			// with no rotation or scaling.
			if (imageFile.exists() && imageFile.isFile()) {
				// 找到图片了
				Log.v("imageUrl", imageFile.getAbsolutePath());
				Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
				img_quota.setImageBitmap(bitmap);
				upFile(bitmap);
			}

		}

	}

	/**
	 * Resolves a content URI to a file path through the first row of its DATA column, or null
	 * when the provider has none.
	 */
	private String getRealPathFromURI(Uri contentUri) {
		return ImageUtil.getPath(this, contentUri);
	}

	/**
	 * Maps EXIF orientation to degrees: 90, 180 or 270. It returns 0 for a null path, a read
	 * error, normal orientation or mirrored values.
	 */
	private static int readPictureDegree(String path) {
		int degree = 0;
		if (path == null) {
			return degree;
		}
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Returns a rotated copy and recycles the input. When createBitmap hands back the same object,
	 * which it may for 0 degrees, the input is not recycled so the result stays usable.
	 */
	private static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (resizedBitmap != bitmap && bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}

		return resizedBitmap;
	}

	private byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

}
