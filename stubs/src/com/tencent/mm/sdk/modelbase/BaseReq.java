// Stand-in for the WeChat SDK (com.tencent.mm.sdk): no payment happens; the pay result (cancelled unless a test set it paid) goes to <package>.wxapi.WXPayEntryActivity.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
