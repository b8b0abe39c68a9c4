/*
 * Shows a photo of the front of an identity card and sends it to an external card-recognition
 * service. The reply fills the name, gender, nation, birth, address and ID-number fields, which
 * the user can then correct. Recognition runs once in onCreate after findView has read imageUrl
 * and decoded the bitmap, and again whenever a retaken photo returns. The decoded bitmap is what
 * gets uploaded, so findView must run first. Saving returns the photo path and the untrimmed field
 * texts on the launching Intent with result code 4.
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

public class UserUpdateIdCard1Activity extends LockActivity implements
		View.OnClickListener {
	private TextView tv_title;
	private TextView tv_title_left, tv_title_right;

	private ResizableImageView img_idcard;

	private EditText edit_user_name, edit_user_gender, edit_user_nation,
			edit_user_birth, edit_user_addr, edit_user_idcard;

	private String imageUrl = "";
	private Bitmap bitmap = null;
	/**
	 * Client used only for the recognition upload, which goes to an absolute URL rather than a
	 * relative app path.
	 */
	private HttpKit httpKit_distinguish = HttpKit.create(HttpKit.PLATFORM.OTHER);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_idcard_1);
		findView();
		DistinguishIdCard();
	}

	private void DistinguishIdCard() {
		// Request fields are the key, cardType 2 (the back-side screen sends 3), and the current
		// bitmap as a JPEG file when a path is known.
		PathMap path = new PathMap();
		path.put("key", "YOUR_JUHE_API_KEY");
		path.put("cardType", 2);
		if (!imageUrl.equals("")) {
			HttpFile httpFile = new HttpFile();
			// The name is a random double formatted with six decimals, e.g. 0.532118.jpg, so each
			// upload gets a differently named file.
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
						Log.v("success", result.json());
						// Only error_code 0 fills the fields; any other code shows the failure
						// toast. A zero code with a missing or empty result leaves the fields as
						// they were and shows no toast.
						int code = result.getInt("error_code");
						if (code == 0) {
							if (result.get("result") != null
									&& !result.get("result").toString()
											.equals("")) {
								PathMap result_idcard = result
										.getPathMap("result");
								// Fields are read by the Chinese label keys of the reply, so these
								// keys must match the service's response exactly or the fields get
								// no text.
								edit_user_name.setText(result_idcard
										.getString("姓名"));
								edit_user_gender.setText(result_idcard
										.getString("性别"));
								edit_user_nation.setText(result_idcard
										.getString("民族"));
								edit_user_birth.setText(result_idcard
										.getString("出生"));
								edit_user_addr.setText(result_idcard
										.getString("住址"));
								edit_user_idcard.setText(result_idcard
										.getString("公民身份号码"));
							}
						} else {
							Toast.makeText(UserUpdateIdCard1Activity.this,
									"识别身份证信息失败!", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void fail(HttpError result) {
						// Network failures are only logged; the user sees no message and the
						// fields keep their values.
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
		edit_user_name = (EditText) findViewById(R.id.edit_user_name);
		edit_user_gender = (EditText) findViewById(R.id.edit_user_gender);
		edit_user_nation = (EditText) findViewById(R.id.edit_user_nation);
		edit_user_birth = (EditText) findViewById(R.id.edit_user_birth);
		edit_user_addr = (EditText) findViewById(R.id.edit_user_addr);
		edit_user_idcard = (EditText) findViewById(R.id.edit_user_idcard);
		// The bitmap decoded here is reused by Bitmap2Bytes for the upload in DistinguishIdCard.
		bitmap = BitmapFactory.decodeFile(imageUrl);
		img_idcard.setImageBitmap(bitmap);
	}

	private byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Re-encodes at JPEG quality 100, so the upload holds the decoded pixels rather than the
		// original file bytes, and its size can differ from the file on disk.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_left:
			startActivityForResult(new Intent(this,
					CameraFacingBackActivity.class).putExtra("toast",
					"请将身份证正面置于此区域"), 1);
			break;
		case R.id.tv_title_right:
			Bundle bundle = new Bundle();
			bundle.putString("imageUrl", imageUrl);
			bundle.putString("name", edit_user_name.getText().toString());
			bundle.putString("gender", edit_user_gender.getText().toString());
			bundle.putString("nation", edit_user_nation.getText().toString());
			bundle.putString("birth", edit_user_birth.getText().toString());
			bundle.putString("addr", edit_user_addr.getText().toString());
			bundle.putString("idcard", edit_user_idcard.getText().toString());
			// Field texts are returned as typed, without trimming, with result code 4 on the
			// caller's own Intent.
			setResult(4, getIntent().putExtras(bundle));
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An accepted retake updates the path and preview, then reruns recognition, which
		// overwrites any edits already made to the fields.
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
