/*
 * Receives the server's WeChat payment parameters, turns them into a PayReq and sends it through
 * the activity's wxApi. The activity's handler is registered with WXPayEntryActivity before the
 * request is sent. A failed submission re-enables the pay button and closes the loading dialog.
 */
package com.pelvonix.smp.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.pelvonix.smp.App;
import com.pelvonix.smp.service.order.EmptyPayCallback;
import com.pelvonix.smp.util.ToastUtil;

class WeChatPayCallback extends EmptyPayCallback {
    final Input_money_Activity activity;

    WeChatPayCallback(Input_money_Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onPayInfo(String para0, Double para1, String wchatPayinfo) {
        // wchatPayinfo must be JSON whose fields match PayReq, because the appId read below comes
        // from it.
        PayReq weiXinPayInfo = new Gson().fromJson(wchatPayinfo,
                PayReq.class);
        if (App.debug) {
            Log.e("Input_money_Activity", "doPayInfo() return "
                    + wchatPayinfo);
        }
        //向微信注册支付
        activity.wxApi.registerApp(weiXinPayInfo.appId);
        // Set before sendReq so the handler is in place before WeChat can answer.
        com.pelvonix.smp.wxapi.WXPayEntryActivity.setPayHandler(activity.handler);
        activity.wxApi.sendReq(weiXinPayInfo);

        Input_money_Activity.payButton.setEnabled(true);

        ToastUtil.show("正在跳转微信");

        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResult(boolean success) {
        super.onResult(success);

        //提交失败,关闭加载框,允许用户重新提交
        if (!success) {
            Input_money_Activity.payButton.setEnabled(true);
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
        }
    }

}
