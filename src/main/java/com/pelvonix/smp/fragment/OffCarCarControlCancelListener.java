/*
 * Cancel button handler for a car-control alert dialog on the off-car control screen: it sends a
 * cancel command through a new CarControlCommander tied to the fragment's activity, then dismisses
 * the dialog.
 */
package com.pelvonix.smp.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.pelvonix.maplibrary.CarControlCommander;

class OffCarCarControlCancelListener implements View.OnClickListener {
    final OffCar_CarControlFragment fragment;
    final AlertDialog dialog;

    OffCarCarControlCancelListener( final OffCar_CarControlFragment fragment1, final AlertDialog dialog1 ) {
        this.fragment = fragment1;
        this.dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        CarControlCommander commander = new CarControlCommander(fragment.getActivity());
        commander.cancelCommand();
        dialog.dismiss();
    }
}
