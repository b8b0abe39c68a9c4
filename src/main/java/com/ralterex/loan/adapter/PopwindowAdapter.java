/*
 * Shows each PathMap's "name" as one line of text in a pop-up list, reusing recycled row views.
 */
package com.ralterex.loan.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app1580.util.PathMap;
import com.ralterex.loan.R;

/**
 * Rows of a pop-up list: each row's "name". Keeps the caller's list reference.
 */
public class PopwindowAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<PathMap> list;

	public PopwindowAdapter(Context context, List<PathMap> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// There is no holder, so findViewById runs for every row, whether the row is recycled or
		// new.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_popupwindow, null);
		}
		((TextView) convertView.findViewById(R.id.tv)).setText(list.get(position).getString("name"));
		return convertView;
	}
}
