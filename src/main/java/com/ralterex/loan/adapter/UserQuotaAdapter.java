/*
 * Binds PathMap records to rows of the item_userquota layout, showing each record's title and a
 * label for its verification status. Rows are recycled with the same Holder-in-tag pattern as the
 * sell adapter: the two text views are looked up once on inflation and fetched from the tag on
 * reuse.
 */
package com.ralterex.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app1580.util.PathMap;
import com.ralterex.loan.R;

import java.util.ArrayList;
import java.util.List;

public class UserQuotaAdapter extends BaseAdapter{
	private List<PathMap> list = new ArrayList<PathMap>();
	private LayoutInflater inflater;
	private Holder holder = null;
	
	public UserQuotaAdapter(Context context,List<PathMap> list){
		// The caller's list is kept by reference and the initial ArrayList is discarded.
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
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_userquota, null);
			
			holder.tv_quota_title = (TextView)convertView.findViewById(R.id.tv_quota_title);
			holder.tv_quota_status = (TextView)convertView.findViewById(R.id.tv_quota_status);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		// The title is always rewritten, but the status below is set only when verify_status is
		// empty, W, N or Y. Any other value leaves the status view with whatever text it last
		// showed, and a null value throws at the first equals call.
		holder.tv_quota_title.setText(list.get(position).getString("title"));
		
		// map the verification status code to its label
		if(list.get(position).getString("verify_status").equals("empty")){
			holder.tv_quota_status.setText("还未上传");
		}else if(list.get(position).getString("verify_status").equals("W")){
			holder.tv_quota_status.setText("待审核");
		}else if(list.get(position).getString("verify_status").equals("N")){
			holder.tv_quota_status.setText("未通过");
		}else if(list.get(position).getString("verify_status").equals("Y")){
			holder.tv_quota_status.setText("审核成功");
		}
		
		return convertView;
	}
	
	private class Holder{
		private TextView tv_quota_title;
		private TextView tv_quota_status;
	} 
}
