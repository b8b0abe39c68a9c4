/*
 * Lists the user's bank cards page by page from the server, lets the user pull down to reload or
 * scroll to the end to load the next page, and opens a dialog on a tapped card to make it the
 * default or delete it. onCreate wires the views, loads the first page and asks whether a pay
 * password exists. That answer is kept in paypwd and the _USER_ACTIVATION_BOOL preference, and it
 * decides whether the add button opens UserBankAddActivity or an activation web page. Every reload
 * path resets page and list before calling getBankList.
 */
package com.ralterex.loan.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.kits.Apps;
import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.adapter.BankUserAdapter;
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.UtilWebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行管理功能
 * 
 */
public class UserBankActivity extends LockActivity implements OnClickListener{

	private TextView tv_title;
	private ImageView img_back;
	private TextView tv_user_bank_add;
	private PullToRefreshListView listview_bank;
	private SharedPreferences preferences;
	private BankUserAdapter adapter;
	private HttpKit httpKit_get = HttpKit.create();
	/**
	 * One-based page number that the next getBankList call sends.
	 */
	private int page = 1;
	private int page_size = 10;
	/**
	 * Paging counters taken from the server's page block. Both drop to 0 when that block is
	 * missing, so onLastItemVisible asks for no more pages.
	 */
	private int total = 0;
	private int current = 0;
	private int request = 0;// the latest request; an older one's answer is dropped
	/**
	 * Shared with the adapter, which shows changes only after notifyDataSetChanged. Reloads clear
	 * it and page loads append to it.
	 */
	private List<PathMap> list = new ArrayList<PathMap>();
	private HttpKit httpKit_default = HttpKit.create();
	private HttpKit httpKit_delete = HttpKit.create();
	private HttpKit httpKit_pay = HttpKit.create();	
	/**
	 * Empty until the first pay-password answer with show_data arrives. After that, "Y" means a
	 * password exists.
	 */
	private String paypwd = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_bank);
		// findView must run before the requests because it sets preferences, which both requests
		// read for the token.
		findView();
		getBankList();
		getPayPwd();
	}
	
	/**************************
	 * 开启激活是否需要激活***
	 **************************/
	private void getPayPwd(){
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("alt", "json");
		httpKit_pay.get("/Authentication/Profile/getPayPassword", map, new HttpPathMapResp() {

			@Override
			public void success(PathMap result) {
				// When show_data is absent, paypwd and the stored flag stay as they were.
				if (result.get("show_data") != null) {
					paypwd = result.getPathMap("show_data").getString("have_password");
					if (paypwd.equals("Y")) {
						preferences.edit().putBoolean("_USER_ACTIVATION_BOOL", true).commit();
					}else {
						preferences.edit().putBoolean("_USER_ACTIVATION_BOOL", false).commit();
					}
					
				}
			}

			@Override
			public void fail(HttpError result) {
				Toast.makeText(UserBankActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});		
	}	
	
	/**************************
	 * 获取金融银行卡***
	 **************************/
	private void getBankList(){
		// Each call takes a fresh number. Example: page 2 is in flight under number 2 when a
		// pull-to-refresh clears list and takes number 3. The page 2 answer is then ignored, so
		// its rows never land in the cleared list.
		final int asked = ++request;
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("page", page);
		map.put("page_size", page_size);
		map.put("alt", "json");
		httpKit_get.get(this, "/ShoppingMall/BlankExpend/getBlankCardList", map, new HttpPathMapResp() {

			@Override
			public void success(PathMap result) {
				if (asked != request) {
					return;
				}
				// Only the newest request ends the refresh spinner.
				listview_bank.onRefreshComplete();
				if (result.get("show_data") != null) {
					// Appends rather than replaces; callers that want a fresh list clear it first.
					list.addAll(result.getList("show_data", PathMap.class));
					adapter.notifyDataSetChanged();
				}					
				// Example: total 3 with current 1 lets two more pages load as the user scrolls.
				if (result.get("page") != null) {
					PathMap pages = result.getPathMap("page");
					total = pages.getInt("total");
					current = pages.getInt("current");
				}else {
					total = 0;
					current = 0;
				}
			}

			@Override
			public void fail(HttpError result) {
				if (asked != request) {
					return;
				}
				listview_bank.onRefreshComplete();
				Toast.makeText(UserBankActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});		
	}
	
	private void findView(){
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText("银行卡管理");
		img_back=(ImageView)findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		tv_user_bank_add=(TextView)findViewById(R.id.tv_user_bank_add);
		tv_user_bank_add.setOnClickListener(this);
		
		listview_bank=(PullToRefreshListView)findViewById(R.id.listview_bank);
		ListView listview = listview_bank.getRefreshableView();
		adapter = new BankUserAdapter(UserBankActivity.this,list);
		listview.setAdapter(adapter);
		listview_bank.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Restart from page 1 with an empty list, so the first answer is not appended
				// after stale rows.
				page = 1;
				list.clear();
				adapter.notifyDataSetChanged();
				getBankList();
			}
		});
		listview_bank.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// Example: current 2 with total 5 asks for page 3. When current equals total,
				// nothing is sent. A repeat trigger before the answer asks for the same page
				// again, and the older answer is dropped.
				if (current < total) {
					page = current + 1;
					getBankList();
				}				
			}
		});
		listview_bank.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position,
					long id) {
				// Shifts the list view's position down by one so it indexes list. The shifted
				// value is used as the index into list.
				final int p = position - 1;
				initBankDialog(p);
			}
		});
	}
	
	/**
	 * 弹出框设置银行卡默认或删除
	 * @param position
	 */
	private void initBankDialog(final int position){
		// The dialog is shown before its window content is set. The layout is put on the window of
		// a dialog that is already showing.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();		
		// 设置内容界面
		window.setContentView(R.layout.dialog_bank);
		window.setGravity(Gravity.CENTER);
		// 侦听决定软键盘布局
		window.setLayout(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Clearing these flags lets the dialog window take focus and input from the soft keyboard.
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);		
		window.setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		
		TextView tv_bank_default = (TextView)window.findViewById(R.id.tv_bank_default);
		TextView tv_bank_delete = (TextView)window.findViewById(R.id.tv_bank_delete);
		tv_bank_default.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				setDefaultBank(position);
				
			}

			private void setDefaultBank(int position) {
				PathMap map = new PathMap();
				map.put("token", preferences.getString("_USER_TOKEN", ""));
				map.put("alt", "json");
				// The card is picked by its index in list and sent as its identity value.
				map.put("identity", list.get(position).getString("identity"));
				httpKit_default.get(UserBankActivity.this, "/ShoppingMall/BlankExpend/setDefaultCard", map, new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						Toast.makeText(UserBankActivity.this, result.getString("message"), Toast.LENGTH_SHORT).show();
						// After a successful change the whole list reloads from page 1, so the new
						// default shows.
						page = 1;
						list.clear();
						adapter.notifyDataSetChanged();
						getBankList();
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(UserBankActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		
		tv_bank_delete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				setDeleteBank(position);
			}

			private void setDeleteBank(int position) {
				PathMap map = new PathMap();
				map.put("token", preferences.getString("_USER_TOKEN", ""));
				map.put("alt", "json");
				map.put("identity", list.get(position).getString("identity"));
				httpKit_delete.get(UserBankActivity.this, "/ShoppingMall/BlankExpend/deleteBlankCard", map, new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						Toast.makeText(UserBankActivity.this, result.getString("message"), Toast.LENGTH_SHORT).show();
						page = 1;
						list.clear();
						adapter.notifyDataSetChanged();
						// Reloads from page 1 so the deleted card disappears and the paging
						// counters are recomputed.
						getBankList();
					}

					@Override
					public void fail(HttpError result) {
						Toast.makeText(UserBankActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
				
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_user_bank_add:
			// An empty paypwd means no answer has arrived yet. This tap only asks again, and the
			// user must tap once more to go on.
			if(paypwd.equals("")){
				getPayPwd();
			}else {
				// An activated account goes straight to the add screen; otherwise the activation
				// web page is opened with request code 0.
				if (preferences.getBoolean("_USER_ACTIVATION_BOOL", false)) {
					startActivityForResult(new Intent(UserBankActivity.this,UserBankAddActivity.class), 0);
				}else {
					/*******************账户激活**********************/
					Bundle mBundle = new Bundle();
					mBundle.putString("title", "账户激活");
					mBundle.putString("url", Apps.apiUrl()+"/Pay/Pay/verifyPayPwd/");
					startActivityForResult(new Intent(this,UtilWebActivity.class).putExtras(mBundle), 0);
				}
			}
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
		// UserBankAddActivity sets result 1 after adding a card. The pay-password state is fetched
		// again because the started screen may have changed it.
		if (requestCode==0&&resultCode==1) {
			page = 1;
			list.clear();
			adapter.notifyDataSetChanged();
			getBankList();
			getPayPwd();
		}
	}
}
