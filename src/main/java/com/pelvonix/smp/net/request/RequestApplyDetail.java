/*
 * Asks for one application's detail; the constructor also sets the shared account, company and
 * key.
 */
package com.pelvonix.smp.net.request;

/** 申请详情 */
public class RequestApplyDetail extends OfficialRequest {
    int applyId;

    public RequestApplyDetail(String account, int applyId, int companyId, String key) {
        this.account = account;
        this.applyId = applyId;
        this.companyId = companyId;
        this.key = key;
    }
}
