/*
 * WeChat Pay reply; Gson fills payInfo directly as the SDK's PayReq, so its JSON keys must match
 * PayReq's field names.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.net.NetResponsBody;
import com.tencent.mm.sdk.modelpay.PayReq;

/** 专车微信支付 */
public class ResBodyPayOrderWxpay extends NetResponsBody {
    String tradeno;
    String amount;
    PayReq payInfo;

    public String getTradeno() { return tradeno; }
    public String getAmount() { return amount; }
    public PayReq getPayInfo() { return payInfo; }
}
