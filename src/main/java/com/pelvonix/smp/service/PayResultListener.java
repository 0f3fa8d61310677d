/*
 * Receives payment and invoice outcomes: the balance-pay result, the invoiceable amount, the last
 * invoice details, a general success flag, and the data needed to start a third-party payment.
 */
package com.pelvonix.smp.service;

import com.pelvonix.smp.entity.InvoiceContentBody;

import java.math.BigDecimal;

/**
 * PayService 的结果回调
 */
public interface PayResultListener {
    /** 余额支付的结果，info 为提示文字 */
    void onPayResult(boolean success, String info);

    /**
     * The amount that can still be invoiced.
     */
    void onInvoiceAmount(BigDecimal amount);

    /** 上次开票的信息，失败时为 null */
    void onInvoiceContent(InvoiceContentBody body);

    /** 请求是否成功；取支付信息失败时为 false */
    void onResult(boolean success);

    /** 取得支付信息，开始第三方支付 */
    void onPayInfo(String tradeno, Double amount, String payinfo);
}
