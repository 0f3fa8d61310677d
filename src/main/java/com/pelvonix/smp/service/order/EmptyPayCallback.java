/*
 * A PayResultListener whose methods all do nothing, so a caller can extend it and override only
 * the callbacks it needs, for example onPayInfo after requestPay.
 */
package com.pelvonix.smp.service.order;

import com.pelvonix.smp.entity.InvoiceContentBody;
import com.pelvonix.smp.service.PayResultListener;

import java.math.BigDecimal;

public class EmptyPayCallback implements PayResultListener {


    public static final int CODE_WAIT = 1001;

    public static final int CODE_RUNNING = 1002;

    public static final int CODE_EXPIRED = 2002;
    @Override
    public void onPayResult(boolean b, String errostring) {

    }

    @Override
    public void onInvoiceAmount(BigDecimal amount) {

    }

    @Override
    public void onInvoiceContent(InvoiceContentBody contentBody) {

    }

    @Override
    public void onResult(boolean b) {

    }

    /**
     * The callbacks in this package pass the body amount here boxed as a Double.
     */
    @Override
    public void onPayInfo(String tradeno, Double paysign, String payinfo) {

    }
}
