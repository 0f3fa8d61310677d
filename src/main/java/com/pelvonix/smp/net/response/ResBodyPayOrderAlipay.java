/*
 * Alipay payment reply: trade number and amount as strings, and payInfo kept as a plain string,
 * whereas the WeChat reply parses it into a PayReq.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.net.NetResponsBody;

/** 专车支付宝支付 */
public class ResBodyPayOrderAlipay extends NetResponsBody {
    String tradeno;
    String amount;
    String payInfo;

    public String getTradeno() { return tradeno; }
    public String getAmount() { return amount; }
    public String getPayInfo() { return payInfo; }
}
