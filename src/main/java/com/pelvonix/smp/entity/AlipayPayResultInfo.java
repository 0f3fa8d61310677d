/*
 * Mutable holder for an Alipay order result: trade number, amount and the payment string, which is
 * read back through getPayInfo.
 */
package com.pelvonix.smp.entity;

/** 专车支付宝下单结果 */
public class AlipayPayResultInfo {
    private String tradeno;
    private String amount;
    private String payInfo;     //支付宝支付串

    public void setTradeno(String tradeno) { this.tradeno = tradeno; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getPayInfo() { return payInfo; }
    public void setPayInfo(String payInfo) { this.payInfo = payInfo; }
}
