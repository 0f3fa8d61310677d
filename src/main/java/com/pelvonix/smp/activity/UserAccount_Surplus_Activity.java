/*
 * Balance screen. It loads the account through AccountApi with a SurplusCallback when created, and
 * again whenever an EventPoster2 event is posted. It registers with EventBus in onCreate and
 * unregisters in onDestroy. The top-up control depends on two flags: if hasDeposit is set it opens
 * top-up at once; otherwise it disables itself and asks ZmxyBusiness for the Zhima auth state.
 * onAuthResult then either opens top-up or shows the no-deposit dialog, and always enables the
 * control again.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.ZmxyBusiness;
import com.pelvonix.smp.entity.ZMXYAuth;
import com.pelvonix.smp.eventbus.EventPoster2;
import com.pelvonix.smp.listener.ZhimaAuthListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.view.ConfirmDialog2;

import de.greenrobot.event.EventBus;

/**
 * 余额界面
 *
 */
public class UserAccount_Surplus_Activity extends BaseActivity implements ZhimaAuthListener {


	private ZmxyBusiness depositPayer;
	private final int requestCode = 1000;
	TextView balanceView;


	private TextView inputMoneyView;

	String authResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.useraccount_surplus_activity);
		depositPayer = new ZmxyBusiness();
		initViews();

		loadBalance();
		//订阅事件
		EventBus.getDefault().register(this);
	}

	/**
	 * Both flags start false, so the top-up control does nothing until canPay becomes true.
	 */
	boolean hasDeposit=false;
	boolean canPay=false;




	@Override
	public void initViews() {
		balanceView= (TextView) findViewById(R.id.tv_accountbalance);

		inputMoneyView= (TextView) findViewById(R.id.tv_inputmoney);
		inputMoneyView.setOnClickListener(this);
		findViewById(R.id.im_back).setOnClickListener(this);
		findViewById(R.id.tv_queryaccount).setOnClickListener(this);
	}



	/**
	 * EventBus delivers this method on the main thread; each EventPoster2 post triggers a fresh
	 * balance request.
	 */
	public void onEventMainThread(EventPoster2 eventPoster2) {
		loadBalance();
	}

	private void loadBalance(){
		AccountApi requestTask = new AccountApi(this, new SurplusCallback(this,this));
		requestTask.loadAccount(PrefsUtil.getString("customerid", ""));
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.im_back:
				finish();
				break;

			//点击进入用户账单
			case R.id.tv_queryaccount:
				new ActivityNavigator().openSurplusBill(this);
				break;
			case R.id.tv_inputmoney:
				// When canPay is false, the tap is ignored.
				if(canPay){

					if(hasDeposit){
						new ActivityNavigator().openInputMoney(this);
						break;
					}
					// The control is disabled so that repeated taps cannot start overlapping auth
					// queries; onAuthResult enables it again.
					inputMoneyView.setEnabled(false);
					depositPayer.queryZmxyAuth(this);
					break;
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}




	private void showNoDepositDialog(){
		ConfirmDialog2 dialog = new ConfirmDialog2(this);
		dialog.setListener(new SurplusButtonListener(this));
		dialog.setConfirmText("充值保证金");
		dialog.setCancelText("继续");
		// Passes a null title, so only the message text is given.
		dialog.show(null, "您暂未充值保证金");
	}


	@Override
	public void onAuthResult(String certifyResult,NetError error) {
		// A result that matches neither AUTH_SUCCESS nor AUTH_FAILED does nothing besides enabling
		// the control again. An empty result shows the dialog and also the error's message.
		if(!TextUtils.isEmpty(certifyResult)){
			if((ZMXYAuth.AUTH_SUCCESS).equals(certifyResult)){
				new ActivityNavigator().openInputMoney(this);
			}else if(ZMXYAuth.AUTH_FAILED.equals(certifyResult)){
				showNoDepositDialog();
			}
		}else{
			showNoDepositDialog();
			showMessage(error.getErrorInfo());
		}
		// Runs on every branch, so the control is never left disabled after a reply.
		inputMoneyView.setEnabled(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops event delivery, so a destroyed activity no longer starts balance loads.
		EventBus.getDefault().unregister(this);
	}
}
