/*
 * Paged list of balance bills with pull-to-refresh at both ends. The bills list is shared:
 * BillAdapter renders from it and onItemClick reads from it. page starts at 1, and initViews sends
 * the first loadPage once the adapter and listeners are in place; the refresh listener and the
 * request callback both receive this activity. Tapping a row opens the detail screen with that
 * bill under the "data" extra.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.AccountSurplusBill;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

import taldabex.widget.refreshable.PullToRefreshBase;
import taldabex.widget.refreshable.PullToRefreshListView;

/**
 * 余额账单列表
 */
public class UserAccount_SurplusBill_Activity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Backing data for the adapter; after changing it, the adapter must be notified before the
	 * list shows the change.
	 */
	List<AccountSurplusBill> bills=new ArrayList<>();

	/**
	 * Page number for the next request; initViews loads it first with value 1.
	 */
	int page = 1;
	AccountApi billRequest;
	PullToRefreshListView listView;
	BillAdapter billAdapter;
	LinearLayout emptyView;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.useraccount_surplusbill_activity);
		initViews();



	}


	@Override
	public void initViews() {
		listView = (PullToRefreshListView) findView(R.id.listview);
		findViewById(R.id.im_back).setOnClickListener(this);
		emptyView= (LinearLayout) findView(R.id.no_business_bill);

		// BOTH allows pulling down at the top and pulling up at the bottom, and both go to
		// SurplusBillRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		billAdapter = new BillAdapter();
		listView.setOnRefreshListener(new SurplusBillRefreshListener(this));
		listView.setAdapter(billAdapter);
		listView.setOnItemClickListener(this);
		billRequest = new AccountApi(this, new SurplusBillCallback(this,this));
		// Sent last in initViews, so that listView, the adapter and the callback all exist before
		// a result can arrive.
		billRequest.loadPage(page);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		// Positions from this list are one higher than indexes into bills, so the row at position
		// 1 is bills.get(0).
		AccountSurplusBill bill = bills.get(position-1);
		new ActivityNavigator().putSerializableExtra("data", bill).openSurplusBillDetail(this);
	}

	public class BillAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return bills.size();
		}

		@Override
		public Object getItem(int position) {
			return bills.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses recycled row views: a new row is inflated and its three TextViews are cached in a
		 * ViewHolder tag, while a recycled row gets its holder back from the tag.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflated with a null parent, so the item layout's own layout params on its root
				// are not applied.
				convertView = getLayoutInflater().inflate(
						R.layout.useraccount_surplusbill_list_item, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.account_surplusbill_str);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.account_surplusbill_time);
				holder.amountView = (TextView) convertView
						.findViewById(R.id.account_surplusbill_count);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

			AccountSurplusBill bill = bills.get(position);
			holder.titleView.setText(bill.getTypename());
			holder.timeView.setText(bill.getCreatetime());
			// Same amount formatting as the detail screen: "-8" becomes "-¥" plus
			// formatDecimal("8"), "20" becomes "¥" plus the formatted 20, and a failure shows "¥"
			// plus the raw text.
			String curamount=bill.getCuramount();
			try {
				String[] split = curamount.split("-");
				StringBuilder sb = new StringBuilder();
				if(split.length==2){
					sb.append("-¥").append(NumberFormatUtil.formatDecimal(split[1]));
					curamount=sb.toString();
				}else if(split.length==1){
					curamount="¥"+NumberFormatUtil.formatDecimal(curamount);
				}

			} catch (Exception e) {
				e.printStackTrace();
				curamount="¥"+curamount;
			}
			holder.amountView.setText(curamount);
			return convertView;
		}

	}

	/**
	 * Caches the row's three TextViews, so getView avoids calling findViewById on recycled rows.
	 */
	public class ViewHolder {
		public TextView titleView;
		public TextView timeView;
		public TextView amountView;
	}
}
