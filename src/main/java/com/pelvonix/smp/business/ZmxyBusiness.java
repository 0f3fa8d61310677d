/*
 * Starts the two credit-service requests for the session's customer. Each needs a non-null
 * listener and a non-empty customer id and session key from SessionState. Replies go to
 * ApplyNoDepositCallback or ZmxyAuthCallback.
 */
package com.pelvonix.smp.business;

import android.text.TextUtils;

import com.pelvonix.smp.listener.ApplyCallback;
import com.pelvonix.smp.listener.ZhimaAuthListener;
import com.pelvonix.smp.net.NetApi;
import com.pelvonix.smp.util.ToastUtil;

public class ZmxyBusiness extends SessionState {

    /**
     * 提交无押金申请
     * @param callback 回调
     */
    public void applyNoDeposit2(final ApplyCallback callback) {
        // Unlike the GlobalData-based classes, this toast appears in every build, not only in
        // debug ones.
        if (callback == null) {
            ToastUtil.show("请先设置控制器");
            return;
        }
        String customerId = getCustomerId();
        String sessionKey = getSessionKey();
        // If either value is empty, nothing is sent and the listener is never called, so the
        // caller gets no reply at all.
        if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(sessionKey)) {
            NetApi.getInstanse().applyNoDeposit(customerId, sessionKey).enqueue(new ApplyNoDepositCallback(this, callback));
        }
    }

    /**
     * 查询芝麻信用，刷新芝麻信用
     * @param listener 回调
     */
    public void queryZmxyAuth(final ZhimaAuthListener listener) {
        if (listener == null) {
            ToastUtil.show("请先设置控制器");
            return;
        }
        String customerId = getCustomerId();
        String sessionKey = getSessionKey();
        // Same guard as in applyNoDeposit2: missing session data means no request and no callback.
        if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(sessionKey)) {
            NetApi.getInstanse().queryqueryZMXYAuth(customerId, sessionKey).enqueue(new ZmxyAuthCallback(this, listener));
        }
    }

}
