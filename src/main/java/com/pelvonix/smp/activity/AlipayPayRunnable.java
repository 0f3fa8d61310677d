/*
 * Runs the Alipay payment off the UI thread. It hands payInfo to PayTask.pay, then sends the
 * returned result string to the activity's handler as a message with what 1001. The message data
 * bundle carries the trade number, so the handler can tell which order the result belongs to.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    private final PayDepositPayCallback callback;
    final String payInfo;
    final String tradeNo;

    AlipayPayRunnable (PayDepositPayCallback callback, String payInfo, String tradeNo) {
        this.callback = callback;
        this.payInfo = payInfo;
        this.tradeNo = tradeNo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(callback.activity);
        Log.d("PayDepositActivity", "run() returned: " + payInfo);
        //支付返回结果
        String result = alipay.pay(payInfo);

        Message msg = new Message();
        msg.what = 1001;
        msg.obj = result;

        Bundle data = new Bundle();
        data.putString("aplipay_trade_no",tradeNo);
        msg.setData(data);

        callback.activity.handler.sendMessage(msg);
    }
}
