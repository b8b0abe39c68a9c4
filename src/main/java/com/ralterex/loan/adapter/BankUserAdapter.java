/*
 * Binds a list of bank-card records, as PathMap rows, to item_userbank list items, reusing
 * recycled views through a Holder kept in each view's tag. Each row shows a logo loaded through
 * ImageUtil.ICON_CACHE, the blank_type name, a shortened blank_num and a default marker. The
 * adapter reads the caller's list directly, so its size and contents decide the rows.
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

public class BankUserAdapter extends BaseAdapter{
	private LayoutInflater inflater; // 加载布局

	/**
	 * The constructor replaces this initial empty list with the caller's list without copying it.
	 */
	private List<PathMap> list = new ArrayList<PathMap>();
	
	/**
	 * Reassigned on every getView call and only valid during that call; each row's own holder
	 * lives in its view tag.
	 */
	private Holder holder = null;
	
	public BankUserAdapter(Context context,List<PathMap> list) {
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
		// The id is just the position, so it does not follow a record if the list is reordered.
		return position;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_userbank, null);
			
			holder.img_bank_logo = (ImageView) convertView.findViewById(R.id.img_bank_logo);
			holder.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
			holder.tv_bank_id = (TextView) convertView.findViewById(R.id.tv_bank_id);
			holder.tv_bank_default = (TextView) convertView.findViewById(R.id.tv_bank_default);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// The logo is requested only when log_image is non-empty. The view is tagged with the same
		// full URL that is passed to the cache; otherwise a reused view is cleared.
		if (!list.get(position).getString("log_image").equals("")) {
			holder.img_bank_logo.setTag(Apps.imageUrl() + list.get(position).getString("log_image"));
			
			ImageUtil.ICON_CACHE.get(Apps.imageUrl() + list.get(position).getString("log_image"), holder.img_bank_logo);
		} else {
			holder.img_bank_logo.setTag(null);
			holder.img_bank_logo.setImageDrawable(null);
		}
		
		holder.tv_bank_name.setText(list.get(position).getString("blank_type"));
		// Numbers of four or more characters are cut to their last four: "6222021234567890"
		// becomes "尾号为7890". A shorter value such as "123" is shown whole.
		if (list.get(position).getString("blank_num").length() >=4) {
			holder.tv_bank_id.setText("尾号为" + list.get(position).getString("blank_num").subSequence(list.get(position).getString("blank_num").length() - 4, list.get(position).getString("blank_num").length()));
		}else{
			holder.tv_bank_id.setText(list.get(position).getString("blank_num"));
		}
		
		// The default marker shows only for default_status exactly "Y"; any other value hides it
		// but keeps its space.
		if (list.get(position).getString("default_status").equals("Y")) {
			holder.tv_bank_default.setVisibility(View.VISIBLE);
		}else{
			holder.tv_bank_default.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
    }
	
	private class Holder{
		private ImageView img_bank_logo;
		private TextView tv_bank_name,tv_bank_id,tv_bank_default;
	}
}
