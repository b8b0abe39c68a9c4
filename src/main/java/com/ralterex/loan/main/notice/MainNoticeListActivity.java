/*
 * Shows notices as a paged pull-to-refresh list and opens a notice's page when a row is tapped.
 * onCreate wires the views and loads page 1; pull-down clears and reloads, and reaching the last
 * row requests page current + 1 while current is below total. Each request takes a new number in
 * request, and replies that are no longer the latest are ignored. If the opened notice screen
 * returns result 1, this screen returns 1 to its own caller and closes.
 */
package com.ralterex.loan.main.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.adapter.MainNoticeAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MainNoticeListActivity extends LockActivity implements
		View.OnClickListener {
	private TextView tv_title;
	private ImageView img_back;
	private List<PathMap> list = new ArrayList<PathMap>();
	private PullToRefreshListView listview_product;
	private MainNoticeAdapter adapter;
	private HttpKit httpKit_notice = HttpKit.create();
	private int page = 1;
	private int page_size = 10;
	private int total = 0;
	private int current = 0;
	private int request = 0;// the latest request; an older one's answer is dropped

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product);
		findView();
		// Must follow findView, since the reply callbacks use listview_product and adapter.
		getNoticeList();
	}

	/**
	 * 获取通知列表
	 */
	private void getNoticeList() {
		final int asked = ++request;
		PathMap map = new PathMap();
		map.put("page", page);
		map.put("page_size", page_size);
		map.put("alt", "json");
		httpKit_notice.get(this, "/Client/Inform/index", map,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						// A reply overtaken by a newer request, such as one sent before a
						// pull-down refresh, is dropped so its rows are not added to the cleared
						// list.
						if (asked != request) {
							return;
						}
						listview_product.onRefreshComplete();
						// Here show_data is itself the list of rows; they are appended to list.
						if (result.get("show_data") != null) {
							list.addAll(result.getList("show_data",
									PathMap.class));
							adapter.notifyDataSetChanged();
						}
						// With no page block, total and current become 0, so the last-row listener
						// stops asking for more.
						if (result.get("page") != null) {
							PathMap page = result.getPathMap("page");
							total = page.getInt("total");
							current = page.getInt("current");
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
						listview_product.onRefreshComplete();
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
		tv_title.setText("通知");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		
		listview_product = (PullToRefreshListView) findViewById(R.id.listview_product);
		ListView listview = listview_product.getRefreshableView();
		adapter = new MainNoticeAdapter(this, list);
		listview.setAdapter(adapter);
		listview_product
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						page = 1;
						list.clear();
						adapter.notifyDataSetChanged();
						getNoticeList();
					}
				});
		listview_product.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Example: current 1 and total 3 request page 2. current only changes on success,
				// so repeats during a load ask for the same page, and only the newest reply is
				// kept.
				if (current < total) {
					page = current + 1;
					getNoticeList();
				}
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The index into list is the adapter's item id for the clicked position, so this
				// relies on that id matching the row's place in list. The notice's title and id go
				// to MainNoticeWebActivity under title and identity.
				Bundle bundle = new Bundle();
				bundle.putString(
						"title",
						list.get((int) parent.getAdapter()
								.getItemId(position)).getString("title"));
				bundle.putString(
						"identity",
						list.get((int) parent.getAdapter()
								.getItemId(position)).getString("id"));
				startActivityForResult(
						new Intent(MainNoticeListActivity.this,
								MainNoticeWebActivity.class).putExtras(bundle),
						0);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the notice page; its result 1 is passed on upward and this screen
		// closes as well.
		if (requestCode == 0 && resultCode == 1) {
			setResult(1);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}
}
