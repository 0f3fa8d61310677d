/*
 * Payment requests: pay info for a deposit, a recharge or an order with a coupon, invoice
 * submission and query, and paying by id.
 */
package com.pelvonix.smp.service;

import java.math.BigDecimal;

public interface IPayService {

    void getPayInfo_deposit(String payType, double amount);

    void getPayInfo_recharge(String payType, double amount);

    void getPayInfo_order(String payType, String orderId, String couponId);

    void getInvoice(String invoiceTitle, BigDecimal invoiceAmount, String invoiceType, String invoiceContent, String email);

    void queryInvoice();

    void pay(String payId, String orderId);
}
