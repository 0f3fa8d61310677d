/*
 * Payment results: pay outcome with error text, invoice total, pay details with order id, and
 * invoice outcome.
 */
package com.pelvonix.smp.service;

import java.math.BigDecimal;

public interface IPayCallback {



    void onPay(boolean isSuccess, String errorInfo);

    void queryInvoice(BigDecimal totalPrice);

    void doPayInfo(String bodycontent, Double totalPrice, String orderId);

    void onInoice(boolean isSuccess);


}
