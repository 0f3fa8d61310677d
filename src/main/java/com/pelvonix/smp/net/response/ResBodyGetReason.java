/*
 * Cancel reasons: a list of ResBodyGetReason_list entries, each holding only the reason text.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.net.NetResponsBody;
import java.util.List;

/** 专车取消原因 */
public class ResBodyGetReason extends NetResponsBody {
    List<ResBodyGetReason_list> reasons;

    public List<ResBodyGetReason_list> getReasons() { return reasons; }
}
