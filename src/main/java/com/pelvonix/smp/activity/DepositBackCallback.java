/*
 * Handles the result of a deposit refund request from DepositBack_V1, re-enabling the submit view
 * either way. Success opens the refund-success screen through ActivityNavigator and closes this
 * one; failure shows the message as a toast.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;

import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.UserCenterView;
import com.pelvonix.smp.util.ToastUtil;

/**
 *退款回调
 */
class DepositBackCallback extends UserCenterView {
    final DepositBack_V1 activity;

    DepositBackCallback(DepositBack_V1 backV1, Activity activity) {
        super(activity);
        this.activity = backV1;
    }

    @Override
    public void onDeleteResult(boolean success, String msg) {
        super.onDeleteResult(success, msg);
        activity.submitView.setEnabled(true);
        if (success) {
            new ActivityNavigator().openDepositBackSuccess(activity);
            activity.finish();
        } else {
            ToastUtil.show(msg);
        }
    }
}
