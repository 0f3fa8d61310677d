/*
 * Describes one account as six String fields: an identifier, a type code and its display name, and
 * three money amounts. The amounts are stored independently as text. Nothing here checks that the
 * available amount equals the balance minus the frozen amount, so a balance of 100.00 with 20.00
 * frozen shows whatever availableamount was set, not a computed 80.00.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyQueryMyAccount_accounts implements Serializable {

    /**
     * The identifier field and its accessors are spelled accounted, and toString uses the same
     * key. Search for that spelling when tracing where the account ID is set or read.
     */
    String accounted;//账户ID
    String accounttype;//账户类型
    String accounttypename;//账户类型名
    String accountbalance;//账户余额
    String frozenamount;//冻结金额
    String availableamount;//可用余额

    public String getAccounted() {
        return accounted;
    }

    public void setAccounted(String accounted) {
        this.accounted = accounted;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public String getAccounttypename() {
        return accounttypename;
    }

    public void setAccounttypename(String accounttypename) {
        this.accounttypename = accounttypename;
    }

    public String getAccountbalance() {
        return accountbalance;
    }

    public void setAccountbalance(String accountbalance) {
        this.accountbalance = accountbalance;
    }

    public String getFrozenamount() {
        return frozenamount;
    }

    public void setFrozenamount(String frozenamount) {
        this.frozenamount = frozenamount;
    }

    public String getAvailableamount() {
        return availableamount;
    }

    public void setAvailableamount(String availableamount) {
        this.availableamount = availableamount;
    }

    @Override
    public String toString() {
        return "ResBodyQueryMyAccount_accounts{" +
                "accounted='" + accounted + '\'' +
                ", accounttype='" + accounttype + '\'' +
                ", accounttypename='" + accounttypename + '\'' +
                ", accountbalance='" + accountbalance + '\'' +
                ", frozenamount='" + frozenamount + '\'' +
                ", availableamount='" + availableamount + '\'' +
                '}';
    }
}
