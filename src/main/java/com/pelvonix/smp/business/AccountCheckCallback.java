/*
 * Relays the account-check result to the listener. On success it also stores the checked account
 * and its company in GlobalData. ApplyBusiness and StationBusiness2 read these stored values and
 * send them with every request.
 */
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
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyCheckAccount>> response) {
        if (callback != null) {
            callback.onCompanyChecked(new NetError("200", "成功"), response.body().getBody().getCompany());
            // The listener is told before these two fields change, so code it runs synchronously
            // still sees the previous account and company.
            GlobalData.currentVehicleId = account;
            GlobalData.currentCompany = response.body().getBody().getCompany();
        }

    }

    @Override
    protected void responseError(NetError error) {
        // On failure the listener gets a null company, and the stored account and company keep
        // their earlier values.
        if (callback != null) {
            callback.onCompanyChecked(error, null);
        }
    }
}
