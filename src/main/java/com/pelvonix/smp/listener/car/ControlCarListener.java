/*
 * Single callback that hands over the NetError of a control request.
 */
package com.pelvonix.smp.listener.car;

import com.pelvonix.smp.net.NetError;

/** 远程控车结果回调 */
public interface ControlCarListener {
    void onControlError(NetError error);
}
