/*
 * Holds one entry of an account balance ledger: the account and customer it belongs to, the amount
 * booked, the balance before and after it, the booking time, and the document that caused it.
 * Every field is a plain value with a getter and a setter. The class is Serializable, so an entry
 * can be passed or stored as a single object.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

/**
 * 账户余额明细
 */
public class AccountSurplusBill implements Serializable{
    /**
     * The fields have package-private access, so classes in this package can read and write them
     * directly without going through the accessors.
     */
    String accountid;			//账户编号
    String summary;				//流水摘要
    /**
     * refdoctype is the only primitive field, so an entry whose type was never set reads as 0
     * rather than null.
     */
    int refdoctype;				//关联单据类型
    String paytypename;			//账单类型
    String refdocid;			//关联单据ID
    String createtime;			//入账时间
    /**
     * The balance and amount fields are kept as strings, so nothing here parses, adds or rounds
     * them; any arithmetic on current and previous balance is left to the caller.
     */
    String curbalance;			//当前余额
    String curamount;			//入账金额
    String customerid;			//客户编号
    String typename;			//充值类型
    String lastaccountbalance;	//上次余额
    String productname;			//产品名称

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCuramount() {
        return curamount;
    }

    public void setCuramount(String curamount) {
        this.curamount = curamount;
    }

    public String getCurbalance() {
        return curbalance;
    }

    public void setCurbalance(String curbalance) {
        this.curbalance = curbalance;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getLastaccountbalance() {
        return lastaccountbalance;
    }

    public void setLastaccountbalance(String lastaccountbalance) {
        this.lastaccountbalance = lastaccountbalance;
    }

    public String getPaytypename() {
        return paytypename;
    }

    public void setPaytypename(String paytypename) {
        this.paytypename = paytypename;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getRefdocid() {
        return refdocid;
    }

    public void setRefdocid(String refdocid) {
        this.refdocid = refdocid;
    }

    public int getRefdoctype() {
        return refdoctype;
    }

    public void setRefdoctype(int refdoctype) {
        this.refdoctype = refdoctype;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    @Override
    public String toString() {
        // Prints all twelve fields in declaration order, quoting the strings but not refdoctype; a
        // field that was never set prints as null.
        return "AccountSurplusBill{" +
                "accountid='" + accountid + '\'' +
                ", summary='" + summary + '\'' +
                ", refdoctype=" + refdoctype +
                ", paytypename='" + paytypename + '\'' +
                ", refdocid='" + refdocid + '\'' +
                ", createtime='" + createtime + '\'' +
                ", curbalance='" + curbalance + '\'' +
                ", curamount='" + curamount + '\'' +
                ", customerid='" + customerid + '\'' +
                ", typename='" + typename + '\'' +
                ", lastaccountbalance='" + lastaccountbalance + '\'' +
                ", productname='" + productname + '\'' +
                '}';
    }
}
