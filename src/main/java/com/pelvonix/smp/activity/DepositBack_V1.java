/*
 * Collects the account holder's name and ID card number for a deposit withdrawal and sends them
 * through AccountApi, with DepositBackCallback handling the reply. onCreate binds the views first
 * and then reads a float from the "money" extra. A submit click checks both fields, disables the
 * button and starts the request, while the agreement link opens a web page.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.util.ToastUtil;

/*
 * 提现
 */
public class DepositBack_V1 extends BaseActivity {
	TextView submitView, treatyView;
	EditText usernameEdit, idCardEdit;
	/**
	 * Stays 0 when the activity was started without extras.
	 */
	private float money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_back_v1);
		initViews();
		loadMoney();
	}

	/**
	 * 加载押金金额
	 */
	private void loadMoney() {
		if (getIntent().getExtras() != null) {
			money = getIntent().getExtras().getFloat("money");
		}
	}

	@Override
	public void initViews() {
		submitView = (TextView) findViewById(R.id.tv_deposit_back);
		submitView.setOnClickListener(this);
		findViewById(R.id.im_back).setOnClickListener(this);
		treatyView = (TextView) findView(R.id.see_treaty);
		treatyView.setOnClickListener(this);
		treatyView.setText(Html.fromHtml("点击提现，即表示您已经同意<font color='#fb9b10'>《<u>云途用车保证金提现协议</u>》</font>"));
		usernameEdit = (EditText) findView(R.id.et_username);
		idCardEdit = (EditText) findView(R.id.et_idcard);
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {

		case R.id.im_back:
			finish();
			break;

		case R.id.tv_deposit_back:

			// Input is trimmed, so a name made only of spaces counts as empty and stops here with
			// a toast.
			String userName = usernameEdit.getText().toString().trim();
			if ("".equals(userName)) {
				ToastUtil.show("请填写名称");
				break;
			}
			String idcard = idCardEdit.getText().toString().trim();
			if ("".equals(idcard)) {
				ToastUtil.show("请填写身份证号码");
				break;
			}
			// Disabling the button before the call keeps repeated taps from sending the same
			// withdrawal request more than once; nothing in this class turns it back on.
			submitView.setEnabled(false);
			AccountApi api = new AccountApi(DepositBack_V1.this, new DepositBackCallback(DepositBack_V1.this, this));
			api.applyDepositBack(userName, idcard);
			break;

		case R.id.see_treaty:
			new ActivityNavigator().openWebView(DepositBack_V1.this, "保证金提现协议", NetConstants.WEB_URL + "/wap/bzjtxxy.htm");
			break;

		default:
			break;
		}

	}

}
