/*
 * Turns each bank PathMap into a row, reusing recycled rows through a Holder kept in the view's
 * tag. Logos are requested from ImageUtil.ICON_CACHE under the full image URL. When there is no
 * logo path, or the cache call answers false, a bundled placeholder is shown instead.
 */
package com.ralterex.loan.adapter;

import java.util.List;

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

/**
 * Rows of the bank catalogue: the logo and the name. Keeps the caller's list reference.
 */
public class BankAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<PathMap> list;

	public BankAdapter(Context context, List<PathMap> list) {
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
		// Rows have no stable ids, so the position serves as one.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// New rows are inflated and their child views looked up once. Recycled rows take them back
		// from the tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_bank, null);
			holder.img_bank_logo = (ImageView) convertView.findViewById(R.id.img_bank_logo);
			holder.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		String logo = list.get(position).getString("log_image");
		holder.img_bank_logo.setTag(Apps.imageUrl() + logo);
		// An empty logo short-circuits the condition, so the cache is never asked for the bare
		// image prefix.
		if (logo.equals("") || !ImageUtil.ICON_CACHE.get(Apps.imageUrl() + logo, holder.img_bank_logo)) {
			holder.img_bank_logo.setImageResource(R.drawable.icon_withdrawals_test_bank);
		}
		holder.tv_bank_name.setText(list.get(position).getString("blankname"));
		return convertView;
	}

	private class Holder {
		private ImageView img_bank_logo;
		private TextView tv_bank_name;
	}
}
