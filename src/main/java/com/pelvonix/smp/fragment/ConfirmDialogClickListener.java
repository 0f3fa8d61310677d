/*
 * Click handler for a dialog button. It calls navigateToStation on the DriverFragment and then
 * dismisses the AlertDialog passed in at construction.
 */
package com.pelvonix.smp.fragment;

import android.app.AlertDialog;
import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener {
    final DriverFragment fragment;
    final AlertDialog dialog;

    ConfirmDialogClickListener(DriverFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.navigateToStation();
        dialog.dismiss();
    }
}
