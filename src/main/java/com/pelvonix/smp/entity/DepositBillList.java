/*
 * One deposit account flow entry: amount, payment purpose, creation time and pay type name, all
 * kept as text and readable through getters only.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

/** 保证金流水 (bondaccountflow 的 list 项) */
public class DepositBillList implements Serializable {
    private String curamount;   //金额
    private String paypurpose;  //付款目的
    private String createtime;
    private String paytypename;

    public String getCuramount() { return curamount; }
    public String getPaypurpose() { return paypurpose; }
    public String getCreatetime() { return createtime; }
    public String getPaytypename() { return paytypename; }
}
