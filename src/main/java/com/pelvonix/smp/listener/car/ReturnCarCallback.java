/*
 * Single callback that hands over the NetError of the return request.
 */
package com.pelvonix.smp.listener.car;

import com.pelvonix.smp.net.NetError;

/** 公务车还车结果回调 */
public interface ReturnCarCallback {
    void onReturnCarResult(NetError error);
}
