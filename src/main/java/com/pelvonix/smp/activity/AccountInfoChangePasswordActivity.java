/*
 * Lets a logged-in user change their password. The submit button reads the three inputs and checks
 * them locally in a fixed order, and only then sends the stored customer id with the old and new
 * passwords to LoginApi.changePassword. The loading dialog is shared between the request and its
 * callbacks, and each handled outcome closes it. When the server's header error code is "1000",
 * the screen closes, the login screen opens, and the stored customer fields and login flag are
 * cleared, so the user must sign in again.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.StringUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import taldabex.sdk.loading.LoadingDialog;

public class AccountInfoChangePasswordActivity extends BaseActivity {

    private TextView title_gack;
    private TextView changepassword_oldPwd;
    private TextView changepassword_newPwd;
    private TextView changepassword_renewPwd;
    private Button changepassword_comit;
    private String newpassword;
    private String oldpassword;
    private String renewpassword;
    /**
     * Created at the end of initView and shown only while the change request is in flight.
     */
    private LoadingDialog dialog;

    /**
     * 本页面的意图
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, AccountInfoChangePasswordActivity.class);
    }

    /**
     * 获取输入框的内容
     */
    public void getValue() {
        // Values are trimmed, so leading or trailing spaces are neither checked nor sent.
        oldpassword = changepassword_oldPwd.getText().toString().trim();
        newpassword = changepassword_newPwd.getText().toString().trim();
        renewpassword = changepassword_renewPwd.getText().toString().trim();
    }

    /**
     * 初始化子视图
     */
    @Override
    public void initView() {
        changepassword_oldPwd = (TextView) findViewById(R.id.tv_changepassword_oldpwd);
        changepassword_newPwd = (TextView) findViewById(R.id.tv_changepassword_newpwd);
        changepassword_renewPwd = (TextView) findViewById(R.id.tv_changepassword_repwd);
        changepassword_comit = (Button) findViewById(R.id.bt_changepassword_comit);
        changepassword_comit.setOnClickListener(this);
        title_gack = (TextView) findViewById(R.id.tv_title_gack);
        title_gack.setOnClickListener(this);

        // finish() does not return, so the rest of initView still runs and the dialog is still
        // created when the user is sent to the login screen.
        if (!SPUtils.getBoolean("isLogin", false)) {
            startActivity(LoginActivity.getIntent(this, ""));
            finish();
        }
        //等待框
        dialog = new LoadingDialog(this);


    }

    /**
     * 所有的点击事件都在这里
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_gack://返回键
                finish();
                break;

            case R.id.bt_changepassword_comit://提交按钮
                // Checks stop at the first failure, in this order: empty current password, empty
                // new password, new password format, then a match with the repeated entry. The
                // repeated entry is only compared, so leaving it empty fails as a mismatch.
                getValue();//输入框的判断
                if (StringUtil.isNull(oldpassword)) {
                    Toast.makeText(AccountInfoChangePasswordActivity.this, "当前密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isNull(newpassword)) {
                    Toast.makeText(AccountInfoChangePasswordActivity.this, "新密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (!passwordRegExp(newpassword)) {
                        Toast.makeText(AccountInfoChangePasswordActivity.this, "密码格式错误，必须包含数字和字符，长度在8位以上。", Toast.LENGTH_SHORT).show();

                    } else if (!newpassword.equals(renewpassword)) {
                        Toast.makeText(AccountInfoChangePasswordActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    } else {
                        submitPassword();
                    }
                }
                break;
        }
    }

    /**
     * oncreat相当于view的加载
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        initView();
    }

    /**
     * 正则表达式 判断8位以上、不能全为同一类字符的密码
     */
    public boolean passwordRegExp(String password) {
        // The lookaheads reject a password made entirely of upper-case letters, lower-case
        // letters, digits or other symbols, and \S{8,} then needs eight or more non-space
        // characters. For example, "abcdefgh" fails as all lower case, "abcd1234" passes, and
        // "abcd 123" fails because of the space.
        Pattern pattern = Pattern.compile("^(?![A-Z]*$)(?![a-z]*$)(?![0-9]*$)(?![^a-zA-Z0-9]*$)\\S{8,}");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * 修改密码的网络请求
     */
    public void submitPassword() {
        // With no connection the request is skipped and the dialog is never shown, so nothing
        // needs dismissing.
        if (!NetUtil.isConnected(getApplication())) {
            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
        } else {
            String customerid = SPUtils.getString("customerid", "");//获取本身用户id
            dialog.show();//加载提示子
            LoginApi loginApi = new LoginApi();
            loginApi.changePassword(customerid, oldpassword, newpassword, new RequestCallBack() {
                //网络连接失败时调用
                @Override
                public void onFailure(HttpException error, String msg) {
                    dialog.dismiss();
                    ToastUtil.show("服务器请求失败,请稍后在试!");
                }

                //网络连接成功时调用
                @Override
                public void onSuccess(ResponseInfo responseInfo) {
                    try {
                        // Only the header error code of the JSON response is inspected. "1000" is
                        // treated as success and "1001" as a wrong current password. Any other
                        // code, or an exception caught below, gets the generic failure toast.
                        String headerErrorCode = JsonUtil.getHeaderErrorCode((String) responseInfo.result);//返回参数
                        if ("1000".equals(headerErrorCode)) {
                            ToastUtil.show("修改成功");
                            dialog.dismiss();
                            // finish() does not stop this callback, so the login screen is still
                            // started and the stored values are still cleared after it.
                            finish();
                            //回到登录界面
                            AccountInfoChangePasswordActivity.this.startActivity(
                                    LoginActivity.getIntent(AccountInfoChangePasswordActivity.this, ""));

                            // Clearing these keys and setting isLogin to false ends the local
                            // session, so the isLogin checks in this document's account screens
                            // send the user back to the login screen.
                            SPUtils.putString("customerid", "");
                            SPUtils.putString("customerlevelname", "");
                            SPUtils.putString("phone", "");
                            SPUtils.putString("name", "");
                            long login = System.currentTimeMillis();
                            long loginTime = 0;
                            SPUtils.putLong("loginTime", loginTime);
                            //判断是否退出
                            SPUtils.putBoolean("isLogin", false); //是否登录了

                            dialog.dismiss();

                        } else if ("1001".equals(headerErrorCode)) {
                            ToastUtil.show("输入的旧密码不正确");
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            ToastUtil.show("服务器请求失败,请稍后在试!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        ToastUtil.show("服务器请求失败,请稍后在试!");
                    }

                }
            });
        }
    }

}
