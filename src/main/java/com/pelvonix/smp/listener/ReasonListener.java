/*
 * Callback that delivers the list of ResBodyGetReason_list entries offered as reasons, plus any
 * NetError.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.response.ResBodyGetReason_list;
import java.util.List;

/** 专车取消原因回调 */
public interface ReasonListener {
    void onResult(List<ResBodyGetReason_list> reasons, NetError error);
}
