/*
 * Turns payment outcomes for the deposit screen into toasts and screen state. Message 1001 carries
 * a raw Alipay result string, 1002 a check result to display, and 2002 a WeChat result written as
 * "code,message". On success the screen is finished. On the other Alipay and WeChat outcomes, the
 * loading dialog is dismissed and the static commit button is re-enabled so the user can retry.
 */
package com.pelvonix.smp.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelvonix.smp.util.ToastUtil;

/**
 * 支付的handler
 */
class PayDepositHandler extends Handler {
    private final PayDepositActivity activity;

    PayDepositHandler (PayDepositActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            /**
             * 支付宝支付
             */
            case 1001: {
                com.alipay.sdk.app.PayResult payResult = new com.alipay.sdk.app.PayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.show("支付成功");
                    activity.finish();
                } else {
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.show("支付结果确认中");
                        activity.payDialog.dismissLoading();
                        PayDepositActivity.commitText.setEnabled(true);
                    } else {
                        // 其他值判断为支付失败
                        ToastUtil.show("支付失败");
                        activity.payDialog.dismissLoading();
                        PayDepositActivity.commitText.setEnabled(true);
                    }
                }
                break;
            }
            case 1002: {
                ToastUtil.show("检查结果为：" + msg.obj);
                break;
            }

            /** 微信支付 */
            case 2002: {
                String message = (String) msg.obj;
                // The message must contain a comma. The code is the text before the first comma
                // and the message is the text after it; for "-2,cancelled", payRetCode is "-2" and
                // retMsg is "cancelled".
                int index = message.indexOf(",");
                String payRetCode = message.substring(0, index);
                String retMsg = message.substring(index + 1, message.length());
                if ("0".equals(payRetCode)) {// 支付成功

                    PayDepositActivity.instance.finish();
                    ToastUtil.show("支付成功");
                } else if ("-1".equals(payRetCode)) {// 支付失败
                    ToastUtil.show("交易失败");

                } else if ("-2".equals(payRetCode)) {

                    ToastUtil.show("交易取消");

                } else {
                    // Codes other than 0, -1 and -2 show the message text that came with them.
                    ToastUtil.show(retMsg);
                }

                // This runs for every WeChat outcome, success included, so the dialog and button
                // are always reset after a 2002 message.
                activity.payDialog.dismissLoading();
                PayDepositActivity.commitText.setEnabled(true);

                break;
            }
            default:
                break;
        }
    }
}
