/*
 * Answers a ConfirmDialog2 on the DriverFragment. Confirm reads the saved order JSON and starts a
 * car lookup by its order id. Cancel only dismisses the dialog.
 */
package com.pelvonix.smp.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.service.order.OrderServiceImpl;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.view.ConfirmDialog2;

class OrderClickListener implements ConfirmDialog2.ConfirmDialogListener {
    final DriverFragment fragment;
    final ConfirmDialog2 dialog;

    OrderClickListener(DriverFragment driverFragment, ConfirmDialog2 dialog2) {
        this.fragment = driverFragment;
        this.dialog = dialog2;
    }

    @Override
    public void onConfirm(View view) {
        String orderJson = PrefsUtil.getString("orderjson", "");
        // With no saved order, whether null or an empty preference value, there is nothing to look
        // up, so the fragment only refreshes its order status.
        if (orderJson == null || orderJson.equals("")) {
            this.fragment.refreshOrderStatus();
            return;
        }
        OrderServiceImpl orderService = new OrderServiceImpl();
        orderService.setListener(new OrderCarCallback2(this));
        // The saved JSON is parsed into OrderSp only to take its order id, and OrderCarCallback2
        // receives the lookup result.
        orderService.getCarByOrderId2(new Gson().fromJson(orderJson, OrderSp.class).getOrderid());
    }

    @Override
    public void onCancel(View view) {
        dialog.dismiss();
    }
}
