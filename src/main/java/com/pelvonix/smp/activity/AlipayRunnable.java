/*
 * Runs a blocking Alipay payment and hands the raw result string to the host activity's handler as
 * message 1001. The trade number goes into the message data under "aplipay_trade_no".
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {

    final String payInfo;
    final InputMoneyPayCallback host;
    final String tradeNo;

    AlipayRunnable(InputMoneyPayCallback host, String payInfo, String tradeNo) {

        this.host = host;
        this.payInfo = payInfo;
        this.tradeNo = tradeNo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(host.activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo);
        Message msg = new Message();
        // 1001 is the code PayResultHandler reads as an Alipay result.
        msg.what = 1001;
        msg.obj = result;
        Bundle b = new Bundle();
        b.putString("aplipay_trade_no", tradeNo);
        msg.setData(b);
        host.activity.handler.sendMessage(msg);
    }
}
