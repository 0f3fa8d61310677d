/*
 * Base for callbacks that need user-center behaviour plus a reference to the main activity, which
 * subclasses reach through mainActivity.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;

import com.pelvonix.smp.service.UserCenterView;

class MainActivityCallbackBase extends UserCenterView {
    final Main_Activity_V1 mainActivity;
    MainActivityCallbackBase(Main_Activity_V1 mainActivity, Activity activity) {
        super(activity);
        this.mainActivity = mainActivity;
    }
}
