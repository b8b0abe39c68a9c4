/*
 * Drives a merchant sign-up screen: the user enters a phone number, requests a verification code,
 * fills in seller and bank details, attaches three document photos and submits everything in one
 * POST. sendCode stores the returned code and key in checkcode and token and starts a 60-second
 * resend countdown. The key must exist before any photo can be picked, because every upload sends
 * it. Photos come from the gallery or a camera screen through onActivityResult, are shrunk to a
 * quarter size, shown, and uploaded by upFile, which keeps the returned URLs. checkMessage
 * validates all of this state before registerUser posts it and saves the returned user data to
 * shared preferences.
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
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.activity.BaseActivity;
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
 * One click listener serves every tappable view; onClick dispatches on the view id.
 */
public class UserSellerRegisterActivity extends BaseActivity implements OnClickListener{

	private TextView tv_title;
	private ImageView img_back;
	private ImageView img_photo_businesslicense;
	private ImageView img_photo_selleridcard;
	private ImageView img_photo_organizationcode;
	private CheckBox cbox_register;
	private TextView tv_register_agree;
	/**
	 * Server URLs of the three uploaded images. Each stays empty until upFile succeeds for that
	 * slot, and checkMessage refuses to submit while any is empty.
	 */
	private String url_businesslicense="";
	private String url_selleridcard="";
	private String url_organizationcode="";
	/**
	 * Each request kind has its own HttpKit instance: code sending, registration and image upload.
	 */
	private HttpKit httpKit_sendCode = HttpKit.create();
	/**
	 * Code and key from the last successful sendCode. The code is compared with the typed one in
	 * checkMessage. The key gates photo picking and is sent with each upload and with the
	 * registration.
	 */
	private String checkcode = "";
	private String token="";
	/**
	 * Phone number the current code was sent to, so checkMessage can detect a number edited
	 * afterwards.
	 */
	private String phone = "";
	/**
	 * Resend countdown, kept in a field so onDestroy can cancel it.
	 */
	private MyCount mc;
	private HttpKit httpKit_register = HttpKit.create();
	private HttpKit httpKit_upFile = HttpKit.create();
	private EditText edit_user_phone,edit_user_pwd1,edit_user_pwd2,edit_user_sellername,edit_user_sellerphone
		,edit_user_accountname,edit_user_accountnumber,edit_user_checkcode;
	private LinearLayout lin_user_bank,lin_user_bank_area;
	private TextView tv_user_getcheckcode;
	private TextView tv_user_register;
	private TextView tv_user_bank,tv_user_bank_area;
	private SharedPreferences preferences;
	/**
	 * Bank area and bank id chosen on the picker screens; they start empty and are posted as they
	 * stand.
	 */
	private String bank_province="";
	private String bank_city="";
	private String bankid="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seller_register);
		findView();
	}

	/**
	 * Looks up every view and points its clicks at this activity; it must run after setContentView
	 * or the lookups find nothing.
	 */
	private void findView() {
		// The same preferences receive the user data after a successful registration.
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("商家注册");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		edit_user_phone = (EditText) findViewById(R.id.edit_user_phone);
		tv_user_getcheckcode = (TextView) findViewById(R.id.tv_user_getcheckcode);
		tv_user_getcheckcode.setOnClickListener(this);
		edit_user_checkcode = (EditText) findViewById(R.id.edit_user_checkcode);
		edit_user_pwd1 = (EditText) findViewById(R.id.edit_user_pwd1);
		edit_user_pwd2 = (EditText) findViewById(R.id.edit_user_pwd2);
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
		cbox_register = (CheckBox) findViewById(R.id.cbox_register);
		tv_register_agree = (TextView) findViewById(R.id.tv_register_agree);
		tv_register_agree.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The bank list and the bank area picker both use request code 7; onActivityResult tells
		// them apart by result code, 1 for a bank and 2 for an area.
		case R.id.lin_user_bank:
			startActivityForResult(new Intent(this,UserBankListActivity.class), 7);
			break;
		case R.id.tv_register_agree:
			// Request code 0: if the agreement screen returns result 1, this screen also finishes
			// with result 1.
			startActivityForResult(new Intent(this,UserRegisterAgreementWebActivity.class)
			.putExtra("identity", 7), 0);
			break;
		case R.id.tv_user_getcheckcode:
			// Only the length is checked here, so any 11 characters are accepted before sending.
			if (edit_user_phone.getText().toString().length() == 11) {
				sendCode();
			}else {
				Toast.makeText(this,"请输入11位的手机号码!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_user_register:
			if (checkMessage()) {
				registerUser();
			}
			break;
		case R.id.lin_user_bank_area:
			startActivityForResult(new Intent(this,BankCityActivity.class), 7);
			break;
		case R.id.img_photo_businesslicense:
			// Photo slots stay locked until a code request has produced a token, because upFile
			// sends that token with the image.
			if (!token.equals("")) {
				initDialog(1);
			}else {
				Toast.makeText(this, "请先获取验证码后上传图片!",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.img_photo_selleridcard:
			if (!token.equals("")) {
				initDialog(2);
			}else {
				Toast.makeText(this, "请先获取验证码后上传图片!",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.img_photo_organizationcode:
			if (!token.equals("")) {
				initDialog(3);
			}else {
				Toast.makeText(this, "请先获取验证码后上传图片!",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.img_back:
			onBackPressed();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Shows a chooser with gallery, camera and cancel buttons. type 1 to 3 names the document slot
	 * and maps to request code 1 to 3 for the gallery and 4 to 6 for the camera. onActivityResult
	 * maps these codes back to the same slot.
	 */
	private void initDialog(final int type) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		// The dialog is shown first, then its window gets the custom layout, so the buttons are
		// looked up on that window rather than on the activity.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_photo);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Button btn_photo_1 = (Button) window
				.findViewById(R.id.btn_photo_1);
		Button btn_photo_2 = (Button) window
				.findViewById(R.id.btn_photo_2);
		Button btn_photo_cancel = (Button) window
				.findViewById(R.id.btn_photo_cancel);
		btn_photo_1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				// A GET_CONTENT picker returns a content URI in data, which onActivityResult
				// decodes itself.
				intent.putExtra("return-data", true);
				if (type == 1) {
					startActivityForResult(intent, 1);
				}else if (type == 2) {
					startActivityForResult(intent, 2);
				}else if (type == 3) {
					startActivityForResult(intent, 3);
				}
				dialog.dismiss();
			}
		});
		
		btn_photo_2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The camera screen receives a prompt naming the document to frame and reports the
				// saved file path back under imageUrl.
				if (type == 1) {
					startActivityForResult(new Intent(UserSellerRegisterActivity.this,
							CameraFacingBackActivity.class).putExtra("toast", "请将营业执照置于此区域"),4);
				}else if (type == 2) {
					startActivityForResult(new Intent(UserSellerRegisterActivity.this,
							CameraFacingBackActivity.class).putExtra("toast", "请将身份证置于此区域"),5);
				}else if (type == 3) {
					startActivityForResult(new Intent(UserSellerRegisterActivity.this,
							CameraFacingBackActivity.class).putExtra("toast", "请将组织机构代码置于此区域"),6);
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
	 * Posts all form fields plus the stored code, key, bank choices and the three image URLs. The
	 * phone number is sent as both username and mobile. It is only called after checkMessage has
	 * passed.
	 */
	private void registerUser(){
		PathMap map = new PathMap();
		map.put("username", edit_user_phone.getText().toString());
		map.put("password", edit_user_pwd1.getText().toString());
		map.put("mobile", edit_user_phone.getText().toString());
		map.put("checkcode", checkcode);
		map.put("token", token);
		map.put("seller_name", edit_user_sellername.getText().toString());
		map.put("seller_phone", edit_user_sellerphone.getText().toString());
		map.put("account_name", edit_user_accountname.getText().toString());
		map.put("account_blank", tv_user_bank.getText().toString());
		map.put("blank_type_identity", bankid);
		map.put("provName", bank_province);
		map.put("cityName", bank_city);
		map.put("account_blank_num", edit_user_accountnumber.getText().toString());
		map.put("license_image", url_businesslicense);
		map.put("principal_id_image", url_selleridcard);		
		map.put("organization", url_organizationcode);		
		map.put("alt", "json");
		httpKit_register.post(this, "/Authentication/Register/sjlaunch", map, new HttpPathMapResp() {
			
			@Override
			public void success(PathMap result) {
				Log.v("success", result.json());
				// Copies the returned token, name, phone, avatar and account type into
				// preferences, committing each key separately, then finishes with result 1.
				PathMap show_data = result.getPathMap("show_data");
				preferences.edit().putString("_USER_TOKEN", show_data.getString("token")).commit();
				preferences.edit().putString("_USER_NAME", show_data.getString("user_name")).commit();
				preferences.edit().putString("_USER_PHONE", show_data.getString("mobile")).commit();
				preferences.edit().putString("_USER_HEAD", show_data.getString("head_portrait")).commit();
				preferences.edit().putString("_USER_TYPE", show_data.getString("actype")).commit();
				
				Toast.makeText(UserSellerRegisterActivity.this, result.getString("message"), Toast.LENGTH_SHORT).show();
				setResult(1);
				finish();
			}
			
			@Override
			public void fail(HttpError result) {
				// On failure the form stays as it is, so the user can correct it and submit again.
				Toast.makeText(UserSellerRegisterActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	
	@Override
	protected void onDestroy() {
		// Cancelling the timer stops further ticks from writing into the text view after the
		// activity is gone.
		if (mc != null) {
			mc.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Counts down the resend wait. onTick shows the whole seconds left; for example, 59500 ms
	 * shows 59 because integer division truncates. onFinish restores the label and reattaches the
	 * click listener that sendCode removed.
	 */
	private class MyCount extends CountDownTimer{
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture,countDownInterval);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			tv_user_getcheckcode.setText("请等待"+(millisUntilFinished/1000)+"秒");
		}
		@Override
		public void onFinish() {
			tv_user_getcheckcode.setText("再发一次");
			tv_user_getcheckcode.setOnClickListener(UserSellerRegisterActivity.this);
		}
		
	}

	/**
	 * Requests a code for the typed number. phone, checkcode and token are updated, and the button
	 * is disabled, only when the response carries show_data. A response without it changes nothing
	 * and shows no message.
	 */
	private void sendCode(){
		PathMap postParams = new PathMap();
		postParams.put("actype", "mms");
		postParams.put("receive", edit_user_phone.getText().toString());
		postParams.put("alt", "json");
		httpKit_sendCode.get(this, "/Authentication/Register/send", postParams, new HttpPathMapResp() {
			
			@Override
			public void success(PathMap result) {
				Log.v("验证码",result.toString());
				if (result.get("show_data") != null) {
					phone = edit_user_phone.getText().toString();
					checkcode = result.getPathMap("show_data").getString("code");
					token = result.getPathMap("show_data").getString("key");
					Toast.makeText(UserSellerRegisterActivity.this, "已发送", Toast.LENGTH_SHORT).show();
					// Removing the listener blocks repeat requests until MyCount.onFinish puts it
					// back.
					tv_user_getcheckcode.setOnClickListener(null);
					// 60000 ms in 1000 ms steps gives about sixty ticks.
					mc = new MyCount(60000, 1000);
					mc.start();
				}
			}
			
			@Override
			public void fail(HttpError result) {
				Toast.makeText(UserSellerRegisterActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Uploads one image with the token and stores the returned URL in the slot named by position:
	 * 1 business license, 2 seller id card, 3 organization code. Other positions are ignored. A
	 * null bitmap sends the request without an img part, and a failed upload leaves the slot's
	 * previous URL in place.
	 */
	private void upFile(Bitmap bitmap,final int position){
		PathMap map = new PathMap();
		map.put("token", token);
		map.put("alt", "json");
		if (bitmap != null) {
			HttpFile httpFile = new HttpFile();
			// The file name is a random double formatted with six decimals, for example
			// 0.482913.png.
			httpFile.setFileName(String.format("%f.png", Math.random()));
			httpFile.setContent(this);
			// The whole bitmap is PNG-encoded in memory before sending.
			httpFile.setFileContent(Bitmap2Bytes(bitmap));
			map.put("img", httpFile);
		}
		httpKit_upFile.post(true,"正在上传资料", this, "/Knowhow/Documentation/upload_image", map, new HttpPathMapResp() {
			
			@Override
			public void success(PathMap result) {
				Log.v("success", result.toString());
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
				Toast.makeText(UserSellerRegisterActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
	/**
	 * 验证表单数据
	 * 
	 * @return 表单数据是否正确
	 */
	private boolean checkMessage() {
		// Runs the checks in a fixed order and stops at the first failure with a single toast. It
		// returns true only when every check passes, including the agreement checkbox.
		if(edit_user_phone.getText().toString().length() != 11) {
			Toast.makeText(this, "请输入正确的11位的手机号码!", Toast.LENGTH_SHORT).show();
		} else if(edit_user_checkcode.getText().toString().equals("")) {
			Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
		} else if(checkcode.equals("")) {
			Toast.makeText(this, "请发送验证码!", Toast.LENGTH_SHORT).show();
		} else if(!edit_user_phone.getText().toString().equals(phone)){
			Toast.makeText(this, "手机号码已更改，请重新获取验证码!", Toast.LENGTH_SHORT).show();
		} else if(!edit_user_checkcode.getText().toString().equals(checkcode)){
			Toast.makeText(this, "验证码错误!", Toast.LENGTH_SHORT).show();
		} else if(edit_user_pwd1.getText().toString().equals("")) {
			Toast.makeText(this, "请输入密码!", Toast.LENGTH_SHORT).show();
		} else if(edit_user_pwd2.getText().toString().equals("")) {
			Toast.makeText(this, "请输入确认密码!", Toast.LENGTH_SHORT).show();
		} else if(!edit_user_pwd2.getText().toString().equals(edit_user_pwd1.getText().toString())) {
			Toast.makeText(this, "密码不一致!", Toast.LENGTH_SHORT).show();
		} else if(edit_user_sellername.getText().toString().equals("")) {
			Toast.makeText(this, "请输入商家名称!", Toast.LENGTH_SHORT).show();
		} else if(edit_user_sellerphone.getText().toString().equals("")) {
			Toast.makeText(this, "请输入商家联系方式!", Toast.LENGTH_SHORT).show();
		} else if(edit_user_accountname.getText().toString().equals("")) {
			Toast.makeText(this, "请输入开户名!", Toast.LENGTH_SHORT).show();
		} else if(tv_user_bank.getText().toString().equals("")) {
			Toast.makeText(this, "请选择开户银行!", Toast.LENGTH_SHORT).show();
		} else if(tv_user_bank_area.getText().toString().equals("")) {
			Toast.makeText(this, "请选择开户开户地!", Toast.LENGTH_SHORT).show();
		} else if(edit_user_accountnumber.getText().toString().equals("")) {
			Toast.makeText(this, "请输入银行账号!", Toast.LENGTH_SHORT).show();
		} else if(url_businesslicense.equals("")) {
			Toast.makeText(this, "请上传营业执照!", Toast.LENGTH_SHORT).show();
		} else if(url_selleridcard.equals("")) {
			Toast.makeText(this, "请上传商家负责人身份证!", Toast.LENGTH_SHORT).show();
		} else if(url_organizationcode.equals("")) {
			Toast.makeText(this, "请上传组织机构代码!", Toast.LENGTH_SHORT).show();
		}else if(!cbox_register.isChecked()){
			Toast.makeText(this, "请同意商家入驻协议!", Toast.LENGTH_SHORT).show();
		}else {
			return true;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.v("onActivityResult", requestCode+" "+resultCode);
		// Result 1 from the agreement screen closes this screen and passes 1 back to its caller.
		if (requestCode == 0 && resultCode == 1) {
			setResult(1);
			finish();
		}else if((requestCode == 1 || requestCode == 2 || requestCode == 3) && data != null){
			// 从相册选择的图片
			ContentResolver resolver = getContentResolver();  
			// Gallery path. It reads the full image, takes a quarter-size thumbnail (for example
			// 4000x3000 becomes 1000x750), then rotates it by the EXIF angle of the file behind
			// the URI.
			try {  
				Uri originalUri = data.getData();
				Bitmap temp_bitmap = MediaStore.Images.Media.getBitmap(resolver,originalUri);  
				// OPTIONS_RECYCLE_INPUT lets extractThumbnail recycle the source itself, so the
				// isRecycled check below avoids recycling it twice.
				Bitmap bitmap = rotaingImageView(readPictureDegree(ImageUtil.getPath(this,originalUri)),ThumbnailUtils.
						extractThumbnail(temp_bitmap, temp_bitmap.getWidth()/4, temp_bitmap.getHeight()/4, ThumbnailUtils.OPTIONS_RECYCLE_INPUT));
				if (!temp_bitmap.isRecycled()) {
					temp_bitmap.recycle();
				}
				// Gallery request codes 1 to 3 map directly to upload positions 1 to 3.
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
		}else if(requestCode == 4 || requestCode == 5 || requestCode == 6){
			// 相机拍摄的图片
			if (resultCode == 1) {
				File file = new File(data.getStringExtra("imageUrl"));
				if (file.exists() && file.isFile()) {
					Log.v("imageUrl",file.getAbsolutePath());
					Bitmap temp_bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
					Bitmap bitmap = ThumbnailUtils.
							extractThumbnail(temp_bitmap, temp_bitmap.getWidth()/4, temp_bitmap.getHeight()/4, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
					if (!temp_bitmap.isRecycled()) {
						temp_bitmap.recycle();
					}
					// Camera request codes 4 to 6 map to upload positions 1 to 3.
					switch (requestCode) {
					case 4:
						img_photo_businesslicense.setImageBitmap(bitmap);
						upFile(bitmap, 1);
						break;
					case 5:
						img_photo_selleridcard.setImageBitmap(bitmap);
						upFile(bitmap, 2);
						break;
					case 6:
						img_photo_organizationcode.setImageBitmap(bitmap);
						upFile(bitmap, 3);
						break;

					default:
						break;
					}
				}
			}
		}else if (requestCode == 7 && resultCode == 1) {
			// Bank picker result: the name is shown and posted as the bank, and the id is posted
			// separately.
			tv_user_bank.setText(data.getStringExtra("bankname"));
			bankid = data.getStringExtra("bankid");
		}else if (requestCode == 7 && resultCode == 2) {
			// Area picker result: the label shows province and city joined with no separator,
			// while each is also kept for the POST.
			Bundle bundle_back = data.getExtras();
			bank_province = bundle_back.getString("province");
			bank_city = bundle_back.getString("city");
			tv_user_bank_area.setText(bank_province+bank_city);
		}
	}
	
	/**
	 * 读取照片exif信息中的旋转角度
	 * @param path 照片路径
	 * @return角度
	 */
	private static int readPictureDegree(String path) {  
		int degree = 0;  
		try {  
			ExifInterface exifInterface = new ExifInterface(path);  
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);  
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
	 * Resolves a content URI to a file path by querying the MediaStore DATA column and reading it
	 * from the first row.
	 */
	private String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };// 将图片URI转换成存储路径
		@SuppressWarnings("deprecation")
		CursorLoader cursorLoader = new CursorLoader(this, contentUri,
				proj, null, null, null);
		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		Log.v("cursor", cursor.getString(column_index));
		return cursor.getString(column_index);
	}
	
	/**
	 * 根据旋转角度，生成旋转矩阵，并返回新的图片，角度根据readPictureDegree（）方法获得
	 * @param angle 角度
	 * @param bitmap 原始图片
	 * @return目的图片
	 */
	private static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (resizedBitmap != bitmap && bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return resizedBitmap;
	}
	
	/**
	 * Encodes the bitmap as PNG at quality 100 into a byte array; PNG is lossless, so the quality
	 * value has no effect.
	 */
	private byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
}
