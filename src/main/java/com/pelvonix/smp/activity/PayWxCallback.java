/*
 * Starts a WeChat Pay request. The payInfo JSON is parsed into a PayReq, the trade number is
 * stored in WXPayEntryActivity, the app is registered with the request's appId, and the request is
 * sent to WeChat. The button and the dialog are reset right after the handoff, because this
 * callback does not wait for the payment outcome.
 */
package com.pelvonix.smp.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.pelvonix.smp.service.order.EmptyPayCallback;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.wxapi.WXPayEntryActivity;

class PayWxCallback extends EmptyPayCallback {
    final PayActivity activity;

    PayWxCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayInfo(String tradeNo, Double price, String payInfo) {

        PayReq req = new Gson().fromJson(payInfo,
                PayReq.class);

        // The trade number is kept in WXPayEntryActivity through its static setter, not in this
        // callback.
        WXPayEntryActivity.setTradeNo(tradeNo);

        activity.wxApi.registerApp(req.appId);

        Log.d(".activity.PayActivity", "doPayInfo() returned: " + payInfo);
        // sendReq is called inside this log statement, so deleting the log line would stop the
        // request from ever being sent.
        Log.d(".activity.PayActivity", "doPayInfo() returned: " + activity.wxApi.sendReq(req));

        ToastUtil.show("正在跳转到微信支付");

        PayActivity.payButton.setEnabled(true);
        activity.payDialog.dismiss();
    }

    @Override
    public void onResult(boolean accepted) {
        super.onResult(accepted);
        // A refused request re-enables the button and dismisses the dialog, as in
        // PayRequestCallback.
        if (!accepted) {
            PayActivity.payButton.setEnabled(true);

            activity.payDialog.dismiss();
        }
    }
}
