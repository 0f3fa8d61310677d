/*
 * Handles the result of changing the pay password. On success it shows a toast, stores true under
 * hassuppperpasswrod in preferences, and finishes the screen. On failure it only shows a toast.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;

import com.pelvonix.smp.service.UserCenterView;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

class SetPayWordResultCallback extends UserCenterView {
    private final SettingPayWord_Activity activity;
    @Override
    public void onStatusChanged(boolean isSuccess) {
        super.onStatusChanged(isSuccess);
        if (isSuccess) {
            ToastUtil.show("修改支付密码成功");
            PrefsUtil.putBoolean("hassuppperpasswrod", true);
            activity.finish();
        } else {
            ToastUtil.show("修改支付密码失败");
        }
    }

    SetPayWordResultCallback (SettingPayWord_Activity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

}
