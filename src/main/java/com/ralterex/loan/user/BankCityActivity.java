/*
 * Lets the user pick a province and then one of its cities, and returns both names to the caller.
 * getCityList loads the province tree once, and each province entry gets a top-level name copied
 * from its attributes map. Picking a province refills the city list from that province's city
 * entries in the same way. Picking a city sends the two names back with result code 2 and closes
 * the screen.
 */
package com.ralterex.loan.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app1580.activity.BaseActivity;
import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.R;
import com.ralterex.loan.adapter.PopwindowAdapter;

import java.util.ArrayList;
import java.util.List;

public class BankCityActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tv_title;
	private ImageView img_back;

	private ListView lv_province;
	private ListView lv_city;
	private PopwindowAdapter popwindowAdapter_province;
	private PopwindowAdapter popwindowAdapter_city;
	private List<PathMap> list_province = new ArrayList<PathMap>();
	/**
	 * Name of the province last tapped; it is sent back together with the chosen city.
	 */
	private String provinceName = "";
	private List<PathMap> list_city = new ArrayList<PathMap>();
	private String cityName = "";

	private HttpKit httpKit = HttpKit.create();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_city);
		this.findView();
		this.getCityList();
	}

	private void findView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("城市选择");

		lv_province = (ListView) findViewById(R.id.lv_province);
		popwindowAdapter_province = new PopwindowAdapter(this, list_province);
		lv_province.setAdapter(popwindowAdapter_province);

		lv_city = (ListView) findViewById(R.id.lv_city);
		popwindowAdapter_city = new PopwindowAdapter(this, list_city);
		lv_city.setAdapter(popwindowAdapter_city);

		// 省
		lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				provinceName = list_province.get(position).getString("name");
				// The city list is emptied first, so tapping another province replaces the cities
				// instead of adding to them.
				list_city.clear();
				popwindowAdapter_city.notifyDataSetChanged();
				list_city.addAll(list_province.get(position).getList("city",
						PathMap.class));
				// Each city's display name sits inside its attributes map. It is copied to a
				// top-level name key, which the city click reads back.
				for (int i = 0; i < list_city.size(); i++) {
					list_city.get(i).put("name",
							list_city.get(i).getPathMap("attributes").getString("name"));
				}
				popwindowAdapter_city.notifyDataSetChanged();
			}
		});

		// 市
		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Cities exist only after a province was picked, so provinceName is already set
				// here.
				cityName = list_city.get(position).getString("name");
				Bundle b = new Bundle();
				b.putString("province", provinceName);//省
				b.putString("city", cityName); // 市
				// The caller gets result code 2 with the launching intent itself, now carrying the
				// province and city extras.
				BankCityActivity.this.setResult(2,
						getIntent().putExtras(b));
				BankCityActivity.this.finish();
			}
		});
	}

	private void getCityList() {
		
		// The json format is part of the path, so no parameter map is passed.
		httpKit.get(this, "/ShoppingMall/BlankExpend/getCity/alt/json", null,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						Log.v("success", result.toString());
						// Provinces are read from show_data.province. If the request fails, both
						// lists stay empty, because fail does nothing.
						list_province.addAll(result.getPathMap("show_data")
								.getList("province", PathMap.class));
						for (int i = 0; i < list_province.size(); i++) {
							list_province.get(i).put("name",
									list_province.get(i).getPathMap("attributes").getString("name"));
						}
						popwindowAdapter_province.notifyDataSetChanged();
					}

					@Override
					public void fail(HttpError result) {

					}
				});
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
