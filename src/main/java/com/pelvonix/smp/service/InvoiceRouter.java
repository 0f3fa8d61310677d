/*
 * Three navigation helpers, for the invoice page, the payment page and the pay-way picker; only
 * openPayWay expects a result, which arrives under the caller's requestCode.
 */
package com.pelvonix.smp.service;

import android.app.Activity;
import android.content.Intent;

import com.pelvonix.smp.activity.InvoiceActivity;
import com.pelvonix.smp.activity.PayActivity;
import com.pelvonix.smp.activity.PayWayActivity;

/**
 * 打开索要发票页、待支付订单的支付页和支付方式选择页
 */
public class InvoiceRouter {

    public void open(Activity activity) {
        activity.startActivity(new Intent(activity, InvoiceActivity.class));
    }

    /** 订单详情的"去支付"：待支付订单（本地保存的 orderjson）的账单，在支付页支付 */
    public void openInvoice(Activity activity) {
        // Passes no extras, so the order to pay is not carried in the Intent.
        activity.startActivity(new Intent(activity, PayActivity.class));
    }

    /** 选择支付方式，payWay 为当前的方式 */
    public void openPayWay(Activity activity, int requestCode, int payWay) {
        activity.startActivityForResult(new Intent(activity, PayWayActivity.class)
                .putExtra(PayWayActivity.EXTRA_PAY_WAY, payWay), requestCode);
    }
}
