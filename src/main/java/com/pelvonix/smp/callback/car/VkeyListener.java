/*
 * Callback that delivers a loaded vehicle key response to its caller.
 */
package com.pelvonix.smp.callback.car;

import com.pelvonix.smp.net.Request.responsebody.ResBodyGetvKey;

/** 车辆钥匙回调，失败时为 null */
public interface VkeyListener {
    void onVkeyLoaded(ResBodyGetvKey vkey);
}
