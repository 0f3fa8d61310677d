/*
 * Serializable body for the getnotice service that holds the customer id, key and session key plus
 * a notice type and paging values, all as strings; through ReqBodyBase it can be a NetRequest
 * body.
 */
package com.pelvonix.smp.net.Request.requestbody;

public class ReqBodyGetNotice extends ReqBodyBase {
    public static final String GET_NOTICE="getnotice";

    String customerid;
    String key;
    String noticetype;
    /**
     * page and pagesize are text. Nothing here parses them or checks for a lower bound or zero, so
     * a value such as "0" passes through as given.
     */
    String page;
    String pagesize;
    String sessionkey;

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNoticetype() {
        return noticetype;
    }

    public void setNoticetype(String noticetype) {
        this.noticetype = noticetype;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }
}
