/*
 * Starts a WeChat payment for the deposit screen. onPayInfo parses the pay string as JSON into a
 * PayReq, registers its app id, points the WeChat pay entry screen at the activity's handler so
 * the result arrives there, and sends the request. The loading dialog and commit button are reset
 * right away, before WeChat replies. onResult with isShow false resets them as well.
 */
package com.pelvonix.smp.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.pelvonix.smp.App;
import com.pelvonix.smp.service.order.EmptyPayCallback;
import com.pelvonix.smp.util.ToastUtil;

class WeChatPayCallback2 extends EmptyPayCallback {
    private final PayDepositActivity activity;

    WeChatPayCallback2 (PayDepositActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPayInfo(String uniqueId, Double balance, final String payInfo) {

        Gson gson = new Gson();
        PayReq req = gson.fromJson(payInfo, PayReq.class);
        activity.wxApi.registerApp(req.appId);
        // The handler must be set before sendReq so the WeChat reply can be routed back as a
        // message.
        com.pelvonix.smp.wxapi.WXPayEntryActivity.setPayHandler(activity.handler);
        activity.wxApi.sendReq(req);


        activity.payDialog.dismissLoading();
        PayDepositActivity.commitText.setEnabled(true);
        ToastUtil.show("正在跳转到微信支付");
        if (App.isDebug) Log.e("PayDepositActivity", "doPayInfo() return " + gson.toJson(req));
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
