/*
 * Lets the user review and edit a bank card before returning it to the caller. The card photo path
 * arrives as the "imageUrl" extra and is decoded for the preview. The user can retake the photo,
 * pick the bank from a list, or scan the card number with card.io. Each of those three screens
 * reports back through onActivityResult, which updates imageUrl, bank_id or the number field. Save
 * packs these values onto the launching Intent and finishes with result code 5.
 */
package com.ralterex.loan.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.main.check.CheckBankListActivity;
import com.ralterex.loan.util.ResizableImageView;
import com.ralterex.loan.util.camera.CameraFacingBackActivity;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.io.File;

public class UserUpdateBankCardActivity extends LockActivity implements
		View.OnClickListener {

	private TextView tv_title;
	private TextView tv_title_left, tv_title_right;
	private ResizableImageView img_idcard;
	private EditText edit_user_validity, edit_user_income;
	private TextView tv_user_authority;
	private ImageView img_scanning;

	/**
	 * Path of the card photo; replaced when a retaken photo comes back and returned under
	 * "imageUrl" on save.
	 */
	private String imageUrl = "";
	private Bitmap bitmap = null;

	/**
	 * Bank identifier chosen in the bank list; stays empty unless a selection came back, and is
	 * returned as "bank_id" next to the visible bank name.
	 */
	private String bank_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_bankcard);
		findView();
	}

	private void findView() {
		imageUrl = getIntent().getStringExtra("imageUrl");
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title_left.setText("重新拍摄");
		tv_title_left.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("编辑银行卡");
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_right.setText("保存");
		tv_title_right.setOnClickListener(this);
		img_idcard = (ResizableImageView) findViewById(R.id.img_idcard);
		tv_user_authority = (TextView) findViewById(R.id.tv_user_authority);
		tv_user_authority.setOnClickListener(this);
		edit_user_validity = (EditText) findViewById(R.id.edit_user_validity);
		edit_user_income = (EditText) findViewById(R.id.edit_user_income);
		img_scanning = (ImageView) findViewById(R.id.img_scanning);
		img_scanning.setOnClickListener(this);
		// Decoding here makes the preview show the photo passed in by the caller before any
		// retake.
		bitmap = BitmapFactory.decodeFile(imageUrl);
		img_idcard.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_left:
			// Request code 1 is matched in onActivityResult together with result code 1 to accept
			// the new photo.
			startActivityForResult(
					new Intent(this, CameraFacingBackActivity.class).putExtra(
							"toast", "请将工资卡正面置于此区域"), 1);
			break;
		case R.id.img_scanning:
			Intent scanIntent = new Intent(this, CardIOActivity.class);
			// Only the card number is wanted, so the expiry, CVV and postal code prompts are off
			// and manual entry is suppressed, leaving the camera scan as the only input.
			scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false);
			scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
			scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE,
					false);
			scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY,
					true);
			scanIntent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, true);
			// Request code 100 has no branch of its own; the scan result is picked up in the final
			// else of onActivityResult by checking for EXTRA_SCAN_RESULT.
			startActivityForResult(scanIntent, 100);
			break;
		case R.id.tv_title_right:
			Bundle bundle = new Bundle();
			bundle.putString("imageUrl", imageUrl);
			bundle.putString("bank_id", bank_id);
			bundle.putString("bankname", tv_user_authority.getText().toString()
					.trim());
			bundle.putString("bankid", edit_user_validity.getText().toString()
					.trim());
			bundle.putString("income", edit_user_income.getText().toString()
					.trim());
			// The extras are added to the Intent that started this activity, so the caller gets
			// its own extras back plus these, with result code 5.
			setResult(5, getIntent().putExtras(bundle));
			finish();
			break;
		case R.id.tv_user_authority:
			startActivityForResult(
					new Intent(this, CheckBankListActivity.class), 0);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request and result code must be 1; a cancelled camera leaves the old photo and path
		// untouched, and a path that is not an existing regular file is ignored.
		if (requestCode == 1 && resultCode == 1) {
			File file = new File(data.getStringExtra("imageUrl"));
			if (file.exists() && file.isFile()) {
				Log.v("imageUrl", file.getAbsolutePath());
				imageUrl = file.getAbsolutePath();
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				img_idcard.setImageBitmap(bitmap);
			}
		} else if (requestCode == 0 && resultCode == 1) {
			Bundle bundle = data.getExtras();
			tv_user_authority.setText(bundle.getString("bankname"));
			// The bank name comes from the extras bundle and the id from getStringExtra, both
			// taken from the same result Intent.
			bank_id = data.getStringExtra("bankid");
		} else {
			// Every other result falls through to here, so the extra check is what limits this
			// branch to a card.io scan; a cancelled scan carries no data or no extra and changes
			// nothing.
			if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
				CreditCard scanResult = data
						.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
				edit_user_validity.setText(scanResult.cardNumber.trim());
			}
		}
	}
}
