/*
 * Shows the final page of the verification flow, where the user reviews what they entered and
 * submits the application. The layout is set from the launch intent's "update" flag and the apply
 * status saved in preferences. The saved verification record is then fetched to fill in the
 * status, the hint text and up to four thumbnails. findView must run before getApplyDetail,
 * because it loads the preferences that supply the request token. Tapping a section row reopens
 * that step in update mode, and a result code of 1 from it triggers a refetch; a successful submit
 * finishes this screen with result code 1.
 */
package com.ralterex.loan.main.check;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.ralterex.loan.user.UserRegisterAgreementWebActivity;
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckStep5Activity extends LockActivity implements View.OnClickListener {

    private ImageView img_back, img_check_head, img_check_idcard, img_check_card, img_check_shortmessage;
    private LinearLayout lin_agreement, lin_user_1, lin_user_2, lin_user_3, lin_user_4, lin_check_top, lin_check_message;
    private TextView tv_title, tv_check_next, tv_register_agree, tv_check_message;
    private CheckBox cbox_register;
    /**
     * Null until findView runs; both network methods and the status checks read the token and
     * _USER_APPLY_BOOL from it.
     */
    private SharedPreferences preferences;
    /**
     * Separate clients are kept for the submit request (httpKit_apply) and the record fetch
     * (httpKit_apply_message).
     */
    private HttpKit httpKit_apply = HttpKit.create();
    private HttpKit httpKit_apply_message = HttpKit.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_step_5);
        findView();
        getApplyDetail();
    }

    /**
     * Called from onCreate and again from onActivityResult after a step screen reports result code
     * 1. Update mode asks for type "all", otherwise only "image".
     */
    private void getApplyDetail() {
        PathMap map = new PathMap();
        map.put("token", preferences.getString("_USER_TOKEN", ""));
        map.put("alt", "json");
        if (getIntent().getBooleanExtra("update", false)) {
            map.put("type", "all");
        } else {
            map.put("type", "image");
        }
        httpKit_apply_message.get(this, "/Client/Verify/getVerify", map, new HttpPathMapResp() {

            @Override
            public void success(PathMap result) {
                // Nothing is touched unless show_data is present, so a response without it leaves
                // the layout exactly as findView set it.
                if (result.get("show_data") != null) {
                    if (result.getPathMap("show_data").get("status") != null) {
                        // The server status is persisted before it is tested, so the next findView
                        // on any open of this screen starts from it. For example, "Y" hides the
                        // submit button and switches the title to the view-only text; any other
                        // value shows the agreement row and the submit button.
                        preferences.edit().putString("_USER_APPLY_BOOL", result.getPathMap("show_data").getString("status")).commit();

                        if (preferences.getString("_USER_APPLY_BOOL", "").equals("Y")) {
                            tv_check_next.setVisibility(View.GONE);
                            tv_title.setText("资料查看");
                        } else {
                            lin_agreement.setVisibility(View.VISIBLE);
                            tv_check_next.setVisibility(View.VISIBLE);
                        }
                    }
                    if (result.getPathMap("show_data").get("hint") != null) {
                        tv_check_message.setText(result.getPathMap("show_data").getString("hint"));
                    }
                    // The four image sections below follow one pattern. Take the section's "image"
                    // list and use only its first entry, skipping the section when the list is
                    // empty or show_image is "". The full URL is Apps.imageUrl() + show_image,
                    // stored as the view's tag and then handed to ICON_CACHE together with that
                    // view.
                    if (result.getPathMap("show_data").get("VerifyInfo") != null) {
                        PathMap map_info = result.getPathMap("show_data").getPathMap("VerifyInfo");
                        if (map_info.get("head_portrait") != null) {
                            List<PathMap> list_head = new ArrayList<PathMap>();
                            // The returned list is copied into a fresh ArrayList before the size
                            // check and first-element read.
                            list_head.addAll(map_info.getPathMap("head_portrait").getList("image", PathMap.class));
                            if (list_head.size() != 0) {
                                if (!list_head.get(0).getString("show_image").equals("")) {
                                    img_check_head.setTag(Apps.imageUrl() + list_head.get(0).getString("show_image"));
                                    ImageUtil.ICON_CACHE.get(Apps.imageUrl() + list_head.get(0).getString("show_image"), img_check_head);
                                }
                            }
                        }
                        if (map_info.get("identity_card") != null) {
                            List<PathMap> list_idcard = new ArrayList<PathMap>();
                            list_idcard.addAll(map_info.getPathMap("identity_card").getList("image", PathMap.class));
                            if (list_idcard.size() != 0) {
                                if (!list_idcard.get(0).getString("show_image").equals("")) {
                                    img_check_idcard.setTag(Apps.imageUrl() + list_idcard.get(0).getString("show_image"));
                                    ImageUtil.ICON_CACHE.get(Apps.imageUrl() + list_idcard.get(0).getString("show_image"), img_check_idcard);
                                }
                            }
                        }

                        if (map_info.get("salary_card") != null) {
                            List<PathMap> list_salary = new ArrayList<PathMap>();
                            list_salary.addAll(map_info.getPathMap("salary_card").getList("image", PathMap.class));
                            if (list_salary.size() != 0) {
                                if (!list_salary.get(0).getString("show_image").equals("")) {
                                    img_check_card.setTag(Apps.imageUrl() + list_salary.get(0).getString("show_image"));
                                    ImageUtil.ICON_CACHE.get(Apps.imageUrl() + list_salary.get(0).getString("show_image"), img_check_card);
                                }
                            }
                        }

                        // The message section fills img_check_shortmessage.
                        if (map_info.get("message_image") != null) {
                            List<PathMap> list_message = new ArrayList<PathMap>();
                            list_message.addAll(map_info.getPathMap("message_image").getList("image", PathMap.class));
                            if (list_message.size() != 0) {
                                if (!list_message.get(0).getString("show_image").equals("")) {
                                    img_check_shortmessage.setTag(Apps.imageUrl() + list_message.get(0).getString("show_image"));
                                    ImageUtil.ICON_CACHE.get(Apps.imageUrl() + list_message.get(0).getString("show_image"), img_check_shortmessage);
                                }
                            }

                        }
                    }
                }
            }

            @Override
            public void fail(HttpError result) {

                // On failure only the error message is shown; the views keep whatever findView or
                // an earlier success set.
                Toast.makeText(CheckStep5Activity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Must be the first call in onCreate. It binds the views, registers this activity as click
     * handler for the back icon, the submit button, the four section rows and the agreement link,
     * and sets the initial mode.
     */
    private void findView() {
        preferences = Common.getSharedPreferences(getApplicationContext());
        tv_title = (TextView) findViewById(R.id.tv_title);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(this);

        tv_check_next = (TextView) findViewById(R.id.tv_check_next);
        tv_check_next.setOnClickListener(this);

        lin_user_1 = (LinearLayout) findViewById(R.id.lin_user_1);
        lin_user_1.setOnClickListener(this);
        lin_user_2 = (LinearLayout) findViewById(R.id.lin_user_2);
        lin_user_2.setOnClickListener(this);
        lin_user_3 = (LinearLayout) findViewById(R.id.lin_user_3);
        lin_user_3.setOnClickListener(this);
        lin_user_4 = (LinearLayout) findViewById(R.id.lin_user_4);
        lin_user_4.setOnClickListener(this);

        img_check_head = (ImageView) findViewById(R.id.img_check_head);
        img_check_idcard = (ImageView) findViewById(R.id.img_check_idcard);
        img_check_card = (ImageView) findViewById(R.id.img_check_card);
        img_check_shortmessage = (ImageView) findViewById(R.id.img_check_shortmessage);
        lin_check_top = (LinearLayout) findViewById(R.id.lin_check_top);
        lin_check_message = (LinearLayout) findViewById(R.id.lin_check_message);
        tv_check_message = (TextView) findViewById(R.id.tv_check_message);

        lin_agreement = (LinearLayout) findViewById(R.id.lin_agreement);
        cbox_register = (CheckBox) findViewById(R.id.cbox_register);

        tv_register_agree = (TextView) findViewById(R.id.tv_register_agree);
        tv_register_agree.setOnClickListener(this);

        // The update flag picks the title, the button text and which of the step header or message
        // row is visible.
        if (getIntent().getBooleanExtra("update", false)) {
            tv_title.setText("修改资料");
            lin_check_top.setVisibility(View.GONE);
            lin_check_message.setVisibility(View.VISIBLE);
            tv_check_next.setText("提交修改");
        } else {
            tv_title.setText("提交申请");
            lin_check_top.setVisibility(View.VISIBLE);
            lin_check_message.setVisibility(View.GONE);
            tv_check_next.setText("提交申请");
        }
        // Runs after the update branch on purpose, so a stored "Y" overrides either title with the
        // view-only text and hides both the agreement row and the submit button.
        if (preferences.getString("_USER_APPLY_BOOL", "").equals("Y")) {
            lin_agreement.setVisibility(View.GONE);
            tv_check_next.setVisibility(View.GONE);
            tv_title.setText("资料查看");
        } else {
            lin_agreement.setVisibility(View.VISIBLE);
            tv_check_next.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_check_next:
            // Submission is gated on the agreement checkbox; unchecked, only a prompt is shown and
            // no request is made.
            if (cbox_register.isChecked()) {
                subMitApply();
            } else {
                Toast.makeText(this, "请同意申购资料提交协议!", Toast.LENGTH_SHORT).show();
            }
            break;
        // Rows map to step screens as written: row 1 opens step 2, row 2 opens step 1, and rows 3
        // and 4 open steps 3 and 4. Each uses request code 0 with update=true.
        case R.id.lin_user_1:
            startActivityForResult(new Intent(this, CheckStep2Activity.class).putExtra("update", true), 0);
            break;
        case R.id.lin_user_2:
            startActivityForResult(new Intent(this, CheckStep1Activity.class).putExtra("update", true), 0);
            break;
        case R.id.lin_user_3:
            startActivityForResult(new Intent(this, CheckStep3Activity.class).putExtra("update", true), 0);
            break;
        case R.id.lin_user_4:
            startActivityForResult(new Intent(this, CheckStep4Activity.class).putExtra("update", true), 0);
            break;
        case R.id.tv_register_agree:
            // The agreement page also uses request code 0, so a result code of 1 from it would
            // trigger the same refetch as a step screen.
            startActivityForResult(new Intent(this, UserRegisterAgreementWebActivity.class).putExtra("identity", 6), 0);
            break;
        case R.id.img_back:
            onBackPressed();
            break;
        default:
            break;
        }
    }

    /**
     * The request carries only the token and the alt parameter; nothing from the page's views is
     * sent.
     */
    private void subMitApply() {
        PathMap map = new PathMap();
        map.put("token", preferences.getString("_USER_TOKEN", ""));
        map.put("alt", "json");
        httpKit_apply.get(this, "/Client/Verify/verifyLaunch", map, new HttpPathMapResp() {

            @Override
            public void success(PathMap result) {
                Log.v("success", result.toString());
                Toast.makeText(CheckStep5Activity.this, "提交成功!", Toast.LENGTH_SHORT).show();
                // Result code 1 is what CreditApplyActivity waits for before finishing itself too.
                setResult(1);
                finish();
            }

            @Override
            public void fail(HttpError result) {
                Toast.makeText(CheckStep5Activity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with result code 1 refetches. Any other result, such as returning
        // with back, leaves the page unchanged.
        if (requestCode == 0) {
            if (resultCode == 1) {
                getApplyDetail();
            }
        }
    }
}
