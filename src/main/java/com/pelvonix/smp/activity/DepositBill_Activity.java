/*
 * Lists the user's deposit bills in a pull-to-refresh list and opens a detail screen for a tapped
 * row. onCreate binds the list, creates AccountApi with DepositBillCallback and requests the page
 * held in page, which starts at 1. The inner adapter reads the activity's bills list on every
 * call, so whatever that list holds is what the rows show. A row tap sends the matching bill as
 * the "data" extra to the detail screen.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.DepositBillList;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

import taldabex.widget.refreshable.PullToRefreshBase;
import taldabex.widget.refreshable.PullToRefreshListView;

/**
 * 保证金账单
 */
public class DepositBill_Activity extends BaseActivity implements AdapterView.OnItemClickListener {
	PullToRefreshListView listView;
	DepositBillAdapter adapter;
	AccountApi service;
	private final String tag = "DepositBill_Activity";
	int page = 1;
	List<DepositBillList> bills = new ArrayList<DepositBillList>();
	LinearLayout noBillLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.depositbill_activity);
		initViews();
		noBillLayout = (LinearLayout) findView(R.id.no_business_bill);
		service = new AccountApi(this, new DepositBillCallback(this, this));
		loadBills();
	}

	@Override
	public void initViews() {

		findViewById(R.id.im_back).setOnClickListener(this);

		listView = (PullToRefreshListView) findView(R.id.listview);
		// BOTH enables pulling at the top and at the bottom of the list; the pulls go to
		// DepositBillRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new DepositBillAdapter();
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new DepositBillRefreshListener(this));
		listView.setOnItemClickListener(this);

	}

	/**
	 * 加载保证金账单
	 */
	private void loadBills() {
		// Needs service, so onCreate calls it only after the AccountApi is built.
		service.loadDepositBills(page);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.im_back:

			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 保证金账单item视图
	 */
	public class DepositBillViewHolder {
		public TextView descView, timeView, amountView;
	}

	/**
	 * 保证金账单适配器
	 */
	public class DepositBillAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return bills.size();
		}

		@Override
		public Object getItem(int arg0) {
			return bills.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			DepositBillViewHolder vh = null;
			// Rows are inflated once and their TextViews kept in a view holder stored as the tag,
			// so recycled rows skip findViewById.
			if (view == null) {
				vh = new DepositBillViewHolder();
				view = getLayoutInflater().inflate(R.layout.depositbill_list_item, null);
				vh.descView = (TextView) view.findViewById(R.id.depositbill_paydesc);
				vh.timeView = (TextView) view.findViewById(R.id.depositbill_time);
				vh.amountView = (TextView) view.findViewById(R.id.depositbill_payamount);
				view.setTag(vh);
			} else {
				vh = (DepositBillViewHolder) view.getTag();
			}

			vh.descView.setText(bills.get(position).getPaypurpose());
			// Only the first ten characters of the creation time are shown in the row.
			vh.timeView.setText(bills.get(position).getCreatetime().substring(0, 10));

			String curamount = bills.get(position).getCuramount();
			// Same amount formatting as the detail screen: "-8" becomes "-¥" plus the formatted
			// "8", a plain value just gets "¥", and any exception falls back to "¥" plus the raw
			// text.
			try {
				String[] amounts = curamount.split("-");
				if (amounts.length == 2) {
					curamount = "-" + "¥" + NumberFormatUtil.formatDecimal(amounts[1]);
				} else if (amounts.length == 1) {
					curamount = "¥" + NumberFormatUtil.formatDecimal(curamount);
				}
			} catch (Exception e) {
				curamount = "¥" + bills.get(position).getCuramount();
			}
			vh.amountView.setText(curamount);

			return view;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
		Log.d(tag, "onItemClick() returned: " + index);
		// The tapped position is reduced by one before indexing, so position 1 opens bills[0].
		new ActivityNavigator().putSerializableExtra("data", bills.get(index - 1)).openDepositBillDetail(DepositBill_Activity.this);
	}

}
