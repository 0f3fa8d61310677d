/*
 * Main-thread handler for payment outcomes posted to PayActivity.handler. Message 1001 carries the
 * Alipay result string from PayRunnable, 2002 carries a "key,value" result string, and 1002 just
 * shows a toast. Both 1001 and 2002 share the same success cleanup: clear five preference entries,
 * broadcast "orderdata_chage" and finish PayActivity. The other outcomes re-enable the static pay
 * button. Every message is ignored while PayActivity.instance is null.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelvonix.smp.eventbus.EventPoster2;
import com.pelvonix.smp.mode.pay.RentedCarPayResult;
import com.pelvonix.smp.util.LogUtil;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

final class PayResultHandler2 extends Handler {
    @Override
    public void handleMessage(Message msg) {
        // Every branch below touches PayActivity.instance or its static button, so with no
        // instance the message is dropped.
        if (PayActivity.instance == null) {
            return;
        }
        switch (msg.what) {
            case 1001: {
                com.alipay.sdk.app.PayResult payResult = new com.alipay.sdk.app.PayResult((String) msg.obj);

                payResult.getResult();
                String resultInfo = payResult.getResultStatus();

                // The status picks the branch. "9000" takes the success path, "8000" shows
                // "confirming" and re-enables the button, and any other status, including null, is
                // treated as a failure.
                if (TextUtils.equals(resultInfo, "9000")) {

                    ToastUtil.show("支付成功");

                    // The same five keys are blanked on each success path in this handler and in
                    // PayStatusCallback.
                    PrefsUtil.putString("stationsp", "");
                    PrefsUtil.putString("orderjson", "");
                    PrefsUtil.putString("CarControlerSP", "");
                    PrefsUtil.putString("now_order", "");
                    PrefsUtil.putString("VKEY", "");

                    PayActivity.instance.sendBroadcast(
                            new Intent("orderdata_chage"));
                    PayActivity.instance.finish();

                } else if (TextUtils.equals(resultInfo, "8000")) {
                    ToastUtil.show("支付结果确认中");
                    PayActivity.payButton.setEnabled(true);
                } else {
                    PayActivity.payButton.setEnabled(true);
                    ToastUtil.show("支付失败");
                }


                // Runs for every 1001 status, including after finish on success.
                PayActivity.instance.payDialog.dismiss();

                // The key spelling "aplipay_trade_no" must match the one PayRunnable writes.
                String tradeNo = msg.getData().getString("aplipay_trade_no");
                // Without a trade number no event is posted. The toast and the preference cleanup
                // above have already run.
                if (TextUtils.isEmpty(tradeNo)) {

                    LogUtil.logError(".activity.PayActivity", "tradeNo为空");

                    return;
                }

                // The event carries "1002", the trade number and the raw status, and is posted
                // through EventPoster2 for any subscribers.
                RentedCarPayResult payResult1 = new RentedCarPayResult("1002", "",
                        tradeNo, resultInfo);
                //发送支付结果通知
                new EventPoster2().setEvent(payResult1).post();

                break;
            }
            case 1002:
                ToastUtil.show("检查结果为：" + msg.obj);
                break;
            case 2002: {
                Log.d(".activity.PayActivity", "handleMessage() returned: " + msg.obj);

                String payResult2 = (String) msg.obj;

                // The text splits at the first comma. For example, "0,ok" gives key "0" and takes
                // the success path. "-1,x" toasts a failure, "-2,x" a cancel, and "3,declined"
                // toasts "declined".
                int index = payResult2.indexOf(",");
                String key = payResult2.substring(0, index);
                String value = payResult2.substring(index + 1, payResult2.length());

                if ("0".equals(key)) {

                    ToastUtil.show("支付成功");

                    PrefsUtil.putString("stationsp", "");
                    PrefsUtil.putString("orderjson", "");
                    PrefsUtil.putString("CarControlerSP", "");
                    PrefsUtil.putString("now_order", "");
                    PrefsUtil.putString("VKEY", "");

                    PayActivity.instance.sendBroadcast(
                            new Intent("orderdata_chage"));
                    PayActivity.instance.finish();

                } else if ("-1".equals(key)) {
                    ToastUtil.show("交易失败");
                } else if ("-2".equals(key)) {
                    ToastUtil.show("交易取消");
                } else {
                    ToastUtil.show(value);
                }

                // Re-enabled for every 2002 outcome, the success path included.
                PayActivity.payButton.setEnabled(true);
            }
            break;
            default:
                break;
        }
    }
}
