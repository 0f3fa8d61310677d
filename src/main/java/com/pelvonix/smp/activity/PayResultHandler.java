/*
 * Handles payment outcomes on the activity's handler. Message 1001 carries an Alipay result
 * string, 1002 a check result, and 2002 a WeChat result as "code,description". Every message first
 * dismisses the loading dialog, and a successful payment finishes the activity. Non-success Alipay
 * results and every WeChat result re-enable the static pay button so the user can pay again.
 */
package com.pelvonix.smp.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayResult;
import com.google.gson.Gson;
import com.pelvonix.smp.eventbus.EventPoster2;
import com.pelvonix.smp.util.LogUtil;
import com.pelvonix.smp.util.ToastUtil;

class PayResultHandler extends Handler {
    final Input_money_Activity activity;

    PayResultHandler(Input_money_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadingDialog.dismiss();
        switch (msg.what) {
            case 1001: {
                PayResult payResult = new PayResult(
                        (String) msg.obj);
                LogUtil
                        .logError("Input_money_Activity",
                                "接收到支付宝支付返回 " + (new Gson())
                                        .toJson(payResult));
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                EventPoster2 event = new EventPoster2();
                // The event is posted for every Alipay result, whatever its status.
                event.post();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.show("支付成功");

                    activity.finish();

                } else {

                    // "8000" leaves the outcome open, so only a toast is shown and the button is
                    // enabled again without finishing the activity.
                    if (TextUtils.equals(resultStatus,
                            "8000")) {

                        ToastUtil
                                .show("支付结果确认中");
                        activity.loadingDialog.dismiss();

                        Input_money_Activity.payButton
                                .setEnabled(true);

                    } else {
                        // 其他值判断为支付失败
                        ToastUtil
                                .show("支付失败");

                        activity.loadingDialog.dismiss();

                        Input_money_Activity.payButton
                                .setEnabled(true);

                    }
                }
                break;
            }
            case 1002: {
                ToastUtil.show("检查结果为："
                        + msg.obj);

                activity.loadingDialog.dismiss();
                break;
            }
            case 2002: {
                String resultForWX = (String) msg.obj;
                // The text is split at its first comma, so "-2,cancelled" gives code "-2", which
                // shows the cancel toast. The description is shown only for codes other than "0",
                // "-1" and "-2".
                int dex_flag = resultForWX.indexOf(",");
                String code = resultForWX.substring(0, dex_flag);
                String des = resultForWX.substring(
                        dex_flag + 1, resultForWX.length());
                if ("0".equals(code)) {
                    activity.finish();
                    ToastUtil.show("支付成功");
                } else if ("-1".equals(code)) {
                    ToastUtil.show("交易失败");
                } else if ("-2".equals(code)) {
                    ToastUtil.show("交易取消");
                } else {
                    ToastUtil.show(des);
                }
                // Runs for every WeChat code, including success after finish.
                Input_money_Activity.payButton
                        .setEnabled(true);
                break;
            }

            default:
                break;
        }
    }
}
