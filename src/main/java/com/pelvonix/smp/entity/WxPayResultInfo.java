/*
 * Holds the result of a WeChat-paid special-car order: callers set the trade number and amount,
 * and the prepared PayReq is stored with setPayinfo and read back with getPayinfo.
 */
package com.pelvonix.smp.entity;

import com.tencent.mm.sdk.modelpay.PayReq;

/** 专车微信下单结果 */
public class WxPayResultInfo {
    private String tradeno;
    private String amount;
    private PayReq payinfo;     //微信支付请求

    public void setTradeno(String tradeno) { this.tradeno = tradeno; }
    public void setAmount(String amount) { this.amount = amount; }
    public PayReq getPayinfo() { return payinfo; }
    public void setPayinfo(PayReq payinfo) { this.payinfo = payinfo; }
}
