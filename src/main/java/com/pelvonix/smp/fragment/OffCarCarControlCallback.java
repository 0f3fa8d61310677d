/*
 * Confirm-dialog listener for the off-car car-control screen: confirming asks the fragment's
 * control presenter to run returnCar2 with the fragment, and cancelling does nothing.
 */
package com.pelvonix.smp.fragment;

import android.view.View;

import com.pelvonix.smp.view.ConfirmDialog2;

class OffCarCarControlCallback implements ConfirmDialog2.ConfirmDialogListener {
    final OffCar_CarControlFragment fragment;

    OffCarCarControlCallback( final OffCar_CarControlFragment fragment1 ) {
        this.fragment = fragment1;
    }

    @Override
    public void onConfirm(View view) {
        fragment.controlPresenter.returnCar2(fragment);
    }

    @Override
    public void onCancel(View view) {
    }
}
