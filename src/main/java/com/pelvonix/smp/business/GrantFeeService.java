/*
 * Queries recharge activities, and the subsidy for a recharge amount, using the session from
 * SessionState. Each method reads the customer id and session key first and returns without
 * calling the listener when either is empty. Otherwise it enqueues an asynchronous request whose
 * callback receives this service and the listener.
 */
package com.pelvonix.smp.business;

import android.text.TextUtils;

import com.pelvonix.smp.listener.ActivityInfoListener;
import com.pelvonix.smp.listener.activity.GrantFeeListener;
import com.pelvonix.smp.net.NetApi;

/**
 * 充值活动与充值补贴的查询，没有登录信息时不发请求
 */
public class GrantFeeService extends SessionState {

    /** 查询当前的充值活动 */
    public void requestActivityInfo(GrantFeeListener listener) {
        String customerId = getCustomerId();
        String sessionKey = getSessionKey();
        if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(sessionKey)) {
            return;
        }
        NetApi.getInstanse().getActivity(customerId, sessionKey).enqueue(new ActivityCallback(this, listener));
    }

    /** 查询充值 amount 元在活动 actId 中可得的补贴 */
    public void queryGrantFee(double amount, String actId, ActivityInfoListener listener) {
        String customerId = getCustomerId();
        String sessionKey = getSessionKey();
        if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(sessionKey)) {
            return;
        }
        // The amount is sent as Double text, so 100 becomes "100.0".
        NetApi.getInstanse().getGrantFee(customerId, sessionKey, String.valueOf(amount), actId)
                .enqueue(new GrantFeeCallback(this, listener));
    }
}
