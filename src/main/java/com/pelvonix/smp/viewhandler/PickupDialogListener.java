/*
 * Button handler for the pickup confirmation dialog. Confirm reads the stored order JSON and asks
 * the pickup state's OrderService2 to load the car for that order id. Cancel only dismisses the
 * dialog.
 */
package com.pelvonix.smp.viewhandler;

import android.view.View;

import com.google.gson.Gson;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.view.ConfirmDialog2;

class PickupDialogListener implements ConfirmDialog2.ConfirmDialogListener {
    final PickupCarOrderState pickupState;
    final ConfirmDialog2 dialog;

    PickupDialogListener(PickupCarOrderState state, ConfirmDialog2 dialog2) {
        pickupState = state;
        dialog = dialog2;
    }

    @Override
    public void onConfirm(View view) {
        String order_json = PrefsUtil.getString("orderjson", "");
        // With no stored order, Confirm does nothing.
        if (order_json != null && !order_json.equals("")) {
            Gson gson = new Gson();
            OrderSp order = gson.fromJson(order_json, OrderSp.class);
            // Reaches the state's package-private service field directly, which is why this class
            // lives in the same package.
            pickupState.orderService2.loadCarByOrderId(order.getOrderid());
        }
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
