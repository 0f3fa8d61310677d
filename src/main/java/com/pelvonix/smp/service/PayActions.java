/*
 * Declares the payment and invoice requests: paying with the balance, loading the invoice amount
 * and address, applying for an invoice, and fetching third-party pay info for top-ups, deposits
 * and orders.
 */
package com.pelvonix.smp.service;

import java.math.BigDecimal;

/**
 * 支付与发票请求，结果交给 PayResultListener
 */
public interface PayActions {
    /** 用余额和支付密码支付订单 */
    void submitPayPassword(String couponid, String payPsw);

    /** 发票可开金额 */
    void loadInvoiceAmount();

    /** 上次的发票抬头和邮寄地址 */
    void loadInvoiceAddress();

    /**
     * The amount is a BigDecimal, so the invoiced sum keeps exact decimal places.
     */
    void applyInvoice(String title, BigDecimal amount, String receiver, String phone, String address, String postcode);

    /** 充值的支付信息 */
    void pay(String payType, double amount);

    /** 押金的支付信息 */
    void requestDeposit(String payType, String amount);

    /** 订单的支付信息 */
    void requestPay(String payType, String orderid, String couponid);
}
