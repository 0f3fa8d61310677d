/*
 * Shows the deposit held for an account and reloads it from AccountApi each time the fragment
 * resumes. The pay button tops the deposit up to 1000, and the withdraw button hands the held
 * amount to the withdraw screen. Both buttons start disabled. Only onAuthResult enables the pay
 * button, and only when AUTH_FAILED arrives while deposit is below 1000. Paying also needs the
 * "ischeck" preference to be "1"; otherwise a dialog asks the user to verify their identity first.
 */
package com.pelvonix.smp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.business.ZmxyBusiness;
import com.pelvonix.smp.listener.ZhimaAuthListener;
import com.pelvonix.smp.entity.ZMXYAuth;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.util.LogUtil;
import com.pelvonix.smp.util.NumberFormatUtil;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.view.ConfirmDialog2;

import java.math.BigDecimal;

import taldabex.sdk.loading.LoadingDialog;

public class DepositFragment extends BaseFragment implements View.OnClickListener,
		ZhimaAuthListener {

	@BindView(R.id.tv_deposit) TextView tvDeposit;

	@BindView(R.id.tv_need_deposit) TextView tvNeedDeposit;

	@BindView(R.id.tv_postdeposit) TextView tvPostdeposit;

	@BindView(R.id.tv_getdeposit) TextView tvGetdeposit;

	/**
	 * Created in initViews and shown by requestDeposit; within this class only onAuthResult
	 * dismisses it.
	 */
	LoadingDialog loadingDialog;

	AccountApi depositService;

	public static final String ARG_ACCOUNT_ID = "accountid";

	/**
	 * 保证金
	 */
	BigDecimal deposit = new BigDecimal(0);


	/**
	 * Read from the arguments in onCreate and passed to the withdraw screen; it is null when no
	 * arguments were given.
	 */
	private String accountId;


	/**
	 * 芝麻征信授权管理
	 */
	ZmxyBusiness authManager;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(App.DEBUG) Log.e("DepositFragment", "onCreate() return ");
		Bundle bundle = getArguments();
		if(bundle != null) {
			accountId = bundle.getString(ARG_ACCOUNT_ID);
		}
		authManager = new ZmxyBusiness();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		if(App.DEBUG) Log.e("DepositFragment", "onCreateView() return ");
		View view = inflater.inflate(R.layout.fragment_car_deposit, null, false);
		ButterKnife.bind(this, view);

		initViews();
		setListeners();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		requestDeposit();
	}

	/**
	 * Runs on every onCreateView, so a recreated view starts with both buttons disabled and shows
	 * the current deposit, e.g. 0 before any load.
	 */
	private void initViews() {
		tvPostdeposit.setEnabled(false);
		tvGetdeposit.setEnabled(false);
		tvDeposit.setText("¥ " + NumberFormatUtil.formatDecimal(deposit));
		loadingDialog = new LoadingDialog(context);
	}

	private void setListeners() {
		tvGetdeposit.setOnClickListener(this);
		tvPostdeposit.setOnClickListener(this);

	}


	/**
	 * Builds a new AccountApi and DepositCallback on each call, so every resume starts a fresh
	 * load.
	 */
	private void requestDeposit() {
		loadingDialog.show();
		depositService = new AccountApi(getActivity(), new DepositCallback(this,
				getActivity()));
		depositService.loadDeposit();
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_postdeposit:
				// A missing preference reads as "0", which leads to the verification dialog.
				String isCheck=PrefsUtil.getString("ischeck","0");
				if("1".equals(isCheck)) {
					ActivityNavigator navigator = new ActivityNavigator();
					// This is the amount still owed up to 1000, e.g. a deposit of 300 gives "700".
					String temp=new BigDecimal(1000).subtract(deposit).toString();

					LogUtil.logError("onClick","temp is "+temp);
					navigator.openPayDeposit(getActivity(), temp);
				}else
			{
				 showAuthDialog();
				}
				break;

			case R.id.tv_getdeposit:
				// Withdrawal is offered only for a positive deposit. The amount passes through its
				// string form into a float, e.g. 250.50 becomes 250.5f.
				if(deposit.doubleValue() > 0) {

					new ActivityNavigator().putFloatExtra("money", Float.valueOf(""+deposit))
                            .putStringExtra("accountid",accountId)
                                    .openDepositBack(getActivity());
				} else {
					ToastUtil.show("当前冻结保证金为0，无需提取");
				}
				break;

		}

	}
	private void showAuthDialog() {
		ConfirmDialog2 dialog2 = new ConfirmDialog2(getActivity());
		dialog2.setListener(new DepositUserInfoListener(this));
		dialog2.setTitle("去认证");
		dialog2.show(null, "您尚未进行身份认证，无法充值");
	}


	@Override
	public void onAuthResult(String content, NetError error) {
		loadingDialog.dismiss();
		// An empty content is treated as a failure and expects error to be non-null.
		if(!TextUtils.isEmpty(content)) {
			if(ZMXYAuth.AUTH_SUCCESS.equals(content)) {
				// 已有授权
				tvNeedDeposit.setVisibility(View.GONE);
			} else if(ZMXYAuth.AUTH_FAILED.equals(content)) {
				// Below 1000 the shortfall is shown, e.g. a deposit of 400 yields "您还需支付600元保证金".
				// At or above 1000 the hint is hidden and the pay button stays disabled.
				if(deposit.doubleValue() < 1000) {
					tvPostdeposit.setEnabled(true);
					tvNeedDeposit.setText("您还需支付" + new BigDecimal(1000).subtract(deposit) +
							"元保证金");
					tvNeedDeposit.setVisibility(View.VISIBLE);
				} else {
					tvNeedDeposit.setVisibility(View.GONE);
				}
			}
		} else {
			ToastUtil.show(error.getErrorInfo());
			tvNeedDeposit.setText("您还需支付" + new BigDecimal(1000).subtract(deposit) +
					"元保证金");
		}
	}
}
