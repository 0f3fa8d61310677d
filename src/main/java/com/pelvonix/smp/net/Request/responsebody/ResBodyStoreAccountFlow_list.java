/*
 * Describes one account flow entry as twelve String fields. They cover the transaction type, the
 * amounts and balances, the linked document, the account, customer, product and payment type, the
 * time and a summary. Every value is kept as text exactly as set, so callers must parse amounts
 * and the creation time, and empty or null values pass through unchanged.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyStoreAccountFlow_list implements Serializable {
    String typename;//	交易类型名称
    /**
     * curamount, lastaccountbalance and curbalance are stored separately and are never derived
     * from one another here. For example, with curamount 50 and curbalance 150, lastaccountbalance
     * still holds only what was set.
     */
    String curamount;//	当前金额
    /**
     * refdocid and refdoctype together identify the linked document, but one without the other is
     * not rejected here.
     */
    String refdocid;//	关联订单ID
    String accountid;//	账户ID
    String lastaccountbalance;//	交易后金额
    String createtime;//	日期
    String summary;//	流水摘要
    String curbalance;//	当前余额
    String customerid;//	用户ID
    String productname;//	产品名称
    String refdoctype;//	关联单据类型
    String paytypename;//	付款方式名称
    /**
     * The accessors are ordered differently from the field declarations, starting with summary,
     * and toString follows the accessor order. Keep the two in step when adding a field.
     */
    public String getSummary() {
        return summary;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    public String getRefdoctype() {
        return refdoctype;
    }
    public void setRefdoctype(String refdoctype) {
        this.refdoctype = refdoctype;
    }
    public String getPaytypename() {
        return paytypename;
    }
    public void setPaytypename(String paytypename) {
        this.paytypename = paytypename;
    }
    public String getRefdocid() {
        return refdocid;
    }
    public void setRefdocid(String refdocid) {
        this.refdocid = refdocid;
    }
    public String getCreatetime() {
        return createtime;
    }
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public String getCurbalance() {
        return curbalance;
    }
    public void setCurbalance(String curbalance) {
        this.curbalance = curbalance;
    }
    public String getCuramount() {
        return curamount;
    }
    public void setCuramount(String curamount) {
        this.curamount = curamount;
    }
    public String getCustomerid() {
        return customerid;
    }
    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }
    public String getTypename() {
        return typename;
    }
    public void setTypename(String typename) {
        this.typename = typename;
    }
    public String getLastaccountbalance() {
        return lastaccountbalance;
    }
    public void setLastaccountbalance(String lastaccountbalance) {
        this.lastaccountbalance = lastaccountbalance;
    }
    public String getAccountid() {
        return accountid;
    }
    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }
    public String getProductname() {
        return productname;
    }
    public void setProductname(String productname) {
        this.productname = productname;
    }
    @Override
    public String toString() {
        // Prints each field in quotes with null shown as 'null', so an entry with only typename
        // set still lists all twelve keys.
        return "ResBodyStoreAccountFlow_list{" +
                "summary='" + summary + '\'' +
                ", refdoctype='" + refdoctype + '\'' +
                ", paytypename='" + paytypename + '\'' +
                ", refdocid='" + refdocid + '\'' +
                ", createtime='" + createtime + '\'' +
                ", curbalance='" + curbalance + '\'' +
                ", curamount='" + curamount + '\'' +
                ", customerid='" + customerid + '\'' +
                ", typename='" + typename + '\'' +
                ", lastaccountbalance='" + lastaccountbalance + '\'' +
                ", accountid='" + accountid + '\'' +
                ", productname='" + productname + '\'' +
                '}';
    }
}
