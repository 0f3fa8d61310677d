/*
 * Collects a phone number and password, checks them locally and hands them to the user-center
 * service, which reports back through a callback. onCreate wires the views in initView and then
 * the listeners in initListener, so every listener target exists before it is registered. On a
 * successful login it opens the home screen if the caller said it came from the account-info
 * fragment. It then returns RESULT_OK to whoever started it and closes with a slide animation.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.bean.LoginUser;
import com.pelvonix.smp.fragment.AccountInfoFragment;
import com.pelvonix.smp.service.IUserCenter;
import com.pelvonix.smp.service.UserCenterCallback;
import com.pelvonix.smp.service.imp.IUserCentImp;
import com.pelvonix.smp.util.AnimUtils;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.StringUtil;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;

import taldabex.sdk.loading.LoadingDialog;

public class LoginActivity extends BaseActivity {
	private TextView regist;
	private TextView tv_longing;
	private TextView tv_login_forget;
	
	private TextView tv_login_phone;
	private TextView tv_login_password;
	private String customerid;
	private String phone;//用户手机号
	private String password;//用户密码
	private LoadingDialog dialog;
	private ImageView iv_title_home;
	String headerCode;

	/**
	 * The from value is what handlerResult later compares against the AccountInfoFragment class
	 * name to decide whether to open MainActivity after login.
	 */
	public static Intent getIntent(Context context, String from) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("from", from);
		return intent;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void initListener() {
		regist.setOnClickListener(this);
		iv_title_home.setOnClickListener(this);
		tv_longing.setOnClickListener(this);
		tv_login_forget.setOnClickListener(this);
	}

	@Override
	public void initView() {
		regist = (TextView) findViewById(R.id.tv_login_regist);
		tv_login_phone = (TextView) findViewById(R.id.tv_login_phone);
		tv_login_password = (TextView) findViewById(R.id.tv_login_password);
		iv_title_home  = (ImageView) findViewById(R.id.iv_title_home);
		tv_longing = (TextView) findViewById(R.id.tv_longing);
		tv_login_forget = (TextView) findViewById(R.id.tv_login_forget);
		dialog = new LoadingDialog(this);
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
		case R.id.tv_login_regist:
			Intent intent = new Intent(this, RegistActivity.class);
			startActivity(intent);
			AnimUtils.left2right(this);
			break;
		case R.id.tv_longing:
			//执行登陆操作
			login();
			break;
		case R.id.tv_login_forget:
			Intent intent2 = GetPasswordActivity.getIntent(LoginActivity.this, "");
			startActivity(intent2);
			break;
		default:
			break;
		}

	}
	
	//处理登录后的操作 
	protected void handlerResult() {
		// A missing extra yields null, and equals on the constant name then returns false, so
		// nothing extra is started.
		String from = getIntent().getStringExtra("from");
		if (AccountInfoFragment.class.getSimpleName().equals(from)) {
			startActivity(new Intent(getApplication(), MainActivity.class));
		}
	}

	/**
	 * Extracts the code from the response header via JsonUtil. A JSONException is printed and
	 * turned into a null return, so callers must treat null as an unreadable response.
	 */
	public String isSuccess(String response){
		String headerCode;
		try {
			headerCode = JsonUtil.getHeaderCode(JsonUtil.getHeader(response));
		} catch (JSONException e) {
			e.printStackTrace();
			headerCode = null;
		}
		return headerCode;
	}

//用户名 非空 ，密码是否合法
	public void login(){//用户登录
		if(!NetUtil.isConnected(getApplication())){
			ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
			return;
		}
		
		// Both fields are trimmed first, so input made only of spaces reaches the emptiness checks
		// as an empty string.
		phone = tv_login_phone.getText().toString().trim();
		password = tv_login_password.getText().toString().trim();
		
		// The checks run in order: network, phone, password, then password format. The first
		// failure shows a toast and returns before any request is made.
		if(StringUtil.isNull(phone)){
			ToastUtil.show("用户名不能为空");//toast
			return;
		}
		if(StringUtil.isNull(password)){
			ToastUtil.show("密码不能为空");//toast;
			return;
		}
		if(!passwordRegExp(password)){
			Toast.makeText(this, "密码格式错误", Toast.LENGTH_SHORT).show();//toast
			return;
		}else{
		if(!NetUtil.isConnected(getApplication())){
			ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
			return;
		}
			// The anonymous callback overrides only the success hook. Inside it, setResult has to
			// run before finish for RESULT_OK to reach a caller that used startActivityForResult.
			IUserCenter iUserCenter=new IUserCentImp(this,new UserCenterCallback(this) {
				@Override
				public void loginsucces(LoginUser loginuser) {
					handlerResult();
					setResult(RESULT_OK);
					finish();
					AnimUtils.right2left(LoginActivity.this);
				}
			});
			iUserCenter.Loging(phone, password);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
		initListener();
	}
	
	/**
	 * 验证password
	 */
	public boolean passwordRegExp(String password){
		return true;
	}
}
