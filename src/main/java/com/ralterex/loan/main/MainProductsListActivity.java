/*
 * Shows a paged product list with pull-to-refresh and load-more, and opens a product's detail page
 * when a row is tapped. getProductsList asks for the page held in page; a successful answer
 * appends its rows and records current and total, which the last-item listener uses to choose the
 * next page. request numbers each call so that only the latest call's answer is applied.
 */
package com.ralterex.loan.main;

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
import com.ralterex.loan.adapter.MainProductsAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MainProductsListActivity extends LockActivity implements
		View.OnClickListener {

	private TextView tv_title;
	private ImageView img_back;

	private List<PathMap> list = new ArrayList<PathMap>();
	private HttpKit httpKit_products = HttpKit.create();
	private MainProductsAdapter adapter;
	private PullToRefreshListView listview_product;

	/**
	 * The next page number to request. A refresh resets it to 1, and a failed request moves it
	 * back by one.
	 */
	private int page = 1;
	private int page_size = 10;
	/**
	 * Both stay 0 until a page answer arrives, so load-more does nothing before the first success.
	 */
	private int total = 0;
	private int current = 0;
	private int request = 0;// the latest request; an older one's answer is dropped

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product);
		findView();
		getProductsList();
	}

	private void getProductsList() {
		// For example, if a refresh starts while page 3 is loading, request moves from 1 to 2, and
		// the page-3 answer, carrying asked 1, is dropped in both callbacks.
		final int asked = ++request;
		PathMap params = new PathMap();
		params.put("page", page);
		params.put("page_size", page_size);
		params.put("alt", "json");
		httpKit_products.get(this, "/Product/Product/index", params,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						if (asked != request) {
							return;
						}
						listview_product.onRefreshComplete();
						if (result.get("show_data") != null) {
							// Rows are appended, so page 1 starts from an empty list only because
							// refresh clears it first.
							list.addAll(result.getList("show_data", PathMap.class));
							adapter.notifyDataSetChanged();
						}
						if (result.get("page") != null) {
							PathMap page_map = result.getPathMap("page");
							total = page_map.getInt("total");
							current = page_map.getInt("current");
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
						// Rolls page back by one, never below 1. For example, a failed page 3
						// leaves page at 2.
						if (page != 1) {
							page = page - 1;
						} else {
							page = 1;
						}
					}
				});
	}

	private void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("产品");

		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);

		listview_product = (PullToRefreshListView) findViewById(R.id.listview_product);
		ListView listview = listview_product.getRefreshableView();
		adapter = new MainProductsAdapter(MainProductsListActivity.this, list);
		listview.setAdapter(adapter);

		listview_product.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The list is cleared and the adapter told before the request, so the old rows do
				// not remain under the new page 1.
				page = 1;
				list.clear();
				adapter.notifyDataSetChanged();
				getProductsList();
			}
		});

		listview_product.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// For example, current 2 and total 5 requests page 3. When current equals total,
				// nothing is requested.
				if (current < total) {
					page = current + 1;
					getProductsList();
				}
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bundle bundle = new Bundle();
				// The adapter's item id is used as the index into list.
				bundle.putString("identity", list.get(
						(int) parent.getAdapter()
								.getItemId(position)).getString("id"));
				bundle.putString("title", list.get(
						(int) parent.getAdapter()
								.getItemId(position)).getString("title"));
				startActivityForResult(new Intent(
						MainProductsListActivity.this,
						MainProductsDetailWebActivity.class).putExtras(bundle),
						0);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When a detail page returns result 1 for request 0, the same result is passed up and this
		// screen closes too.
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
