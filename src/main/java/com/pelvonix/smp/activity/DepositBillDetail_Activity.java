/*
 * Shows one deposit bill passed in as a serializable "data" extra: its purpose, payment type,
 * creation time and amount. onCreate reads the bill, binds the views and then fills them, an order
 * showBill needs because it writes into the bound views.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.DepositBillList;
import com.pelvonix.smp.util.NumberFormatUtil;

/*
 * 保证金账单详情
 */
public class DepositBillDetail_Activity extends BaseActivity {
	TextView purposeView, typeView, timeView, contactView,countView;
	DepositBillList bill;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.depositbilldetail_activity);
		loadBill();
		initViews();
		showBill();
	}

	/**
	 * 加载详情
	 */
	private void loadBill() {
		if (getIntent().getExtras() != null) {
			bill = (DepositBillList) getIntent().getExtras().getSerializable("data");
		}
	}

	/**
	 * 显示详情
	 */
	private void showBill() {
		// Without a bill the views keep their layout contents.
		if (bill != null) {
			purposeView.setText(bill.getPaypurpose());
			typeView.setText(bill.getPaytypename());
			timeView.setText(bill.getCreatetime());
			String curamount = bill.getCuramount();
			try {
				// A leading minus splits into two pieces, so "-12.5" becomes "-¥" plus the
				// formatted "12.5", while "12.5" stays one piece and just gets "¥"; any other
				// piece count leaves the string as it is.
				String[] amounts = curamount.split("-");
				if (amounts.length == 2) {
					curamount = "-" + "¥" + NumberFormatUtil.formatDecimal(amounts[1]);
				} else if (amounts.length == 1) {
					curamount = "¥" + NumberFormatUtil.formatDecimal(curamount);
				}
			} catch (Exception e) {
				// If formatting throws, the raw amount is shown behind the yen sign.
				curamount = "¥" + bill.getCuramount();
			}
			countView.setText(curamount);
		}
	}

	@Override
	public void initViews() {

		findViewById(R.id.im_back).setOnClickListener(this);
		countView = (TextView) findView(R.id.depoistbilldetail_count);
		purposeView = (TextView) findView(R.id.depositbill_detail_paypurpose);
		typeView = (TextView) findView(R.id.depositbill_detail_paytypename);
		timeView = (TextView) findView(R.id.depositbill_detail_createtiem);
		contactView = (TextView) findView(R.id.tv_deposit_bill_detail_Contact);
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

}
