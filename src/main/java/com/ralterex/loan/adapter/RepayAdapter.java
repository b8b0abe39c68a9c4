/*
 * Binds a list of repayment records, as PathMap rows, to item_repay list items, reusing recycled
 * views through a Holder kept in each view's tag. The record's type decides the labels and the
 * second line: "expand" shows the description as it is, and "blank" shows a withdrawal with a
 * shortened card number. Every row then shows the date, title, day count, two money amounts and a
 * status. The caller's list is used directly as the data source.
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

public class RepayAdapter extends BaseAdapter{
	private LayoutInflater inflater; // 加载布局

	private List<PathMap> list = new ArrayList<PathMap>();
	
	/**
	 * Reassigned on every getView call; each row's own holder is stored in its view tag.
	 */
	private Holder holder = null;
	
	public RepayAdapter(Context context,List<PathMap> list) {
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
			convertView = inflater.inflate(R.layout.item_repay, null);
			
			holder.tv_repay_clock = (TextView) convertView.findViewById(R.id.tv_repay_clock);
			holder.tv_repay_1 = (TextView) convertView.findViewById(R.id.tv_repay_1);
			holder.tv_repay_2 = (TextView) convertView.findViewById(R.id.tv_repay_2);
			holder.tv_repay_3 = (TextView) convertView.findViewById(R.id.tv_repay_3);
			holder.tv_repay_4 = (TextView) convertView.findViewById(R.id.tv_repay_4);
			holder.tv_repay_5 = (TextView) convertView.findViewById(R.id.tv_repay_5);
			holder.tv_repay_status = (TextView) convertView.findViewById(R.id.tv_repay_status);
			holder.tv_seller_name = (TextView) convertView.findViewById(R.id.tv_seller_name);
			holder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		// The labels and tv_repay_2 are set only for types "expand" and "blank"; other types leave
		// these views unchanged.
		if (list.get(position).getString("type").equals("expand")) {
			holder.tv_seller_name.setText("商家名称：");
			holder.tv_product_name.setText("产品名称：");
			holder.tv_repay_2.setText(list.get(position).getString("description"));
		}else if (list.get(position).getString("type").equals("blank")) {
			holder.tv_seller_name.setText("提现：");
			holder.tv_product_name.setText("银行卡号：");
			
			// description holds "name:cardNumber"; only the last four digits are shown
			String[] parts = list.get(position).getString("description").split(":");
			
			// The text is built only when the split gives exactly two parts and the card part has
			// at least four characters. For example, "Bank:6222001234" becomes "Bank:尾号为1234",
			// while "Bank" or "a:b:c" gives an empty line.
			if (parts.length == 2) {
				if (parts[1].length() >= 4) {
					holder.tv_repay_2.setText(parts[0]+ ":尾号为" + parts[1].substring(parts[1].length() - 4));
				}else{
					holder.tv_repay_2.setText("");
				}
			}else{
				holder.tv_repay_2.setText("");
			}
		}
		
		holder.tv_repay_clock.setText(list.get(position).getString("show_date"));
		holder.tv_repay_1.setText(list.get(position).getString("title"));
		// back_data gets a 日 suffix, and both money fields below get 元. For example, have_money
		// "500" is shown as "500元".
		holder.tv_repay_3.setText(list.get(position).getString("back_data") + "日");
		holder.tv_repay_4.setText(list.get(position).getString("have_money") + "元");
		holder.tv_repay_5.setText(list.get(position).getString("back_money") + "元");
		// Only status "Y" reads as finished; every other value reads as still repaying.
		holder.tv_repay_status.setText(list.get(position).getString("status").equals("Y") ? "已完成" : "还款中");
		
		return convertView;
    }
	
	private class Holder{
		private TextView tv_repay_clock,tv_repay_1,tv_repay_2,tv_repay_3,tv_repay_4,tv_repay_5,tv_repay_status,tv_seller_name,tv_product_name;
	}
}
