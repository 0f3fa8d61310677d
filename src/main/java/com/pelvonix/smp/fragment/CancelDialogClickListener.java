/*
 * Click handler for a dialog button. It asks the DriverFragment to run navigateFromStation, then
 * dismisses the AlertDialog it was built with.
 */
package com.pelvonix.smp.fragment;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final DriverFragment fragment;
    final AlertDialog dialog;

    CancelDialogClickListener(DriverFragment fragment, AlertDialog alert) {
        this.fragment = fragment;
        this.dialog = alert;
    }

    @Override
    public void onClick(View v) {
        fragment.navigateFromStation();
        dialog.dismiss();
    }
}
