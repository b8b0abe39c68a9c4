/*
 * Binds PathMap records to rows of the item_withdrawals layout, showing a date, an amount and a
 * payment status label for each record. View recycling follows the same Holder-in-tag pattern: the
 * three text views are looked up once when a row is inflated and fetched from the tag when a row
 * is reused.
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

public class WithdrawalsAdapter extends BaseAdapter{
	private List<PathMap> list = new ArrayList<PathMap>();
	private LayoutInflater inflater;
	private Holder holder = null;
	
	public WithdrawalsAdapter(Context context,List<PathMap> list){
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
			convertView = inflater.inflate(R.layout.item_withdrawals, null);
			
			holder.tv_withdrawals_date = (TextView)convertView.findViewById(R.id.tv_withdrawals_date);
			holder.tv_withdrawals_price = (TextView)convertView.findViewById(R.id.tv_withdrawals_price);
			holder.tv_withdrawals_status = (TextView)convertView.findViewById(R.id.tv_withdrawals_status);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Date and price are always rewritten, but the status view below is set only for
		// pay_status W, N, Y or S. Other values keep the text the view last showed, and a null
		// value throws at the first equals call.
		holder.tv_withdrawals_date.setText(list.get(position).getString("setup_date"));
		// The price string is shown with the 元 unit appended, so a price of "250" displays as
		// "250元".
		holder.tv_withdrawals_price.setText(list.get(position).getString("price")+"元");
		// map the payment status code to its label
		if(list.get(position).getString("pay_status").equals("W")){
			holder.tv_withdrawals_status.setText("待支付");
		}else if(list.get(position).getString("pay_status").equals("N")){
			holder.tv_withdrawals_status.setText("待提现");
		}else if(list.get(position).getString("pay_status").equals("Y")){
			holder.tv_withdrawals_status.setText("已支付");
		}else if(list.get(position).getString("pay_status").equals("S")){
			holder.tv_withdrawals_status.setText("待扣款");
		}
		
		return convertView;
	}
	
	private class Holder{
		private TextView tv_withdrawals_date;
		private TextView tv_withdrawals_price;
		private TextView tv_withdrawals_status;
	} 
}
