/*
 * Shows a paged bill list filtered by one of four tabs. A tab click or pull-to-refresh resets to
 * page 1, clears the list and fetches again. Reaching the last visible item fetches the next page
 * while current is below total. Each fetch sends the shared type filter, page and page_size in a
 * GET request, then appends the returned show_data rows to the list the adapter reads. The request
 * counter marks each fetch, so only the latest answer updates the list, the paging counters or the
 * error toast.
 */
package com.ralterex.loan.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import com.ralterex.loan.adapter.BillAdapter;
import com.ralterex.loan.util.Common;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BillListActivity extends LockActivity implements View.OnClickListener{

	private List<PathMap> list=new ArrayList<PathMap>();//保存账单信息
	private TextView tv_bill_all,tv_bill_consume,tv_bill_withdrawals,tv_bill_repay,tv_title;
	private ImageView img_back;
	private PullToRefreshListView listview_bill;
	private BillAdapter adapter;
	private SharedPreferences preferences;
	private HttpKit httpKit_bill=HttpKit.create();//网络请求
	
	private int page=1;  		//当前页
	private int page_size=10;   //每页条数
	private int total=0;		//总条数
	private int current=0;   	//当前数
	private int request=0;   	// the latest request; an older one's answer is dropped
	private String type="";		//标记
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill);
		findView();
	}
	
	private void getBillList(final String type){
		// Taking a fresh number here makes callbacks of earlier fetches see a mismatch and drop
		// their answer, e.g. a page for the previous tab that arrives after a tab switch.
		final int asked = ++request;
		PathMap pathMap = new PathMap();
		pathMap.put("token", preferences.getString("_USER_TOKEN",""));
		pathMap.put("page", page);
		pathMap.put("page_size", page_size);
		pathMap.put("alt", "json");
		pathMap.put("pay_type", type);
		httpKit_bill.get(BillListActivity.this, "/ShoppingMall/Expend/getindex", pathMap, new HttpPathMapResp() {
			
			@Override
			public void success(PathMap result) {
				if(asked!=request){
					return;
				}
				// Stops the spinner for both refresh and load-more fetches, since both go through
				// this method.
				listview_bill.onRefreshComplete();
				if(result.get("show_data")!=null){
					// Rows are appended, not replaced, so callers that start over must clear the
					// list first.
					list.addAll(result.getList("show_data", PathMap.class));
					adapter.notifyDataSetChanged();
				}
				// Paging counts come from the server; without a page object both fall to 0, so the
				// load-more listener stops asking for more.
				if(result.get("page")!=null){
					PathMap page=result.getPathMap("page");
					total=page.getInt("total");
					current=page.getInt("current");
				}else{
					total=0;
					current=0;
				}
				
			}

			@Override
			public void fail(HttpError result) {
				if(asked!=request){
					return;
				}
				listview_bill.onRefreshComplete();
				Toast.makeText(BillListActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
				// Undo the load-more step so the same page is asked for again. Page 1 is
				// never decremented, so it stays at least 1.
				if(page!=1){
					page--;
				}else{
					page=1;
				}
			}
		});
	}
	
	
	
	private void findView(){
		// Must be set before changeBtn triggers the first fetch, which reads the user token from
		// these preferences.
		preferences=Common.getSharedPreferences(getApplicationContext());
		tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title.setText("我的账单");
		img_back=(ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		tv_bill_all=(TextView) findViewById(R.id.tv_bill_all);
		tv_bill_all.setOnClickListener(this);
		tv_bill_consume=(TextView) findViewById(R.id.tv_bill_consume);
		tv_bill_consume.setOnClickListener(this);
		tv_bill_withdrawals=(TextView) findViewById(R.id.tv_bill_withdrawals);
		tv_bill_withdrawals.setOnClickListener(this);
		tv_bill_repay=(TextView) findViewById(R.id.tv_bill_repay);
		tv_bill_repay.setOnClickListener(this);
		
		listview_bill =(PullToRefreshListView)findViewById(R.id.listview_bill);
		ListView listview = listview_bill.getRefreshableView();
		adapter = new BillAdapter(BillListActivity.this, list);
		listview.setAdapter(adapter);
				// 刷新事件
				listview_bill  .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						// 刷新重新设置页数为 1
						page = 1;
						// Clearing before the fetch matters because success appends; otherwise
						// page 1 would be added after the old rows.
						list.clear();
						adapter.notifyDataSetChanged();
						getBillList(type);
					}
				});
				// 滑动到底事件
				listview_bill .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// The next page follows the server's current value, not the local page
						// field: current 2 with total 5 asks for page 3, and once current reaches
						// total nothing more loads.
						if(current<total){
							page=current+1;
							getBillList(type);
						}
					}
				});
				 listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					}
				});
		// Selects the all tab, which also makes the first fetch; the adapter above must already
		// exist because changeBtn clears the list and notifies it.
		changeBtn(1);
	}
	
	/**
	 * 更改按钮
	 * @param tab
	 */
	private void changeBtn(int tab){
		// Every tab is reset to the plain color before the chosen one is highlighted; an unknown
		// tab number leaves all four plain and keeps the previous type.
		tv_bill_all.setTextColor(Color.parseColor("#4C4D49"));
		tv_bill_consume.setTextColor(Color.parseColor("#4C4D49"));
		tv_bill_withdrawals.setTextColor(Color.parseColor("#4C4D49"));
		tv_bill_repay.setTextColor(Color.parseColor("#4C4D49"));
		switch (tab) {
		case 1:
			tv_bill_all.setTextColor(Color.parseColor("#005BAC"));
			type="";
			break;
		case 2:
			tv_bill_consume.setTextColor(Color.parseColor("#005BAC"));
			type="expense";
			break;
		case 3:
			tv_bill_withdrawals.setTextColor(Color.parseColor("#005BAC"));
			type="cash";
			break;
		case 4:
			tv_bill_repay.setTextColor(Color.parseColor("#005BAC"));
			type="giveback";
			break;
		default:
			break;
		}
		// Changing the filter restarts paging from page 1 with an empty list, so rows of different
		// filters never mix.
		page=1;
		list.clear();
		adapter.notifyDataSetChanged();
		getBillList(type);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child started with request code 0 that answers 1 makes this screen also return 1 and
		// close.
		if(requestCode==0 && resultCode==1){
			setResult(1);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bill_all:
			changeBtn(1);
			break;
		case R.id.tv_bill_consume:
			changeBtn(2);
			break;
		case R.id.tv_bill_withdrawals:
			changeBtn(3);
			break;
		case R.id.tv_bill_repay:
			changeBtn(4);
			break;
		case R.id.img_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}
}
