/*
 * Lets a user set a super password for the first time. Each click reads both trimmed fields
 * through getValue. The submit button checks, in order, that the password is non-empty, fits
 * passwordRegExp and matches the repeated entry, then shows the loading dialog and calls comit.
 * comit sends the stored customer id, a session key, an empty current password and the new one.
 * Header code 1000 saves a flag in SPUtils and closes the screen; anything else shows a failure
 * toast.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.service.BaseService;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.StringUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

import taldabex.sdk.loading.LoadingDialog;

/**
 * 设置超级密码
 */
public class AccountInfoSuperPasswordActivity extends BaseActivity {

	private Button comit;
	private TextView superpassword;
	private TextView resuperpassword;
	private TextView goback;


	/**
	 * 超级密码
	 */
	private String password;
	/**
	 * 再次输入的超级密码
	 */
	private String repassword;

	private LoadingDialog dialog;

	/**
	 * Header code of the last parsed response, null before any arrives.
	 */
	String errorcode;
	
	public static Intent getIntent(Context context){
		return new Intent(context, AccountInfoSuperPasswordActivity.class);
	}


	/**
	 * Expects onClick to have shown the dialog already; the offline branch and every callback
	 * outcome dismiss it.
	 */
	public void comit() {
		if (!NetUtil.isConnected(getApplication())) {
			ToastUtil.show(getResources()
					.getString(R.string.net_not_avaliable));
			dialog.dismiss();
		} else {
			String customerid = SPUtils.getString("customerid", "");
			String sessionkey = new BaseService().sessionkey;
			new LoginApi().submitSuperPassword(customerid, sessionkey,
							"", password, new RequestCallBack<String>() {
								@Override
								public void onFailure(HttpException arg0,
										String arg1) {
									ToastUtil.show("服务器请求失败,请稍后在试!");
									dialog.dismiss();
								}

								@Override
								public void onSuccess(
										ResponseInfo<String> arg0) {
									// Dismissed before parsing, so the dialog closes even when the
									// header cannot be read.
									dialog.dismiss();
									String header;
					                try {
										header = JsonUtil.getHeader(arg0.result);
										Log.i("supperpasshword", header);
										errorcode=JsonUtil.getHeaderCode(header);
										if ("1000".equals(errorcode)) {
											// Readers of this flag must use this exact key
											// spelling to see it.
											SPUtils.putBoolean("hassuppperpasswrod", true);
											ToastUtil.show("设置成功");
											finish();
										}else{
											ToastUtil.show("设置失败");
										}
									} catch (JSONException e) {
										e.printStackTrace();
										ToastUtil.show("设置失败");
									}
								
								}

							
							});
		}
	}

	public void getValue() {
		password = superpassword.getText().toString().trim();
		repassword = resuperpassword.getText().toString().trim();

	}

	
	public void initView() {
		superpassword = (TextView) findViewById(R.id.tv_superpassword_superpassword);
		// Taps on the input fields also reach onClick, which then only re-reads the values since
		// no case matches their ids.
		superpassword.setOnClickListener(this);

		resuperpassword = (TextView) findViewById(R.id.tv_superpassword_resuperpassword);
		resuperpassword.setOnClickListener(this);

		comit = (Button) findViewById(R.id.tv_superpassword_comit);
		comit.setOnClickListener(this);

		goback = (TextView) findViewById(R.id.tv_title_gack);
		goback.setOnClickListener(this);
		dialog = new LoadingDialog(this);
	}

	
	public void onClick(View v) {
		getValue();

		switch (v.getId()) {
		case R.id.tv_superpassword_comit:
			
			if (StringUtil.isNull(password)) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (!passwordRegExp(password)) {
				Toast.makeText(this,"密码格式错误，必须包含数字和字符，长度在8位以上。", Toast.LENGTH_SHORT).show();
                break;
            }
			// Compared after trimming, like the emptiness and format checks.
			if(!password.equals(repassword)){
				Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
				break;
		     }
			 dialog.show();//开启模态对话框
		     comit();

			break;
		case R.id.tv_title_gack:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_superpassword);
		initView();

	}

	public boolean passwordRegExp(String moneypass) {
		// Matches eight or more non-whitespace characters, rejecting strings made wholly of
		// uppercase letters, lowercase letters, digits or other symbols. "abcd12345" passes here
		// although the change screen's exactly-eight rule rejects it, while "abcdefgh" and
		// "12345678" fail.
		String regExp = "^(?![A-Z]*$)(?![a-z]*$)(?![0-9]*$)(?![^a-zA-Z0-9]*$)\\S{8,}";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(moneypass);
		return m.matches();
	}

}
