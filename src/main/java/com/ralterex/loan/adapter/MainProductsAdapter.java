/*
 * Binds a list of product records, as PathMap rows, to item_products list items, reusing recycled
 * views through a Holder kept in each view's tag. Each row shows a thumbnail fetched through
 * ImageUtil.ICON_CACHE by its full URL, the title and the ed value. The caller's list is used
 * directly as the data source.
 */
package com.ralterex.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app1580.kits.Apps;
import com.app1580.util.PathMap;
import com.ralterex.loan.R;
import com.ralterex.loan.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class MainProductsAdapter extends BaseAdapter{
	private LayoutInflater inflater; // 加载布局

	private List<PathMap> list = new ArrayList<PathMap>();
	
	/**
	 * Reassigned on every getView call; each row's own holder is stored in its view tag.
	 */
	private Holder holder = null;
	
	public MainProductsAdapter(Context context,List<PathMap> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow a record if the list changes order.
		return position;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_products, null);
			
			holder.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
			holder.tv_products_type = (TextView) convertView.findViewById(R.id.tv_products_type);
			holder.tv_product_price = (TextView) convertView.findViewById(R.id.tv_product_price);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// The thumbnail is requested only when thumb is non-empty. The view is tagged with the
		// same full URL that is passed to the cache; otherwise a reused view is cleared.
		if (!list.get(position).getString("thumb").equals("")) {
			holder.img_logo.setTag(Apps.imageUrl() + list.get(position).getString("thumb"));
			
			ImageUtil.ICON_CACHE.get(Apps.imageUrl() + list.get(position).getString("thumb"), holder.img_logo);
		} else {
			holder.img_logo.setTag(null);
			holder.img_logo.setImageDrawable(null);
		}
		
		holder.tv_products_type.setText(list.get(position).getString("title"));
		// The ed value is shown as it is, with no formatting or unit added.
		holder.tv_product_price.setText(list.get(position).getString("ed"));
		
		return convertView;
    }
	
	private class Holder{
		private ImageView img_logo;
		private TextView tv_products_type,tv_product_price;
	}
}
