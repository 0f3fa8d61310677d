/*
 * Confirm-dialog listener whose confirm action calls the order detail fragment's unlockCar;
 * cancelling the dialog does nothing.
 */
package com.pelvonix.smp.fragment;

import android.view.View;

import com.pelvonix.smp.view.ConfirmDialog2;

class OrderDetailRefreshCallback implements ConfirmDialog2.ConfirmDialogListener {
    final OrderDetail_Fragment fragment;

    OrderDetailRefreshCallback( final OrderDetail_Fragment fragment1 ) {
        this.fragment = fragment1;
    }

    @Override
    public void onConfirm(View view) {
        fragment.unlockCar();
    }

    @Override
    public void onCancel(View view) {
    }
}
