/*
 * Collects one photo of a proof document and hands it in as a credit-raise request in two calls.
 * Tapping the image runs the camera screen, then the photo is uploaded and the returned address is
 * kept in img_Url. Tapping OK posts that address with classId() and closes with result 1 on
 * success. Subclasses change only title() and classId(), so the same flow serves other classes of
 * proof.
 */
package com.ralterex.loan.user;

import java.io.ByteArrayOutputStream;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpFile;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.camera.CameraFacingBackActivity;

/**
 * 房产认证: a photo of the property certificate, uploaded and handed in as the house class of the
 * credit raise; result 1 once handed in.
 */
public class UserAuthenticationHouseActivity extends LockActivity implements View.OnClickListener {

	private ImageView img_authentication;
	/**
	 * Empty until an upload succeeds; tv_ok checks it to refuse handing in before then, and a
	 * later upload replaces it.
	 */
	private String img_Url = "";
	private HttpKit httpKit = HttpKit.create();

	/** The title, and the class of the credit raise that the proof is for. */
	protected String title() {
		return "房产认证";
	}

	protected String classId() {
		return "house";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_authentication_house);
		((TextView) findViewById(R.id.tv_title)).setText(title());
		ImageView img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		img_authentication = (ImageView) findViewById(R.id.img_authentication);
		img_authentication.setOnClickListener(this);
		findViewById(R.id.tv_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.img_authentication:
			// The camera hint is built from the title with 认证 replaced by 证明, so a subclass's
			// title changes the hint too; request code 1 ties the answer back to onActivityResult.
			startActivityForResult(new Intent(this, CameraFacingBackActivity.class).putExtra("toast", "请将" + title()
					.replace("认证", "证明") + "置于此区域"), 1);
			break;
		case R.id.tv_ok:
			if (img_Url.equals("")) {
				Toast.makeText(this, "请上传图片!", Toast.LENGTH_SHORT).show();
			} else {
				upMessage();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The camera screen answers result code 1 with the saved photo's path in imageUrl; any
		// other result, such as backing out of the camera, keeps the current photo.
		if (requestCode == 1 && resultCode == 1) {
			Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra("imageUrl"));
			// A path that can't be decoded leaves both the view and img_Url as they were.
			if (bitmap != null) {
				img_authentication.setImageBitmap(bitmap);
				upFile(bitmap);
			}
		}
	}

	private void upFile(Bitmap bitmap) {
		PathMap model = new PathMap();
		model.put("token", Common.getSharedPreferences(getApplicationContext()).getString("_USER_TOKEN", ""));
		model.put("alt", "json");
		HttpFile file = new HttpFile();
		// %f prints six decimals, so the name looks like 0.123456.png.
		file.setFileName(String.format("%f.png", Math.random()));
		file.setContent(this);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		file.setFileContent(png.toByteArray());
		model.put("img", file);
		httpKit.post(true, "正在上传资料", this, "/Knowhow/Documentation/upload_image", model, new HttpPathMapResp() {
			@Override
			public void success(PathMap result) {
				// show_data holds the uploaded image's address, which upMessage later sends as
				// image.
				img_Url = result.getString("show_data");
			}

			@Override
			public void fail(HttpError result) {
				Toast.makeText(UserAuthenticationHouseActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void upMessage() {
		PathMap map = new PathMap();
		map.put("token", Common.getSharedPreferences(getApplicationContext()).getString("_USER_TOKEN", ""));
		map.put("classid", classId());
		map.put("image", img_Url);
		map.put("itemid", "");
		httpKit.post(this, "/System/SetUpgrade/postUpgrade/alt/json", map, new HttpPathMapResp() {
			@Override
			public void success(PathMap result) {
				Toast.makeText(UserAuthenticationHouseActivity.this, result.getString("message"), Toast.LENGTH_SHORT).show();
				// Result 1 tells the caller the proof was handed in.
				setResult(1);
				finish();
			}

			@Override
			public void fail(HttpError result) {
				Toast.makeText(UserAuthenticationHouseActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
