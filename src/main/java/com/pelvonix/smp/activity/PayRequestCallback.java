/*
 * Handles the server's answer to an Alipay payment request. When payment info arrives, the dialog
 * is dismissed and PayTask runs on a new thread through PayRunnable. When the request is refused,
 * the pay button is re-enabled and the dialog is dismissed.
 */
package com.pelvonix.smp.activity;

import com.pelvonix.smp.service.order.EmptyPayCallback;

class PayRequestCallback extends EmptyPayCallback {
    final PayActivity activity;

    PayRequestCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayInfo(String tradeNo, Double price, String orderInfo) {
        activity.payDialog.dismiss();

        // PayTask.pay blocks until the user leaves the payment flow, so it runs off the main
        // thread. Its result comes back through PayActivity.handler.
        Runnable payRunnable = new PayRunnable(this, orderInfo, tradeNo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onResult(boolean requested) {
        super.onResult(requested);
        // Only a refusal is handled here; an accepted request continues through onPayInfo.
        if (!requested) {
            PayActivity.payButton.setEnabled(true);

            activity.payDialog.dismiss();
        }
    }
}
