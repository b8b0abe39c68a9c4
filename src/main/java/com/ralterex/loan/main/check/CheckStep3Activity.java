/*
 * Runs the salary-card step of the verification flow. It prefills a stored salary_card image, lets
 * the user photograph the card with the back camera, and passes that photo to
 * UserUpdateBankCardActivity. Only when that activity returns result 5 with bank details is the
 * photo uploaded and the details kept in fields. Next submits the stored path and those details as
 * the salary_card verification. It then either returns 1 in update mode or opens step 4, returning
 * 1 itself once step 4 does.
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
import com.ralterex.loan.user.UserUpdateBankCardActivity;
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.ImageUtil;
import com.ralterex.loan.util.camera.CameraFacingBackActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CheckStep3Activity extends LockActivity implements
		View.OnClickListener {

	private ImageView img_back;
	private SharedPreferences preferences;

	private TextView tv_title;
	 
	private ImageView img_photo_head;
	private LinearLayout lin_check_top;
	/**
	 * Server path of the card image to submit, where empty blocks Next. The prefill and a
	 * successful upload set it.
	 */
	private String imageurl_card = "";
	private TextView tv_check_next;
	
	 
	/**
	 * One HttpKit per request kind: file upload, verification submit and record fetch.
	 */
	private HttpKit httpKit_upFile;
	private HttpKit httpKit_upUrl;
	private HttpKit httpKit_apply_message;

	public CheckStep3Activity() {
		super();
		httpKit_upFile = HttpKit.create();
		httpKit_upUrl = HttpKit.create();
		httpKit_apply_message = HttpKit.create();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_step_3);
		findView();
		// findView assigns preferences, which getApplyDetail needs for the token, so the order
		// matters.
		getApplyDetail();
	}

	/**
	 * Fetches the image-type verification record. The prefill needs show_data, VerifyInfo and
	 * salary_card, and a first image whose show_image is non-empty. data_image becomes the path to
	 * submit, and show_image, prefixed with Apps.imageUrl(), is loaded into the view.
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
							
							if (map_info.get("salary_card") != null) {
								List<PathMap> list_card = new ArrayList<PathMap>();
								list_card.addAll(map_info.getPathMap("salary_card").getList("image", PathMap.class));
								if (list_card.size()!=0&&!list_card.get(0).getString("show_image").equals("")) {
									imageurl_card=list_card.get(0).getString("data_image");
									img_photo_head.setTag(Apps.imageUrl()+list_card.get(0).getString("show_image"));
									ImageUtil.ICON_CACHE.get(Apps.imageUrl()+list_card.get(0).getString("show_image"), img_photo_head);
								}
								
							}
						}
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(CheckStep3Activity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void findView() {
		preferences = Common
				.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("工资卡上传");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		tv_check_next = (TextView) findViewById(R.id.tv_check_next);
		tv_check_next.setOnClickListener(this);

		img_photo_head = (ImageView) findViewById(R.id.img_photo_head);
		
		lin_check_top = (LinearLayout) findViewById(R.id.lin_check_top);
		// The caller's boolean "update" extra hides the top strip and relabels the button.
		if (getIntent().getBooleanExtra("update",false)) {
			lin_check_top.setVisibility(View.GONE);
			tv_check_next.setText("确认修改");
		}
		else {
			lin_check_top.setVisibility(View.VISIBLE);
			tv_check_next.setText("下一步");
		}
		// When _USER_APPLY_BOOL is "Y", the button is hidden and the image is left without a
		// listener, so nothing can be changed or submitted.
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
			// imageurl_card is set only by the prefill or by a successful upload, not by taking
			// the photo.
			if (!imageurl_card.equals(""))
				upCard();
			else {
				Toast.makeText(this, "请上传本人工资卡!", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.img_photo_head:
			// Request code 1 marks the camera, and the hint shown for placing the card goes in the
			// "toast" extra.
			startActivityForResult(new Intent(CheckStep3Activity.this,
					CameraFacingBackActivity.class).putExtra("toast", "请将工资卡正面置于此区域"), 1);
			break;
			
		case R.id.img_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The four bank values map to blank_num_identity, blank_type, blank_num and month_income. They
	 * stay empty strings until a result 5 arrives, so a prefilled card submitted without a new
	 * photo sends them empty. On success, update mode returns 1; otherwise step 4 starts with
	 * request code 0.
	 */
	private void upCard() {
		PathMap map = new PathMap();
		map.put("type", "salary_card");
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("image", imageurl_card);
		map.put("blank_num_identity", bank_id);
		map.put("blank_type", bankname);
		map.put("blank_num", bankid);
		map.put("month_income", income);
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
							startActivityForResult(new Intent(CheckStep3Activity.this,CheckStep4Activity.class).putExtra("update", false), 0);
						}
						
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(CheckStep3Activity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});

	}
	/**
	 * Request code 0 is shared by step 4 and the bank-card screen, and the result code tells them
	 * apart: 1 means the chain finished, 5 means bank details came back. The camera result does
	 * not upload. It only shows the photo and opens the bank-card screen with the file path.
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
				startActivityForResult(new Intent(CheckStep3Activity.this,UserUpdateBankCardActivity.class).putExtra("imageUrl", file.getAbsolutePath()), 0);
			}
		}
		else if (requestCode==0&&resultCode==5) {
			File file = new File(data.getStringExtra("imageUrl"));
			bank_id=data.getStringExtra("bank_id");
			bankname=data.getStringExtra("bankname");
			bankid=data.getStringExtra("bankid");
			income=data.getStringExtra("income");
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
	 * Bank details from the result-5 branch, read by upCard; each starts as an empty string.
	 */
	private String bank_id = "";
	private String bankname = "";
	private String bankid="";
	private String income="";
	/**
	 * Sends the bitmap as a PNG in "img" under a random %f-formatted name such as 0.271845.png. A
	 * null bitmap still sends token and alt alone.
	 */
	private void upFile(Bitmap bitmap) {
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		if (bitmap != null) {
			HttpFile httpFile = new HttpFile();
			httpFile.setFileName(String.format("%f.png", Math.random()));
			httpFile.setContent(this);
			httpFile.setFileContent(Bitmap2Bytes(bitmap));
			map.put("img" , httpFile);
		}
		httpKit_upFile.post(true, "正在上传资料", this, "/Knowhow/Documentation/upload_image",
				map, new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						Log.v("success", result.toString());
						// Only a successful upload replaces imageurl_card; after a failure the
						// previous path remains and is what gets submitted.
						imageurl_card = result.getString("show_data");
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(CheckStep3Activity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});

	}
	/**
	 * PNG is lossless, so the quality value 100 is ignored.
	 */
	private byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
}
