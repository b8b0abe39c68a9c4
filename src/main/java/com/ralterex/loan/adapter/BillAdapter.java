/*
 * Binds a list of bill records, as PathMap rows, to item_bill list items, reusing recycled views
 * through a Holder kept in each view's tag. Each row gets an icon chosen by pay_type, the
 * description and setup_date text, a signed money amount and a colored status text chosen by
 * pay_status. The caller's list is used directly as the data source.
 */
package com.ralterex.loan.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app1580.util.PathMap;
import com.ralterex.loan.R;

import java.util.ArrayList;
import java.util.List;

public class BillAdapter extends BaseAdapter{
	private LayoutInflater inflater; // 加载布局

	private List<PathMap> list = new ArrayList<PathMap>();
	
	/**
	 * Reassigned on every getView call; each row's own holder is stored in its view tag.
	 */
	private Holder holder = null;
	private Resources resources;
	
	public BillAdapter(Context context,List<PathMap> list) {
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
		// The id is just the position, so it does not follow a record if the list changes order.
		return position;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_bill, null);
			
			holder.img_bill_type = (ImageView) convertView.findViewById(R.id.img_bill_type);
			holder.tv_bill_title = (TextView) convertView.findViewById(R.id.tv_bill_title);
			holder.tv_bill_time = (TextView) convertView.findViewById(R.id.tv_bill_time);
			holder.tv_bill_price = (TextView) convertView.findViewById(R.id.tv_bill_price);
			holder.tv_bill_type = (TextView) convertView.findViewById(R.id.tv_bill_type);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		// The three pay_type values map to icons: "expense" to icon_bill_1, "cash" to icon_bill_3
		// and "giveback" to icon_bill_2.
		if (list.get(position).getString("pay_type").equals("expense")) {
			holder.img_bill_type.setImageResource(R.drawable.icon_bill_1);
		}else if (list.get(position).getString("pay_type").equals("cash")) {
			holder.img_bill_type.setImageResource(R.drawable.icon_bill_3);
		}else if (list.get(position).getString("pay_type").equals("giveback")) {
			holder.img_bill_type.setImageResource(R.drawable.icon_bill_2);
		}
		
		holder.tv_bill_title.setText(list.get(position).getString("description"));
		
		holder.tv_bill_time.setText(list.get(position).getString("setup_date"));
		
		// Only type "in" gets a plus sign; every other type is shown as a deduction. For example,
		// money "200.00" with type "out" becomes "-200.00".
		if (list.get(position).getString("type").equals("in")) {
			holder.tv_bill_price.setText("+" + list.get(position).getString("money"));
		}else{
			holder.tv_bill_price.setText("-" + list.get(position).getString("money"));
		}
		
		// pay_status "Y" shows success in green, "N" shows failure in red, and "S" shows awaiting
		// deduction in blue.
		if (list.get(position).getString("pay_status").equals("Y")) {
			holder.tv_bill_type.setText("交易成功");
			holder.tv_bill_type.setTextColor(Color.GREEN);
		}else if (list.get(position).getString("pay_status").equals("N")) {
			holder.tv_bill_type.setText("交易失败");
			holder.tv_bill_type.setTextColor(Color.RED);
		}else if (list.get(position).getString("pay_status").equals("S")) {
			holder.tv_bill_type.setText("等待扣款");
			holder.tv_bill_type.setTextColor(Color.BLUE);
		}
		
		return convertView;
    }
	
	private class Holder{
		private ImageView img_bill_type;
		private TextView tv_bill_title,tv_bill_time,tv_bill_price,tv_bill_type;
	}
}
