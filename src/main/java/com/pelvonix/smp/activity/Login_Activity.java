/*
 * Login screen: reads the phone and password and, when both are non-empty, hands them to
 * IUserCentImp with a UserCenterCallback that closes the screen after a successful login. The back
 * view finishes the activity, and the register view starts registration through
 * UserCenterIntentService. All three views use this activity as their click listener.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.bean.LoginUser;
import com.pelvonix.smp.service.UserCenterCallback;
import com.pelvonix.smp.service.UserCenterIntentService;
import com.pelvonix.smp.service.imp.IUserCentImp;

import taldabex.sdk.loading.LoadingDialog;

/**
 * 用户登录页面
 */
public class Login_Activity extends BaseActivity {
    private EditText et_phone_num;
    private EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        et_phone_num = (EditText) findViewById(R.id.et_phone_num);
        et_password = (EditText) findViewById(R.id.et_password);
        /**
         * 返回
         */
        findViewById(R.id.im_back).setOnClickListener(this);
        /**
         * 免费注册
         */
        findViewById(R.id.ll_registe).setOnClickListener(this);
        /**
         * 登陆
         */
        findViewById(R.id.bt_login).setOnClickListener(this);


        loadingDialog = new LoadingDialog(this);
    }

    LoadingDialog loadingDialog;

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_registe:
                // Registration is started through the service helper, not by an intent built here.
                UserCenterIntentService commonFunctionService1=new UserCenterIntentService();
                commonFunctionService1.startRegistActivity(this);
                break;
            case R.id.bt_login:
                String pass=et_password.getText().toString();
                String phone=et_phone_num.getText().toString();

                // If either field is empty nothing happens and no toast is shown.
                if(!pass.equals("")&&!phone.equals("")){
                    // The override calls super first, so the base callback's login handling runs
                    // before this screen finishes.
                    IUserCentImp iUserCentImp=new IUserCentImp(this,new UserCenterCallback(this){
                        @Override
                        public void loginsucces(LoginUser loginUser) {
                            super.loginsucces(loginUser);
                           // Finishing returns to whichever screen opened login.
                           Login_Activity.this.finish();
                        }
                    });
                    iUserCentImp.Loging(phone,pass);
                }
                break;
        }
    }
}
