/*
 * Account check reply; the Company the user belongs to arrives under the company key.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.model.Company;
import com.pelvonix.smp.net.NetResponsBody;

/** 官用车用户所属公司 */
public class ResBodyCheckAccount extends NetResponsBody {
    Company company;

    public Company getCompany() { return company; }
}
