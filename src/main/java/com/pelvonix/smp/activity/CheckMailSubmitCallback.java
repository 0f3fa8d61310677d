/*
 * Finishes the mail submission once user info has synced. On success it toasts, posts a
 * userinfo_change Userinfo_Event and a FinishEvent, and closes the activity; otherwise it shows
 * the error message through the activity.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;

import de.greenrobot.event.EventBus;

import com.pelvonix.smp.entity.Userinfo;
import com.pelvonix.smp.net.NetInfo;
import com.pelvonix.smp.service.FinishEvent;
import com.pelvonix.smp.service.UserCenterView;
import com.pelvonix.smp.service.Userinfo_Event;
import com.pelvonix.smp.util.ToastUtil;

class CheckMailSubmitCallback extends UserCenterView {
    final CheckMailActivity activity;

    CheckMailSubmitCallback(CheckMailActivity checkMailActivity, Activity activity) {
        super(activity);
        this.activity = checkMailActivity;
    }

    @Override
    public void onUserInfoSynced(NetInfo net, Userinfo user) {
        // The loader and button are reset before the branch, so both outcomes leave the screen
        // usable.
        activity.loader.dismiss();
        activity.commitButton.setEnabled(true);
        if (net.isOK()) {
            ToastUtil.show("提交成功,我们将在48小时内审核");
            EventBus.getDefault().post(new Userinfo_Event("userinfo_change"));
            EventBus.getDefault().post(new FinishEvent());
            activity.finish();
        } else {
            net.getErrorCode();
            activity.showMessage(net.getErrorMsg());
        }
    }
}
