/*
 * Shows the user's orders in a pull-to-refresh list, fetched page by page through
 * SpecialOrderBusiness, which reports back to onOrdersLoaded through the OrderListListener
 * interface. The page field is the shared paging cursor. Pulling down and an OrderChangedEvent
 * reset it to 1, pulling up advances it, and the callback rolls it back when a later page is empty
 * or a request fails. The orders list is the same object the adapter shows, so it is changed in
 * place and followed by notifyDataSetChanged.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.OrderInfoAdapter;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.SpecialOrderBusiness;
import com.pelvonix.smp.listener.OrderListListener;
import com.pelvonix.smp.entity.OrderInfo;
import com.pelvonix.smp.helper.AddressEditor;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.service.eventbus.OrderChangedEvent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import taldabex.sdk.loading.LoadingDialog;
import taldabex.widget.refreshable.PullToRefreshBase;
import taldabex.widget.refreshable.PullToRefreshListView;

public class OrderListActivity extends BaseActivity implements AdapterView.OnItemClickListener, OrderListListener,
		PullToRefreshBase.OnRefreshListener2 {

	@BindView(R.id.tv_activity_title)
	TextView tvActivityTitle;
	@BindView(R.id.im_activity_back)
	ImageView imActivityBack;
	@BindView(R.id.listView)
	PullToRefreshListView listView;
	@BindView(R.id.nodata_bg)
	RelativeLayout nodataBg;
	private final String tag = "OrderListActivity";

	/**
	 * Next page to request, starting at 1; each load asks for pageSize orders.
	 */
	private int page = 1;
	private int pageSize = 15;
	/**
	 * Handed to the adapter in initView, so this list must be cleared and refilled in place rather
	 * than replaced.
	 */
	private List<OrderInfo> orders = new ArrayList<OrderInfo>();
	private OrderInfoAdapter adapter;

	private LoadingDialog loadingDialog;

	SpecialOrderBusiness presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_myorder);
		// Registered here and unregistered in onDestroy, so order-change events reload the list
		// only while the activity exists.
		EventBus.getDefault().register(this);

		ButterKnife.bind(this);
		// initView must run before showLoading and loadOrders because it creates the loading
		// dialog and the presenter.
		initView();
		bindListeners();
		loadingDialog.showLoading();
		loadOrders();
	}

	@Override
	public void bindViews() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.im_activity_back:
				finish();
				break;
			default:
				break;
		}
	}

	public void initView() {
		presenter = new SpecialOrderBusiness();
		loadingDialog = new LoadingDialog(this);
		adapter = new OrderInfoAdapter(this, orders, R.layout.orderlist_item);
		listView.setAdapter(adapter);
		// BOTH enables pull-down and pull-up, which drive onPullDownToRefresh and
		// onPullUpToRefresh.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);

		tvActivityTitle.setText("我的行程");

	}

	@Override
	public void bindListeners() {
		listView.setOnItemClickListener(this);
		imActivityBack.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 加载当前页的订单
	 */
	private void loadOrders() {
		presenter.getOrderList2(page, pageSize, this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		page = 1;
		loadOrders();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		page++;
		loadOrders();
	}

	/**
	 * 点击后打开所选订单
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracts one from the clicked position to index orders, so position 1 opens the first
		// order.
		new AddressEditor().open(this, orders.get(position - 1).getOrder_id());
	}

	/**
	 * 订单加载回调
	 */
	@Override
	public void onOrdersLoaded(boolean success,List<OrderInfo> orders,NetError error){
		// The spinner is hidden and the pull gesture ended on success and on failure alike.
		loadingDialog.hideLoading();
		listView.onRefreshComplete();

		if (success){
			if (page == 1) {
				this.orders.clear();
				this.orders.addAll(orders);
				if (this.orders.size() < 1){
					nodataBg.setVisibility(View.VISIBLE);
				} else {
					nodataBg.setVisibility(View.GONE);
				}
			} else {
				this.orders.addAll(orders);
				// An empty later page undoes the increment: if page 3 returns nothing, page goes
				// back to 2 and the next pull-up asks for page 3 again.
				if (orders.isEmpty()) {
					page--;
				}
			}
			this.adapter.notifyDataSetChanged();
		}else {
			if (this.adapter.getCount() == 0){
				nodataBg.setVisibility(View.VISIBLE);
			}
			// A failed later page is rolled back the same way; page 1 is never decremented.
			if (page > 1) {
				page--;
			}
		}
	}

	/**
	 * 订单状态改变时，从第一页重新加载列表
	 */
	public void onEventMainThread(OrderChangedEvent event){
		page = 1;
		loadOrders();
	}
}
