/*
 * Receives Alipay order data from the payment service. onPayInfo hides the loading dialog and
 * starts AlipayPayRunnable on a new thread with the pay string and trade number. onResult with
 * isShow false restores the commit button and hides the loading dialog.
 */
package com.pelvonix.smp.activity;

import com.pelvonix.smp.service.order.EmptyPayCallback;

/**
 * 支付宝支付回调
 */
class PayDepositPayCallback extends EmptyPayCallback {
    final PayDepositActivity activity;

    PayDepositPayCallback (PayDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayInfo(final String tradeNo, Double aDouble, final String payInfo) {
        Runnable payRunnable = new AlipayPayRunnable(this,payInfo,tradeNo);

        activity.payDialog.dismissLoading();

        // PayTask.pay 在子线程中执行
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void onResult(boolean isShow) {
        super.onResult(isShow);
        if (!isShow) {
            PayDepositActivity.commitText.setEnabled(true);
            activity.payDialog.dismissLoading();
        }
    }
}
