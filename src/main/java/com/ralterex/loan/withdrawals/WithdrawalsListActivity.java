/*
 * Shows the user's withdrawal orders in a paged pull-to-refresh list, fetching one page at a time
 * and appending it to list, which the adapter displays. Three events reset to page 1, clear the
 * list and fetch again: a pull-down, a completed delete, and a result of 1 from a screen opened
 * with request code 0. Reaching the last row fetches the next page while current is below total.
 * Tapping an order whose pay_status is W reopens it in WithdrawalsOrderActivity, and a long press
 * offers to delete it. Every fetch is tagged with the request counter, so only the newest answer
 * is applied.
 */
package com.ralterex.loan.withdrawals;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app1580.kits.http.HttpError;
import com.app1580.kits.http.HttpKit;
import com.app1580.kits.http.HttpPathMapResp;
import com.app1580.util.PathMap;
import com.ralterex.loan.LockActivity;
import com.ralterex.loan.R;
import com.ralterex.loan.adapter.WithdrawalsAdapter;
import com.ralterex.loan.util.Common;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */
public class WithdrawalsListActivity extends LockActivity implements
		View.OnClickListener {

	private TextView tv_title;// 标题
	private ImageView img_back;// 返回按键
	private ImageView img_withdrawals;// 添加提现按键
	private PullToRefreshListView listview_withdrawals;// 提现列表

	/**
	 * Rows shared with WithdrawalsAdapter. The list is changed in place, and each change is
	 * followed by notifyDataSetChanged so the adapter redraws.
	 */
	private List<PathMap> list = new ArrayList<PathMap>();

	private HttpKit httpKit_withdrawals = HttpKit.create();// 提现列表
	private HttpKit httpKit_delete = HttpKit.create();// 删除提现订单

	private int page = 1;// 页码
	private int page_size = 10;// 每页数量
	/**
	 * total and current come from the server's page block and drop to 0 when it is missing, which
	 * stops further paging.
	 */
	private int total = 0;
	private int current = 0;
	private int request = 0;// the latest request; an older one's answer is dropped
	private WithdrawalsAdapter adapter;

	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawals);

		findView();
		getWithdrawalsList();

	}

	/**
	 * 获取提现列表
	 */
	private void getWithdrawalsList() {
		// Worked case: a pull-down starts request 2 while request 1 is still pending. When request
		// 1 answers, asked is 1 and request is 2, so it neither appends rows nor changes page.
		final int asked = ++request;
		PathMap params = new PathMap();
		params.put("page", page);
		params.put("page_size", page_size);
		params.put("token", preferences.getString("_USER_TOKEN", ""));
		params.put("alt", "json");
		httpKit_withdrawals.get(this, "/ShoppingMall/BlankExpend/getBlankList", params,
				new HttpPathMapResp() {

					@Override
					public void success(PathMap result) {
						if (asked != request) {
							return;
						}
						// The refresh indicator is stopped before rows are appended, and the fail
						// path stops it the same way.
						listview_withdrawals.onRefreshComplete();
						if (result.get("show_data") != null) {

							// Rows are appended, not replaced, so every caller that wants a fresh
							// list clears it first.
							list.addAll(result.getList("show_data",
									PathMap.class));
							adapter.notifyDataSetChanged();
						}
						if (result.get("page") != null) {
							PathMap pageMap = result.getPathMap("page");
							total = pageMap.getInt("total");
							current = pageMap.getInt("current");

						} else {
							total = 0;
							current = 0;
						}

					}

					@Override
					public void fail(HttpError result) {
						if (asked != request) {
							return;
						}
						listview_withdrawals.onRefreshComplete();
						// Undoes the step from onLastItemVisible so the same page is retried
						// next time; page never drops below 1.
						if (page != 1) {
							page--;
						} else {
							page = 1;
						}
						Toast.makeText(WithdrawalsListActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});

	}

	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("提现");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);

		img_withdrawals = (ImageView) findViewById(R.id.img_withdrawals);
		img_withdrawals.setVisibility(View.VISIBLE);
		img_withdrawals.setOnClickListener(this);

		listview_withdrawals = (PullToRefreshListView) findViewById(R.id.listview_withdrawals);
		ListView listView = listview_withdrawals.getRefreshableView();
		adapter = new WithdrawalsAdapter(this, list);
		listView.setAdapter(adapter);
		listview_withdrawals
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						page = 1;
						list.clear();
						adapter.notifyDataSetChanged();
						getWithdrawalsList();
					}

				});
		listview_withdrawals
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// Example: after page 1 the server reports current 1 and total 3, so page
						// becomes 2. Once current reaches total, further scrolls request nothing.
						if (current < total) {
							page = current + 1;
							getWithdrawalsList();
						}
					}

				});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row is looked up in list by the adapter's item id rather than by position.
				// Only orders with pay_status W open; a tap on any other row does nothing. The
				// extras match those WithdrawalsDetailActivity sends after a new order.
				if (list.get((int) parent.getAdapter()
						.getItemId(position)).getString("pay_status").equals(
						"W")) {
					Bundle bundle = new Bundle();
					bundle.putString(
							"identity",
							list.get(
									(int) parent.getAdapter()
											.getItemId(position)).getString(
									"identity"));
					bundle.putInt(
							"credit_date_b",
							list.get(
									(int) parent.getAdapter()
											.getItemId(position)).getInt(
									"credit_date_b"));
					bundle.putInt(
							"credit_date_e",
							list.get(
									(int) parent.getAdapter()
											.getItemId(position)).getInt(
									"credit_date_e"));
					bundle.putString(
							"blank_title",
							list.get(
									(int) parent.getAdapter()
											.getItemId(position)).getString(
									"blank_title"));
					bundle.putString(
							"blank_num",
							list.get(
									(int) parent.getAdapter()
											.getItemId(position)).getString(
									"blank_num"));
					bundle.putString(
							"price",
							list.get(
									(int) parent.getAdapter()
											.getItemId(position)).getString(
									"price"));
					bundle.putString(
							"interest_rate",
							list.get(
									(int) parent.getAdapter()
											.getItemId(position)).getString(
									"interest_rate"));
					startActivityForResult(
							new Intent(WithdrawalsListActivity.this,
									WithdrawalsOrderActivity.class)
									.putExtras(bundle), 0);
				}

			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 减去下拉刷新的头部
				initDeleteDialog(position - 1);
				// Returning true marks the long press as handled, so the item click does not also
				// fire.
				return true;
			}
		});
	}

	/**
	 * Builds a confirm dialog from dialog_withdrawals_delete, setting the window content after
	 * show(); position indexes list directly. Confirming dismisses the dialog and sends that
	 * order's identity to the delete endpoint. On success the server's message is shown and the
	 * list reloads from page 1; on failure only the error is shown.
	 */
	private void initDeleteDialog(final int position) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_withdrawals_delete);
		window.setGravity(Gravity.CENTER);
		// 设置宽度
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// 清除FLAG，显示输入法
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
		TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);

		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				setDeleteWithdrawals(position);
			}

			private void setDeleteWithdrawals(int position) {
				PathMap params = new PathMap();
				params.put("token", preferences.getString("_USER_TOKEN", ""));
				params.put("identity", list.get(position).getString("identity"));
				// The json format is given in the path here instead of as an alt parameter.
				httpKit_delete.get(WithdrawalsListActivity.this,
						"/ShoppingMall/BlankExpend/delBlankInfo/alt/json", params,
						new HttpPathMapResp() {

							@Override
							public void success(PathMap result) {
								Toast.makeText(WithdrawalsListActivity.this,
										result.getString("message"),
										Toast.LENGTH_SHORT).show();
								page = 1;
								list.clear();
								adapter.notifyDataSetChanged();
								getWithdrawalsList();
							}

							@Override
							public void fail(HttpError result) {
								Toast.makeText(WithdrawalsListActivity.this,
										result.getMessage(),
										Toast.LENGTH_SHORT).show();
							}
						});
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.img_withdrawals:
			// Request code 0 is shared with the order screen opened by a row tap, so
			// onActivityResult reloads the list in the same way for both.
			startActivityForResult(new Intent(this,
					WithdrawalsDetailActivity.class), 0);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Fires both when WithdrawalsDetailActivity forwards the order screen's 1 and when an
		// order opened from a row returns 1 directly.
		if (requestCode == 0 && resultCode == 1) {// 刷新列表
			page = 1;
			list.clear();
			adapter.notifyDataSetChanged();
			getWithdrawalsList();
		}
	}
}
