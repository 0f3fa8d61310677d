/*
 * Reacts to the mail check result for CheckMailActivity. Success posts a CheckMailEvent on the
 * default EventBus and moves on to sendMailCode. Failure hides the loader, shows the message and
 * re-enables the commit button so the user can try again.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;

import de.greenrobot.event.EventBus;

import com.pelvonix.smp.service.CheckMailEvent;
import com.pelvonix.smp.service.UserCenterView;
import com.pelvonix.smp.util.ToastUtil;

class CheckMailCallback extends UserCenterView {
    final CheckMailActivity activity;

    CheckMailCallback(CheckMailActivity checkMailActivity, Activity activity) {
        super(activity);
        this.activity = checkMailActivity;
    }

    @Override
    public void onResult(boolean success, String msg) {
        super.onResult(success, msg);
        if (success) {
            EventBus.getDefault().post(new CheckMailEvent());
            activity.sendMailCode();
        } else {
            activity.loader.dismiss();
            ToastUtil.show(msg);
            activity.commitButton.setEnabled(true);
        }
    }
}
