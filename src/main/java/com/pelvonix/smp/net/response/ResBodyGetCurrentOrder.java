/*
 * Current order reply; the CurrentOrder sits under the detail key.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.entity.CurrentOrder;
import com.pelvonix.smp.net.NetResponsBody;

/** 专车当前订单 */
public class ResBodyGetCurrentOrder extends NetResponsBody {
    CurrentOrder detail;

    public CurrentOrder getDetail() { return detail; }
}
