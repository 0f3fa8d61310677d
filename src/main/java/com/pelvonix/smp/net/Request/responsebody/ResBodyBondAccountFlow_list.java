/*
 * Carries one account-flow row as thirteen String fields, each with a plain getter and setter, and
 * joins them all in toString for logging. Amounts, balances and times stay as text exactly as
 * received. Nothing here parses, validates or links them, so any arithmetic or date handling has
 * to convert the values first.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/*资金管理-资金流水   */
public class ResBodyBondAccountFlow_list implements Serializable {
    String accountid;//账户流水id
    String customerid;//用户id
    String customername;//用户姓名
    /**
     * Like curamount and curbalance, this is a String, so comparing balances means converting each
     * one first, for example with new BigDecimal(value). That conversion throws
     * NumberFormatException on non-numeric text.
     */
    String lastaccountbalance;
    String curamount;//金额
    String curbalance;//余额
    String summary;//摘要
    String paydesc;
    /**
     * Stored as free text; no date parsing or time zone is applied here.
     */
    String createtime;//创建时间
    String paytypename;//支付类型名
    /**
     * Kept separate from curamount; nothing here derives either one from the other, so the two can
     * differ.
     */
    String payamount;
    String paypurpose;//付款目的
    String orderno;//编码

    public String getAccountid() {
        return accountid;
    }

    /**
     * Setters store the argument as given, null included, with no trimming or format check.
     */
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

    public String getLastaccountbalance() {
        return lastaccountbalance;
    }

    public void setLastaccountbalance(String lastaccountbalance) {
        this.lastaccountbalance = lastaccountbalance;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPaydesc() {
        return paydesc;
    }

    public void setPaydesc(String paydesc) {
        this.paydesc = paydesc;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPaytypename() {
        return paytypename;
    }

    public void setPaytypename(String paytypename) {
        this.paytypename = paytypename;
    }

    public String getPayamount() {
        return payamount;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public String getPaypurpose() {
        return paypurpose;
    }

    public void setPaypurpose(String paypurpose) {
        this.paypurpose = paypurpose;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    @Override
    public String toString() {
        // Every field is wrapped in single quotes, so an unset field shows as 'null' and cannot be
        // told apart from the literal text "null" received in a response.
        return "ResBodyBondAccountFlow_list{" +
                "accountid='" + accountid + '\'' +
                ", customerid='" + customerid + '\'' +
                ", customername='" + customername + '\'' +
                ", lastaccountbalance='" + lastaccountbalance + '\'' +
                ", curamount='" + curamount + '\'' +
                ", curbalance='" + curbalance + '\'' +
                ", summary='" + summary + '\'' +
                ", paydesc='" + paydesc + '\'' +
                ", createtime='" + createtime + '\'' +
                ", paytypename='" + paytypename + '\'' +
                ", payamount='" + payamount + '\'' +
                ", paypurpose='" + paypurpose + '\'' +
                ", orderno='" + orderno + '\'' +
                '}';
    }
}
