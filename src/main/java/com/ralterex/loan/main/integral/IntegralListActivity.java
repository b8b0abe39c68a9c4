/*
 * Shows the user's points records as a paged pull-to-refresh list filtered by three buttons.
 * findView wires the views and ends by selecting the first filter, which makes the first load.
 * Pull-down reloads page 1, and reaching the last row asks for page current + 1 while current is
 * below total. getIntegralList appends each reply's rows to the list the adapter shows and stores
 * total and current. Each request takes a new number in request, and a reply that is no longer the
 * latest is ignored.
 */
package com.ralterex.loan.main.integral;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.adapter.IntegralAdapter;
import com.ralterex.loan.util.Common;
import com.ralterex.loan.util.SquareRelativeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class IntegralListActivity extends LockActivity implements
		View.OnClickListener {
	private SharedPreferences preferences;
	private TextView tv_title;
	private ImageView img_back;
	private PullToRefreshListView listview_integral;
	private IntegralAdapter adapter;
	private List<PathMap> list = new ArrayList<PathMap>();
	private SquareRelativeLayout rlin_integral_1, rlin_integral_2,
			rlin_integral_3;
	private int page = 1;
	private int page_size = 10;
	/**
	 * Empty means no integral_type parameter is sent; buttons 2 and 3 set it to C and A.
	 */
	private String integral_type = "";
	private HttpKit httpKit_integral = HttpKit.create();
	/**
	 * Paging state from the last successful reply; both start at 0, so the last-row listener asks
	 * for nothing until a reply has arrived.
	 */
	private int total = 0;
	private int current = 0;
	private int request = 0;// the latest request; an older one's answer is dropped

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral_xml);
		findView();

	}

	/**
	 * 获取积分轨迹
	 */
	private void getIntegralList() {
		// Example: tapping filter 2 then filter 3 makes requests 2 and 3. When reply 2 arrives,
		// asked is 2 but request is 3, so it is dropped and the old filter's rows never reach the
		// cleared list.
		final int asked = ++request;
		PathMap map = new PathMap();
		map.put("page", page);
		map.put("page_size", page_size);
		map.put("alt", "json");
		if (!integral_type.equals("")) {
			map.put("integral_type", integral_type);
		}
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		httpKit_integral.get(this, "/Integrate/Integrate/userindex", map,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						if (asked != request) {
							return;
						}
						listview_integral.onRefreshComplete();
						// Rows are appended, not replaced, so every caller that starts over clears
						// list first.
						if (result.getPathMap("show_data").get("list") != null) {
							list.addAll(result.getPathMap("show_data").getList(
									"list", PathMap.class));
							adapter.notifyDataSetChanged();
						}
						if (result.get("page") != null) {
							PathMap page = result.getPathMap("page");
							total = page.getInt("total");
							current = page.getInt("current");
						} else {
							// Without a page block both become 0, and 0 < 0 stops further loading
							// from the last-row listener.
							total = 0;
							current = 0;
						}
					}

					@Override
					public void fail(HttpError result) {
						if (asked != request) {
							return;
						}
						listview_integral.onRefreshComplete();
						if (page != 1) {
							page--;
						} else {
							page = 1;
						}
					}
				});
	}

	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("积分记录");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		rlin_integral_1 = (SquareRelativeLayout) findViewById(R.id.rlin_integral_1);
		rlin_integral_1.setOnClickListener(this);
		rlin_integral_2 = (SquareRelativeLayout) findViewById(R.id.rlin_integral_2);
		rlin_integral_2.setOnClickListener(this);
		rlin_integral_3 = (SquareRelativeLayout) findViewById(R.id.rlin_integral_3);
		rlin_integral_3.setOnClickListener(this);

		listview_integral = (PullToRefreshListView) findViewById(R.id.listview_integral);
		ListView listview = listview_integral.getRefreshableView();
		// The adapter reads this same list, so changing list and then calling notifyDataSetChanged
		// is how the screen is updated.
		adapter = new IntegralAdapter(this, list);
		listview.setAdapter(adapter);
		listview_integral
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						page = 1;
						list.clear();
						adapter.notifyDataSetChanged();
						getIntegralList();
					}
				});
		listview_integral.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Example: current 2 and total 5 request page 3. current only changes on success,
				// so repeated triggers during a load ask for page 3 again, and only the newest
				// reply is appended.
				if (current < total) {
					page = current + 1;
					getIntegralList();
				}
			}
		});
		// Comes after the adapter is set, since selectedBtn notifies it; onCreate makes no load of
		// its own, so this is the first one.
		selectedBtn(1);
	}

	/**
	 * 积分筛选按钮状态改变
	 */
	private void selectedBtn(int type) {
		// All three are reset first so that only the chosen one shows as checked; a type other
		// than 1 to 3 leaves all unchecked and keeps the old filter.
		rlin_integral_1
				.setBackgroundResource(R.drawable.icon_integral_unchecked_1);
		rlin_integral_2
				.setBackgroundResource(R.drawable.icon_integral_unchecked_2);
		rlin_integral_3
				.setBackgroundResource(R.drawable.icon_integral_unchecked_3);
		switch (type) {
		case 1:
			rlin_integral_1
					.setBackgroundResource(R.drawable.icon_integral_checked_1);
			integral_type = "";
			break;
		case 2:
			rlin_integral_2
					.setBackgroundResource(R.drawable.icon_integral_checked_2);
			integral_type = "C";
			break;
		case 3:
			rlin_integral_3
					.setBackgroundResource(R.drawable.icon_integral_checked_3);
			integral_type = "A";
			break;
		default:
			break;
		}
		// Any selection, even of the filter already chosen, empties the list and reloads from page
		// 1.
		list.clear();
		adapter.notifyDataSetChanged();
		page = 1;
		getIntegralList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlin_integral_1:
			selectedBtn(1);
			break;
		case R.id.rlin_integral_2:
			selectedBtn(2);
			break;
		case R.id.rlin_integral_3:
			selectedBtn(3);
			break;
		case R.id.img_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}
}
