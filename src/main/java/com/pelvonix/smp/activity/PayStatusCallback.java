/*
 * Handles a payment result reported as paid or not paid. The dialog is always dismissed. On
 * success it blanks the same five preference entries as PayResultHandler2, finishes the activity
 * and broadcasts "orderdata_chage". On failure it shows the info text in payMsgText and clears the
 * entered password.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.view.View;

import com.pelvonix.smp.service.order.EmptyPayCallback;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

class PayStatusCallback extends EmptyPayCallback {
    final PayActivity activity;

    PayStatusCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(boolean paid, String info) {
        super.onPayResult(paid, info);

        activity.payDialog.dismiss();

        if (paid) {
            ToastUtil.show("支付成功");
            PrefsUtil.putString("stationsp", "");
            PrefsUtil.putString("orderjson", "");
            PrefsUtil.putString("CarControlerSP", "");
            PrefsUtil.putString("now_order", "");
            PrefsUtil.putString("VKEY", "");

            activity.finish();
            activity.sendBroadcast(
                    new Intent("orderdata_chage"));

        } else {
            // payMsgText is made visible only on this path; a later success finishes the screen
            // instead of hiding it.
            activity.payMsgText.setVisibility(View.VISIBLE);
            activity.payMsgText.setText(info);

            activity.clearPassword();

        }

    }
}
