/*
 * Serializable request body for a refund application that holds the customer's identity, the
 * refund destination and amount, and session data as plain strings behind getters and setters.
 * Because it extends ReqBodyBase, it is a RequestBody and can serve as the body of a NetRequest.
 */
package com.pelvonix.smp.net.Request.requestbody;

public class ReqBodyApplyRefund extends ReqBodyBase {
    /**
     * Service name, written in the same lowercase form as the header service values built in
     * CommonApi and OrderApi.
     */
    public static final String APPLY_REFUND="applyrefund";
    String customerid;
    /**
     * In OrderApi, the key sent beside customerid is the output of DES.encryptDES on it; nothing
     * here derives the key, so the caller supplies it.
     */
    String key;
    String customername;
    String idcard;
    String accountid;
    String drawingtype;
    /**
     * The amount is kept as text, and nothing here parses it or checks its range.
     */
    String refundamount;
    String refundname;
    String refundaccount;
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

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getDrawingtype() {
        return drawingtype;
    }

    public void setDrawingtype(String drawingtype) {
        this.drawingtype = drawingtype;
    }

    public String getRefundamount() {
        return refundamount;
    }

    public void setRefundamount(String refundamount) {
        this.refundamount = refundamount;
    }

    public String getRefundname() {
        return refundname;
    }

    public void setRefundname(String refundname) {
        this.refundname = refundname;
    }

    public String getRefundaccount() {
        return refundaccount;
    }

    public void setRefundaccount(String refundaccount) {
        this.refundaccount = refundaccount;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }
}
