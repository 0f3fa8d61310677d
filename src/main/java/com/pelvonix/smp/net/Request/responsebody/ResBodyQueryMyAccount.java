/*
 * Wraps a list of ResBodyQueryMyAccount_accounts entries. The setter keeps the given list by
 * reference, and toString delegates to that list's own printing, showing null when unset.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

public class ResBodyQueryMyAccount extends ResBodyBase implements Serializable {
    List<ResBodyQueryMyAccount_accounts> accounts;

    public List<ResBodyQueryMyAccount_accounts> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<ResBodyQueryMyAccount_accounts> accounts) {
        this.accounts = accounts;
    }

    @Override
    public String toString() {
        return "ResBodyQueryMyAccount{" +
                "accounts=" + accounts +
                '}';
    }
}
