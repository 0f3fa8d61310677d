/*
 * Payment callback for Input_money_Activity. Pay info starts an AlipayRunnable on a new background
 * thread with str2 and the trade number. A failed result re-enables the static payButton and
 * dismisses the loading dialog when one exists, while success gets only the base handling.
 */
package com.pelvonix.smp.activity;

import com.pelvonix.smp.service.order.EmptyPayCallback;

class InputMoneyPayCallback extends EmptyPayCallback {
    final Input_money_Activity activity;

    InputMoneyPayCallback(Input_money_Activity input_money_Activity) {
        activity = input_money_Activity;
    }

    @Override
    public void onPayInfo(String tradeNo, Double amount, String str2) {
        AlipayRunnable alipayRunnable = new AlipayRunnable(this, str2, tradeNo);
        Thread thread = new Thread(alipayRunnable);
        thread.start();
    }

    @Override
    public void onResult(boolean success) {
        super.onResult(success);
        if (!success) {
            Input_money_Activity.payButton.setEnabled(true);
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
