/*
 * Runs the head-photo step of a multi-step verification flow. On creation it fetches the user's
 * saved verification record and, if a head image is stored, shows it and keeps its server path. A
 * tap on the image opens the front camera, and the returned photo is shown and uploaded; a
 * successful upload replaces that path. Next submits the path as the head_portrait verification.
 * In update mode the activity then returns result 1; otherwise it opens step 3 and returns 1
 * itself once step 3 does.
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
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.ImageUtil;
import com.ralterex.loan.util.camera.CameraFacingFrontActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CheckStep2Activity extends LockActivity implements
		View.OnClickListener {

	private ImageView img_back;
	private SharedPreferences preferences;

	private TextView tv_title;
	 
	private ImageView img_photo_head;
	private LinearLayout lin_check_top;
	/**
	 * Server path of the image to submit, where empty means nothing to submit. Only the prefill
	 * and a successful upload set it; taking a photo alone does not.
	 */
	private String imageurl_head = "";
	private TextView tv_check_next;
	
	 
	/**
	 * One HttpKit per request kind: file upload, verification submit and record fetch.
	 */
	private HttpKit httpKit_upFile;
	private HttpKit httpKit_upUrl;
	private HttpKit httpKit_apply_message;

	public CheckStep2Activity() {
		super();
		httpKit_upFile = HttpKit.create();
		httpKit_upUrl = HttpKit.create();
		httpKit_apply_message = HttpKit.create();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_step_2);
		findView();
		// findView must run first because it assigns preferences, which getApplyDetail reads for
		// the token.
		getApplyDetail();
	}

	/**
	 * Fetches the image-type verification record. The prefill runs only when show_data, VerifyInfo
	 * and head_portrait are all present and the first image has a non-empty show_image. Then
	 * data_image becomes the path to submit, and show_image, prefixed with Apps.imageUrl(), is
	 * loaded into the view.
	 */
	private void getApplyDetail() {
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		map.put("type", "image");

		httpKit_apply_message.get(this, "/Client/Verify/getVerify", map,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						
						if (result.get("show_data")!=null &&result.getPathMap("show_data").get("VerifyInfo") != null ) {
							PathMap map_info=result.getPathMap("show_data").getPathMap("VerifyInfo");
							
							if (map_info.get("head_portrait") != null) {
								List<PathMap> list_head = new ArrayList<PathMap>();
								list_head.addAll(map_info.getPathMap("head_portrait").getList("image", PathMap.class));
								if (list_head.size()!=0&&!list_head.get(0).getString("show_image").equals("")) {
									imageurl_head=list_head.get(0).getString("data_image");
									img_photo_head.setTag(Apps.imageUrl()+list_head.get(0).getString("show_image"));
									ImageUtil.ICON_CACHE.get(Apps.imageUrl()+list_head.get(0).getString("show_image"), img_photo_head);
								}
								
							}
						}
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(CheckStep2Activity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void findView() {
		preferences = Common
				.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("本人头像身份认证");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		tv_check_next = (TextView) findViewById(R.id.tv_check_next);
		tv_check_next.setOnClickListener(this);

		img_photo_head = (ImageView) findViewById(R.id.img_photo_head);
		
		lin_check_top = (LinearLayout) findViewById(R.id.lin_check_top);
		// The caller's boolean "update" extra selects the mode; update mode hides the top strip
		// and relabels the button.
		if (getIntent().getBooleanExtra("update",false)) {
			lin_check_top.setVisibility(View.GONE);
			tv_check_next.setText("确认修改");
		}
		else {
			lin_check_top.setVisibility(View.VISIBLE);
			tv_check_next.setText("下一步");
		}
		// When _USER_APPLY_BOOL is "Y", the button is hidden and the image gets no click listener,
		// so the step becomes view-only.
		if (preferences.getString("_USER_APPLY_BOOL", "").equals("Y"))
		{
			tv_check_next.setVisibility(View.GONE);
		}
		else {
			tv_check_next.setVisibility(View.VISIBLE);
			img_photo_head.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_check_next:
			if (!imageurl_head.equals(""))
				upHead();
			else {
				Toast.makeText(this, "请上传本人头像身份证!", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.img_photo_head:
			// Request code 1 identifies the camera, whose result carries the photo path in the
			// imageUrl extra.
			startActivityForResult(new Intent(CheckStep2Activity.this,
					CameraFacingFrontActivity.class), 1);
			break;
			
		case R.id.img_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Posts the stored path as type head_portrait. On success, update mode returns result 1;
	 * otherwise step 3 is started with request code 0.
	 */
	private void upHead() {
		PathMap map = new PathMap();
		map.put("type", "head_portrait");
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("image", imageurl_head);
		httpKit_upUrl.post(this, "/Client/Verify/verifyImageLaunch/alt/json", map,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						Log.v("success", result.toString());
						if (getIntent().getBooleanExtra("update",false)) {
							setResult(1);
							finish();
						}
						else {
							startActivityForResult(new Intent(CheckStep2Activity.this,CheckStep3Activity.class).putExtra("update", false), 0);
						}
						
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(CheckStep2Activity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});

	}
	/**
	 * Sends the bitmap as a PNG in the "img" field under a random name such as 0.483920.png, built
	 * by formatting Math.random() with %f. A null bitmap still sends a request with only token and
	 * alt.
	 */
	private void upFile(Bitmap bitmap) {
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		if (bitmap != null) {
			HttpFile httpFile_head = new HttpFile();
			httpFile_head.setFileName(String.format("%f.png", Math.random()));
			httpFile_head.setContent(this);
			httpFile_head.setFileContent(Bitmap2Bytes(bitmap));
			map.put("img" , httpFile_head);
		}
		httpKit_upFile.post(true, "正在上传资料", this, "/Knowhow/Documentation/upload_image",
				map, new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						Log.v("success", result.toString());
						imageurl_head = result.getString("show_data");
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(CheckStep2Activity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});

	}
	/**
	 * Request 0 with result 1 means a later step finished, so this step also returns 1 and closes,
	 * unwinding the chain. Request 1 with result 1 is the camera. The file is decoded, shown at
	 * once and uploaded, and nothing happens if the path does not name an existing file.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==0 && resultCode==1) {
			setResult(1);
			finish();
		}
		else if (requestCode==1&&resultCode==1) {
			File file = new File(data.getStringExtra("imageUrl"));
			if (file.exists() && file.isFile()) {

				Log.v("imageUrl", file.getAbsolutePath());
				Bitmap bitmap = BitmapFactory.decodeFile(file
						.getAbsolutePath());
				img_photo_head.setImageBitmap(bitmap);
				upFile(bitmap);
			}
		}
	}
	/**
	 * PNG is lossless, so the quality argument 100 has no effect.
	 */
	private byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
}
