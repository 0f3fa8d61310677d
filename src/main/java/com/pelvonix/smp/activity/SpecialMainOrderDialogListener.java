/*
 * Answers the dialog that offers the current order on the main screen. Confirming dismisses it,
 * checks the special navigation button if it is not already checked, and shows the order's views.
 * Cancelling only dismisses the dialog.
 */
package com.pelvonix.smp.activity;

import android.view.View;

import com.pelvonix.smp.entity.CurrentOrder;
import com.pelvonix.smp.view.ConfirmDialog2;

/**
 * 显示当前订单确认回调
 */
class SpecialMainOrderDialogListener implements ConfirmDialog2.ConfirmDialogListener {
    private final SpecialMainActivity activity;
    private final ConfirmDialog2 dialog;
    private final CurrentOrder order;

    SpecialMainOrderDialogListener (SpecialMainActivity activity, ConfirmDialog2 dialog, CurrentOrder order) {
        this.activity = activity;
        this.dialog = dialog;
        this.order = order;
    }

    @Override
    public void onConfirm(View v) {
        dialog.dismiss();
        if (!activity.rbtnSpecial.isChecked()) {
            activity.rbtnSpecial.setChecked(true);
        }
        activity.showOrDismissView(order);
    }

    @Override
    public void onCancel(View v) {
        dialog.dismiss();
    }
}
