/*
 * Immutable carrier of a third-party payment outcome: the pay type code, the third-party and own
 * trade numbers, and the trade status, all strings set once in the constructor.
 */
package com.pelvonix.smp.mode.pay;

/** 第三方支付结果, 由 EventPoster2 通知支付页面上报 */
public class RentedCarPayResult {
    private String paytype;         //1001 微信, 1002 支付宝
    private String thirdtradeno;
    private String tradeno;
    private String tradestatus;

    public RentedCarPayResult(String paytype, String thirdtradeno, String tradeno, String tradestatus) {
        this.paytype = paytype;
        this.thirdtradeno = thirdtradeno;
        this.tradeno = tradeno;
        this.tradestatus = tradestatus;
    }

    public String getPaytype() { return paytype; }
    public String getThirdtradeno() { return thirdtradeno; }
    public String getTradeno() { return tradeno; }
    public String getTradestatus() { return tradestatus; }
}
