/*
 * Binds a list of points records, as PathMap rows, to item_integral list items, reusing recycled
 * views through a Holder kept in each view's tag. Each row shows integral_reason, the part of
 * integral_createtime before its first space, and a signed, colored integral_integral_num. The
 * caller's list is used directly as the data source.
 */
package com.ralterex.loan.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app1580.util.PathMap;
import com.ralterex.loan.R;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends BaseAdapter{
	private LayoutInflater inflater; // 加载布局

	private List<PathMap> list = new ArrayList<PathMap>();
	
	/**
	 * Reassigned on every getView call; each row's own holder is stored in its view tag.
	 */
	private Holder holder = null;
	private Resources resources;
	
	public IntegralAdapter(Context context,List<PathMap> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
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
		return position;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_integral, null);
			
			holder.tv_integral_content = (TextView) convertView.findViewById(R.id.tv_integral_content);
			holder.tv_integral_time = (TextView) convertView.findViewById(R.id.tv_integral_time);
			holder.tv_integral_regulation = (TextView) convertView.findViewById(R.id.tv_integral_regulation);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		holder.tv_integral_content.setText(list.get(position).getString("integral_reason"));
		// Only the text before the first space is shown, so a date-and-time value shows just its
		// date part. A value with no space is shown whole.
		holder.tv_integral_time.setText(list.get(position).getString("integral_createtime").split(" ")[0]);
		// integral_type "A" shows the amount as a gain in the integral_yes color, for example "10"
		// becomes "+10". Any other type shows "-10" in the integral_no color.
		if (list.get(position).getString("integral_type").equals("A")) {
			holder.tv_integral_regulation.setText("+" + list.get(position).getString("integral_integral_num"));
			holder.tv_integral_regulation.setTextColor(resources.getColor(R.color.integral_yes));
		}else{
			holder.tv_integral_regulation.setText("-" + list.get(position).getString("integral_integral_num"));
			holder.tv_integral_regulation.setTextColor(resources.getColor(R.color.integral_no));
		}
		
		return convertView;
    }
	
	private class Holder{
		private TextView tv_integral_content,tv_integral_time,tv_integral_regulation;
	}
}
