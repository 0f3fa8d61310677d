/*
 * Holds the granted amount as text, with a getter only.
 */
package com.pelvonix.smp.entity;

/** 赠送金额 */
public class GrantFee {
    private String grantfee;

    public String getGrantfee() { return grantfee; }
}
