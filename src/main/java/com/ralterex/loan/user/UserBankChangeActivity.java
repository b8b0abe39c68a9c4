/*
 * Shows the user's saved bank cards in a pull-to-refresh list and returns the tapped card to the
 * caller. Cards are loaded page by page from the server, using the token stored in shared
 * preferences. A pull, a return from the add-card screen, or reaching the last row all lead into
 * getBankList. The first two reset page to 1 and empty list first; the last asks for page current
 * + 1. Every call bumps request, and a reply whose captured number no longer matches is ignored,
 * so a late page cannot be appended after a reset.
 */
package com.ralterex.loan.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.adapter.BankUserAdapter;
import com.ralterex.loan.util.Common;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class UserBankChangeActivity extends LockActivity implements View.OnClickListener {
	private ImageView img_back;
	private TextView tv_title, tv_user_bank_add;
	private PullToRefreshListView listview_bank;
	private HttpKit httpKit_get = HttpKit.create();
	/**
	 * Page number sent with the next request; it is set to 1 on a reset and to current + 1 when
	 * scrolling on.
	 */
	private int page = 1;
	private int page_size = 10;
	/**
	 * total and current come from the page block of the last accepted reply. Both fall back to 0
	 * when that block is missing, which stops further paging because 0 < 0 is false.
	 */
	private int total = 0;
	private int current = 0;
	private int request = 0;// the latest request; an older one's answer is dropped
	/**
	 * Backing rows shared with the adapter. Replies append to it, resets clear it, and item clicks
	 * index into it.
	 */
	private List<PathMap> list = new ArrayList<PathMap>();
	private BankUserAdapter adapter;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_bank);
		findView();
		getBankList();
	}

	private void getBankList() {
		// Pre-increments so each call gets its own number. For example, a refresh while page 2 is
		// loading takes asked 3, and the page-2 reply, holding asked 2, is dropped.
		final int asked = ++request;
		PathMap map = new PathMap();
		// Falls back to an empty token when none is stored.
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
				listview_bank.onRefreshComplete();
				if (result.get("show_data") != null) {
					// Appends rather than replaces, so callers that want a fresh list must clear
					// it before calling.
					list.addAll(result.getList("show_data", PathMap.class));
					adapter.notifyDataSetChanged();
				}
				if (result.get("page") != null) {
					PathMap pages = result.getPathMap("page");
					total = pages.getInt("total");
					current = pages.getInt("current");
				} else {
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
				Toast.makeText(UserBankChangeActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("银行卡管理");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		tv_user_bank_add = (TextView) findViewById(R.id.tv_user_bank_add);
		tv_user_bank_add.setOnClickListener(this);
		listview_bank = (PullToRefreshListView) findViewById(R.id.listview_bank);
		ListView listview = listview_bank.getRefreshableView();
		adapter = new BankUserAdapter(this, list);
		listview.setAdapter(adapter);
		listview_bank.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The order matters: page goes back to 1 and the list is cleared and the adapter
				// notified before the request, so the first page is not appended behind old rows.
				page = 1;
				list.clear();
				adapter.notifyDataSetChanged();
				getBankList();
			}
		});
		listview_bank.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// load the next page while the server reports more
				if (current < total) {
					// Example: with current 2 and total 5 the next request asks for page 3; once
					// current reaches total nothing more is fetched.
					page = current + 1;
					getBankList();
				}
			}
		});
		listview_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The adapter's item id for the clicked position is used as the index into list.
				// The card's type, number, logo and identity are handed back on the calling intent
				// with result code 1.
				bundle.putString("bankname", list.get((int) parent.getAdapter().getItemId(position)).getString("blank_type"));
				bundle.putString("bankid", list.get((int) parent.getAdapter().getItemId(position)).getString("blank_num"));
				bundle.putString("bankimg", list.get((int) parent.getAdapter().getItemId(position)).getString("log_image"));
				bundle.putString("identity", list.get((int) parent.getAdapter().getItemId(position)).getString("identity"));
				setResult(1, getIntent().putExtras(bundle));
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_user_bank_add:
			// Request code 0 pairs with the check in onActivityResult, which reloads only when the
			// add screen returns result code 1.
			startActivityForResult(new Intent(this, UserBankAddActivity.class), 0);
			break;
		case R.id.img_back:
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Same reset as a pull-to-refresh, so a newly added card shows up starting from page 1.
		if (requestCode == 0 && resultCode == 1) {
			page = 1;
			list.clear();
			adapter.notifyDataSetChanged();
			getBankList();
		}
	}
}
