/*
 * Runs the home screen: it loads an advert carousel, keeps the signed-in user's apply status and
 * pay-password state up to date, and sends twelve tiles plus a title button to other screens. A
 * non-empty _USER_TOKEN in shared preferences marks a signed-in user, and without one most tiles
 * open the login screen instead. Three HttpKit instances each own one kind of request, and their
 * callbacks write apply_status, paypwd and preference flags that onClick reads later. findView
 * must run first because it assigns preferences, and onResume refreshes the apply and pay-password
 * state each time the screen returns.
 */
package com.ralterex.loan.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.activity.BaseActivity;
import com.app1580.kits.Apps;
import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.app1580.widget.VTPageView;
import com.ralterex.loan.R;
import com.ralterex.loan.main.check.CreditApplyActivity;
import com.ralterex.loan.main.integral.IntegralListActivity;
import com.ralterex.loan.main.notice.MainNoticeListActivity;
import com.ralterex.loan.receive.SellerReceiveFillinActivity;
import com.ralterex.loan.repay.RepayListActivity;
import com.ralterex.loan.user.OrderListSellerActivity;
import com.ralterex.loan.user.OrderListUserActivity;
import com.ralterex.loan.user.UserLoginActivity;
import com.ralterex.loan.user.UserSellerUpdateActivity;
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.ImageUtil;
import com.ralterex.loan.util.UtilWebActivity;
import com.ralterex.loan.withdrawals.WithdrawalsListActivity;
import com.zxing.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Assigned in findView. It stays null until then, so nothing may read it before findView runs.
	 */
	private SharedPreferences preferences;

	private TextView tv_title, tv_title_right;
	private ViewPager adv_pager;
	private ViewGroup viewGroup;
	private View include_1, include_2;
	private LinearLayout lin_main_1, lin_main_2, lin_main_3, lin_main_4,
			lin_main_5, lin_main_6, lin_main_7, lin_main_8, lin_main_9,
			lin_main_10, lin_main_11, lin_main_12;

	private HttpKit httpKit_adver = HttpKit.create();
	private List<PathMap> list_adver = new ArrayList<PathMap>();

	private HttpKit httpKit_apply = HttpKit.create();
	/**
	 * Stays empty until getApplyDetail succeeds. Only the value "N" sends tile 1 to the product
	 * list.
	 */
	private String apply_status = "";

	private HttpKit httpKit_pay = HttpKit.create();
	/**
	 * An empty value means the pay-password state is not known yet. Tiles 5 and 8 then fetch it
	 * with getPayPwdLoad before they can decide where to go.
	 */
	private String paypwd = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findView();
		initAdver();
		// Queries only when a token is stored. onResume, which runs right after, repeats this
		// check and query.
		if (!preferences.getString("_USER_TOKEN", "").equals("")) {
			getPayPwd();
		}
	}

	/**
	 * Runs in the background and never navigates. have_password "Y" sets _USER_ACTIVATION_BOOL to
	 * true, and any other value sets it to false. An answer without show_data leaves paypwd empty
	 * and the flag unchanged.
	 */
	private void getPayPwd() {
		PathMap params = new PathMap();
		params.put("token", preferences.getString("_USER_TOKEN", ""));
		params.put("alt", "json");
		httpKit_pay.get("/Authentication/Profile/getPayPassword", params,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						if (result.get("show_data") != null) {
							paypwd = result.getPathMap("show_data").getString(
									"have_password");
							if (paypwd.equals("Y")) {
								preferences
										.edit()
										.putBoolean("_USER_ACTIVATION_BOOL",
												true).commit();
							} else {
								preferences
										.edit()
										.putBoolean("_USER_ACTIVATION_BOOL",
												false).commit();
							}
						}
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(MainActivity.this, result.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Runs the same query as getPayPwd but through the overload that also takes this activity,
	 * then acts on the answer. Tiles 5 and 8 call it while paypwd is still empty. Because it then
	 * navigates by itself, one tap is enough even before the background query has answered.
	 */
	private void getPayPwdLoad() {
		PathMap params = new PathMap();
		params.put("token", preferences.getString("_USER_TOKEN", ""));
		params.put("alt", "json");
		httpKit_pay.get(this, "/Authentication/Profile/getPayPassword",
				params, new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						if (result.get("show_data") != null) {
							paypwd = result.getPathMap("show_data").getString(
									"have_password");
							if (paypwd.equals("Y")) {
								preferences
										.edit()
										.putBoolean("_USER_ACTIVATION_BOOL",
												true).commit();
							} else {
								preferences
										.edit()
										.putBoolean("_USER_ACTIVATION_BOOL",
												false).commit();
							}
							// Reads back the flag written just above, so the branch follows this
							// answer rather than an older stored value.
							if (preferences.getBoolean("_USER_ACTIVATION_BOOL",
									false)) {
								getParent().startActivityForResult(
										new Intent(MainActivity.this,
												WithdrawalsListActivity.class),
										0);
							} else {
								Bundle bundle = new Bundle();
								bundle.putString("title", "账户激活");
								// An unactivated account is sent to the verifyPayPwd web page
								// under the api base URL.
								bundle.putString("url", Apps.apiUrl()
										+ "/Pay/Pay/verifyPayPwd/");
								startActivityForResult(new Intent(
										MainActivity.this, UtilWebActivity.class)
										.putExtras(bundle), 0);
							}
						}
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(MainActivity.this, result.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Saves the verify status both in apply_status, for tile 1, and as a string under
	 * _USER_APPLY_BOOL, for other screens. An answer without show_data keeps the previous status.
	 */
	private void getApplyDetail() {
		PathMap params = new PathMap();
		params.put("token", preferences.getString("_USER_TOKEN", ""));
		params.put("alt", "json");
		params.put("type", "all");
		httpKit_apply.get("/Client/Verify/getVerify", params,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						if (result.get("show_data") != null) {
							apply_status = result.getPathMap("show_data")
									.getString("status");
							preferences.edit()
									.putString("_USER_APPLY_BOOL", apply_status)
									.commit();
						}
					}

					@Override
					public void fail(HttpError result) {
						Log.v("fail", result.toString());
						Toast.makeText(MainActivity.this, result.getMessage(),
								Toast.LENGTH_SHORT).show();
						// The error body is wrapped so that its status field can be checked.
						PathMap errorMap = new PathMap(result.getResponse());
						if (errorMap.getInt("status") == 402) {
							// Status 402 signs the user out. clear() wipes every stored key,
							// including the token, and _USER_FIRST_JOIN is written afterwards so
							// that the clear does not erase it.
							preferences.edit().clear().commit();
							preferences.edit()
									.putBoolean("_USER_FIRST_JOIN", false)
									.commit();
							getParent().startActivityForResult(
									new Intent(MainActivity.this,
											UserLoginActivity.class), 0);
						}
					}
				});
	}

	/**
	 * Needs no login. A failure is ignored and the pager stays empty. Runs only from onCreate, so
	 * list_adver is not filled twice.
	 */
	private void initAdver() {
		PathMap params = new PathMap();
		params.put("alt", "json");
		httpKit_adver.get("/Product/Advert/index", params,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						if (result.get("show_data") != null) {
							// Appends to the list. Since this runs once, from onCreate, the list
							// holds exactly one copy of the adverts.
							list_adver.addAll(result.getList("show_data",
									PathMap.class));
							// The pager is built only after list_adver has been filled, because
							// setAdvertisementData reads it.
							VTPageView aPage = new VTPageView(adv_pager,
									viewGroup, setAdvertisementData(),
									MainActivity.this);
							aPage.initViewPager();
						}
					}

					@Override
					public void fail(HttpError result) {
					}
				});
	}

	/**
	 * Builds one clickable ImageView per advert, in list_adver order.
	 */
	private List<View> setAdvertisementData() {
		List<View> advPics = new ArrayList<View>();
		for (int i = 0; i < list_adver.size(); i++) {
			ImageView img = new ImageView(this);
			// A final copy of the index, so that each click listener looks up its own advert.
			final int ii = i;
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// open_type "in" opens the advert web page with the advert's identity. Any
					// other value opens the product detail page and passes open_productid as its
					// identity. The two pages receive different ids under the same key.
					if (list_adver.get(ii).getString("open_type")
							.equals("in")) {
						Bundle bundle = new Bundle();
						bundle.putString("title", list_adver.get(ii).getString("title"));
						bundle.putString("identity", list_adver.get(ii).getString(
								"identity"));
						getParent().startActivityForResult(
								new Intent(MainActivity.this,
										MainAdverWebActivity.class)
										.putExtras(bundle), 0);
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("identity", list_adver.get(ii).getString(
								"open_productid"));
						bundle.putString("title", list_adver.get(ii).getString("title"));
						getParent().startActivityForResult(
								new Intent(MainActivity.this,
										MainProductsDetailWebActivity.class)
										.putExtras(bundle), 0);
					}
				}
			});
			// A placeholder image is set first, so the slot is never blank while the real image is
			// fetched.
			img.setImageResource(R.drawable.icon_5_2);
			// The tag holds the image URL, the same string that is handed to the cache call below.
			img.setTag(Apps.imageUrl() + list_adver.get(i).getString("image"));
			// When the cache call returns false, the placeholder is set again.
			if (!ImageUtil.ICON_CACHE.get(
					Apps.imageUrl() + list_adver.get(i).getString("image"), img))
				img.setImageResource(R.drawable.icon_5_2);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			advPics.add(img);
		}
		return advPics;
	}

	private void findView() {
		// Must come first, because onCreate and every later handler read preferences.
		preferences = Common.getSharedPreferences(getApplicationContext());

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("示例应用");
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_right.setText("账单");
		// Starts hidden. onResume decides whether it is shown, based on the user type.
		tv_title_right.setVisibility(View.GONE);
		tv_title_right.setOnClickListener(this);

		adv_pager = (ViewPager) findViewById(R.id.adv_pager);
		viewGroup = (ViewGroup) findViewById(R.id.viewGroup);
		include_1 = findViewById(R.id.include_1);
		include_2 = findViewById(R.id.include_2);

		lin_main_1 = (LinearLayout) findViewById(R.id.lin_main_1);
		lin_main_1.setOnClickListener(this);
		lin_main_2 = (LinearLayout) findViewById(R.id.lin_main_2);
		lin_main_2.setOnClickListener(this);
		lin_main_3 = (LinearLayout) findViewById(R.id.lin_main_3);
		lin_main_3.setOnClickListener(this);
		lin_main_4 = (LinearLayout) findViewById(R.id.lin_main_4);
		lin_main_4.setOnClickListener(this);

		lin_main_5 = (LinearLayout) findViewById(R.id.lin_main_5);
		lin_main_5.setOnClickListener(this);
		lin_main_6 = (LinearLayout) findViewById(R.id.lin_main_6);
		lin_main_6.setOnClickListener(this);
		lin_main_7 = (LinearLayout) findViewById(R.id.lin_main_7);
		lin_main_7.setOnClickListener(this);
		lin_main_8 = (LinearLayout) findViewById(R.id.lin_main_8);
		lin_main_8.setOnClickListener(this);

		lin_main_9 = (LinearLayout) findViewById(R.id.lin_main_9);
		lin_main_9.setOnClickListener(this);
		lin_main_10 = (LinearLayout) findViewById(R.id.lin_main_10);
		lin_main_10.setOnClickListener(this);
		lin_main_11 = (LinearLayout) findViewById(R.id.lin_main_11);
		lin_main_11.setOnClickListener(this);
		lin_main_12 = (LinearLayout) findViewById(R.id.lin_main_12);
		lin_main_12.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title button opens the bill list when a token is stored, and the login screen
		// otherwise.
		case R.id.tv_title_right:
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				getParent().startActivityForResult(
						new Intent(MainActivity.this, BillListActivity.class),
						0);
			} else {
				getParent().startActivityForResult(
						new Intent(MainActivity.this, UserLoginActivity.class),
						0);
			}
			break;
		case R.id.lin_main_1:
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				// For example, "N" opens the product list. An empty status, meaning the answer has
				// not arrived yet, or any other value opens the credit application.
				if (!apply_status.equals("N")) {
					getParent().startActivityForResult(
							new Intent(MainActivity.this,
									CreditApplyActivity.class), 0);
				} else {
					getParent()
							.startActivityForResult(
									new Intent(MainActivity.this,
											MainProductsListActivity.class), 0);
				}
			} else {
				getParent().startActivityForResult(
						new Intent(MainActivity.this,
								MainProductsListActivity.class), 0);
			}
			break;
		case R.id.lin_main_2:
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				getParent().startActivityForResult(
						new Intent(MainActivity.this, RepayListActivity.class),
						0);
			} else {
				getParent().startActivityForResult(
						new Intent(MainActivity.this, UserLoginActivity.class),
						0);
			}
			break;
		// Tiles 3 and 11 open the same notice list and need no login. Tile 4 likewise opens the
		// product list for anyone.
		case R.id.lin_main_3:
			getParent().startActivityForResult(
					new Intent(MainActivity.this, MainNoticeListActivity.class),
					0);
			break;
		case R.id.lin_main_4:
			getParent().startActivityForResult(
					new Intent(MainActivity.this,
							MainProductsListActivity.class), 0);
			break;
		case R.id.lin_main_5:// 服务商提现
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				// There are three outcomes. Without a token the login screen opens. If the state
				// is unknown, getPayPwdLoad fetches it and navigates. Otherwise the stored
				// activation flag chooses between the withdrawals list and the activation page.
				if (!paypwd.equals("")) {
					if (preferences.getBoolean("_USER_ACTIVATION_BOOL", false)) {
						getParent().startActivityForResult(
								new Intent(MainActivity.this,
										WithdrawalsListActivity.class), 0);
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("title", "账户激活");
						bundle.putString("url", Apps.apiUrl()
								+ "/Pay/Pay/verifyPayPwd/");
						// The activation page is started from this activity, not through
						// getParent(), so its result comes back here.
						startActivityForResult(new Intent(MainActivity.this,
								UtilWebActivity.class).putExtras(bundle), 0);
					}
				} else {
					getPayPwdLoad();
				}
			} else {
				getParent().startActivityForResult(
						new Intent(MainActivity.this, UserLoginActivity.class),
						0);
			}
			break;
		case R.id.lin_main_6: // 积分查询
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				getParent().startActivityForResult(
						new Intent(MainActivity.this, IntegralListActivity.class),
						0);
			} else {
				getParent().startActivityForResult(
						new Intent(MainActivity.this, UserLoginActivity.class),
						0);
			}
			break;
		case R.id.lin_main_7:
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				// Sellers get the seller order list, and every other user type gets the user order
				// list. Tile 12 repeats this same routing.
				if (preferences.getString("_USER_TYPE", "").equals("seller")) {
					getParent()
							.startActivityForResult(
									new Intent(MainActivity.this,
											OrderListSellerActivity.class), 0);
				} else {
					getParent()
							.startActivityForResult(
									new Intent(MainActivity.this,
											OrderListUserActivity.class), 0);
				}
			} else {
				getParent().startActivityForResult(
						new Intent(MainActivity.this, UserLoginActivity.class),
						0);
			}
			break;
		case R.id.lin_main_8: // 扫码
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				if (!paypwd.equals("")) {
					if (preferences.getBoolean("_USER_ACTIVATION_BOOL", false)) {
						Intent intent = new Intent();
						intent.setClass(MainActivity.this, CaptureActivity.class);
						// Clears any scanner instance already above it in the task.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// The scanner uses request code 1, while every other launch here uses 0.
						getParent().startActivityForResult(intent, 1);
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("title", "账户激活");
						bundle.putString("url", Apps.apiUrl()
								+ "/Pay/Pay/verifyPayPwd/");
						startActivityForResult(new Intent(MainActivity.this,
								UtilWebActivity.class).putExtras(bundle), 0);
					}
				} else {
					// This tile falls back to getPayPwdLoad, which on success opens the
					// withdrawals list or the activation page, never the scanner.
					getPayPwdLoad();
				}
			} else {
				getParent().startActivityForResult(
						new Intent(MainActivity.this, UserLoginActivity.class),
						0);
			}
			break;
		case R.id.lin_main_9:
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				getParent().startActivityForResult(
						new Intent(MainActivity.this,
								SellerReceiveFillinActivity.class), 0);
			} else {
				getParent().startActivityForResult(
						new Intent(MainActivity.this, UserLoginActivity.class),
						0);
			}
			break;
		case R.id.lin_main_10: // 服务商个人中心
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				getParent().startActivityForResult(
						new Intent(MainActivity.this,
								UserSellerUpdateActivity.class), 0);
			} else {
				getParent().startActivityForResult(
						new Intent(MainActivity.this, UserLoginActivity.class),
						0);
			}
			break;
		case R.id.lin_main_11:
			getParent().startActivityForResult(
					new Intent(MainActivity.this, MainNoticeListActivity.class),
					0);
			break;
		case R.id.lin_main_12:
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				if (preferences.getString("_USER_TYPE", "").equals("seller")) {
					getParent()
							.startActivityForResult(
									new Intent(MainActivity.this,
											OrderListSellerActivity.class), 0);
				} else {
					getParent()
							.startActivityForResult(
									new Intent(MainActivity.this,
											OrderListUserActivity.class), 0);
				}
			} else {
				getParent().startActivityForResult(
						new Intent(MainActivity.this, UserLoginActivity.class),
						0);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sellers see include_2 without the bill button. All other users see include_1 with the
		// bill button.
		if (preferences.getString("_USER_TYPE", "").equals("seller")) {
			include_2.setVisibility(View.VISIBLE);
			include_1.setVisibility(View.GONE);
			tv_title_right.setVisibility(View.GONE);
		} else {
			include_2.setVisibility(View.GONE);
			include_1.setVisibility(View.VISIBLE);
			tv_title_right.setVisibility(View.VISIBLE);
		}
		if (!preferences.getString("_USER_TOKEN", "").equals("")) {
			// Refreshes the apply status every time the screen returns, because it may have
			// changed on another screen.
			getApplyDetail();
			// Clears the cached answer, so that a tile tapped before the new reply arrives asks
			// again through getPayPwdLoad instead of trusting a stale value.
			paypwd = "";
			if (!preferences.getString("_USER_TOKEN", "").equals("")) {
				getPayPwd();
			}
		}
	}

}
