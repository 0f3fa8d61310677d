/*
 * Entry points for miscellaneous requests: start-page image, question submission and system codes.
 * Each method builds an asynchronous NetApi call and enqueues it with a callback object holding
 * this instance and the listener; results arrive later through that listener. Question submission
 * also reads session credentials from the inherited SessionState accessors.
 */
package com.pelvonix.smp.business;

import android.text.TextUtils;

import com.pelvonix.smp.listener.other.ApplyQuestionListener;
import com.pelvonix.smp.listener.other.ImageLoadCallback;
import com.pelvonix.smp.listener.other.MsgListCallback;
import com.pelvonix.smp.net.NetApi;
import com.pelvonix.smp.util.ToastUtil;

public class OtherBusiness extends SessionState {


    /**
     * 获取启动页图片
     *
     * @param callback 回调
     */
    public void loadStartPage(ImageLoadCallback callback) {

        // The callback is not checked here; StartPageCallback checks it before notifying, so null
        // is accepted.
        NetApi.getInstanse().getStartPage()
                .enqueue(new StartPageCallback(this, callback));

    }

    public void applyQuestion2(String text, String posid,
                               ApplyQuestionListener listener) {

        // With no listener nothing is sent and only a toast is shown.
        if (listener == null) {
            ToastUtil.show("请先设置控制器");
        } else {

            String customerId =getCustomerId();
            String sessionKey = getSessionKey();

            // Both credentials must be non-empty; otherwise the method returns without sending and
            // the listener is never called.
            if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(sessionKey)) {
                NetApi.getInstanse().applyQuestion(customerId,
                                sessionKey, text, "2000", posid)
                        .enqueue(new ApplyQuestionCallback(this, listener));
            }

        }
    }

    public void loadSystemCode(String code, MsgListCallback listener) {
        if (listener == null) {
            ToastUtil.show("请先设置控制器");
        } else {
            // Only code and the listener matter here; no session credentials are needed for this
            // request.
            NetApi.getInstanse().getSystemCode(code)
                    .enqueue(new SystemCodeCallback(this, listener));
        }
    }

}
