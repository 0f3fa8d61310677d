/*
 * Lets the user pick a payment way and returns it to the caller. onCreate reads the preselected
 * way from the Intent, and selectPayWay keeps payWay and one checked box of four in step. Row
 * clicks and check-box changes both lead into selectPayWay. The commit button returns payWay under
 * the payway extra with result code 200, while back finishes without setting a result.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;

public class SpecialPayWayActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	public static final String paywayExtra = "payway";
	public static final String payFromExtra = "pay_from";
	public static final int payWayResultCode = 200;
	public static final int payWayBalance = 1;
	public static final int payWayAlipay = 2;
	public static final int payWayMobao = 3;
	public static final int payWayWeixin = 4;
	public static final int payWayOther = 5;
	private int payWay = payWayBalance;
	private LinearLayout balanceLayout;
	private CheckBox mobaoCheckBox;
	private CheckBox weixinCheckBox;
	private CheckBox alipayCheckBox;
	private CheckBox balanceCheckBox;
	private int payFrom = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payway);

		try {
			// getIntExtra falls back to the balance way and to origin 1 when the extras are
			// absent.
			payWay = getIntent().getIntExtra(paywayExtra, payWayBalance);
			payFrom = getIntent().getIntExtra(payFromExtra, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		initViews();
	}

	@Override
	public void initViews() {
		findViewById(R.id.pay_mb).setOnClickListener(this);
		findViewById(R.id.pay_zfb).setOnClickListener(this);
		findViewById(R.id.pay_wx).setOnClickListener(this);
		findViewById(R.id.im_back).setOnClickListener(this);
		findViewById(R.id.tv_commit).setOnClickListener(this);
		findViewById(R.id.pay_yue).setOnClickListener(this);
		balanceLayout = (LinearLayout) findViewById(R.id.pay_yue);

		mobaoCheckBox = (CheckBox) findViewById(R.id.cb_pay_mobao);
		mobaoCheckBox.setOnCheckedChangeListener(this);
		weixinCheckBox = (CheckBox) findViewById(R.id.cb_pay_wx);
		weixinCheckBox.setOnCheckedChangeListener(this);
		alipayCheckBox = (CheckBox) findViewById(R.id.cb_pay_zfb);
		alipayCheckBox.setOnCheckedChangeListener(this);
		balanceCheckBox = (CheckBox) findViewById(R.id.cb_pay_ye);
		balanceCheckBox.setOnCheckedChangeListener(this);
		
		// Applied only after every box has been found, because selectPayWay touches each of them.
		selectPayWay(payWay);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.im_back:
			finish();
			break;
		case R.id.tv_commit:
			Intent intent = new Intent();
			intent.putExtra(paywayExtra, payWay);
			setResult(payWayResultCode, intent);
			finish();
			break;
		case R.id.pay_yue:
			payWay = payWayBalance;
			selectPayWay(payWay);
			break;
		case R.id.pay_zfb:
			payWay = payWayAlipay;
			selectPayWay(payWay);
			break;
		case R.id.pay_wx:
			payWay = payWayWeixin;
			selectPayWay(payWay);
			break;
		case R.id.pay_mb:
			payWay = payWayMobao;
			selectPayWay(payWay);
			break;
		}
	}

	/**
	 * Codes 1 to 4 check one box and uncheck the other three; any other code, such as payWayOther,
	 * changes nothing. Each setChecked that changes a box calls onCheckedChanged, which calls back
	 * in here. Those nested calls find the boxes already in the target state, so the recursion
	 * ends.
	 */
	public void selectPayWay(int way) {

		switch (way) {
		case 1:
			payWay = payWayBalance;
			balanceCheckBox.setChecked(true);
			alipayCheckBox.setChecked(false);
			weixinCheckBox.setChecked(false);
			mobaoCheckBox.setChecked(false);
			break;

		case 2:
			payWay = payWayAlipay;
			alipayCheckBox.setChecked(true);
			weixinCheckBox.setChecked(false);
			mobaoCheckBox.setChecked(false);
			balanceCheckBox.setChecked(false);
			break;

		case 3:
			payWay = payWayMobao;
			alipayCheckBox.setChecked(false);
			weixinCheckBox.setChecked(false);
			mobaoCheckBox.setChecked(true);
			balanceCheckBox.setChecked(false);
			break;

		case 4:
			payWay = payWayWeixin;
			alipayCheckBox.setChecked(false);
			weixinCheckBox.setChecked(true);
			mobaoCheckBox.setChecked(false);
			balanceCheckBox.setChecked(false);
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
		// An uncheck only re-applies the current way, so only the newly checked box drives the
		// selection.
		if (!isChecked) {
			selectPayWay(payWay);
			return;
		}

		// A newly checked box selects its own way. For example, checking cb_pay_wx while balance
		// is selected calls selectPayWay(4), which unchecks the balance box.
		switch (cb.getId()) {
		case R.id.cb_pay_ye:
			selectPayWay(payWayBalance);
			break;

		case R.id.cb_pay_zfb:
			selectPayWay(payWayAlipay);
			break;

		case R.id.cb_pay_wx:
			selectPayWay(payWayWeixin);
			break;

		case R.id.cb_pay_mobao:
			selectPayWay(payWayMobao);
			break;
		}

	}

}
