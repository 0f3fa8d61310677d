/*
 * Receives a NetError when a vehicle command's network request fails or returns a non-success
 * code.
 */
package com.pelvonix.smp.callback.car;

import com.pelvonix.smp.net.NetError;

/** 控车指令失败回调 */
public interface BluetoothCallback {
    void onNetError(NetError error);
}
