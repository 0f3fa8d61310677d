/*
 * Turns Alipay results for the special payment screen into toasts and UI state. Status 9000
 * finishes the payment, while 8000 and every other status re-enable the pay button. After each
 * Alipay result the loading dialog is dismissed. Message 1002 only shows a check result.
 */
package com.pelvonix.smp.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelvonix.smp.util.ToastUtil;

/**
 * 支付的handler
 */
class SpecialPayHandler extends Handler {
    private final SpecialPayActivity activity;

    SpecialPayHandler (SpecialPayActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        // Every message is ignored while the static instance is null, since the Alipay case
        // dismisses the dialog through it.
        if (SpecialPayActivity.instance == null) return;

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
                    activity.finishPayment();
                } else {
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.show("支付结果确认中");
                        activity.tvPay.setEnabled(true);
                    } else {
                        activity.tvPay.setEnabled(true);
                        // 其他值判断为支付失败
                        ToastUtil.show("支付失败");
                    }
                }

                // Runs after every Alipay status, including success after finishPayment.
                SpecialPayActivity.instance.loadingDialog.dismissLoading();
                break;
            }
            case 1002: {
                ToastUtil.show("检查结果为：" + msg.obj);
                break;
            }
            default:
                break;
        }
    }
}
