/*
 * Cancels one application; the constructor takes the company id before the application id, unlike
 * RequestApplyDetail.
 */
package com.pelvonix.smp.net.request;

/** 取消申请 */
public class RequestCancelApply extends OfficialRequest {
    int applyId;

    public RequestCancelApply(String account, int companyId, int applyId, String key) {
        this.account = account;
        this.companyId = companyId;
        this.applyId = applyId;
        this.key = key;
    }
}
