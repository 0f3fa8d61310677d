/*
 * Passes the context to UserCenterView and stores the main screen; it overrides no callbacks of
 * its own.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;

import com.pelvonix.smp.service.UserCenterView;

class SpecialMainCallback extends UserCenterView {
    private final SpecialMainActivity activity;

    SpecialMainCallback (SpecialMainActivity activity, Activity context) {
        super(context);
        this.activity = activity;

    }


}
