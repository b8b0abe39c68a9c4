/*
 * Shows the seller-side orders for the stored user token as a paged pull-to-refresh list. findView
 * reads the preferences and wires the list, then onCreate requests page 1 with the token. Each
 * answer appends its show_data rows and records current and total from its page object. Pull-down,
 * a result code of 1 from the order detail screen, and reaching the last row all call getOrderList
 * again; the first two clear the rows and go back to page 1 first. A counter shared by these calls
 * lets only the newest request's answer change the list or stop the refresh indicator.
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
import com.ralterex.loan.adapter.OrderAdapter;
import com.ralterex.loan.util.Common;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class OrderListSellerActivity extends LockActivity implements
		View.OnClickListener {
	/**
	 * Set in findView. getOrderList reads the token from it, so findView must run first.
	 */
	private SharedPreferences preferences;

	private TextView tv_title;
	private ImageView img_back;

	private PullToRefreshListView listview_order;
	private List<PathMap> list = new ArrayList<PathMap>();
	private OrderAdapter adapter;
	private HttpKit httpKit_order = HttpKit.create();

	private int page = 1;
	private int page_size = 10;
	private int total = 0;
	private int current = 0;
	private int request = 0;// the latest request; an older one's answer is dropped

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_order);
		this.findView();
		this.getOrderList();
	}

	private void getOrderList() {
		// Example: page 1 is in flight as request 1, then the user pulls down and request 2
		// starts. When request 1 answers, asked is 1 and request is 2, so its rows are dropped
		// instead of doubling the list.
		final int asked = ++request;
		PathMap paramMap = new PathMap();
		// With no stored token, an empty string is sent.
		paramMap.put("token", preferences.getString("_USER_TOKEN", ""));
		paramMap.put("page", page);
		paramMap.put("page_size", page_size);
		paramMap.put("alt", "json");
		httpKit_order.get(this, "/ShoppingMall/ClientOrder/sellerOrderList", paramMap,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						if (asked != request) {
							return;
						}
						listview_order.onRefreshComplete();
						if (result.get("show_data") != null) {
							list.addAll(result.getList("show_data",
									PathMap.class));
							adapter.notifyDataSetChanged();
						}
						// A missing page object sets total and current to 0, which stops bottom
						// loading until a refresh returns page data.
						if (result.get("page") != null) {
							PathMap resultMap = result.getPathMap("page");
							total = resultMap.getInt("total");
							current = resultMap.getInt("current");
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
						listview_order.onRefreshComplete();
						// A failure stops the indicator and shows the message. The next bottom load
						// asks again for the page after the last one loaded.
						Toast.makeText(OrderListSellerActivity.this, result.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void findView() {
		preferences = Common
				.getSharedPreferences(getApplicationContext());

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我的订单");

		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);

		listview_order = (PullToRefreshListView) findViewById(R.id.listview_order);
		ListView ListView_order = listview_order.getRefreshableView();
		adapter = new OrderAdapter(this, list);
		ListView_order.setAdapter(adapter);
		// 下拉刷新
		listview_order
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page = 1;
						list.clear();
						adapter.notifyDataSetChanged();
						getOrderList();
					}
				});
		// 滑动底部加载
		listview_order
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// With current 2 and total 5, page becomes 3. Once current reaches total,
						// nothing more is asked.
						if (current < total) {
							page = current + 1;
							getOrderList();
						}
					}
				});
		// 监听点击事件
		ListView_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row is taken by the id the adapter reports for the position. Its identity
				// goes to the detail screen as the order_id extra, with request code 0.
				startActivityForResult(
						new Intent(OrderListSellerActivity.this,
								OrderDetailSellerActivity.class).putExtra(
								"order_id",
								list.get((int) parent.getAdapter()
										.getItemId(position)).getString(
										"identity")), 0);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			// Only result code 1 from that screen reloads, and the list then starts over at page
			// 1.
			if (resultCode == 1) {
				page = 1;
				list.clear();
				adapter.notifyDataSetChanged();
				getOrderList();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			this.onBackPressed();
			break;
		}

	}

}
