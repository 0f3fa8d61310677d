/*
 * Handles the confirm button of a car-control alert dialog: it sends a confirm command through a
 * new CarControlCommander bound to the fragment's activity, then closes the dialog.
 */
package com.pelvonix.smp.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.pelvonix.maplibrary.CarControlCommander;

class CarControlDialogConfirmListener implements View.OnClickListener {
    final CarControlFragment fragment;
    final AlertDialog dialog;

    CarControlDialogConfirmListener( final CarControlFragment fragment1, final AlertDialog dialog1 ) {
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
