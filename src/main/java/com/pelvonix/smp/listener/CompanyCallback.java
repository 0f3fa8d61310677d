/*
 * Callback that passes the NetError first, then the resolved Company.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.model.Company;
import com.pelvonix.smp.net.NetError;

/** 账号所属公司查询回调 */
public interface CompanyCallback {
    void onCompanyChecked(NetError error, Company company);
}
