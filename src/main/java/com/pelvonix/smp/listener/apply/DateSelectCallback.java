/*
 * Callback with the submitted Apply and any NetError.
 */
package com.pelvonix.smp.listener.apply;

import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.net.NetError;

/** 发布申请回调 */
public interface DateSelectCallback {
    void onApplySubmitted(Apply apply, NetError error);
}
