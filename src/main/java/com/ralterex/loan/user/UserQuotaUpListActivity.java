/*
 * Lists the quota-upgrade classes from the server in a pull-to-refresh list. A pull clears the
 * list and fetches it again. Tapping a row opens the detail screen with that row's identity under
 * request code 0, and a return with result code 1 triggers the same clear and reload.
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
import com.ralterex.loan.adapter.UserQuotaAdapter;
import com.ralterex.loan.util.Common;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class UserQuotaUpListActivity extends LockActivity implements View.OnClickListener{

	private TextView tv_title;
	private ImageView img_back;
	private PullToRefreshListView listview_quota;
	private List<PathMap> list = new ArrayList<PathMap>();
	private UserQuotaAdapter adapter;
	private HttpKit httpKit_quota = HttpKit.create();
	private SharedPreferences preferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_quota_list);
		findView();
		getQuotaList();
	}
	
	//获取数据
	private void getQuotaList() {
		PathMap param = new PathMap();
	    param.put("token",  preferences.getString("_USER_TOKEN", ""));
	    httpKit_quota.get(this, "/System/SetUpgrade/getUpgradeClass/alt/json", param, new HttpPathMapResp() {
			
			@Override
			public void success(PathMap result) {
				// Ends the refresh animation on both success and failure, so the list never stays
				// in the refreshing state.
				listview_quota.onRefreshComplete();
				// A missing show_data leaves the list as it is, which is empty after a refresh.
				if(result.get("show_data")!=null){
					list.addAll(result.getList("show_data", PathMap.class));
					adapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void fail(HttpError result) {
				listview_quota.onRefreshComplete();
				Toast.makeText(UserQuotaUpListActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	
	}

	//获取控件
	private void findView(){
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_title.setText("额度提升项");
		img_back=(ImageView)findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		listview_quota=(PullToRefreshListView)findViewById(R.id.listview_quota);
		
		ListView listview=listview_quota.getRefreshableView();
		adapter=new UserQuotaAdapter(this, list);
		listview.setAdapter(adapter);
		
		listview_quota.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				// Clearing before the fetch stops the appended response from duplicating the
				// existing rows.
				list.clear();
				adapter.notifyDataSetChanged();
				
				getQuotaList();
			}
			
			
		});
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				startActivityForResult(new Intent(UserQuotaUpListActivity.this, UserQuotaUpDetailActivity.class)
				.putExtra("identity", list.get(position-1).getString("identity")),0);
			
				
			}
		});
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when the detail screen reports a successful save through result code 1.
		if(requestCode==0&&resultCode==1){
			list.clear();
			adapter.notifyDataSetChanged();
			getQuotaList();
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
