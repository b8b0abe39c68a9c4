/*
 * Android screen where a merchant views and edits seller details: name, phone, account holder,
 * bank, bank region, account number and three document photos. onCreate binds the views and then
 * fetches the saved details with the stored token. The review status in that response decides
 * whether the inputs are locked or editable. Each photo, from the gallery or the camera screen,
 * comes back through onActivityResult, is cut to a quarter size, shown and uploaded, and the
 * server path returned is kept in a url field. Submitting checks the form, including the three
 * paths, and posts everything, then leaves the screen on success.
 */
package com.ralterex.loan.user;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.activity.BaseActivity;
import com.app1580.kits.Apps;
import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpFile;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.R;
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.ImageUtil;
import com.ralterex.loan.util.camera.CameraFacingBackActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 
 * 功能：更新商家信息
 * 
 */
public class UserSellerUpdateActivity extends BaseActivity implements
		OnClickListener {

	private ImageView img_back;
	private TextView tv_title;
	
	/**
	 * Document previews and click targets for the photo source dialog, in the order business
	 * licence, principal's ID card, organisation code; getDetail disables all three once the
	 * review has passed.
	 */
	private ImageView img_photo_businesslicense, img_photo_selleridcard, img_photo_organizationcode;//营业执照、身份证、组织机构代码

	private TextView tv_user_register;
	private TextView tv_verify_status;
	
	private EditText edit_user_sellername;
	private EditText edit_user_sellerphone;
	private EditText edit_user_accountname;
	private EditText edit_user_accountnumber;
	private LinearLayout lin_user_bank, lin_user_bank_area;
	private TextView tv_user_bank, tv_user_bank_area;
	
	/**
	 * Server-side paths of the three documents, not local files. They start empty, are set by
	 * getDetail (even to an empty value) and replaced by a successful upFile; checkMessage blocks
	 * submission while any is empty.
	 */
	private String url_businesslicense="", url_selleridcard="", url_organizationcode="";//营业执照、身份证、组织机构代码路径

	/**
	 * One HttpKit per endpoint: submit, image upload and detail fetch.
	 */
	private HttpKit httpKit_register = HttpKit.create();
	private HttpKit httpKit_upFile = HttpKit.create();
	private HttpKit httpKit_get = HttpKit.create();
	/**
	 * Assigned in findView; getDetail, registerUser and upFile all read the user token from it.
	 */
	private SharedPreferences preferences;
	
	////商家审核状态
	private String verify_status = "";
	///银行账号信息
	private String bank_province = "", bank_city = "", bankid = "";
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seller_update);

		// findView must run before getDetail, which reads preferences and whose callback writes
		// into the bound views.
		findView();
		getDetail();
	}

	
	//////获取商家信息
	private void getDetail(){
		PathMap parameter = new PathMap();
		// An absent token is sent as an empty string rather than skipped.
		parameter.put("token", preferences.getString("_USER_TOKEN", ""));
		
		httpKit_get.get(this,"/ShoppingMall/MerchantUserManage/getshow/alt/json",parameter,new HttpPathMapResp() {
			
			@Override
			public void success(PathMap result) {
				// Without show_data nothing is changed, so the form keeps its layout defaults and
				// the register button stays in its layout visibility.
				if (result.get("show_data") != null) {
					final PathMap show_data = result.getPathMap("show_data");
					// Only the exact value "Y" counts as approved; any other status, including
					// empty, takes the editable branch.
					verify_status = show_data.getString("status");
					
					//审核通过后，禁止输入。隐藏注册按钮。
					if (verify_status.equals("Y")) {
						tv_verify_status.setText("审核通过");
						
						// TYPE_NULL stops the soft keyboard from opening for these fields, which
						// together with hiding the register button keeps approved data from being
						// resubmitted here.
						edit_user_sellername.setInputType(InputType.TYPE_NULL);
						edit_user_sellerphone.setInputType(InputType.TYPE_NULL);
						edit_user_accountname.setInputType(InputType.TYPE_NULL);
						edit_user_accountnumber.setInputType(InputType.TYPE_NULL);
						lin_user_bank.setEnabled(false);
						img_photo_businesslicense.setEnabled(false);
						img_photo_selleridcard.setEnabled(false);
						img_photo_organizationcode.setEnabled(false);
						
						tv_user_register.setVisibility(View.GONE);
					} else {
						//可以输入,显示注册按钮
						edit_user_sellername.setInputType(InputType.TYPE_CLASS_TEXT);
						edit_user_sellerphone.setInputType(InputType.TYPE_CLASS_PHONE);
						edit_user_accountname.setInputType(InputType.TYPE_CLASS_TEXT);
						edit_user_accountnumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
						
						lin_user_bank.setEnabled(true);
						
						img_photo_businesslicense.setEnabled(true);
						img_photo_selleridcard.setEnabled(true);
						img_photo_organizationcode.setEnabled(true);
						
						tv_user_register.setVisibility(View.VISIBLE);
						
						// For unapproved sellers the status label shows the server's hint text
						// instead of a fixed string.
						tv_verify_status.setText(show_data.getString("hint"));
					}
					//商家名称
					if(!show_data.getString("seller_name").equals("")){
						edit_user_sellername.setText(show_data.getString("seller_name"));
					}
					//联系方式
					if(!show_data.getString("seller_phone").equals("")){
						edit_user_sellerphone.setText(show_data.getString("seller_phone"));
					}
					//开户人
					if(!show_data.getString("account_name").equals("")){
						edit_user_accountname.setText(show_data.getString("account_name"));
					}
					//银行ID&城市名字
					if(!show_data.getString("blank_type_identity").equals("")){
						bankid = show_data.getString("blank_type_identity");
					}
					if(!show_data.getString("provName").equals("")){
						bank_province = show_data.getString("provName");
					}
					if(!show_data.getString("cityName").equals("")){
						bank_city = show_data.getString("cityName");
					}
					// The region label joins province and city with no separator: province "A" and
					// city "B" show "AB". If both stay empty the label is empty and checkMessage
					// asks for a region.
					tv_user_bank_area.setText(bank_province+bank_city);
					//开户行
					if(!show_data.getString("account_blank").equals("")){
						tv_user_bank.setText(show_data.getString("account_blank"));
					}
					//银行账号
					if(!show_data.getString("account_blank_num").equals("")){
						edit_user_accountnumber.setText(show_data.getString("account_blank_num"));
					}
					
					
					//营业执照
					url_businesslicense = show_data.getString("license_image");
					if(!show_data.getString("license_image_show").equals("")){
						// The tag holds the same full URL given to the cache loader, built by
						// prefixing the image base URL to the relative show path.
						img_photo_businesslicense.setTag(Apps.imageUrl()+show_data.getString("license_image_show"));
						ImageUtil.ICON_CACHE.get(Apps.imageUrl()+show_data.getString("license_image_show"), img_photo_businesslicense);
					}
					//负责人身份证
					url_selleridcard = show_data.getString("principal_id_image");
					if(!show_data.getString("principal_id_image_show").equals("")){
						img_photo_selleridcard.setTag(Apps.imageUrl()+show_data.getString("principal_id_image_show"));
						ImageUtil.ICON_CACHE.get(Apps.imageUrl()+show_data.getString("principal_id_image_show"), img_photo_selleridcard);
					}
					//组织代码
					url_organizationcode = show_data.getString("organization");
					if(!show_data.getString("organization_show").equals("")){
						img_photo_organizationcode.setTag(Apps.imageUrl()+show_data.getString("organization_show"));
						ImageUtil.ICON_CACHE.get(Apps.imageUrl()+show_data.getString("organization_show"), img_photo_organizationcode);
					}
				}
				
			}
			
			@Override
			public void fail(HttpError result) {
				Toast.makeText(UserSellerUpdateActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Also loads the shared preferences, so it has to run first in onCreate.
	 */
	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("商家信息");
		
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		////审核状态
		tv_verify_status = (TextView) findViewById(R.id.tv_verify_status);
		////输入项
		
		edit_user_sellername = (EditText) findViewById(R.id.edit_user_sellername);
		edit_user_sellerphone = (EditText) findViewById(R.id.edit_user_sellerphone);
		edit_user_accountname = (EditText) findViewById(R.id.edit_user_accountname);
		lin_user_bank = (LinearLayout) findViewById(R.id.lin_user_bank);
		lin_user_bank.setOnClickListener(this);
		tv_user_bank = (TextView) findViewById(R.id.tv_user_bank);
		lin_user_bank_area = (LinearLayout) findViewById(R.id.lin_user_bank_area);
		lin_user_bank_area.setOnClickListener(this);
		tv_user_bank_area = (TextView) findViewById(R.id.tv_user_bank_area);
		edit_user_accountnumber = (EditText) findViewById(R.id.edit_user_accountnumber);
		img_photo_businesslicense = (ImageView) findViewById(R.id.img_photo_businesslicense);
		img_photo_businesslicense.setOnClickListener(this);
		img_photo_selleridcard = (ImageView) findViewById(R.id.img_photo_selleridcard);
		img_photo_selleridcard.setOnClickListener(this);
		img_photo_organizationcode = (ImageView) findViewById(R.id.img_photo_organizationcode);
		img_photo_organizationcode.setOnClickListener(this);
		tv_user_register = (TextView) findViewById(R.id.tv_user_register);
		tv_user_register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The bank list and the region picker share request code 7; onActivityResult tells them
		// apart by result code, 1 for a bank and 2 for a region.
		case R.id.lin_user_bank:
			startActivityForResult(
					new Intent(UserSellerUpdateActivity.this,UserBankListActivity.class), 7);
			break;
		case R.id.tv_user_register:
			// Posting happens only after every field and document path passes checkMessage.
			if (checkMessage()) {
				registerUser();
			}
			break;
		case R.id.lin_user_bank_area:
			startActivityForResult(
					new Intent(UserSellerUpdateActivity.this,BankCityActivity.class), 7);
			break;
		case R.id.img_photo_businesslicense:
			///营业执照
			initDialog(1);
			break;
		case R.id.img_photo_selleridcard:
			///负责人身份证
			initDialog(2);
			break;
		case R.id.img_photo_organizationcode:
			///组织机构代码
			initDialog(3);
			break;
		case R.id.img_back:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	private void initDialog(final int type) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		// The window content is set after show(), so the AlertDialog's own layout does not replace
		// dialog_photo.
		dialog.show();

		Window window = dialog.getWindow();
		// 设置窗口里的内容
		window.setContentView(R.layout.dialog_photo);
		// 设置窗口宽度
		window.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		Button btn_photo_1 = (Button) window.findViewById(R.id.btn_photo_1);
		Button btn_photo_2 = (Button) window.findViewById(R.id.btn_photo_2);
		Button btn_photo_cancel = (Button) window
				.findViewById(R.id.btn_photo_cancel);

		btn_photo_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Gallery picker limited to openable images. It is started with the dialog type as
				// request code (1 to 3), so onActivityResult's gallery branch knows the document.
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*"); // 可选择图片
				intent.putExtra("return-data", true);
				
				// A type outside 1 to 3 starts nothing, but the dialog is still dismissed.
				if (type == 1) {
					startActivityForResult(intent, 1); // 第二个参数大于0
				} else if (type == 2) {
					startActivityForResult(intent, 2); // 第二个参数大于0
				} else if (type == 3) {
					startActivityForResult(intent, 3); // 第二个参数大于0
				}
				
				dialog.dismiss();
			}
		});

		btn_photo_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Camera capture uses request codes 4 to 6, that is type plus 3, and passes a
				// prompt for the document to frame.
				if (type == 1) {
					startActivityForResult(new Intent(
							UserSellerUpdateActivity.this,
							CameraFacingBackActivity.class).putExtra(
							"toast", "请将营业执照置于此区域"), 4);
				} else if (type == 2) {
					startActivityForResult(new Intent(
							UserSellerUpdateActivity.this,
							CameraFacingBackActivity.class).putExtra(
							"toast", "请将身份证置于此区域"), 5);
				} else if (type == 3) {
					startActivityForResult(new Intent(
							UserSellerUpdateActivity.this,
							CameraFacingBackActivity.class).putExtra(
							"toast", "请将组织机构代码置于此区域"), 6);
				}
				dialog.dismiss();
			}
		});

		btn_photo_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 
	 * 功能：提交商家信息
	 * 
	 */
	private void registerUser() {
		// Bank name is read from the label text, while bank id, province and city come from fields
		// set by getDetail or the pickers.
		PathMap parameter = new PathMap();
		
		parameter.put("token", preferences.getString("_USER_TOKEN", ""));
		
		parameter.put("seller_name", edit_user_sellername.getText().toString());
		parameter.put("seller_phone", edit_user_sellerphone.getText().toString());
		parameter.put("account_name", edit_user_accountname.getText().toString());
		parameter.put("account_blank", tv_user_bank.getText().toString());
		parameter.put("blank_type_identity", bankid);
		parameter.put("provName", bank_province);
		parameter.put("cityName", bank_city);
		parameter.put("account_blank_num", edit_user_accountnumber.getText().toString());
		parameter.put("license_image", url_businesslicense);///营业执照
		parameter.put("principal_id_image", url_selleridcard);///身份证
		parameter.put("organization", url_organizationcode);///组织机构代码

		
		// On success the server message is shown and the screen is left through onBackPressed; on
		// failure the form stays as filled.
		httpKit_register.post(this,"/ShoppingMall/MerchantUserManage/updatasj/alt/json",parameter,new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						Log.v("success", result.json());
						Toast.makeText(UserSellerUpdateActivity.this,result.getString("message"), Toast.LENGTH_SHORT).show();
						onBackPressed();
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(UserSellerUpdateActivity.this,result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * position 1 to 3 selects which url field receives the returned path, matching the dialog type
	 * numbering.
	 */
	private void upFile(Bitmap bitmap, final int position ) {

		PathMap parameter = new PathMap();

		parameter.put("token", preferences.getString("_USER_TOKEN", ""));
		parameter.put("alt", "json");
		
		// With a null bitmap the request is still sent, only without an "img" part.
		if (bitmap != null)
		{
			HttpFile httpFile = new HttpFile();
			// Random file name from a double with six decimals, e.g. Math.random() 0.1234567 gives
			// "0.123457.png".
			httpFile.setFileName(String.format("%f.png", Math.random()));
			httpFile.setContent(this);
			httpFile.setFileContent(Bitmap2Bytes(bitmap));
			parameter.put("img", httpFile);
		}

		httpKit_upFile.post(true, "正在上传资料", this,
				"/Knowhow/Documentation/upload_image", parameter,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {

						Log.v("success", result.toString());
						
						// The preview was already set before this upload. If it fails, the url
						// field keeps its earlier value, so the shown image and the submitted path
						// can differ.
						switch (position) {
							case 1:
								url_businesslicense = result.getString("show_data");
								break;
							case 2:
								url_selleridcard = result.getString("show_data");
								break;
							case 3:
								url_organizationcode = result.getString("show_data");
								break;
	
							default:
								break;
						}
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(UserSellerUpdateActivity.this,result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 检查提交信息是否完整
	 */
	private boolean checkMessage() {
		// Fields are checked top to bottom and only the first missing one is reported, so at most
		// one toast appears per tap.
		boolean check = false;
		
		if (edit_user_sellername.getText().toString().equals("")) {
			Toast.makeText(UserSellerUpdateActivity.this, "请输入商家名称!", Toast.LENGTH_SHORT).show();
		} else if (edit_user_sellerphone.getText().toString().equals("")) {
			Toast.makeText(UserSellerUpdateActivity.this, "请输入商家联系方式!", Toast.LENGTH_SHORT).show();
		} else if (edit_user_accountname.getText().toString().equals("")) {
			Toast.makeText(UserSellerUpdateActivity.this, "请输入开户名!", Toast.LENGTH_SHORT).show();
		} else if (tv_user_bank_area.getText().toString().equals("")) {
			Toast.makeText(UserSellerUpdateActivity.this, "请选择开户开户地!", Toast.LENGTH_SHORT).show();
		} else if (tv_user_bank.getText().toString().equals("")) {
			Toast.makeText(UserSellerUpdateActivity.this, "请选择开户银行!", Toast.LENGTH_SHORT).show();
		} else if (edit_user_accountnumber	.getText().toString().equals("")) {
			Toast.makeText(UserSellerUpdateActivity.this, "请输入银行账号!", Toast.LENGTH_SHORT).show();
		} else if (url_businesslicense.equals("")) {
			Toast.makeText(UserSellerUpdateActivity.this, "请上传营业执照!", Toast.LENGTH_SHORT).show();
		} else if (url_selleridcard.equals("")) {
			Toast.makeText(UserSellerUpdateActivity.this, "请上传商家负责人身份证!", Toast.LENGTH_SHORT).show();
		} else if (url_organizationcode	.equals("")) {
			Toast.makeText(UserSellerUpdateActivity.this, "请上传组织机构代码!", Toast.LENGTH_SHORT).show();
		}else {
			check = true;
		}
		return check;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.v("onActivityResult", requestCode + " " + resultCode);

		// Request code 0 with result 1 passes result 1 to the caller and closes this screen.
		if (requestCode == 0 && resultCode == 1) {
			setResult(1);
			finish();
		} else if (((requestCode == 1 || requestCode == 2 || requestCode == 3)&& data != null)) {
			// 从相册返回的数据
			ContentResolver resolver = getContentResolver();
			try {
				// This gallery branch runs whenever data is non-null, without checking resultCode.
				Uri originalUri = data.getData(); // 获得图片的uri

				Bitmap temp_bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
				// Full image to a quarter-size thumbnail, e.g. 4000x3000 to 1000x750, then rotated
				// by the EXIF angle read from the file path; a 90 degree tag gives 750x1000.
				// OPTIONS_RECYCLE_INPUT recycles the source unless it is returned, hence the
				// isRecycled check next.
				Bitmap bitmap = rotaingImageView(readPictureDegree(ImageUtil.getPath(UserSellerUpdateActivity.this, originalUri)), ThumbnailUtils.extractThumbnail(temp_bitmap, temp_bitmap.getWidth() / 4, temp_bitmap.getHeight() / 4, ThumbnailUtils.OPTIONS_RECYCLE_INPUT));
				if (!temp_bitmap.isRecycled()) {
					temp_bitmap.recycle();
				}


				// Request code 1 to 3 maps straight to the preview and to the upload position.
				switch (requestCode) {
				case 1:
					img_photo_businesslicense.setImageBitmap(bitmap);
					upFile(bitmap, 1);
					break;
				case 2:
					img_photo_selleridcard.setImageBitmap(bitmap);
					upFile(bitmap, 2);
					break;
				case 3:
					img_photo_organizationcode.setImageBitmap(bitmap);
					upFile(bitmap, 3);
					break;

				default:
					break;
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (requestCode == 4 || requestCode == 5 || requestCode == 6) {
			// 从照相返回的数据
			if (resultCode == 1) {

				File imageFile = new File(data.getStringExtra("imageUrl"));

				if (imageFile.exists() && imageFile.isFile()) {
					Log.v("imageUrl", imageFile.getAbsolutePath());

					Bitmap temp_bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());

					// Same quarter-size scaling as the gallery path, but without the EXIF rotation
					// step.
					Bitmap bitmap = ThumbnailUtils.extractThumbnail(temp_bitmap,temp_bitmap.getWidth() / 4, temp_bitmap.getHeight() / 4,ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
					if (!temp_bitmap.isRecycled()) {
						temp_bitmap.recycle();
					}

					switch (requestCode) {
					case 4:
						// Camera request codes 4 to 6 map to upload positions 1 to 3.
						img_photo_businesslicense.setImageBitmap(bitmap);//营业执照
						upFile(bitmap, 1);
						break;
					case 5:
						img_photo_selleridcard.setImageBitmap(bitmap);//负责人身份证
						upFile(bitmap, 2);
						break;
					case 6:
						img_photo_organizationcode.setImageBitmap(bitmap);//组织机构代码
						upFile(bitmap, 3);
						break;

					default:
						break;
					}

				}
			}
		} else if (requestCode == 7 && resultCode == 1) {
			// Bank list result: the label gets the bank name and bankid the id that registerUser
			// sends.
			tv_user_bank.setText(data.getStringExtra("bankname"));
			bankid = data.getStringExtra("bankid");
		}else if (requestCode == 7 && resultCode == 2) {
			//解析银行账号信息
			Bundle bundle_back = data.getExtras();
			bank_province = bundle_back.getString("province");
			bank_city = bundle_back.getString("city");
			
			tv_user_bank_area.setText(bank_province+bank_city);
		}
	}

	/**
	 *
	 * 功能：读取照片的角度
	 *
	 */
	private static int readPictureDegree(String path) {
		// Falls back to 0 degrees when EXIF cannot be read or the orientation is normal, undefined
		// or a flip or transpose value.
		int degree = 0;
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
				default:
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
	/**
	 * Resolves a content URI to a file path through the MediaStore DATA column, using the first
	 * row of the query result.
	 */
	private String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
		// loadInBackground runs the query on the calling thread when called directly like this.
		Cursor cursor = loader.loadInBackground();
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * 
	 * 功能：图片旋转
	 * 
	 */
	private static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		// The input bitmap is recycled after copying, unless no copy was needed, so callers
		// must use only the returned bitmap.
		matrix.postRotate(angle);

		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// With angle 0 createBitmap can return the same instance, so the input is recycled only
		// when a new bitmap was made.
		if(resizedBitmap != bitmap && bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
		}
		return resizedBitmap;
	}

	/**
	 * PNG is lossless, so quality 100 has no effect; the bytes become the upload's file content.
	 */
	private byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
}
