/*
 * Confirm button handler for an off-car car-control alert dialog: it builds a CarControlCommander
 * on the fragment's activity, issues the confirm command, then dismisses the dialog, in the same
 * shape as the cancel handler.
 */
package com.pelvonix.smp.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.pelvonix.maplibrary.CarControlCommander;

class OffCarCarControlConfirmListener implements View.OnClickListener {
    final OffCar_CarControlFragment fragment;
    final AlertDialog dialog;

    OffCarCarControlConfirmListener( final OffCar_CarControlFragment fragment1, final AlertDialog dialog1 ) {
        this.fragment = fragment1;
        this.dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        CarControlCommander commander = new CarControlCommander(fragment.getActivity());
        commander.confirmCommand();
        dialog.dismiss();
    }
}
