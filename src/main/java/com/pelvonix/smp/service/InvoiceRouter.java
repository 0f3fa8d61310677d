package com.pelvonix.smp.service;

import android.app.Activity;
import android.content.Intent;

import com.pelvonix.smp.activity.InvoiceActivity;
import com.pelvonix.smp.activity.PayWayActivity;

/**
 * 打开索要发票页和支付方式选择页
 */
public class InvoiceRouter {

    public void open(Activity activity) {
        activity.startActivity(new Intent(activity, InvoiceActivity.class));
    }

    /** 选择支付方式，payWay 为当前的方式 */
    public void openPayWay(Activity activity, int requestCode, int payWay) {
        activity.startActivityForResult(new Intent(activity, PayWayActivity.class)
                .putExtra(PayWayActivity.EXTRA_PAY_WAY, payWay), requestCode);
    }
}
