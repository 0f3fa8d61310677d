package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.CompanyCallback;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.response.ResBodyCheckAccount;

/**
 * 检查用户账号的回调
 *
 */
class AccountCheckCallback extends BaseCallback<ResBodyCheckAccount> {
    final AccountCheckBusiness business;
    final CompanyCallback callback;
    final String account;

    AccountCheckCallback(AccountCheckBusiness business, CompanyCallback callback, String account) {
        this.business = business;
        this.callback = callback;
        this.account = account;
    }

    @Override
    protected void resPonseOk(a.y<NetResponse<ResBodyCheckAccount>> response) {
        // Global state is updated only when a callback exists, and only after the listener runs,
        // so the listener still sees the previous id and company.
        if (callback != null) {
            callback.onCompany(new NetError("200", "成功"), response.f().getBody().getCompany());
            // currentVehicleId holds the checked account string, which later requests send as
            // their first argument.
            GlobalData.currentVehicleId = account;
            GlobalData.currentCompany = response.f().getBody().getCompany();
        }

    }

    @Override
    protected void responseError(NetError error) {
        if (callback != null) {
            callback.onCompany(error, null);
        }
    }
}
