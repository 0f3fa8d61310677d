/*
 * Callback that reports a success flag, the loaded CurrentOrder and any NetError from the request.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.entity.CurrentOrder;
import com.pelvonix.smp.net.NetError;

/** 专车当前订单回调 */
public interface CurrentOrderListener {
    void onCurrentOrderLoaded(boolean success, CurrentOrder order, NetError error);
}
