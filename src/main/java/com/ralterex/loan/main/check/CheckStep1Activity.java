/*
 * Collects photos of the front and back of an identity card, uploads each one, and submits them
 * with the card's text fields for verification. Each photo passes through a chain of screens.
 * Tapping a picture opens the camera (request 1 or 2), and the camera's result opens a matching
 * detail screen (request 0). That screen's result code 4 or 5 brings back the card fields and
 * triggers upFile. The server references, returned by uploads or restored by getApplyDetail, are
 * kept in imageurl_idcard_1 and imageurl_idcard_2, and the next button needs both before upIdCard
 * posts everything. In update mode a successful submit returns result 1; otherwise step two opens
 * and its result 1 is passed on.
 */
package com.ralterex.loan.main.check;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.ralterex.loan.user.UserUpdateIdCard1Activity;
import com.ralterex.loan.user.UserUpdateIdCard2Activity;
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.ImageUtil;
import com.ralterex.loan.util.camera.CameraFacingBackActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CheckStep1Activity extends LockActivity implements View.OnClickListener {

	private TextView tv_title, tv_check_next;
	private ImageView img_back, img_photo_idcard_1, img_photo_idcard_2;
	/**
	 * Server-side references to the front and back images. An empty string means that side has no
	 * uploaded image, which is what the next button checks.
	 */
	private String imageurl_idcard_1 = "", imageurl_idcard_2 = "";
	private HttpKit httpKit_upFile = HttpKit.create();
	private HttpKit httpKit_upUrl = HttpKit.create();
	private HttpKit httpKit_apply_message = HttpKit.create();
	/**
	 * Card text fields. All stay empty until the front detail screen (result 4) and the back
	 * detail screen (result 5) return them, and upIdCard sends whatever they hold.
	 */
	private String name = "", gender = "", nation = "", birth = "", addr = "",
			idcard = "", authority = "", validity = "";
	private LinearLayout lin_check_top;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_step_1);
		findView();
		getApplyDetail();
	}

	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("身份证验证");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(CheckStep1Activity.this);
		img_photo_idcard_1 = (ImageView) findViewById(R.id.img_photo_idcard_1);
		img_photo_idcard_2 = (ImageView) findViewById(R.id.img_photo_idcard_2);
		tv_check_next = (TextView) findViewById(R.id.tv_check_next);
		tv_check_next.setOnClickListener(CheckStep1Activity.this);
		lin_check_top = (LinearLayout) findViewById(R.id.lin_check_top);
		// In update mode the top section is hidden and the button is relabelled. The launch of
		// step two in upIdCard passes update as false.
		if (getIntent().getBooleanExtra("update", false)) {
			lin_check_top.setVisibility(View.GONE);
			tv_check_next.setText("确认修改");
		} else {
			lin_check_top.setVisibility(View.VISIBLE);
			tv_check_next.setText("下一步");
		}
		// When the stored apply flag is Y, the button is hidden and the photos get no click
		// listener. The screen then only displays images loaded by getApplyDetail.
		if (preferences.getString("_USER_APPLY_BOOL", "").equals("Y")) {
			tv_check_next.setVisibility(View.GONE);
		} else {
			tv_check_next.setVisibility(View.VISIBLE);
			img_photo_idcard_1.setOnClickListener(CheckStep1Activity.this);
			img_photo_idcard_2.setOnClickListener(CheckStep1Activity.this);
		}
	}

	private void getApplyDetail() {
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		map.put("type", "image");
		httpKit_apply_message.get(this, "/Client/Verify/getVerify", map,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						// Both show_data and its VerifyInfo entry must exist; otherwise nothing is
						// restored. Only image references are restored here, and the text fields
						// stay empty.
						if (result.get("show_data") != null
								&& result.getPathMap("show_data").get(
										"VerifyInfo") != null) {
							PathMap map_info = result.getPathMap("show_data")
									.getPathMap("VerifyInfo");
							if (map_info.get("identity_card") != null) {
								List<PathMap> list_idcard = new ArrayList<PathMap>();
								list_idcard.addAll(map_info.getPathMap(
										"identity_card").getList("image",
										PathMap.class));
								// Index 0 fills the front slot and index 1 the back; any further
								// entries are ignored. data_image is kept as the value later
								// submitted. show_image, prefixed with Apps.imageUrl(), is the
								// display URL, set as the view's tag and also passed to the image
								// cache.
								for (int i = 0; i < list_idcard.size(); i++) {
									switch (i) {
									case 0:
										imageurl_idcard_1 = list_idcard.get(0)
												.getString("data_image");
										img_photo_idcard_1
												.setTag(Apps.imageUrl()
														+ list_idcard.get(0)
																.getString(
																		"show_image"));
										ImageUtil.ICON_CACHE.get(Apps
												.imageUrl()
												+ list_idcard.get(0).getString(
														"show_image"),
												img_photo_idcard_1);
										break;
									case 1:
										imageurl_idcard_2 = list_idcard.get(1)
												.getString("data_image");
										img_photo_idcard_2
												.setTag(Apps.imageUrl()
														+ list_idcard.get(1)
																.getString(
																		"show_image"));
										ImageUtil.ICON_CACHE.get(Apps
												.imageUrl()
												+ list_idcard.get(1).getString(
														"show_image"),
												img_photo_idcard_2);
										break;
									}

								}
							}
						}
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(CheckStep1Activity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void upFile(Bitmap bitmap, final int type) {
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		// A null bitmap leaves out the img part, so only the token and alt are posted.
		if (bitmap != null) {
			HttpFile httpFile = new HttpFile();
			// The file name is random: a Math.random() value of 0.3745, formatted with %f, gives
			// 0.374500.png.
			httpFile.setFileName(String.format("%f.png", Math.random()));
			httpFile.setContent(CheckStep1Activity.this);
			httpFile.setFileContent(Bitmap2Bytes(bitmap));
			map.put("img", httpFile);
		}
		httpKit_upFile.post(true, "正在上传资料", this,
				"/Knowhow/Documentation/upload_image", map,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						Log.v("success", result.toString());
						// Any type other than 1 is stored in the back slot. The callers in
						// onActivityResult pass only 1 or 2.
						if (type == 1) {
							imageurl_idcard_1 = result.getString("show_data");
						} else {
							imageurl_idcard_2 = result.getString("show_data");
						}
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(CheckStep1Activity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_photo_idcard_1:
			startActivityForResult(
					new Intent(CheckStep1Activity.this,
							CameraFacingBackActivity.class).putExtra("toast",
							"请将身份证正面置于此区域"), 1);
			break;
		case R.id.img_photo_idcard_2:
			startActivityForResult(
					new Intent(CheckStep1Activity.this,
							CameraFacingBackActivity.class).putExtra("toast",
							"请将身份证背面置于此区域"), 2);
			break;
		case R.id.tv_check_next:
			// The front is checked before the back, so with neither uploaded only the front
			// message appears.
			if (!(imageurl_idcard_1.equals(""))) {
				if (!(imageurl_idcard_2.equals(""))) {
					upIdCard();
				} else {
					Toast.makeText(CheckStep1Activity.this, "请上传身份证反面照片!",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(CheckStep1Activity.this, "请上传身份证正面照片!",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.img_back:
			CheckStep1Activity.this.onBackPressed();
			break;

		}
	}

	private void upIdCard() {
		PathMap map = new PathMap();
		map.put("type", "identity_card");
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		// The two references are joined with a comma; for example, a.png and b.png become
		// a.png,b.png.
		map.put("image", imageurl_idcard_1 + "," + imageurl_idcard_2);
		map.put("name", name);
		// The two gender labels map to M and W. Any other value, including the empty default,
		// sends an empty sex.
		if (gender.equals("男")) {
			map.put("sex", "M");
		} else if (gender.equals("女")) {
			map.put("sex", "W");
		} else {
			map.put("sex", "");
		}
		map.put("nation", nation);
		map.put("birthday", birth);
		map.put("address", addr);
		map.put("id_number", idcard);
		map.put("authority", authority);
		map.put("validity", validity);
		httpKit_upUrl.post(CheckStep1Activity.this,
				"/Client/Verify/verifyImageLaunch/alt/json", map,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						Log.v("success", result.toString());
						// In update mode the screen returns result 1 straight away instead of
						// moving on to step two.
						if (CheckStep1Activity.this.getIntent().getBooleanExtra(
								"update", false)) {
							CheckStep1Activity.this.setResult(1);
							CheckStep1Activity.this.finish();
						} else {
							// Request code 0 is shared with the detail screens. A result 1 from
							// step two makes onActivityResult finish this screen with 1.
							startActivityForResult(
									new Intent(CheckStep1Activity.this,
											CheckStep2Activity.class)
											.putExtra("update",
													false), 0);
						}
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(CheckStep1Activity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 serves both CheckStep2Activity and the two card-detail screens, so the result
		// code decides. A result of 1 finishes with 1, 4 carries the front fields, and 5 carries
		// the back fields.
		if (requestCode == 0 && resultCode == 1) {
			setResult(1);
			finish();
		} else if (requestCode == 1 && resultCode == 1) {
			// The camera returns a file path under imageUrl. The photo is previewed here and
			// handed to the front detail screen, but it is not uploaded yet.
			File file = new File(data.getStringExtra("imageUrl"));
			if (file.exists() && file.isFile()) {
				Log.v("imageUrl", file.getAbsolutePath());
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				img_photo_idcard_1.setImageBitmap(bitmap);
				startActivityForResult(
						new Intent(CheckStep1Activity.this,
								UserUpdateIdCard1Activity.class).putExtra(
								"imageUrl", file.getAbsolutePath()), 0);
			}
		} else if (requestCode == 2 && resultCode == 1) {
			File file = new File(data.getStringExtra("imageUrl"));
			if (file.exists() && file.isFile()) {
				Log.v("imageUrl", file.getAbsolutePath());
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				img_photo_idcard_2.setImageBitmap(bitmap);
				// Same as the front, but the back photo goes to the back detail screen.
				startActivityForResult(
						new Intent(CheckStep1Activity.this,
								UserUpdateIdCard2Activity.class).putExtra(
								"imageUrl", file.getAbsolutePath()), 0);
			}
		} else if (requestCode == 0 && resultCode == 4) {
			File file = new File(data.getStringExtra("imageUrl"));
			// The fields are copied before the file check, so they are kept even when the file is
			// missing; in that case nothing is uploaded.
			name = data.getStringExtra("name");
			gender = data.getStringExtra("gender");
			nation = data.getStringExtra("nation");
			birth = data.getStringExtra("birth");
			addr = data.getStringExtra("addr");
			idcard = data.getStringExtra("idcard");
			if (file.exists() && file.isFile()) {
				Log.v("imageUrl", file.getAbsolutePath());
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				img_photo_idcard_1.setImageBitmap(bitmap);
				upFile(bitmap, 1);
			}
		} else if (requestCode == 0 && resultCode == 5) {
			File file = new File(data.getStringExtra("imageUrl"));
			// The back screen supplies only authority and validity, and its upload fills the back
			// reference.
			authority = data.getStringExtra("authority");
			validity = data.getStringExtra("validity");
			if (file.exists() && file.isFile()) {
				Log.v("imageUrl", file.getAbsolutePath());
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				img_photo_idcard_2.setImageBitmap(bitmap);
				upFile(bitmap, 2);
			}
		}
	}

	private byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 does not change the output.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
}
