/*
 * Turns each notice PathMap into a row of title and date, reusing recycled rows through a Holder
 * stored in the view's tag. Only the "title" and "createtime" keys are read.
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
 * Notice rows: the title and the day it was made. Keeps the caller's list reference.
 */
public class MainNoticeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<PathMap> list;

	public MainNoticeAdapter(Context context, List<PathMap> list) {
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
		Holder holder;
		// Child views are looked up only when a row is first inflated. Later uses read them from
		// the tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_notice, null);
			holder.tv_notice_title = (TextView) convertView.findViewById(R.id.tv_notice_title);
			holder.tv_notice_time = (TextView) convertView.findViewById(R.id.tv_notice_time);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// createtime is cut at its first space. Text with no space shows whole, and a missing key
		// shows "", because "".split(" ") yields one empty element.
		holder.tv_notice_title.setText(list.get(position).getString("title"));
		// "yyyy-MM-dd HH:mm:ss" shows as its day.
		holder.tv_notice_time.setText(list.get(position).getString("createtime").split(" ")[0]);
		return convertView;
	}

	private class Holder {
		private TextView tv_notice_title, tv_notice_time;
	}
}
