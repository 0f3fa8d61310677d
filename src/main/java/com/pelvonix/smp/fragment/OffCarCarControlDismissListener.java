/*
 * Closes an off-car car-control alert dialog on click and sends no car-control command, unlike the
 * confirm and cancel handlers.
 */
package com.pelvonix.smp.fragment;

import android.app.AlertDialog;
import android.view.View;

class OffCarCarControlDismissListener implements View.OnClickListener {
    final OffCar_CarControlFragment fragment;
    final AlertDialog dialog;

    OffCarCarControlDismissListener( final OffCar_CarControlFragment fragment1, final AlertDialog dialog1 ) {
        this.fragment = fragment1;
        this.dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
