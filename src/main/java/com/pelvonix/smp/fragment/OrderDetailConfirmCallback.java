/*
 * Confirm-dialog listener for picking up the car: confirming shows the loading dialog and requests
 * the car for the current order id through getCarByOrderId2, and cancelling dismisses the dialog
 * it was built with.
 */
package com.pelvonix.smp.fragment;

import android.view.View;

import com.pelvonix.smp.view.ConfirmDialog2;

class OrderDetailConfirmCallback implements ConfirmDialog2.ConfirmDialogListener {
    final OrderDetail_Fragment fragment;
    final ConfirmDialog2 dialog;

    OrderDetailConfirmCallback( final OrderDetail_Fragment fragment1, final ConfirmDialog2 confirmDialog2 ) {
        this.fragment = fragment1;
        this.dialog = confirmDialog2;
    }

    @Override
    public void onConfirm(View view) {
        fragment.loadingDialog.showLoading();
        fragment.orderDetailService.getCarByOrderId2(fragment.orderDetail.getOrderid());
    }

    @Override
    public void onCancel(View view) {
        this.dialog.dismiss();
    }
}
