/*
 * One user account with an id, an int type code, and balance, frozen and available amounts as
 * exact BigDecimal values, all read-only.
 */
package com.pelvonix.smp.entity;

import java.math.BigDecimal;

/** 用户账户 (querymyaccount 的 accounts 项); 1000 储值, 1002 赠送, 1003 保证金 */
public class UserAccount {
    private String accountid;
    /**
     * Compare this against the codes listed above; for example, 1003 is the deposit account.
     */
    private int accounttype;
    private BigDecimal accountbalance;
    private BigDecimal frozenamount;
    private BigDecimal availableamount;

    public String getAccountid() { return accountid; }
    public int getAccounttype() { return accounttype; }
    public BigDecimal getAccountbalance() { return accountbalance; }
    public BigDecimal getFrozenamount() { return frozenamount; }
    public BigDecimal getAvailableamount() { return availableamount; }
}
