/*
 * Pages through applications: the constructor takes a page number and an array of order states,
 * plus the shared account, company and key.
 */
package com.pelvonix.smp.net.request;

/** 用车申请列表 */
public class RequestGetApplyList extends OfficialRequest {
    int page;
    String[] orderState;

    public RequestGetApplyList(String account, int companyId, String key, int page, String[] orderState) {
        this.account = account;
        this.companyId = companyId;
        this.key = key;
        this.page = page;
        this.orderState = orderState;
    }
}
