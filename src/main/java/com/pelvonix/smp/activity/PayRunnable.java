/*
 * Runs the Alipay payment off the main thread. PayTask.pay blocks until the user finishes; then
 * its result string is sent as message 1001, with the trade number in the bundle, to
 * PayActivity.handler. There PayResultHandler2 parses it on the main thread.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
    final PayRequestCallback parent;
    final String tradeNo;


    final String payInfo;

    PayRunnable(PayRequestCallback parent, String payInfo, String tradeNo) {
        this.parent = parent;
        this.payInfo = payInfo;
        this.tradeNo = tradeNo;
    }

    @Override
    public void run() {

        // PayTask is given the PayActivity, reached through the request callback that started this
        // runnable.
        PayTask alipay = new PayTask(parent.activity);
        String result = alipay.pay(payInfo);

        Message msg = new Message();
        msg.what = 1001;
        msg.obj = result;
        Bundle bundle = new Bundle();
        // PayResultHandler2 reads this exact key back; if either spelling changes, the trade
        // number is lost.
        bundle.putString("aplipay_trade_no", tradeNo);
        msg.setData(bundle);
        PayActivity.handler.sendMessage(msg);

    }
}
