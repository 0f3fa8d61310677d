/*
 * Callback that gives the authorization status as a string, plus any NetError.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.net.NetError;

/** 芝麻信用认证状态回调 */
public interface ZhimaAuthListener {
    void onAuthResult(String status, NetError error);
}
