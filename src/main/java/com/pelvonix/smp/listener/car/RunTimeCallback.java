/*
 * Callback that passes the NetError first, then the Vkey it fetched.
 */
package com.pelvonix.smp.listener.car;

import com.pelvonix.smp.entity.Vkey;
import com.pelvonix.smp.net.NetError;

/** 车辆钥匙回调 */
public interface RunTimeCallback {
    void onVKeyResult(NetError error, Vkey vkey);
}
