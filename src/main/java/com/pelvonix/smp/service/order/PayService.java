/*
 * Payment and invoice operations for the current session. Each method sends one PayAPI request
 * with the customerid and sessionkey inherited from ApiSessionBase, plus a callback that reports
 * through the shared listener field. submitPayPassword uses PayCallback, and the three invoice
 * methods use InvoiceQueryCallback, InvoiceContentCallback and InvoiceCallback. pay,
 * requestDeposit and requestPay use the recharge, deposit and order pay-info callbacks.
 */
package com.pelvonix.smp.service.order;

import com.google.gson.Gson;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.net.PayAPI;
import com.pelvonix.smp.service.ApiSessionBase;
import com.pelvonix.smp.service.PayActions;
import com.pelvonix.smp.service.PayResultListener;
import com.pelvonix.smp.util.PrefsUtil;

import java.math.BigDecimal;

public class PayService extends ApiSessionBase implements PayActions {

    /**
     * Package-private so the callbacks in this package read it directly. It is read when each
     * reply arrives, so replacing it redirects replies to requests already sent.
     */
    PayResultListener listener;

    @Override
    public void submitPayPassword(String orderid, String payPsw) {
        // The stored "orderjson" record supplies the order id sent third to PayAPI, while the
        // orderid argument is sent fifth.
        String orderjson = PrefsUtil.getString("orderjson", "");
        OrderSp orderSp = new Gson().fromJson(orderjson, OrderSp.class);
        // With no stored record nothing is sent and the listener gets false with the "请升级版本" text.
        // The listener must be set before this call.
        if (orderSp == null) listener.onPayResult(false, "请升级版本");
        else {
            new PayAPI().pay(customerid, payPsw, orderSp.getOrderid(), sessionkey, orderid, new PayCallback(this));
        }
    }

    @Override
    public void loadInvoiceAmount() {
        new PayAPI().queryInvoice(customerid, sessionkey, new InvoiceQueryCallback(this));
    }

    @Override
    public void loadInvoiceAddress() {
        new PayAPI().querMyinvoicecontent(customerid, sessionkey, new InvoiceContentCallback(this));
    }

    @Override
    public void applyInvoice(String invoicetype, BigDecimal invoiceamount, String invoiceheader, String taxnumber, String telphone, String postaddress) {
        new PayAPI().getInvoice(customerid, sessionkey, invoicetype, invoiceamount, invoiceheader, taxnumber, telphone, postaddress, "", new InvoiceCallback(this));
    }

    @Override
    public void pay(String payno, double amount) {
        // The amount is passed as a double here, while requestDeposit and requestPay pass it as a
        // String. The reply goes through RechargePayInfoCallback.
        new PayAPI().getPayInfo_recharge(customerid, sessionkey, payno, amount, new RechargePayInfoCallback(this));

    }

    @Override
    public void requestDeposit(String depositid, String amount) {
        new PayAPI().getPayInfo_deposit(customerid, sessionkey, depositid, amount, new DepositPayInfoCallback(this));
    }

    @Override
    public void requestPay(String orderid, String orderno, String amount) {
        new PayAPI().getPayInfo_order(customerid, sessionkey, orderid, orderno, amount, new OrderPayInfoCallback(this));

    }

    public PayResultListener getListener() {
        return listener;
    }

    public void setListener(PayResultListener listener) {
        this.listener = listener;
    }
}
