/*
 * Starts the account check. A blank account gets an immediate "-1" error and no request is sent.
 * Otherwise the call is queued, and AccountCheckCallback delivers the outcome.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.CompanyCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.OfficialcarNetApi;

public class AccountCheckBusiness extends GlobalData {

    /**
     * 检查用户账号,2
     *
     * @param account 用户账号
     * @param callback 回调
     */
    public void checkUserAccount2(String account, final CompanyCallback callback) {
        try {
            if (account == null || account.equals("")) {
                if (callback != null) {
                    callback.onCompanyChecked(new NetError("-1", "请登录"), null);
                }
                return;
            }
            OfficialcarNetApi.getInstance().checkUserAccount(account).enqueue(new AccountCheckCallback(this, callback, account));
        } catch (Exception e) {
            if (callback != null) {
                callback.onCompanyChecked(new NetError("-1", "加密错误"), null);
            }
        }
    }

}
