/*
 * Click handler for a dialog button that closes the AlertDialog given at construction and takes no
 * other action.
 */
package com.pelvonix.smp.fragment;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final DriverFragment fragment;
    final AlertDialog dialog;

    DismissDialogClickListener(DriverFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
