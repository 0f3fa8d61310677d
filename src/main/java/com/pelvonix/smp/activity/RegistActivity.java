/*
 * Runs phone-number registration with an SMS code. Tapping the code button checks the number's
 * format locally. It then asks the server whether the number is taken, and only if not requests a
 * code and starts a 30-second countdown that a Timer drives and the handler shows on the main
 * thread. Submitting reads all fields, checks them in order, and sends phone, code and password to
 * the server, closing the screen on a 1000 reply. An SMS receiver lives from onStart to onStop,
 * and the static code field lets setCode fill in a received code.
 */
package com.pelvonix.smp.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.recever.GetMsgRecever;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.StringUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;

import taldabex.sdk.loading.LoadingDialog;

public class RegistActivity extends BaseActivity {

	private TextView tv_title_conter;
	private TextView regist_phone;
	private TextView regist_password;
	private TextView regist_repassword;
	/**
	 * Static so setCode can reach the visible screen's code box without an instance; onDestroy
	 * clears it only while it still belongs to the activity being destroyed.
	 */
	private static EditText regist_verificationcode;
	private TextView getverificationcode;
	private String phone;
	private String password;
	private String repassword;
	private String verificationcode;
	private Button submit;
	private  GetMsgRecever getMsgRecever;
	private LoadingDialog dialog;
	/**
	 * Replaced by each checkcode call; onDestroy cancels the one created last so no ticks arrive
	 * after the screen is gone.
	 */
	private Timer timer;
	public String json;
	private TextView tv_title_gack;
	private ImageView iv_title_home;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		// initView must run first, since initListener attaches listeners to the views it looks up.
		initView();
		initListener();
	}
//验证码倒计时handler
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what > 0){
				
				getverificationcode.setText("重新获取("+msg.what+")");
				
			}else{
				timer.cancel();
				getverificationcode.setText("重新获取");
				getverificationcode.setEnabled(true);
				getverificationcode.setBackgroundResource(R.drawable.verificationcode_normal);
			}
			
			
		};
	};

	
	/**
	 * 发送验证码
	 */
	public void checkcode() {
		
		timer = new Timer();
		
		TimerTask task = new TimerTask() {
			// The first run is immediate and then one per second, so values 30 down to 0 make 31
			// messages and the button comes back about 30 seconds after the tap.
			int i = 30;
			@Override
			public void run() {
				Message localMessage = new Message();
				localMessage.what = i--;
				handler.sendMessage(localMessage);//倒计时
				
			}
		};
		
		timer.schedule(task, 0, 1000);
		
		getverificationcode.setEnabled(false);
		getverificationcode.setBackgroundResource(R.drawable.verificationcode_pre);
		new LoginApi().checkcode(phone, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LogUtils.i(arg0.result);
				isSuccess(arg0.result);
				// Any code other than 1000, including null from an unparsable body, shows this
				// toast; the countdown keeps running either way.
				if(!"1000".equals(isSuccess(arg0.result))){
					ToastUtil.show("该手机已注册过");
				}
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LogUtils.i(arg0.getMessage());
				ToastUtil.show(getResources().getString(R.string.service_err));
			}
		});
		

	}
	
	/*
	 * 验证手机号码
	 */
	public void checkoutPhone(){
		phone = regist_phone.getText().toString().trim();
		// The format check comes first, so a malformed number never reaches the server; the button
		// is re-enabled because onClick disabled it before calling here.
		if(!phoneRegExp(phone)){
			getverificationcode.setEnabled(true);
			ToastUtil.show(R.string.phone_err);
			return;
		}else{
			new LoginApi().checkphone(phone, new RequestCallBack<String>() {
				
				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					LogUtils.i(arg0.result.toString()+"服务器返回结果");
				
					// Here 1000 means the number is already registered; anything else, including
					// null when the reply can't be parsed, goes on to request an SMS code.
					if("1000".equals(isSuccess(arg0.result))){
						ToastUtil.show(getResources().getString(R.string.already_regist));
						getverificationcode.setEnabled(true);
					}else{
						checkcode();
					}
				}
				
				@Override
				public void onFailure(HttpException arg0, String arg1) {
					getverificationcode.setEnabled(true);
					ToastUtil.show(getResources().getString(R.string.service_err));
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_home:
			goHome();
			break;
		case R.id.regist_getverificationcode:
			// Disabled up front to block repeated taps while the phone check is in flight; each
			// failure path in checkoutPhone turns it back on.
			getverificationcode.setEnabled(false);
			checkoutPhone();
			break;
		case R.id.regist_submit:
			getValue();
			regist();
			break;
		case R.id.tv_title_gack:
			finish();
			break;
		}

	}
	
	public void getValue(){
		phone = regist_phone.getText().toString().trim();
		password = regist_password.getText().toString().trim();
		repassword = regist_repassword.getText().toString().trim();
		verificationcode = regist_verificationcode.getText().toString().trim();
	}

	public void regist() {
		getValue();
		// Checks run in this order and only the first failing one is reported: empty phone, phone
		// format, empty password, password format, mismatch with the repeat, empty code.
		if (StringUtil.isNull(phone)) {
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
		} else if (!phoneRegExp(phone)) {

			Toast.makeText(this, "手机号码格式错误", Toast.LENGTH_SHORT).show();

		} else if (StringUtil.isNull(password)) {

			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();

		} else if (!passwordRegExp(password)) {

			Toast.makeText(this, "密码格式错误，必须包含数字和字符，长度在8位以上。", Toast.LENGTH_SHORT)
					.show();
			;
		} else if (!password.equals(repassword)) {

			Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
		} else if (StringUtil.isNull(verificationcode)) {

			Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();

		} else {
			// Checked before the dialog is shown, so an offline submit leaves no loading dialog on
			// screen.
			if(!NetUtil.isConnected(getApplication())){
				ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
				return;
			}

			
			dialog.show();
			new LoginApi().regist(phone, verificationcode, password,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							// The dialog closes on every reply; 1000 means registered, 1001
							// already registered, and any other value, null included, is reported
							// as a wrong SMS code.
							String code=isSuccess(arg0.result);
							dialog.dismiss();
							if("1000".equals(code)) {
								ToastUtil.show(R.string.regist_success);
								finish();
							}else if("1001".equals(code)){
								ToastUtil.show("该手机号已经注册");
							}else{
								ToastUtil.show("短信验证码错误");
							}
						}
						@Override
						public void onStart() {
							super.onStart();
						}
						
						@Override
						public void onFailure(HttpException arg0, String arg1) {
							dialog.dismiss();
							ToastUtil.show(getResources().getString(R.string.service_err));
						}
					});
		}
	}

	@Override
	public void initView() {
		tv_title_conter = (TextView) findViewById(R.id.tv_title_conter);
		tv_title_conter.setText("注册");
		regist_phone = (TextView) findViewById(R.id.regist_phone);
		regist_password = (TextView) findViewById(R.id.regist_password);
		regist_repassword = (TextView) findViewById(R.id.regist_repassword);
		// Assigning the static field here is what lets setCode reach this instance's code box.
		regist_verificationcode = (EditText) findViewById(R.id.regist_verificationcode);
		iv_title_home = (ImageView) findViewById(R.id.iv_title_home);

		getverificationcode = (TextView) findViewById(R.id.regist_getverificationcode);

		submit = (Button) findViewById(R.id.regist_submit);
		iv_title_home = (ImageView) findViewById(R.id.iv_title_home);
		tv_title_gack = (TextView) findViewById(R.id.tv_title_gack);
		// Created here so regist can show it; initView must therefore run before any submit.
		dialog = new LoadingDialog(this);

	}

	@Override
	public void initListener() {
		getverificationcode.setOnClickListener(this);
		submit.setOnClickListener(this);
		iv_title_home.setOnClickListener(this);
		tv_title_gack.setOnClickListener(this);
	}

	/* 验证手机格式 */
	public boolean phoneRegExp(String phone) {
		// Eleven digits: a 13x, 147, 15x (x any digit but 4) or 18x (x 0 or 5-9) prefix plus eight
		// more digits. For example, 13812345678 matches but 15412345678 does not.
		String regExp = "^((13[0-9])|(147)|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";

		return Pattern.compile(regExp).matcher(phone).matches();
	}

	/**
	 * 密码至少6位，不含空白字符，且至少包含一个字母或数字
	 * 
	 * @param password
	 * @return
	 */
	public boolean passwordRegExp(String password) {
		// matches() requires the whole string to fit. For example, abc123 passes, !!!!!! fails the
		// lookahead because no character is a letter or digit, and ab 1234 fails on the space.
		String regExp = "(?![^a-zA-Z0-9]*$)\\S{6,}";
		return Pattern.compile(regExp).matcher(password).matches();
	}
	/*
	 * 校验返回值
	 */
	public String  isSuccess(String json) {
		String  header;
		try {
			// Reads the header object from the reply and returns its code as a string; a
			// JSONException yields null, which no caller treats as 1000.
			header = JsonUtil.getHeaderCode(JsonUtil.getHeader(json));
		} catch (JSONException e) {
			e.printStackTrace();
			header = null;
		}
		return header;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 接收验证码短信，onStop 时注销
		registerReceiver(getMsgRecever = new GetMsgRecever(), new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
	}

	@Override
	public void onStop() {
		super.onStop();
		if(getMsgRecever!=null){
		 unregisterReceiver(getMsgRecever);
		}else{
			LogUtils.i("短信接受没有成功");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any running countdown so the handler no longer updates a destroyed screen's
		// button.
		if(timer!=null){
			timer.cancel();
		}
		// The context check keeps a newer instance's field from being cleared when an older
		// activity is destroyed after it.
		if(regist_verificationcode!=null && regist_verificationcode.getContext()==this){
			regist_verificationcode = null;
		}
	}
	
	/**
	 * Static so a receiver can fill in the code. It writes to the view set by the last initView
	 * call, and does nothing if none has run or that screen was destroyed.
	 */
	public static void setCode(String code){
		if(regist_verificationcode!=null){
			regist_verificationcode.setText(code);
		}
	}

}
