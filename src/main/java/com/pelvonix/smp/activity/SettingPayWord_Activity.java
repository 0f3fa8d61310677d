/*
 * Sets a six-character payment password confirmed by an SMS check code sent to the phone number
 * saved in preferences. Tapping send greys and disables the button, starts a 60-step countdown and
 * hands a CountdownHandler to the AccountApi callback, which drives it. Submitting runs local
 * checks before calling setPayWord.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

public class SettingPayWord_Activity extends BaseActivity {
	private EditText newPasswordInput;//新支付密码
	private EditText confirmPasswordInput;//再次确认支付密码
	private EditText checkCodeInput;//验证码
	private TextView phoneView;
	/**
	 * Remaining seconds before the send button is re-enabled; read and decremented by
	 * CountdownHandler.
	 */
	private int countdown = 0;//重新发送的倒计时
	TextView sendCodeButton;
	private int sendCodeColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_paywrod_activity);
		initViews();
	}
	@Override
	public void initViews() {
		findViewById(R.id.im_back).setOnClickListener(this);
		findViewById(R.id.tv_modifi_payword).setOnClickListener(this);
		sendCodeButton = (TextView) findViewById(R.id.getcheckcode);
		// Captured before any greying so the countdown can restore the original color.
		sendCodeColor = sendCodeButton.getCurrentTextColor();
		phoneView = (TextView) findViewById(R.id.et_phone_num);
		findViewById(R.id.getcheckcode).setOnClickListener(this);
		phoneView.setText(PrefsUtil.getString("phone", ""));
		newPasswordInput = (EditText) findViewById(R.id.et_settingpayword_passwordnew);
		confirmPasswordInput = (EditText) findViewById(R.id.et_settingpayword_passwordagin);
		checkCodeInput = (EditText) findViewById(R.id.et_checkcode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_back://返回
			SettingPayWord_Activity.this.finish();
			break;
		case R.id.getcheckcode://发送验证码
			sendCodeButton.setEnabled(false);
			countdown = 60;
			sendCodeButton.setTextColor(getResources().getColor(R.color.gray_str));
			CountdownHandler countdownHandler = new CountdownHandler();
			sendCodeButton.setText("发送中");
			new AccountApi(this, new SetPayWordCountdownCallback(this, this, countdownHandler)).sendCheckCode(phoneView.getText().toString(), "password");
			break;
		case R.id.tv_modifi_payword:// 设置新的支付密码
			if(newPasswordInput.getText().toString().equals("")){
				ToastUtil.show(this,"请确认输入的密码");
				return;
			}
			// Both inputs are trimmed before comparing, so trailing spaces do not count as a
			// mismatch.
			if(!confirmPasswordInput.getText().toString().trim().equals(newPasswordInput.getText().toString().trim())){
				ToastUtil.show(this,"两次密码不一致");
				return;
			}
			if(newPasswordInput.getText().toString().trim().length() != 6){
				ToastUtil.show(this,"密码必须为6位数字");
				return;
			}
			if(checkCodeInput.getText().toString().trim().equals("")){
				ToastUtil.show(this,"请输入验证码");
				return;
			}
			// Sends the untrimmed password and code; the checks above stop at the first failing
			// rule.
			new AccountApi(this, new SetPayWordResultCallback(this, this)).setPayWord(newPasswordInput.getText().toString(),checkCodeInput.getText().toString());
			break;
		default:
			break;
		}
	}

	public class CountdownHandler extends Handler {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			// Every dispatched message decrements countdown, but only what == 1 updates the label
			// and reschedules itself one second later. Starting from 60, the test sees 60,
			// countdown becomes 59 and the label shows 59s. When the test finally sees 0,
			// countdown drops to -1 and the button is re-enabled with its saved color and pending
			// ticks removed.
			if (countdown-- > 0) {
				if (msg.what == 1) {
					sendCodeButton.setText(countdown + "s重新发送");
					sendEmptyMessageDelayed(1, 1000);
				}
			} else {
				sendCodeButton.setEnabled(true);
				sendCodeButton.setTextColor(sendCodeColor);
				sendCodeButton.setText("重新发送");
				removeMessages(1);
			}
		}
	}
}
