/*
 * Confirm handler of the cancel-order dialog: it shows the loading dialog and asks the detail
 * service to cancel the current order by its id, while declining does nothing.
 */
package com.pelvonix.smp.fragment;

import android.view.View;

import com.pelvonix.smp.view.ConfirmDialog2;

class OrderDetailCancelCallback implements ConfirmDialog2.ConfirmDialogListener {
    final OrderDetail_Fragment fragment;

    OrderDetailCancelCallback( final OrderDetail_Fragment fragment1 ) {
        this.fragment = fragment1;
    }

    @Override
    public void onConfirm(View view) {
        fragment.loadingDialog.showLoading();
        fragment.orderDetailService.cancelOrder(fragment.orderDetail.getOrderid());
    }

    @Override
    public void onCancel(View view) {
    }
}
