/*
 * Shows the repayment records of one loan in a pull-to-refresh list. The loan identity comes from
 * the Intent; getRepayList fetches the records and adds them to the list that the BillAdapter
 * displays. A pull clears the list and fetches it again, so the records are not duplicated.
 */
package com.ralterex.loan.repay;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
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
import com.ralterex.loan.adapter.BillAdapter;
import com.ralterex.loan.util.Common;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RepayHistoryListActivity extends LockActivity implements
		View.OnClickListener {
	private TextView tv_title;
	private ImageView img_back;
	private PullToRefreshListView listview_repay;
	private BillAdapter adapter;
	private SharedPreferences preferences;
	/**
	 * Shared with the adapter, which reads this list; change it only together with
	 * notifyDataSetChanged.
	 */
	private List<PathMap> list = new ArrayList<PathMap>();
	private HttpKit httpKit_repay = HttpKit.create();
	private String identity = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repay);
		findView();
		getRepayList();
	};

	/**
	 * Adds the fetched records to the list instead of replacing them; the initial load and each
	 * refresh start from an empty list. onRefreshComplete is called on success and on failure, so
	 * the pull indicator always stops.
	 */
	private void getRepayList() {
		PathMap map = new PathMap();
		map.put("token", preferences.getString("_USER_TOKEN", ""));
		map.put("identity", identity);
		map.put("alt", "json");
		httpKit_repay.get(RepayHistoryListActivity.this,
				"/ShoppingMall/Giveback/GetBackRecordList/", map,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						listview_repay.onRefreshComplete();
						if (result.get("show_data") != null) {
							list.addAll(result.getList("show_data",PathMap.class));
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void fail(HttpError result) {
						listview_repay.onRefreshComplete();
						Toast.makeText(RepayHistoryListActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}

				});

	}

	private void findView() {
		this.identity = this.getIntent().getStringExtra("identity");
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("还款历史");

		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);

		listview_repay = (PullToRefreshListView) findViewById(R.id.listview_repay);
		ListView listview = listview_repay.getRefreshableView();
		adapter = new BillAdapter(this, list);
		listview.setAdapter(adapter);
		// 刷新监听
		listview_repay.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Clearing before the fetch keeps the appended results from piling up, and the
				// notify call makes the list empty while the request runs.
				list.clear();
				adapter.notifyDataSetChanged();
				getRepayList();
			}
		});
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
