/*
 * Binds a list of order records, as PathMap rows, to item_order list items, reusing recycled views
 * through a Holder kept in each view's tag. Each row shows the title, the description, the price
 * with a 元 suffix, and a status text chosen by pay_status. The caller's list is used directly as
 * the data source.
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

public class OrderAdapter extends BaseAdapter{
	private LayoutInflater inflater; // 加载布局

	private List<PathMap> list = new ArrayList<PathMap>();
	
	/**
	 * Reassigned on every getView call; each row's own holder is stored in its view tag.
	 */
	private Holder holder = null;
	
	public OrderAdapter(Context context,List<PathMap> list) {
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
			convertView = inflater.inflate(R.layout.item_order, null);
			
			holder.tv_order_seller = (TextView) convertView.findViewById(R.id.tv_order_seller);
			holder.tv_order_description = (TextView) convertView.findViewById(R.id.tv_order_description);
			holder.tv_order_price = (TextView) convertView.findViewById(R.id.tv_order_price);
			holder.tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.tv_order_seller.setText(list.get(position).getString("title"));
		holder.tv_order_description.setText(list.get(position).getString("description"));
		// The price string is shown as it is with 元 appended, for example "99" becomes "99元".
		holder.tv_order_price.setText(list.get(position).getString("price") + "元");
		// pay_status "W" shows awaiting payment, "N" cancelled, "Y" paid and "S" awaiting
		// deduction.
		if (list.get(position).getString("pay_status").equals("W")) {
			holder.tv_order_status.setText("待支付");
		}else if (list.get(position).getString("pay_status").equals("N")) {
			holder.tv_order_status.setText("取消");
		}else if (list.get(position).getString("pay_status").equals("Y")) {
			holder.tv_order_status.setText("支付成功");
		}else if (list.get(position).getString("pay_status").equals("S")) {
			holder.tv_order_status.setText("等待扣款");
		}
		return convertView;
    }
	
	private class Holder{
		private TextView tv_order_seller,tv_order_description,tv_order_price,tv_order_status;
	}
}
