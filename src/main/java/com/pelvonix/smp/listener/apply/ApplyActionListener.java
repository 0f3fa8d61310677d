/*
 * Callback that delivers the list of Apply records and any NetError from the request.
 */
package com.pelvonix.smp.listener.apply;

import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.net.NetError;
import java.util.List;

/** 公务车申请列表回调 */
public interface ApplyActionListener {
    void onApplyListLoaded(List<Apply> applies, NetError error);
}
