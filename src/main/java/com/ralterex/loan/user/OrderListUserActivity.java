/*
 * Shows the signed-in user's orders in a pull-to-refresh list fed by paged GET requests that carry
 * the stored user token. getOrderList sends the current page and appends the returned rows to the
 * list behind the adapter, then stores the server's page counters. Pull-to-refresh, a matching
 * result from the detail screen and reaching the last row each reset or advance the page and call
 * it again. A request counter lets only the newest response touch the list. findView must run
 * before the first request, because it loads the preferences the request reads.
 */
package com.ralterex.loan.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.ralterex.loan.adapter.OrderAdapter;
import com.ralterex.loan.util.Common;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class OrderListUserActivity extends LockActivity implements OnClickListener {

	private TextView tv_title;
	private ImageView img_back;

	private PullToRefreshListView listview_order;
	/**
	 * Backs the adapter directly, so every change here is followed by notifyDataSetChanged.
	 */
	private List<PathMap> list = new ArrayList<PathMap>();
	private OrderAdapter adapter;

	private HttpKit httpKit_order = HttpKit.create();
	private SharedPreferences preferences;
	/**
	 * Page to request next; it is set to 1 on a refresh and to current + 1 when loading more.
	 */
	private int page = 1;
	private int page_size = 10;
	/**
	 * total and current come from the response's page object; both fall to 0 when it is absent,
	 * which stops any further loading.
	 */
	private int total = 0;
	private int current = 0;
	private int request = 0;// the latest request; an older one's answer is dropped

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		findView();
		getOrderList();
	}

	private void getOrderList() {
		// Each call takes a fresh number: if the user pulls to refresh (request 3) while page 2
		// (request 2) is pending, the page 2 answer is ignored when it arrives.
		final int asked = ++request;
		PathMap pathMap = new PathMap();
		// An empty token is sent when none is stored.
		pathMap.put("token", preferences.getString("_USER_TOKEN", ""));
		pathMap.put("page", page);
		pathMap.put("page_size", page_size);
		pathMap.put("alt", "json");
		httpKit_order.get(OrderListUserActivity.this, "/ShoppingMall/ClientOrder/clientOrderList", pathMap, new HttpPathMapResp() {

			@Override
			public void success(PathMap result) {
				if (asked != request) {
					return;
				}
				// Only the current request stops the refresh indicator; a dropped older response
				// leaves that to the newer one.
				listview_order.onRefreshComplete();
				if (result.get("show_data") != null) {
					// Rows are appended, so callers clear the list first when starting again from
					// page 1.
					list.addAll(result.getList("show_data", PathMap.class));
					adapter.notifyDataSetChanged();
				}
				if (result.get("page") != null) {
					PathMap _page = result.getPathMap("page");
					total = _page.getInt("total");
					current = _page.getInt("current");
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
				listview_order.onRefreshComplete();
				Toast.makeText(OrderListUserActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我的订单");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(OrderListUserActivity.this);
		listview_order = (PullToRefreshListView) findViewById(R.id.listview_order);
		ListView listview = listview_order.getRefreshableView();
		adapter = new OrderAdapter(OrderListUserActivity.this, list);
		listview.setAdapter(adapter);
		listview_order.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				// Clearing before the request keeps rows from the old first page from staying
				// ahead of the new ones.
				list.clear();
				adapter.notifyDataSetChanged();
				getOrderList();
			}
		});
		listview_order.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// With total 3 and current 1 this asks for page 2. If it fires again before the
				// answer arrives, the same page is requested again and the first answer is dropped
				// by the counter.
				if (current < total) {
					page = current + 1;
					getOrderList();
				}
			}
		});
		
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter's item id for the clicked position is used as the index into list,
				// and that row's identity string goes to the detail screen as order_id.
				startActivityForResult(
						new Intent(OrderListUserActivity.this, OrderDetailUserActivity.class).putExtra("order_id",list.get((int) parent.getAdapter().getItemId(position)).getString("identity")),0);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 for request 0 reloads from page 1, the same way a pull does.
		if (requestCode==0&&resultCode==1) {
			page = 1;
			list.clear();
			adapter.notifyDataSetChanged();
			getOrderList();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		}
	}
}
