/*
 * Lets the user apply to skip the deposit through an authorization web flow. Each onResume shows
 * the loader and queries the current authorization. onAuthResult then either disables the button
 * as already authorized or enables it for applying. A click applies only when the "ischeck"
 * preference is "1"; otherwise a verification dialog appears. A non-empty URL from onApplyResult
 * opens ZMXYWebViewActivity for a result, and onActivityResult then returns to the main screen on
 * success or switches the host DepositActivity to tab 0 on failure.
 */
package com.pelvonix.smp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.pelvonix.smp.activity.DepositActivity;
import com.pelvonix.smp.activity.Main_Activity_V1;
import com.pelvonix.smp.activity.ZMXYWebViewActivity;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.business.ZmxyBusiness;
import com.pelvonix.smp.listener.ApplyCallback;
import com.pelvonix.smp.listener.ZhimaAuthListener;
import com.pelvonix.smp.entity.ZMXYAuth;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.view.ConfirmDialog2;

import taldabex.sdk.loading.LoadingDialog;

/**
 * 免保证金
 */
public class NoDepositFragment extends BaseFragment implements View.OnClickListener,
		ApplyCallback, ZhimaAuthListener {

	@BindView(R.id.tv_apply_no_deposit)
	TextView tvApplyNoDeposit;

	@BindView(R.id.tv_auth_result)
	TextView tvAuthResult;

	LoadingDialog loadingDialog;

	ZmxyBusiness authManager;

	/**
	 * The request code matched in onActivityResult.
	 */
	public static final int REQUEST_ZMXY_AUTH = 123;

	/**
	 * Extra read from the returned Intent. Only RESULT_SUCCESS and RESULT_FAILED are acted on; any
	 * other value, including the default -1, does nothing.
	 */
	public static final String EXTRA_ZMXY_AUTH_RESULT = "zmxy_auth_result";

	public static final int RESULT_SUCCESS = 1;

	public static final int RESULT_FAILED = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_no_deposit, null, false);
		ButterKnife.bind(this, rootView);

		initAuthManager();
		initLoader();
		setListeners();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Querying on every resume also refreshes the state after returning from the web flow.
		loadingDialog.show();
		authManager.queryZmxyAuth(this);
	}

	private void initAuthManager() {
		authManager = new ZmxyBusiness();
	}

	private void initLoader() {
		// The apply button stays disabled until onAuthResult reports AUTH_FAILED.
		tvApplyNoDeposit.setEnabled(false);
		loadingDialog = new LoadingDialog(context);
	}

	private void setListeners() {
		tvApplyNoDeposit.setOnClickListener(this);
	}

	@Override
	public void onAuthResult(String result, NetError error) {
		loadingDialog.dismiss();
		// An empty result means the query failed and expects error to be non-null; the button then
		// keeps its previous state.
		if(!TextUtils.isEmpty(result)) {
			if(ZMXYAuth.AUTH_SUCCESS.equals(result)) {
				// 已有授权
				tvAuthResult.setText(R.string.zmxy_auth_valid);
				tvAuthResult.setTextColor(ContextCompat.getColor(getActivity(), R.color
						.appthem));
				tvApplyNoDeposit.setEnabled(false);
				tvApplyNoDeposit.setText("已授权");
			} else if(ZMXYAuth.AUTH_FAILED.equals(result)) {
				tvAuthResult.setText(R.string.zmxy_auth_invalid);
				tvAuthResult.setTextColor(ContextCompat.getColor(getActivity(), R.color
						.textcolor_explain));
				tvApplyNoDeposit.setEnabled(true);
				tvApplyNoDeposit.setText("申请免保证金");
			}
		} else {
			ToastUtil.show(error.getErrorInfo());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_apply_no_deposit:
				// A missing preference reads as "0" and leads to the dialog.
				String isCheck=PrefsUtil.getString("ischeck","0");


				if("1".equals(isCheck)) {
					authManager.applyNoDeposit2(this);
				}
				else	{
					 showAuthDialog();
					}
				break;
		}
	}

	@Override
	public void onApplyResult(String h5Url, NetError error) {
		// As in onAuthResult, an empty URL expects a non-null error.
		if(!TextUtils.isEmpty(h5Url)) {
			if(App.DEBUG) Log.e("NoDepositFragment", "applyNoDeposit() return " + h5Url);
			Intent intent = new Intent(getActivity(), ZMXYWebViewActivity.class);
			intent.putExtra("h5_url", h5Url);
			startActivityForResult(intent, REQUEST_ZMXY_AUTH);
		} else {
			ToastUtil.show(error.getErrorInfo());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request or result codes are ignored. With RESULT_OK, data must be non-null for
		// getIntExtra.
		if(requestCode == REQUEST_ZMXY_AUTH && resultCode == Activity.RESULT_OK) {
			int result = data.getIntExtra(EXTRA_ZMXY_AUTH_RESULT, -1);
			// The failure branch requires the host to be a DepositActivity, because getActivity is
			// cast to it.
			if(result == RESULT_SUCCESS) {
				if(App.DEBUG) Log.e("NoDepositFragment", "onActivityResult() 授权成功 ");
				Intent intent = new Intent(getActivity(), Main_Activity_V1.class);
				intent.putExtra("on_new_intent_mode", 0);
				// CLEAR_TOP brings an existing Main_Activity_V1 to the front and finishes the
				// activities above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else if(result == RESULT_FAILED) {
				// 授权失败
				if(App.DEBUG) Log.e("NoDepositFragment", "onActivityResult() 授权失败 ");
				((DepositActivity) getActivity()).showTab(0);
			}
		}
	}

	private void showAuthDialog() {
		ConfirmDialog2 dialog2 = new ConfirmDialog2(getActivity());
		dialog2.setListener(new DepositManualInfoListener(this));
		dialog2.setTitle("去认证");
		dialog2.show(null, "请先进行实名认证");
	}

}
