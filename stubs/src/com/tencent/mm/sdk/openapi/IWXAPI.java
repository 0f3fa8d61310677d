// Stand-in for the WeChat SDK (com.tencent.mm.sdk): no payment happens; the pay result (cancelled unless a test set it paid) goes to <package>.wxapi.WXPayEntryActivity.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
