/*
 * Shows the repayment orders for the stored user token as a paged pull-to-refresh list. onCreate
 * wires the views and reads the preferences, then asks for page 1. Each answer appends its
 * show_data rows to list and records the server's current and total page numbers. Pull-down, a
 * result code of 1 from the detail screen, and reaching the last row all go back through
 * getRepayList; the first two clear list and reset page to 1 first. A request counter shared by
 * all these paths lets only the newest request's answer touch the list.
 */
package com.ralterex.loan.repay;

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
import com.ralterex.loan.adapter.RepayAdapter;
import com.ralterex.loan.util.Common;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款订单列表
 * 
 */
public class RepayListActivity extends LockActivity implements
		View.OnClickListener {
	private SharedPreferences preferences;

	private TextView tv_title;
	private ImageView img_back;

	private PullToRefreshListView listview_repay;
	private List<PathMap> list = new ArrayList<PathMap>();
	private RepayAdapter adapter;
	private HttpKit httpKit_repay = HttpKit.create();

	/**
	 * Page number sent with the next request. It is reset to 1 on refresh and set to current + 1
	 * when the bottom is reached.
	 */
	private int page = 1;
	private int page_size = 10;
	/**
	 * total and current come from the last answer's page object. current < total is the only test
	 * that allows another page, so 0 and 0 stop paging.
	 */
	private int total = 0;
	private int current = 0;
	private int request = 0;// the latest request; an older one's answer is dropped

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_repay);
		// findView must run first: it sets preferences, which getRepayList reads for the token.
		this.findView();
		this.getRepayList();
	}

	private void getRepayList() {
		// Taking a new number here marks every earlier request as outdated. For example, a page 2
		// load gets 2, then a pull-down gets 3. The page 2 answer arrives with asked 2 and is
		// ignored, so it cannot append rows to the list that was just cleared.
		final int asked = ++request;
		PathMap paramMap = new PathMap();
		// An empty string is sent as the token when none is stored.
		paramMap.put("token", preferences.getString("_USER_TOKEN", ""));
		paramMap.put("page", page);
		paramMap.put("page_size", page_size);
		paramMap.put("alt", "json");
		httpKit_repay.get(this, "/ShoppingMall/Giveback/getBackList", paramMap,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						if (asked != request) {
							return;
						}
						// Only the latest request stops the refresh indicator; dropped answers
						// leave that to it.
						listview_repay.onRefreshComplete();
						if (result.get("show_data") != null) {
							list.addAll(result.getList("show_data",
									PathMap.class));
							adapter.notifyDataSetChanged();
						}
						// Without a page object both counters fall to 0, so the bottom listener
						// asks for nothing more until a refresh brings page data back.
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
						listview_repay.onRefreshComplete();
						Toast.makeText(RepayListActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void findView() {
		preferences = Common
				.getSharedPreferences(getApplicationContext());

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("还款");

		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);

		listview_repay = (PullToRefreshListView) findViewById(R.id.listview_repay);
		ListView ListView_repay = listview_repay.getRefreshableView();
		adapter = new RepayAdapter(this, list);
		ListView_repay.setAdapter(adapter);
		// 下拉刷新
		listview_repay
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page = 1;
						list.clear();
						adapter.notifyDataSetChanged();
						getRepayList();
					}
				});
		// 滑动底部加载
		listview_repay
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// More pages are requested only while the server reports current < total.
						// The page after the last one loaded is asked for again while it is pending.
						if (current < total) {
							page = current + 1;
							getRepayList();
						}
					}
				});
		// 监听点击事件
		ListView_repay.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row is looked up by the id the adapter reports for the clicked position, not
				// by the position itself. Its identity is handed to the detail screen with request
				// code 0, which onActivityResult checks.
				startActivityForResult(
						new Intent(RepayListActivity.this,
								RepayDetailActivity.class).putExtra(
								"identity",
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
			// Result code 1 from the detail screen reloads from page 1; any other code leaves the
			// list as it is.
			if (resultCode == 1) {
				page = 1;
				list.clear();
				adapter.notifyDataSetChanged();
				getRepayList();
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
