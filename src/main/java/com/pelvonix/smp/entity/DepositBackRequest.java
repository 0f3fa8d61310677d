/*
 * Carries the parameters of a deposit refund request: who is asking, the identity card, the refund
 * method, account, amount and payee, plus key and sessionkey strings. All values are strings, and
 * the accessors only read and write fields. Being Serializable, the whole request can be passed
 * between components as one object.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

/**
 * 返还保证金请求参数
 */
public class DepositBackRequest implements Serializable {
    //	用户账号
    String accountid;
    //	用户
    String customerid;
    //	用户姓名
    String customername;
    //	退款方式   0 支付宝  1微信
    String drawingtype;
    //	身份证号
    String idcard;
    /**
     * Passed along as a plain string with no check or derivation here.
     */
    String key;
    //	退款账号
    String refundaccount;
    //	退款金额
    String refundamount;
    //	退款人
    String refundname;
    String sessionkey;

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    /**
     * The method is a string code, 0 for Alipay and 1 for WeChat per the field comment; any other
     * value is passed on unchecked.
     */
    public String getDrawingtype() {
        return drawingtype;
    }

    public void setDrawingtype(String drawingtype) {
        this.drawingtype = drawingtype;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getRefundaccount() {
        return refundaccount;
    }

    public void setRefundaccount(String refundaccount) {
        this.refundaccount = refundaccount;
    }

    /**
     * The amount is text, so the caller must ensure its format and range.
     */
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

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }
}
