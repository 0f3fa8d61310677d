/*
 * Account hub screen whose rows open the balance, coupon, payment-password, invoice and deposit
 * screens. loadAccountInfo sends three requests: the account load and refreshUserInfo go through
 * one AccountApi, and the coupon count goes through CouponServiceImp. It runs in onCreate and
 * again in onResume. Android always calls onResume right after onCreate, so the first display
 * sends each request twice, and every return from a sub-screen loads them again.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.service.CouponRouter;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.InvoiceRouter;
import com.pelvonix.smp.service.RequestTask;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.service.imp.CouponServiceImp;
import com.pelvonix.smp.util.PrefsUtil;

public class UserAccount_Activity extends BaseActivity {


	TextView depositView;
	TextView accountMoneyView;
	String userId;
	TextView couponSizeView;


	/**
	 * Forwarded as the "accountid" extra when the deposit row is tapped; this class itself never
	 * assigns it.
	 */
	String accountId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.useraccount_activity);


		initViews();
		loadAccountInfo();



	}

	@Override
	public void initViews() {
		findViewById(R.id.ll_useraccoutn).setOnClickListener(this);//点击进入账户余额界面
		findViewById(R.id.ll_coupon).setOnClickListener(this);//点击进入优惠券界面
		findViewById(R.id.ll_pay_password).setOnClickListener(this);//点击进入设置支付密码界面
		findViewById(R.id.ll_fapiao).setOnClickListener(this);//点击进入发票界面
		findViewById(R.id.im_back).setOnClickListener(this);
		findViewById(R.id.ll_baozhengjin).setOnClickListener(this);//点击进入保证金界面

		depositView= (TextView) findViewById(R.id.tv_baozhengjin);

		accountMoneyView= (TextView) findViewById(R.id.tv_account_money);
		couponSizeView= (TextView) findViewById(R.id.tv_coupon_size);
	}

	private void loadAccountInfo(){
		// The customer id defaults to an empty string when none is stored; the same request object
		// is reused for refreshUserInfo below.
		RequestTask request = new AccountApi(this, new UserAccountCallback(this,this));
		request.loadAccount(PrefsUtil.getString("customerid", ""));
		CouponServiceImp countTask=new CouponServiceImp();
		// The callback is set before getCouponToutle, so the count result has a receiver.
		countTask.setmCouponServiceCallBack(new UserAccountCountCallback(this));
		countTask.getCouponToutle();

		request.refreshUserInfo();
	}


	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.im_back:
				finish();
				break;
			case R.id.ll_useraccoutn://点击进入账户余额界面
				new ActivityNavigator().openSurplus((Context) this);
				break;
			case R.id.ll_coupon://点击进入优惠券界面
				// Opens the coupon screen with two empty strings as its arguments.
				new CouponRouter().open(this, "", "");
				break;
			case R.id.ll_pay_password://点击进入设置支付密码界面
				new ActivityNavigator().openPayPassword((Context) this);
				break;
			case R.id.ll_fapiao://点击进入发票界面
				new InvoiceRouter().open(this);
				break;

			case R.id.ll_baozhengjin://点击进入保证金界面
				// putStringExtra returns the navigator, so the extra is attached before
				// openDeposit starts the screen.
				new ActivityNavigator().putStringExtra("accountid",accountId).openDeposit(this);

				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads account, coupon and user data each time the screen comes back to the front.
		loadAccountInfo();
	}
}
