/*
 * Shows the user's credit details, fetched once in onCreate from getVerifyInfo into seven text
 * views. The row lin_quota_up opens UserQuotaUpListActivity. The title's right-hand text, "资产认证",
 * opens UserQuotaUpActivity for house and vehicle certification. There is no state beyond the
 * bound views and preferences.
 */
package com.ralterex.loan.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.util.Common;

/** 授信额度 **/
public class UserQuotaActivity extends LockActivity implements OnClickListener {
	private TextView tv_title;
	private ImageView img_back;
	private TextView tv_quota_1, tv_quota_2, tv_quota_3, tv_quota_4, tv_quota_5, tv_quota_6, tv_quota_7;// 授信等级，授信期限，授信额度，当前可用额度，支付总额,禁用额度,利率
	private LinearLayout lin_quota_up;
	private SharedPreferences preferences;
	private HttpKit httpKit_apply = HttpKit.create();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_quota);
		findView();
		// findView runs first, because it assigns preferences, which holds the token for the
		// request.
		getApplyDetail();
	}

	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("授信额度");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		tv_quota_1 = (TextView) findViewById(R.id.tv_quota_1);
		tv_quota_2 = (TextView) findViewById(R.id.tv_quota_2);
		tv_quota_3 = (TextView) findViewById(R.id.tv_quota_3);
		tv_quota_4 = (TextView) findViewById(R.id.tv_quota_4);
		tv_quota_5 = (TextView) findViewById(R.id.tv_quota_5);
		tv_quota_6 = (TextView) findViewById(R.id.tv_quota_6);
		tv_quota_7 = (TextView) findViewById(R.id.tv_quota_7);

		lin_quota_up = (LinearLayout) findViewById(R.id.lin_quota_up);
		lin_quota_up.setOnClickListener(this);
		// 房产、车产认证
		TextView tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_right.setText("资产认证");
		tv_title_right.setOnClickListener(this);
	}

	private void getApplyDetail() {
		PathMap map = new PathMap();
		// The token comes from shared preferences; if none is stored, an empty string is sent.
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		httpKit_apply.get(this, "/Client/Verify/getVerifyInfo", map, new HttpPathMapResp() {

			@Override
			public void success(PathMap result) {
				// Each field is written only when its key is present; a missing key leaves that
				// view's layout text as it was.
				if (result.get("show_data") != null) {
					PathMap map = result.getPathMap("show_data");
					if (map.get("credit_rank") != null) {
						// A unit suffix is added to each field: "级" for rank, "元" for amounts and
						// "%" for the rate, so for example a credit_ceiling of 5000 shows as
						// "5000元".
						tv_quota_1.setText(map.getString("credit_rank") + "级");
					}

					if (map.get("credit_date_b") != null && map.get("credit_date_e") != null) {
						// Both bounds must be present. For example, credit_date_b "3" and
						// credit_date_e "12" give "3期-12期".
						tv_quota_2.setText(map.getString("credit_date_b") + "期-" + map.getString("credit_date_e") + "期");
					}

					if (map.get("credit_ceiling") != null) {
						tv_quota_3.setText(map.getString("credit_ceiling") + "元");
					}

					if (map.get("kymoney") != null) {
						tv_quota_4.setText(map.getString("kymoney") + "元");
					}

					if (map.get("pay_money") != null) {
						tv_quota_5.setText(map.getString("pay_money") + "元");
					}

					if (map.get("ban_money") != null) {
						tv_quota_6.setText(map.getString("ban_money") + "元");
					}

					if (map.get("interest_rate") != null) {
						tv_quota_7.setText(map.getString("interest_rate") + "%");
					}

				}
			}

			@Override
			public void fail(HttpError result) {
				// On failure, only the error toast is shown, and the views keep their layout text.
				Toast.makeText(UserQuotaActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_quota_up:
			// Both entries start their screen with request code 0.
			startActivityForResult(new Intent(UserQuotaActivity.this, UserQuotaUpListActivity.class), 0);
			break;
		case R.id.tv_title_right:
			startActivityForResult(new Intent(UserQuotaActivity.this, UserQuotaUpActivity.class), 0);
			break;
		case R.id.img_back:
			onBackPressed();
			break;
		}
	}
}
