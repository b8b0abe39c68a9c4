/*
 * Shows a pull-to-refresh list of banks fetched from the server and returns the user's choice to
 * the calling screen. onCreate runs findView before getBankList, because the response callbacks
 * use the list view and the adapter. The list field is the adapter's backing data: each fetch
 * appends to it, and a refresh clears it first, with notifyDataSetChanged after each change. A
 * tapped row, or a name typed into the other-bank dialog, is added to the launching intent's
 * extras and returned with result code 1.
 */
package com.ralterex.loan.main.check;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.ralterex.loan.adapter.BankAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CheckBankListActivity extends LockActivity implements
		View.OnClickListener {

	private PullToRefreshListView listview_product;
	private BankAdapter adapter;
	/**
	 * Backing list handed to BankAdapter in findView. It is changed in place and never reassigned,
	 * so the adapter keeps reading the same instance.
	 */
	private List<PathMap> list = new ArrayList<PathMap>();
	private ImageView img_back;
	private TextView tv_title, tv_title_right;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product);
		findView();
		getBankList();
	}

	private HttpKit httpKit_bank = HttpKit.create();
	private void getBankList() {
		PathMap map = new PathMap();
		map.put("alt", "json");
		httpKit_bank.get(this, "/System/Blank/selectBlank", map,
				new HttpPathMapResp() {
					@Override
					public void success(PathMap result) {
						// The pull indicator is ended on success and on failure alike, so a
						// refresh gesture does not stay pending.
						listview_product.onRefreshComplete();
						// Entries are appended, not swapped in. A refresh empties the list first,
						// so the first load and each refresh end with one copy of the server list.
						// A reply without show_data leaves the list as it was.
						if (result.get("show_data") != null) {
							list.addAll(result.getList("show_data",
									PathMap.class));
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void fail(HttpError result) {
						listview_product.onRefreshComplete();
						Toast.makeText(CheckBankListActivity.this,
								result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});

	}

	private void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("请选择银行");
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(CheckBankListActivity.this);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_right.setText("其他银行");
		tv_title_right.setOnClickListener(CheckBankListActivity.this);
		listview_product = (PullToRefreshListView) findViewById(R.id.listview_product);
		ListView listview = listview_product.getRefreshableView();
		adapter = new BankAdapter(CheckBankListActivity.this, list);
		listview.setAdapter(adapter);
		listview_product.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Clearing and notifying before the request empties the screen at once. If the
				// request then fails, the list stays empty.
				list.clear();
				adapter.notifyDataSetChanged();
				getBankList();

			}

		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// The row is looked up in list by the adapter's item id cast to int. The server
				// key blankname gives the bank name, and identity gives the bank id.
				bundle.putString("bankname", list.get(
						(int) parent.getAdapter().getItemId(position)).getString("blankname"));
				bundle.putString("bankid", list.get(
						(int) parent.getAdapter().getItemId(position)).getString("identity"));
				// The choice goes back by adding it to the launching intent's extras and setting
				// result code 1. finish then closes this screen.
				setResult(1, getIntent().putExtras(bundle));
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			CheckBankListActivity.this.onBackPressed();
			break;

		case R.id.tv_title_right:
			initBankDialog();
			break;
		}
	}

	private void initBankDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		// The custom layout is set on the window after show(), so it replaces the content the
		// dialog installs when it is first shown.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_otherbank);

		window.setGravity(Gravity.CENTER);
		// 保证对话框可以水平满屏
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// 允许对话框中的输入框获得焦点并弹出软键盘
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		final EditText edit_bank = (EditText) window
				.findViewById(R.id.edit_bank);
		TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
		TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty entry only shows a toast, and dismiss below runs in both branches, so
				// the dialog closes either way. A typed name returns bankname alone, with no
				// bankid.
				if (!edit_bank.getText().toString().equals("")) {
					Bundle bundle = new Bundle();
					bundle.putString("bankname", edit_bank.getText().toString());
					setResult(1, getIntent().putExtras(bundle));
					finish();
				}else {
					Toast.makeText(CheckBankListActivity.this, "请填写银行卡名称", Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
	}
}
