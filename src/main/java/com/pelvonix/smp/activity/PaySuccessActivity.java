/*
 * Shows a confirmation screen for a paid order. The static getIntent packs an OrderDetailBody into
 * a nested Bundle. onCreate inflates the layout and calls initView, which unpacks that Bundle and
 * copies the order's fields into the text views. The phone view is filled from the stored "phone"
 * preference rather than from the order. onClick routes the title bar's back and home controls.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.util.SPUtils;

public class PaySuccessActivity extends BaseActivity {
	private TextView tv_homeorder_order_id, tv_homeorder_username,
			tv_homeorder_phone, tv_homeorder_address, tv_homeorder_cartype,
			tv_homeorder_starttime,  tv_homeorder_endtime,
			tv_homeorder_total;

	/**
	 * The order travels inside an inner Bundle stored under the extra "bundle", keyed
	 * "orderDetail"; initView reads exactly these two keys, so renaming either one on one side
	 * only leaves initView with a null Bundle.
	 */
	public static Intent getIntent(Context context,OrderDetailBody orderDetail) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        Bundle bundle = new Bundle();
		bundle.putSerializable("orderDetail", orderDetail);
        intent.putExtra("bundle", bundle);
        return intent;
    }

	@Override
	public void initView() {
		// Assumes the activity was started through getIntent above; any other Intent has no
		// "bundle" extra and fails on the next line.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		OrderDetailBody orderDetail=(OrderDetailBody) bundle
				.getSerializable("orderDetail");
		tv_homeorder_order_id = (TextView) findViewById(R.id.tv_homeorder_order_id);
		tv_homeorder_order_id.setText(orderDetail.getOrderno());
		tv_homeorder_username = (TextView) findViewById(R.id.tv_homeorder_username);
		tv_homeorder_username.setText(orderDetail.getPhone());
		tv_homeorder_phone = (TextView) findViewById(R.id.tv_homeorder_phone);
		tv_homeorder_phone.setText(SPUtils.getString("phone", ""));
		tv_homeorder_address = (TextView) findViewById(R.id.tv_homeorder_address);
		tv_homeorder_address.setText(orderDetail.getstationname);
		tv_homeorder_cartype = (TextView) findViewById(R.id.tv_homeorder_cartype);
		tv_homeorder_cartype.setText(orderDetail.getVehicletype());
		tv_homeorder_starttime = (TextView) findViewById(R.id.tv_homeorder_starttime);
		tv_homeorder_starttime.setText(orderDetail.getGettime());
		tv_homeorder_endtime = (TextView) findViewById(R.id.tv_homeorder_endtime);
		tv_homeorder_endtime.setText(orderDetail.getRettime());
		tv_homeorder_total = (TextView) findViewById(R.id.tv_homeorder_total);
		tv_homeorder_total.setText(orderDetail.getAmount());
		
		findViewById(R.id.tv_title_gack).setOnClickListener(this);
		findViewById(R.id.iv_title_home).setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_gack:
			finish();
			break;
		case R.id.iv_title_home:
			goHome();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because every findViewById there looks up views
		// in this layout.
		setContentView(R.layout.activity_priceorderpaysuccess);
		initView();
	}

}
