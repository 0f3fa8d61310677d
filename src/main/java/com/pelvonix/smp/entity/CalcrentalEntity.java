/*
 * Holds the rental estimate amount as text, with a getter and a setter.
 */
package com.pelvonix.smp.entity;

/** 租金预算 (calcrental 返回) */
public class CalcrentalEntity {
    private String amount;

    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
}
