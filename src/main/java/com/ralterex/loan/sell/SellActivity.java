/*
 * Shows a paged pull-to-refresh list of sale entries, fetched without a token. onCreate builds the
 * list and loads page 1. Each answer appends its show_data rows and updates the current and total
 * page numbers, which decide whether the last visible row triggers another load. Pull-down clears
 * the rows and starts again at page 1, and a request counter lets only the newest request's answer
 * count. Tapping a row opens the web detail screen through the parent activity.
 */
package com.ralterex.loan.sell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app1580.activity.BaseActivity;
import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.R;
import com.ralterex.loan.adapter.SellAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SellActivity extends BaseActivity {
	private TextView tv_title;

	private PullToRefreshListView listview_sell;
	private List<PathMap> list = new ArrayList<PathMap>();
	private SellAdapter adapter;
	private HttpKit httpKit_sell = HttpKit.create();

	private int page = 1;
	private int page_size = 10;
	private int total = 0;
	private int current = 0;
	private int request = 0;// the latest request; an older one's answer is dropped

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_sell);
		this.findView();
		this.getSellList();
	}

	private void getSellList() {
		// Each call bumps request, and answers whose asked number no longer matches are ignored.
		// This way a page asked for before a pull-down cannot append to the cleared list.
		final int asked = ++request;
		PathMap paramMap = new PathMap();
		paramMap.put("page", page);
		paramMap.put("page_size", page_size);
		paramMap.put("alt", "json");
		httpKit_sell.get(this, "/ShoppingMall/MerchantJoinManage/index",
				paramMap, new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						if (asked != request) {
							return;
						}
						listview_sell.onRefreshComplete();
						if (result.get("show_data") != null) {
							list.addAll(result.getList("show_data",
									PathMap.class));
							adapter.notifyDataSetChanged();
						}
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
						listview_sell.onRefreshComplete();
						// On failure page steps back by one, or stays at 1. The bottom listener
						// recomputes page from current before its next request.
						if (page != 1) {
							page--;
						} else {
							page = 1;
						}
					}
				});
	}

	private void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("卖场");

		listview_sell = (PullToRefreshListView) findViewById(R.id.listview_sell);
		ListView mListView = listview_sell.getRefreshableView();
		adapter = new SellAdapter(this, list);
		mListView.setAdapter(adapter);
		// 下拉刷新
		listview_sell
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page = 1;
						list.clear();
						adapter.notifyDataSetChanged();
						getSellList();
					}
				});
		// 滑动底部加载
		listview_sell
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// current < total, both from the last page object, is the only test for
						// another page. Missing page data sets both to 0 and stops loading.
						if (current < total) {
							page = current + 1;
							getSellList();
						}
					}
				});
		// 监听点击事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The detail screen is started from the parent activity, so its result goes to the
				// parent's onActivityResult; this class defines none. The row is found by the id
				// the adapter reports for the position, and its identity is passed on.
				getParent().startActivityForResult(
						new Intent(SellActivity.this,
								SellDetailWebActivity.class) .putExtra(
								"identity",
								list.get((int) parent.getAdapter()
										.getItemId(position)).getString(
										"identity")), 0);
			}
		});
	}

}
