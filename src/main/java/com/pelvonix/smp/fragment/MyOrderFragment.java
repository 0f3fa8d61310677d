/*
 * Shows the signed-in customer's orders in a pull-to-refresh list, fetched from the server one
 * page at a time, and opens an order's detail screen when a row is tapped. onCreateView inflates
 * the layout once, and initView wires the list, adapter and refresh listener. onResume,
 * setUserVisibleHint and the pull gestures all go through getMyOrder, whose callback refills the
 * shared orders list and notifies the adapter. The page and totalpage fields are shared between
 * the refresh listener, which moves page forward, and the request callbacks, which move it back
 * when a request fails.
 */
package com.pelvonix.smp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.LoginActivity;
import com.pelvonix.smp.activity.OrderDetailActivity;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import taldabex.widget.refreshable.PullToRefreshBase;
import taldabex.widget.refreshable.PullToRefreshListView;

//我的订单

public class MyOrderFragment extends BaseFragment implements
		View.OnClickListener {
	private PullToRefreshListView mPullRefreshListView;
	private MyOrderAdapter adapter;
	private List<MyOrderBody.Orders> orders;
	private View myOrderView;// 实际要显示的View
	/**
	 * Current page, 1-based. A pull-down resets it to 1 and a pull-up increments it before
	 * requesting.
	 */
	private int page = 1;
	private String pagesize = "15";
	/**
	 * Stays 0 until a response carries a total page count, and while it is 0 pull-up never sends a
	 * request.
	 */
	private int totalpage = 0;
	private String customerid;
	List<MyOrderBody.Orders> tempList;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The view is inflated and wired only once and then reused each time the fragment's view
		// is recreated.
		if (myOrderView == null) {
			myOrderView = inflater.inflate(R.layout.fragment_myorder,
					container, false);
			initView();
		}
		// A View can have only one parent, so the cached view is detached from its old container
		// before it is returned again.
		ViewGroup parent = (ViewGroup) myOrderView.getParent();
		if (parent != null) {
			parent.removeView(myOrderView);
		}
		return myOrderView;
	}

	/**
	 * Also stores customerid in the field, where the item click handler later reads it to request
	 * order details.
	 */
	public void getMyOrder(int page, String pagesize) {
		customerid = (String) SPUtils.getString("customerid", "");
		LoginApi loginApi = new LoginApi();
		loginApi.getMyOrder(customerid, page, pagesize,new RequestCallBack() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// The parameter page shadows the field, hence the qualified name. Stepping back
				// lets the next pull-up ask for the same page again: a failed request for page 3
				// sets the field back to 2.
				if (page > 1) MyOrderFragment.this.page = page - 1;
				mPullRefreshListView.onRefreshComplete();
				ToastUtil.show("服务器请求失败,请稍后在试!");

			}

			@Override
			public void onSuccess(ResponseInfo arg0) {
				LogUtils.i((String) arg0.result);
				String errorCode = JsonUtil
						.getHeaderErrorCode((String) arg0.result);
				// Only error code "1000" loads data; any other code ends the refresh, steps a
				// pull-up's page back and leaves the list as it was.
				if ("1000".equals(errorCode)) {
					String body = JsonUtil.getBody((String) arg0.result);
					MyOrderBody myOderBody = JsonUtil.fromString(
							MyOrderBody.class, body);
					String temp_totalpage = myOderBody.getTotalpage();
					if (temp_totalpage != null) {
						totalpage = Integer.parseInt(temp_totalpage);
					}
					// Each successful response replaces the list contents with that page's orders
					// rather than appending them.
					tempList.clear();
					tempList = myOderBody.getOrders();
					// orders is cleared and refilled in place because the adapter holds the same
					// list instance. Assigning a new list would leave the adapter showing the old
					// one.
					orders.clear();
					orders.addAll(tempList);
					adapter.notifyDataSetChanged();
					mPullRefreshListView.onRefreshComplete();
					LogUtils.i(orders.toString());
				} else if (page > 1) MyOrderFragment.this.page = page - 1;
				mPullRefreshListView.onRefreshComplete();

			}
		});
	}

	public void initView() {
		tempList=new ArrayList<MyOrderBody.Orders>();
		orders = new ArrayList<MyOrderBody.Orders>();
		orders.clear();
		mPullRefreshListView = (PullToRefreshListView) myOrderView
				.findViewById(R.id.myorder_listview);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter gets the fragment's own orders list, so every change made through orders
		// reaches the adapter after notifyDataSetChanged.
		adapter = new MyOrderAdapter(orders);
		mPullRefreshListView.setAdapter(adapter);
		// 下拉或者上拉刷新事件监听器
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase refreshView) {
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				page = 1;
				orders.clear();
				adapter.notifyDataSetChanged();
				getMyOrder(page, pagesize);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				page = page + 1;
				// Example: with totalpage 3 and page at 3, page becomes 4, the check fails, and
				// the last-page toast is shown without a request.
				if ((totalpage != 0) && (page <= totalpage)) {
					getMyOrder(page, pagesize);
				} else {
					ToastUtil.show("已经是最后一页！");
				}
				// Ends the refresh animation straight away, whether or not a request was sent. The
				// callback ends it again when the response arrives.
				mPullRefreshListView.onRefreshComplete();
			}
		});
		mPullRefreshListView.setOnItemClickListener(new MyOnItemClickListener());
	}

	@Override
	public void onClick(View v) {
	}
	@Override
	public void onResume() {
		super.onResume();
		// Every resume shows the refresh indicator and reloads the first page.
		mPullRefreshListView.setRefreshing();
		orders.clear();
		getMyOrder(1, pagesize);
		adapter.notifyDataSetChanged();
	};
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			boolean isLogin =  SPUtils.getBoolean("isLogin",
					false);
			if (isLogin) {
				if (mPullRefreshListView != null) {
					mPullRefreshListView.setRefreshing();
					orders.clear();
					getMyOrder(1, pagesize);
					adapter.notifyDataSetChanged();
				}
			} else {
				ToastUtil.show("您还没登录");
				// Not signed in: opens the login screen with request code 1 instead of loading
				// orders.
				Intent intent = new Intent(context, LoginActivity.class);
				startActivityForResult(intent, 1);
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
	/**
	 * Caches a row's TextViews as the row view's tag, so recycled rows skip the findViewById
	 * lookups.
	 */
	class ViewHolder {
		public TextView tv_myoder_payState;
		public TextView tv_myorder_number;
		public TextView tv_myorder_rider;
		public TextView tv_myorder_evaluate;
	}

	class MyOrderAdapter extends BaseAdapter {
		private List<MyOrderBody.Orders> orders;
		private View view;
		private String reserveTime;

		public MyOrderAdapter(List<MyOrderBody.Orders> orders) {
			super();
			this.orders = orders;
		}

		@Override
		public int getCount() {
			if (orders == null) {
				return 0;
			} else {
				return orders.size();
			}
		}

		@Override
		public Object getItem(int position) {
			return orders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled convertView already carries its ViewHolder tag, and only new rows are
			// inflated and looked up.
			if (convertView != null) {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			} else {
				view = View.inflate(getActivity(), R.layout.item_myorder,
						null);
				holder = new ViewHolder();
				holder.tv_myorder_number = (TextView) view
						.findViewById(R.id.tv_myorder_number);
				holder.tv_myorder_rider = (TextView) view
						.findViewById(R.id.tv_myorder_rider);
				holder.tv_myorder_evaluate = (TextView) view
						.findViewById(R.id.tv_myorder_evaluate);
				holder.tv_myoder_payState = (TextView) view
						.findViewById(R.id.tv_myoder_payState);
				view.setTag(holder);
			}
			try {
				holder.tv_myorder_number.setText(orders.get(position)
						.getOrderno());
				holder.tv_myorder_evaluate.setText(orders.get(position)
						.getOrderstatusname());
				String createTime = orders.get(position).getCreatetime();
				// Parsing and formatting again with the same pattern keeps only year through
				// minutes. parse ignores any text after the pattern, so a value that also has
				// seconds comes out without them.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				Date d2;
				d2 = format.parse(createTime);
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				reserveTime = sdf.format(d2);
				holder.tv_myorder_rider.setText(reserveTime);
				holder.tv_myoder_payState.setText(orders.get(position)
						.getCustomername());
				MyOrderFragment.this.adapter.notifyDataSetChanged();
			} catch (ParseException e) {
				e.printStackTrace();
				holder.tv_myorder_rider.setText(orders.get(position)
						.getCreatetime());
				holder.tv_myoder_payState.setText(orders.get(position)
						.getCustomername());
			}
			return view;
		}
	}

	class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// The clicked position counts one row ahead of the orders list, so one is subtracted
			// to reach the matching order.
			String orderid = orders.get(position - 1).getOrderid();
			String orderno = orders.get(position - 1).getOrderno();

			if (!NetUtil.isConnected(getActivity())) {
				ToastUtil
						.show(getResources().getString(R.string.net_not_avaliable));
			} else {// 跳转到详情
				LoginApi loginApi = new LoginApi();
				// Uses the customerid saved by the last getMyOrder call. Only error code "1000"
				// opens the detail screen, and any other code does nothing.
				loginApi.getOrderDetail(customerid, orderid, orderno,new RequestCallBack() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.show("服务器请求失败,请稍后在试!");

					}

					@Override
					public void onSuccess(ResponseInfo arg0) {
						String errorCode = JsonUtil
								.getHeaderErrorCode((String) arg0.result);
						if ("1000".equals(errorCode)) {
							String body = JsonUtil
									.getBody((String) arg0.result);
							OrderDetailBody orderBody = JsonUtil.fromString(
									OrderDetailBody.class, body);
							MyOrderFragment.this.startActivity(OrderDetailActivity.getIntent(
									MyOrderFragment.this.getActivity(),orderBody));
						}
					}
				});
			}
		}
	}
}
