/*
 * Settings menu screen whose rows open the vehicle type setting and the address setting through
 * UserCenterIntentService, with a back button that finishes it.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.service.UserCenterIntentService;

public class User_Use_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_use_activity);
        initView();
    }

    @Override
    public void initView() {
        findViewById(R.id.ll_setting_cartype).setOnClickListener(this);
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.ll_setting_address).setOnClickListener(this);
    }

    /**
     * Each row click builds a new UserCenterIntentService and asks it to start the matching
     * screen; im_back only finishes this screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.im_back:
                finish();
                break;
            case R.id.ll_setting_cartype:
                UserCenterIntentService settingcarype=new UserCenterIntentService();
                settingcarype.startSettingVehicleType(this);
                break;
            case R.id.ll_setting_address:
                UserCenterIntentService userCenterIntentService=new UserCenterIntentService();
                userCenterIntentService.startSetting_Address_Activity(this);
                break;
        }
    }
}
