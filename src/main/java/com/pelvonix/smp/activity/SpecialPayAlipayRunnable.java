/*
 * Runs the Alipay payment for the special order screen on whichever thread runs it. It passes the
 * order's pay string to PayTask.pay and sends the result string to the activity's handler as
 * message 1001.
 */
package com.pelvonix.smp.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.pelvonix.smp.entity.AlipayPayResultInfo;

/**
 * 支付宝支付
 */
class SpecialPayAlipayRunnable implements Runnable {
    final AlipayPayResultInfo info;
    private final SpecialPayActivity activity;

    SpecialPayAlipayRunnable (SpecialPayActivity activity, AlipayPayResultInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {

        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(info.getPayInfo());

        Message msg = new Message();
        msg.what = 1001;
        // Unlike the deposit flow, no trade number is attached, so the handler has only the result
        // string.
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
