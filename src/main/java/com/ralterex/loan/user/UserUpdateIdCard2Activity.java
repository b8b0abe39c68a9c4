/*
 * Handles the back of an identity card. The photo named by the "imageUrl" extra is decoded, shown
 * and uploaded to an external recognition service. The reply fills the issuing-authority field and
 * one validity field built from the issue and expiry dates. Recognition runs from onCreate after
 * findView and again after each accepted retake. Saving returns the path, authority and validity
 * on the launching Intent with result code 5.
 */
package com.ralterex.loan.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpFile;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.util.ResizableImageView;
import com.ralterex.loan.util.camera.CameraFacingBackActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class UserUpdateIdCard2Activity extends LockActivity implements
		View.OnClickListener {
	private TextView tv_title;
	private TextView tv_title_left, tv_title_right;

	private ResizableImageView img_idcard;

	private EditText edit_user_authority, edit_user_validity;

	private String imageUrl = "";
	private Bitmap bitmap = null;

	/**
	 * Client used only for the recognition upload to an absolute URL.
	 */
	private HttpKit httpKit_distinguish = HttpKit.create(HttpKit.PLATFORM.OTHER);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_idcard_2);
		findView();
		DistinguishIdCard();
	}

	private void DistinguishIdCard() {
		PathMap path = new PathMap();
		path.put("key", "YOUR_JUHE_API_KEY");
		// cardType is 3 here, against 2 on the front-side screen.
		path.put("cardType", 3);
		if (!imageUrl.equals("")) {
			HttpFile httpFile = new HttpFile();
			// A random double with six decimals forms the file name, so repeated uploads are named
			// differently.
			httpFile.setFileName(String.format("%f.jpg", Math.random()));
			httpFile.setContent(this);
			httpFile.setFileContent(Bitmap2Bytes(bitmap));
			path.put("pic", httpFile);
		}
		httpKit_distinguish.post(true, "正在扫描身份证", this,
				"http://api2.juheapi.com/cardrecon/upload", path,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						Log.v("success", result.toString());
						int code = result.getInt("error_code");
						// The code and result tests are combined, so a zero code with a missing or
						// empty result also shows the failure toast.
						if (code == 0 && result.get("result") != null
								&& !result.get("result").toString().equals("")) {
							PathMap result_idcard = result
									.getPathMap("result");
							edit_user_authority.setText(result_idcard
									.getString("签发机关"));

							// Joins the two dates as start-end, with the dashes inside each date
							// turned into dots; e.g. 1-2-3 and 4-5-6 become 1.2.3-4.5.6, so the
							// one remaining dash separates the range.
							edit_user_validity.setText(new StringBuilder()
									.append(result_idcard.getString("签发日期")
											.replace("-", ".")).append("-")
									.append(result_idcard.getString("有效期至")
											.replace("-", ".")).toString());
						} else {
							Toast.makeText(UserUpdateIdCard2Activity.this,
									"识别身份证信息失败!", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void fail(HttpError result) {
						// Failures are only logged; no toast is shown and the fields keep their
						// values.
						Log.v("fail", result.toString());
					}
				});
	}

	private void findView() {
		imageUrl = getIntent().getStringExtra("imageUrl");
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title_left.setText("重新拍摄");
		tv_title_left.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("编辑身份证");
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_right.setText("保存");
		tv_title_right.setOnClickListener(this);
		img_idcard = (ResizableImageView) findViewById(R.id.img_idcard);
		edit_user_authority = (EditText) findViewById(R.id.edit_user_authority);
		edit_user_validity = (EditText) findViewById(R.id.edit_user_validity);
		// The bitmap decoded here is the one later compressed and uploaded.
		bitmap = BitmapFactory.decodeFile(imageUrl);
		img_idcard.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_left:
			startActivityForResult(new Intent(this,
					CameraFacingBackActivity.class).putExtra("toast",
					"请将身份证背面置于此区域"), 1);
			break;
		case R.id.tv_title_right:
			Bundle bundle = new Bundle();
			bundle.putString("imageUrl", imageUrl);
			bundle.putString("authority", edit_user_authority.getText()
					.toString());
			bundle.putString("validity", edit_user_validity.getText()
					.toString());
			// Returns the untrimmed texts on the caller's own Intent with result code 5.
			setResult(5, getIntent().putExtras(bundle));
			finish();
			break;
		default:
			break;
		}
	}

	private byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// JPEG at quality 100 re-encodes the decoded pixels rather than sending the file bytes.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An accepted retake replaces the path and preview and reruns recognition, overwriting
		// earlier edits.
		if (requestCode == 1 && resultCode == 1) {
			File file = new File(data.getStringExtra("imageUrl"));
			if (file.exists() && file.isFile()) {
				Log.v("imageUrl", file.getAbsolutePath());
				imageUrl = file.getAbsolutePath();
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				img_idcard.setImageBitmap(bitmap);
				DistinguishIdCard();
			}
		}
	}
}
