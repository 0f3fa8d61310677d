/*
 * Callback base for user-center requests in which every handler has an empty body, so a subclass
 * overrides only the events it needs and the rest are ignored. Results arrive as typed objects or
 * lists, or as success flags with message text. Count, bill, sync and network-error events also
 * carry a NetInfo value.
 */
package com.pelvonix.smp.service;

import android.app.Activity;

import com.pelvonix.smp.bean.LoginUser;
import com.pelvonix.smp.entity.AccountSurplusBill;
import com.pelvonix.smp.entity.Certification;
import com.pelvonix.smp.entity.DepositBillList;
import com.pelvonix.smp.entity.UserAccount;
import com.pelvonix.smp.entity.Userinfo;
import com.pelvonix.smp.net.NetInfo;

import java.util.List;

public class UserCenterView extends BaseCallback {
    /**
     * The activity is passed on to BaseCallback.
     */
    public UserCenterView(Activity activity) {
        super(activity);
    }

    public void setLoading(boolean isLoading) {
    }

    public void onLoginSuccess(LoginUser user) {
    }

    public void onAccountsLoaded(List<UserAccount> accounts) {
    }

    public void onToggled(boolean isSuccess) {
    }

    public void onCountLoaded(NetInfo action, int result) {
    }

    public void onDepositBillsLoaded(NetInfo action,List<DepositBillList> paySourceList) {
    }

    public void onSurplusBillsLoaded(NetInfo action,List<AccountSurplusBill> surplusBillList) {
    }

    public void onUserInfoLoaded(Userinfo userinfo) {
    }

    public void onUserInfoSynced(NetInfo action, Userinfo userinfo) {
    }

    public void onSaveResult(boolean isSuccess, String message) {
    }

    public void onMessage(String message) {
    }

    public void onResult(boolean isSuccess, String message) {
    }

    public void onDeleteResult(boolean isSuccess, String message) {
    }

    public void onCertificationLoaded(Certification certification) {
    }

    /**
     * Receives only the NetInfo for the failed call, with no message text.
     */
    public void onNetError(NetInfo action) {
    }

    public void showError(String reason) {
    }

    public void onRefresh() {
    }

    public void onStatusChanged(boolean isSuccess) {
    }
}
