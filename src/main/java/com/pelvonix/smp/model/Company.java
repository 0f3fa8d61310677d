/*
 * Serializable holder of the id of the company the account belongs to.
 */
package com.pelvonix.smp.model;

import java.io.Serializable;

/** 公务车用户所属公司 */
public class Company implements Serializable {
    private int companyId;

    public int getCompanyId() { return companyId; }
}
