// Stand-in for the WeChat SDK (com.tencent.mm.sdk): no payment happens; the pay result (cancelled unless a test set it paid) goes to <package>.wxapi.WXPayEntryActivity.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
