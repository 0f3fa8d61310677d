/*
 * Registers a user with only a phone number and a password. A tap on the register button checks
 * that neither field is empty, shows a loading dialog and passes both values plus an empty string
 * to IUserCentImp.RegistUser. The anonymous UserCenterCallback closes the dialog on netError, or
 * on loginsucces, in which case it then opens the home screen through MainIntentService.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.bean.LoginUser;
import com.pelvonix.smp.service.MainIntentService;
import com.pelvonix.smp.service.UserCenterCallback;
import com.pelvonix.smp.service.imp.IUserCentImp;
import com.pelvonix.smp.util.ToastUtil;

import taldabex.sdk.loading.LoadingDialog;

public class Regst_Activity extends BaseActivity {
    private TextView bt_regist;
    private TextView et_password;
    private TextView et_phone_num;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_activity);
        // Views are bound and listeners set here, because initView is left empty.
        et_phone_num = (TextView) findViewById(R.id.et_phone_num);
        et_password = (TextView) findViewById(R.id.et_password);
        bt_regist = (TextView) findViewById(R.id.bt_regist);
        findViewById(R.id.im_back).setOnClickListener(this);
        bt_regist.setOnClickListener(this);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                this.finish();
                break;
            case R.id.bt_regist:
                // Only an exactly empty string is rejected; whitespace-only input passes and is
                // sent unchanged.
                if (et_phone_num.getText().toString().equals("") || et_password.getText().toString().equals("")) {
                    // Hides the dialog in case an earlier attempt left it up, then reports the
                    // missing field.
                    loadingDialog.dismiss();
                    ToastUtil.show("请填写完整的信息");
                } else {
                    loadingDialog.show();
                    IUserCentImp iUserCentImp = new IUserCentImp(this, new UserCenterCallback(this) {
                        @Override
                        public void registOK(boolean isregist) {
                            super.registOK(isregist);
                        }

                        @Override
                        public void loginsucces(LoginUser loginUser) {
                            super.loginsucces(loginUser);
                            Regst_Activity.this.loadingDialog.dismiss();
                            MainIntentService mainIntentService = new MainIntentService();
                            mainIntentService.starthome(Regst_Activity.this);
                        }

                        @Override
                        public void netError() {
                            super.netError();
                            Regst_Activity.this.loadingDialog.dismiss();
                        }
                    });
                    iUserCentImp.RegistUser(et_phone_num.getText().toString(), et_password.getText().toString(), "");
                }
                break;
        }
    }
}
