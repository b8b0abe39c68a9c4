/*
 * Collects feedback text and a phone number, checks them locally, then posts them with the stored
 * token. On success it shows the server's message and closes the screen. On failure it stays open
 * with the error toast, so the user can retry.
 */
package com.ralterex.loan.user;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.util.Common;

/** 意见反馈 **/
public class UserOpinionActivity extends LockActivity implements OnClickListener {
	private TextView tv_title, tv_user_submit;
	private ImageView img_back;
	private EditText edit_user_opinion, edit_user_phone;
	private SharedPreferences preferences;
	private HttpKit httpKit_opinion = HttpKit.create();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opinion);
		findView();
	}

	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("意见反馈");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);

		edit_user_opinion = (EditText) findViewById(R.id.edit_user_opinion);
		edit_user_phone = (EditText) findViewById(R.id.edit_user_phone);
		tv_user_submit = (TextView) findViewById(R.id.tv_user_submit);
		tv_user_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_user_submit:
			// The request is sent only when both local checks pass.
			if (checkMessage()) {
				subMitOpinion();
			}

			break;
		case R.id.img_back:
			onBackPressed();
			break;
		}
	}

	/**
	 * The checks stop at the first failure, so only one toast is shown. Content must be longer
	 * than 10 characters: 10 is rejected and 11 is accepted. The phone must be exactly 11
	 * characters; only the length is checked, not that the characters are digits.
	 */
	private boolean checkMessage() {
		if (edit_user_opinion.getText().toString().length() <= 10) {
			Toast.makeText(UserOpinionActivity.this, "意见内容必须大于10个字符", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (edit_user_phone.getText().toString().length() != 11) {
			Toast.makeText(UserOpinionActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private void subMitOpinion() {
		PathMap map = new PathMap();
		// The token comes from shared preferences; if none is stored, an empty string is sent.
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		map.put("content", edit_user_opinion.getText().toString());
		map.put("mobile", edit_user_phone.getText().toString());
		httpKit_opinion.post(this, "/Authentication/Profile/addFeedback", map, new HttpPathMapResp() {

			@Override
			public void success(PathMap result) {
				// The toast text comes from the reply's "message" field, and then the screen
				// closes.
				Toast.makeText(UserOpinionActivity.this, result.getString("message"), Toast.LENGTH_SHORT).show();
				onBackPressed();
			}

			@Override
			public void fail(HttpError result) {
				Toast.makeText(UserOpinionActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

}
