/*
 * Lets a user replace an existing super password. Every click first reads the three trimmed fields
 * through getValue. The submit button then checks, in order, that the current and new passwords
 * are non-empty, that the new one fits passwordRegExp and that both new entries match. Only then
 * does submitSuperPassword send the request. The response callback stores its header code in
 * errorcode, which isComitSuccess also reads: 1000 closes the screen, 4011 reports a wrong current
 * password and any other code is shown in a toast.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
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

//更改超级密码
public class AccountInfoChangeSuperPasswordActivity extends BaseActivity {

	private TextView changesuperpassword_oldPwd;

	private TextView changesuperpassword_newPwd;
	private TextView changesuperpassword_renewPwd;
	private Button changesuperpassword_comit;
	private LoadingDialog dialog;
	private RelativeLayout goback;

	private String oldsuperpassword;
	private String newsuperpassword;
	private String renewsuperpassword;

	/**
	 * Header code from the last parsed response; it stays null until one arrives, so
	 * isComitSuccess returns false before any submit.
	 */
	String errorcode;


	/**
	 * Trimming here means spaces around a password are dropped before validation and before
	 * sending.
	 */
	public void getValue() {
		oldsuperpassword = changesuperpassword_oldPwd.getText().toString()
				.trim();
		newsuperpassword = changesuperpassword_newPwd.getText().toString()
				.trim();
		renewsuperpassword = changesuperpassword_renewPwd.getText().toString()
				.trim();

	}

	public void initView() {

		changesuperpassword_oldPwd = (TextView) findViewById(R.id.tv_changesuperpassword_oldpwd);

		changesuperpassword_newPwd = (TextView) findViewById(R.id.tv_changesuperpassword_newpwd);
		changesuperpassword_renewPwd = (TextView) findViewById(R.id.tv_changesuperpassword_repwd);
		changesuperpassword_comit = (Button) findViewById(R.id.bt_changesuperpassword_comit);
		// This activity is the listener for both the submit button and the back area, so onClick
		// tells them apart by view id.
		changesuperpassword_comit.setOnClickListener(this);
		goback = (RelativeLayout) findViewById(R.id.rl_changesuperpassword_goback);
		goback.setOnClickListener(this);
		dialog = new LoadingDialog(this);

	}

	public boolean isComitSuccess() {
		return "1000".equals(errorcode);
	}

	public void onClick(View v) {
		getValue();

		switch (v.getId()) {
		case R.id.bt_changesuperpassword_comit:

			// Each check ends with break, so one tap shows at most one error toast and sends
			// nothing.
			if (StringUtil.isNull(oldsuperpassword)) {

				Toast.makeText(this, "当前密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (StringUtil.isNull(newsuperpassword)) {

				Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			 if (!passwordRegExp(newsuperpassword)) {
				 Toast.makeText(this,"密码格式错误，必须包含数字和字符，长度只能为8位。", Toast.LENGTH_SHORT).show();
				 break;
			}
			// Compared after trimming, so "abcd1234 " and "abcd1234" count as the same entry.
			if (!newsuperpassword.equals(renewsuperpassword)) {

				Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
				break;
			}
			submitSuperPassword();
			break;
		case R.id.rl_changesuperpassword_goback:
			finish();
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changesuperpassword);
		initView();

	}
	/**
	 * Matches exactly eight non-whitespace characters; the lookaheads reject strings made wholly
	 * of uppercase letters, wholly of lowercase letters, wholly of digits or wholly of other
	 * symbols. For example "abcd1234" passes, while "12345678", "abcdefgh" and the nine-character
	 * "abcd12345" fail.
	 */
	public boolean passwordRegExp(String moneypass) {
		String regExp = "^(?![A-Z]*$)(?![a-z]*$)(?![0-9]*$)(?![^a-zA-Z0-9]*$)\\S{8}";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(moneypass);
		return m.matches();
	}

	public void submitSuperPassword() {

		// When offline only a toast appears; the dialog is never shown, so there is nothing to
		// dismiss.
		if (!NetUtil.isConnected(getApplication())) {
			ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
		} else {
			// 在此对数据进行访问
			dialog.show();
			// 得到用户中心里的用户id
			String customerid = SPUtils.getString("customerid", "");
			String sesonId = new BaseService().sessionkey;
			new LoginApi().submitSuperPassword(customerid,
							sesonId, oldsuperpassword, newsuperpassword,
							new RequestCallBack<String>() {

								@Override
								public void onFailure(HttpException arg0,
										String arg1) {
									ToastUtil.show("服务器请求失败,请稍后在试!");
									dialog.dismiss();
								}

								@Override
								public void onSuccess(
										ResponseInfo<String> arg0) {
									String header;
									try {
										// The header is parsed first and its code is taken from
										// it; a JSONException from either step closes the dialog
										// without any toast.
										header = JsonUtil.getHeader(arg0.result);
									    Log.i("supperpass", header);
									    errorcode = JsonUtil.getHeaderCode(header);
									    // Dismissed before branching so the dialog closes for
									    // every parsed code.
									    dialog.dismiss();
									    if ("1000".equals(errorcode)) {
											ToastUtil.show("修改成功");
											finish();
									    } else if("4011".equals(errorcode)){
									    	ToastUtil.show("原始密码错误");
									    }else{
										ToastUtil.show("修改失败" + errorcode);
									    }
									} catch (JSONException e) {
										e.printStackTrace();
										dialog.dismiss();
									}

						
								}
							});
		}
	}

}
