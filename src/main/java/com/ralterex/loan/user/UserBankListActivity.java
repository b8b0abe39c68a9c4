/*
 * Lists the banks offered by the server in a pull-to-refresh list and returns the tapped bank's
 * name and identity to the caller. getBankList fetches the whole list in one unpaged request and
 * appends it to list. A pull clears list and notifies the adapter first, so rows are not doubled.
 * Picking a row puts the bank extras on the calling intent, sets result code 1 and finishes.
 */
package com.ralterex.loan.user;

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
import com.ralterex.loan.adapter.BankAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class UserBankListActivity extends LockActivity implements View.OnClickListener {
	private ImageView img_back;
	private TextView tv_title;
	private PullToRefreshListView listview_product;
	private BankAdapter adapter;
	/**
	 * Shared with the adapter, so each change is followed by notifyDataSetChanged.
	 */
	private List<PathMap> list = new ArrayList<PathMap>();
	private HttpKit httpKit_bank = HttpKit.create();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product);
		findView();
		getBankList();
	}

	private void getBankList() {
		PathMap map = new PathMap();
		// The only parameter is the response format; no token or page is sent.
		map.put("alt", "json");
		httpKit_bank.get(this, "/System/Blank/selectBlank", map, new HttpPathMapResp() {

			@Override
			public void success(PathMap result) {
				// Called in both callbacks so the pull indicator stops whether the request
				// succeeds or fails.
				listview_product.onRefreshComplete();
				if (result.get("show_data") != null) {
					// Appends the rows; without the clear in onRefresh, a second load would list
					// every bank twice.
					list.addAll(result.getList("show_data", PathMap.class));
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void fail(HttpError result) {
				listview_product.onRefreshComplete();
				Toast.makeText(UserBankListActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("银行");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		listview_product = (PullToRefreshListView) findViewById(R.id.listview_product);
		ListView listview = listview_product.getRefreshableView();
		adapter = new BankAdapter(this, list);
		listview.setAdapter(adapter);
		listview_product.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				list.clear();
				adapter.notifyDataSetChanged();
				getBankList();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The row's blankname goes back under bankname, and its identity field goes back
				// under the bankid key.
				bundle.putString("bankname", list.get((int) parent.getAdapter().getItemId(position)).getString("blankname"));
				bundle.putString("bankid", list.get((int) parent.getAdapter().getItemId(position)).getString("identity"));
				setResult(1, getIntent().putExtras(bundle));
				finish();
			}
		});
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
