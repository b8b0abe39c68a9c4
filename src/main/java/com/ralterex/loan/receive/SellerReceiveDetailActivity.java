/*
 * Shows a new collection order from its intent extras and draws the order's pay token as a
 * 480-pixel QR bitmap through the static qrCode helper, which OrderDetailSellerActivity also
 * calls; the back icon just leaves the screen.
 */
package com.ralterex.loan.receive;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;

/**
 * 收款二维码: the new collection order (extras "seller_name", "description", "price") and the QR code
 * of its "pay_token", which the customer scans to pay.
 */
public class SellerReceiveDetailActivity extends LockActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seller_receive_detail);
		((TextView) findViewById(R.id.tv_title)).setText("收款二维码");
		ImageView img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_receive_detail_1)).setText(getIntent().getStringExtra("seller_name"));
		((TextView) findViewById(R.id.tv_receive_detail_2)).setText(getIntent().getStringExtra("description"));
		((TextView) findViewById(R.id.tv_receive_detail_3)).setText(getIntent().getStringExtra("price") + "元");
		((ImageView) findViewById(R.id.img_code)).setImageBitmap(qrCode(getIntent().getStringExtra("pay_token"), 480));
	}

	/** The QR code of the text, size pixels square. */
	public static Bitmap qrCode(String text, int size) {
		try {
			// The matrix is size by size, with true for a dark module; on WriterException the
			// method answers null, and setImageBitmap(null) leaves the view empty.
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
			// Row-major array: the pixel at (x, y) sits at y * size + x, so with size 480 the
			// pixel (2, 1) is index 482.
			int[] pixels = new int[size * size];
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
		} catch (WriterException e) {
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_back) {
			onBackPressed();
		}
	}
}
