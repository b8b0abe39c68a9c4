/*
 * Shows the user's credit application status screen. On creation it fetches the full verification
 * record and keeps the status, the progress value and the first ID-card image name in fields.
 * initCheck then renders those fields. Tapping the message row opens CheckStep5Activity in update
 * mode with request code 0. If that screen returns result code 1, this one also sets result 1 and
 * finishes, passing the outcome up to its own caller.
 */
package com.ralterex.loan.main.check;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.kits.Apps;
import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class CreditApplyActivity extends LockActivity implements View.OnClickListener {

    private LinearLayout lin_apply_message;
    private TextView tv_title, tv_check_status, tv_check_percent;
    private ImageView img_back, img_check_idcard;
    private SharedPreferences preferences;
    private HttpKit httpKit_apply = HttpKit.create();
    /**
     * All three start as "". apply_idcard stays "" unless the response holds an ID-card image, and
     * initCheck then skips loading the image.
     */
    private String apply_status = "", apply_percent = "", apply_idcard = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        findView();
        getApplyDetail();
    }

    private void getApplyDetail() {
        PathMap map = new PathMap();
        map.put("token", preferences.getString("_USER_TOKEN", ""));
        map.put("alt", "json");
        map.put("type", "all");
        // Always asks for type "all", unlike CheckStep5Activity, which asks for only images
        // outside update mode.
        httpKit_apply.get(this, "/Client/Verify/getVerify", map, new HttpPathMapResp() {

            @Override
            public void success(PathMap result) {
                if (result.get("show_data") != null) {
                    apply_status = result.getPathMap("show_data").getString("status");
                    apply_percent = result.getPathMap("show_data").getString("baifen");
                    // Only the first ID-card image name is kept; the other sections of VerifyInfo
                    // are ignored here.
                    if (result.getPathMap("show_data").get("VerifyInfo") != null) {
                        if (result.getPathMap("show_data").getPathMap("VerifyInfo").get("identity_card") != null) {
                            List<PathMap> list_idcard = new ArrayList<PathMap>();
                            list_idcard.addAll(result.getPathMap("show_data").getPathMap("VerifyInfo").getPathMap("identity_card").getList("image", PathMap.class));
                            if (list_idcard.size() != 0) {
                                apply_idcard = list_idcard.get(0).getString("show_image");
                            }
                        }
                    }
                    // initCheck runs only when show_data exists, so a response without it leaves
                    // the screen at its layout defaults.
                    initCheck();
                }
            }

            @Override
            public void fail(HttpError result) {
                Toast.makeText(CreditApplyActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Status mapping: "W" and "R" both show the waiting-for-review text, "J" the sent-back text
     * and "Y" the approved text. Any other value leaves tv_check_status unchanged.
     */
    private void initCheck() {
        if (!apply_idcard.equals("")) {
            img_check_idcard.setTag(Apps.imageUrl() + apply_idcard);
            ImageUtil.ICON_CACHE.get(Apps.imageUrl() + apply_idcard, img_check_idcard);
        }
        if (apply_status.equals("W")) {
            tv_check_status.setText("已提交等待审核");
        } else if (apply_status.equals("J")) {
            tv_check_status.setText("提交审核的资料被打回");
        } else if (apply_status.equals("Y")) {
            tv_check_status.setText("审核通过");
        } else if (apply_status.equals("R")) {
            tv_check_status.setText("已提交等待审核");
        }
        // The percent value is appended as received; for example, "60%" yields the progress label
        // followed by "60%".
        tv_check_percent.setText("审核进度" + apply_percent);
    }

    /**
     * Must run before getApplyDetail, since the request reads its token from the preferences
     * loaded here.
     */
    private void findView() {
        preferences = Common.getSharedPreferences(getApplicationContext());
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("信用申请");
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(this);
        lin_apply_message = (LinearLayout) findViewById(R.id.lin_apply_message);
        lin_apply_message.setOnClickListener(this);
        img_check_idcard = (ImageView) findViewById(R.id.img_check_idcard);
        tv_check_status = (TextView) findViewById(R.id.tv_check_status);
        tv_check_percent = (TextView) findViewById(R.id.tv_check_percent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.lin_apply_message:
            startActivityForResult(new Intent(this, CheckStep5Activity.class).putExtra("update", true), 0);
            break;
        case R.id.img_back:
            onBackPressed();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 from CheckStep5Activity, set after a successful submit, closes
        // this screen; other results keep it open without refetching.
        if (requestCode == 0) {
            if (resultCode == 1) {
                setResult(1);
                finish();
            }
        }
    }

}
