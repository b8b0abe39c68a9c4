/*
 * Binds a list of PathMap records to rows of the item_sell layout for a list view, one record per
 * position. getView inflates a row only when no recycled view is offered. It stores that row's
 * child views in a Holder attached as the view's tag, and on reuse reads them back from that tag.
 * Each call then fills the logo from the thumbnail path and four text views from the title,
 * zktime, zk and hdtime keys.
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

public class SellAdapter extends BaseAdapter{
	/**
	 * Replaced by the caller's list in the constructor, so the adapter reads that same list object
	 * and sees later changes made to it.
	 */
	private List<PathMap> list = new ArrayList<PathMap>();
	private LayoutInflater inflater;
	/**
	 * Shared by every getView call and overwritten on each one, so it only holds the row currently
	 * being bound.
	 */
	private Holder holder = null;
	
	public SellAdapter(Context context,List<PathMap> list){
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
		// Position doubles as the ID, so an ID names a slot rather than a record and shifts when
		// records are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_sell, null);
			
			holder.img_logo = (ImageView)convertView.findViewById(R.id.img_logo);
			holder.tv_sell_addr = (TextView)convertView.findViewById(R.id.tv_sell_addr);
			holder.tv_sell_1 = (TextView)convertView.findViewById(R.id.tv_sell_1);
			holder.tv_sell_2 = (TextView)convertView.findViewById(R.id.tv_sell_2);
			holder.tv_sell_3 = (TextView)convertView.findViewById(R.id.tv_sell_3);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// thumbnail must be non-null because equals is called on it. An empty value skips the
		// image load and clears a reused view.
		if(!list.get(position).getString("thumbnail").equals("")){
			// tag the view with its image URL before loading it through the cache
			holder.img_logo.setTag(Apps.imageUrl()+list.get(position).getString("thumbnail"));
			ImageUtil.ICON_CACHE.get(Apps.imageUrl()+list.get(position).getString("thumbnail"), holder.img_logo);
		}else{
			holder.img_logo.setTag(null);
			holder.img_logo.setImageDrawable(null);
		}
		
		holder.tv_sell_addr.setText(list.get(position).getString("title"));
		holder.tv_sell_1.setText(list.get(position).getString("zktime"));
		holder.tv_sell_2.setText(list.get(position).getString("zk"));
		holder.tv_sell_3.setText(list.get(position).getString("hdtime"));
		
		return convertView;
	}
	
	private class Holder{
		private ImageView img_logo;
		private TextView tv_sell_addr;
		private TextView tv_sell_1;
		private TextView tv_sell_2;
		private TextView tv_sell_3;
	} 
}
