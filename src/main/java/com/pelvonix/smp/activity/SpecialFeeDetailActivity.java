/*
 * Shows the cost breakdown and total of one order whose id comes from the orderId extra. onCreate
 * binds views, wires clicks, builds the loading dialog, fee service and adapter, reads the id,
 * then requests the costs. SpecialOrderBusiness reports back through onFeeResult, which closes the
 * dialog and either fills the list or toasts the error.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.CostInfoAdapter;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.SpecialOrderBusiness;
import com.pelvonix.smp.entity.CostDetail;
import com.pelvonix.smp.entity.CostInfo;
import com.pelvonix.smp.helper.PhoneUtil;
import com.pelvonix.smp.listener.FeeDetailCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.ui.ScrollListView;
import com.pelvonix.smp.util.NumberFormatUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import taldabex.sdk.loading.LoadingDialog;

public class SpecialFeeDetailActivity extends BaseActivity implements FeeDetailCallback {

	private static final String TAG = "SpecialFeeActivity";
	/**
	 * Intent extra key the caller must set; readOrderId reads it.
	 */
	public static final String EXTRA_ORDER_ID = "orderId";
	@BindView(R.id.im_activity_back)
	ImageView imActivityBack;
	@BindView(R.id.listview_fee)
	ScrollListView listviewFee;
	@BindView(R.id.tv_activity_title)
	TextView tvActivityTitle;
	@BindView(R.id.iv_call)
	ImageView ivCall;
	@BindView(R.id.tv_order_total_price)
	TextView tvOrderTotalPrice;
	private CostInfoAdapter feeAdapter;
	private SpecialOrderBusiness feeService;
	private List<CostInfo> costs = new ArrayList<CostInfo>();
	private LoadingDialog loadingDialog;
	private String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fee_detail);
		ButterKnife.bind(this);
		initListeners();
		initViews();
		// Must run before requestFeeDetail, which shows the loading dialog created here.
		initAdapter();
		readOrderId();
		requestFeeDetail();
	}

	@Override
	public void initViews() {
		tvActivityTitle.setText(R.string.fee_detail);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_call:
			PhoneUtil.call(this, getString(R.string.customer_service_call));
			break;
		case R.id.im_activity_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFeeResult(boolean result, CostDetail costDetail, NetError error) {
		// Dismissed on both outcomes so a failed request does not leave the dialog open.
		loadingDialog.dismiss();
		if (result) {
			showFeeDetail(costDetail);
		} else {
			ToastUtil.show(error.getErrorInfo());
		}
	}

	public void initAdapter() {
		loadingDialog = new LoadingDialog(this);
		feeService = new SpecialOrderBusiness();
		feeAdapter = new CostInfoAdapter(this, costs, R.layout.item_order_cost);
		listviewFee.setAdapter(feeAdapter);

	}

	@Override
	public void initListeners() {
		imActivityBack.setOnClickListener(this);
		ivCall.setOnClickListener(this);
	}

	private void readOrderId() {
		orderId = getIntent().getExtras().getString(EXTRA_ORDER_ID);
	}

	private void requestFeeDetail() {
		loadingDialog.show();
		// Passes this activity as the FeeDetailCallback that receives the result.
		feeService.getOrderCost2(orderId, this);
	}

	private void showFeeDetail(CostDetail costDetail) {
		// Refills the list object given to the adapter and then notifies it, replacing earlier
		// rows.
		if (costs.size() > 0) {
			costs.clear();
		}
		costs.addAll(costDetail.getCosts());
		feeAdapter.notifyDataSetChanged();
		String orderTotalPrice = null;
		// The status arrives as a string and is parsed to pick which amount to show.
		int orderStatus = Integer.parseInt(costDetail.getOrderstatus());
		// 1001、1002 显示总金额，1003、1004 显示支付金额
		switch (orderStatus) {
		case 1001:
			orderTotalPrice = costDetail.getTotalamount();
			break;
		case 1002:
			orderTotalPrice = costDetail.getTotalamount();
			break;
		case 1003:
			orderTotalPrice = costDetail.getPayamount();
			break;
		case 1004:
			orderTotalPrice = costDetail.getPayamount();
			break;
		default:
			break;
		}
		// Statuses outside 1001-1004 leave the price null, and an empty amount is skipped too, so
		// in both cases the label keeps its previous text. Example: status 1003 with payamount
		// 88.5 shows ￥ followed by formatDecimal of 88.5.
		if (orderTotalPrice != null && !orderTotalPrice.isEmpty()) {
			tvOrderTotalPrice.setText("￥" + NumberFormatUtil.formatDecimal(orderTotalPrice));

		}

	}
}
