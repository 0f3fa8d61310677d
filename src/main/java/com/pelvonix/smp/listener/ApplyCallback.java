/*
 * Callback that returns an h5Url string alongside any NetError.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.net.NetError;

/** 无押金申请回调，返回芝麻认证地址 */
public interface ApplyCallback {
    void onApplyResult(String h5Url, NetError error);
}
