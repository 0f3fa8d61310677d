/*
 * Callback that delivers a GrantFee result together with any NetError from the request.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.entity.GrantFee;
import com.pelvonix.smp.net.NetError;

/** 补贴金额查询回调 */
public interface ActivityInfoListener {
    void onGrantFeeLoaded(GrantFee result, NetError error);
}
