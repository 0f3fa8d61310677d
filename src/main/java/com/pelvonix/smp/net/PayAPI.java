/*
 * Wraps the payment and invoice service calls. Each method passes HttpHelper.send a service name,
 * the callback, and then alternating key and value arguments in the order written. Nothing is
 * returned, so results arrive only through the RequestCallBack. The three getpayinfo variants send
 * the same service name and differ only in the fixed paypurpose value and in the trailing pairs.
 */
package com.pelvonix.smp.net;

import com.lidroid.xutils.http.callback.RequestCallBack;

import static com.pelvonix.smp.net.HttpHelper.send;

/** 支付和发票接口 */
public class PayAPI {

    /** 余额支付订单 */
    public void pay(String customerid, String paypassword, String orderid, String sessionkey, String couponid, RequestCallBack<String> cb) {
        // couponid is forwarded exactly as given, as the last pair after sessionkey.
        send("payorder", cb, "customerid", customerid, "paypassword", paypassword, "orderid", orderid, "sessionkey", sessionkey,
                "couponid", couponid);
    }

    public void queryInvoice(String customerid, String sessionkey, RequestCallBack<String> cb) {
        send("queryinvoice", cb, "customerid", customerid, "sessionkey", sessionkey);
    }

    /**
     * Sends the same two key pairs as queryInvoice; only the service name queryinvoicecontent
     * differs.
     */
    public void querMyinvoicecontent(String customerid, String sessionkey, RequestCallBack<String> cb) {
        send("queryinvoicecontent", cb, "customerid", customerid, "sessionkey", sessionkey);
    }

    public void getInvoice(String customerid, String sessionkey, String invoicetitle, Object invoiceamount, String receiver,
                           String receiverPhone, String invoiceaddress, String postcode, String invoiceContent, RequestCallBack<String> cb) {
        // invoiceamount is typed Object, so this method forwards any amount type without
        // converting it; all other values are strings.
        send("askforinvoice", cb, "customerid", customerid, "sessionkey", sessionkey, "invoicetitle", invoicetitle,
                "invoiceamount", invoiceamount, "receiver", receiver, "receiverPhone", receiverPhone, "invoiceaddress", invoiceaddress,
                "postcode", postcode, "invoiceContent", invoiceContent);
    }

    /** 取第三方支付的参数; paypurpose 为 recharge / deposit / order */
    public void getPayInfo_recharge(String customerid, String sessionkey, String paytype, Object amount, RequestCallBack<String> cb) {
        // paypurpose is hard-wired to recharge. To charge a deposit or an order, use the sibling
        // methods rather than changing this value.
        send("getpayinfo", cb, "customerid", customerid, "sessionkey", sessionkey, "paypurpose", "recharge", "paytype", paytype,
                "amount", amount);
    }

    public void getPayInfo_deposit(String customerid, String sessionkey, String paytype, Object amount, RequestCallBack<String> cb) {
        send("getpayinfo", cb, "customerid", customerid, "sessionkey", sessionkey, "paypurpose", "deposit", "paytype", paytype,
                "amount", amount);
    }

    public void getPayInfo_order(String customerid, String sessionkey, String paytype, String orderid, String couponid,
                                 RequestCallBack<String> cb) {
        // Unlike the recharge and deposit variants, this one sends no amount pair; it sends
        // orderid and couponid instead.
        send("getpayinfo", cb, "customerid", customerid, "sessionkey", sessionkey, "paypurpose", "order", "paytype", paytype,
                "orderid", orderid, "couponid", couponid);
    }
}
