/*
 * Address settings screen: the back button closes it, and the add button opens the
 * address-selection screen through UserCenterIntentService, passing this activity and a fixed
 * request code.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.service.UserCenterIntentService;

public class SettingAddreadd_activity extends BaseActivity {
    /**
     * Fixed value 127 that identifies the launch started from the add button.
     */
    private final int requesCode = 127;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingaddress_activity);
        initView();

    }

    @Override
    public void initView() {
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.im_add_address).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                this.finish();
                break;
            case R.id.im_add_address:
                UserCenterIntentService userCenterIntentService = new UserCenterIntentService();
                userCenterIntentService.startSeleted_Address_Activity(this, requesCode);
                break;
        }
    }
}
