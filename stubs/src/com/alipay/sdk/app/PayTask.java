// Stand-in for the Alipay SDK (com.alipay.sdk): no payment happens; pay() answers "user cancelled" unless a test set it paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paidForTest;

    // 仅供测试：设为 true 后 pay() 返回支付成功（9000）
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        if (paidForTest) return "resultStatus={9000};result={" + orderInfo + "&success=\"true\"};memo={}";
        return "resultStatus={6001};result={};memo={用户取消}";
    }
}
