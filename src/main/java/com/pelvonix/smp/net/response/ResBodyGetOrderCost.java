/*
 * Order cost reply wrapping one CostDetail, read from the ordercost key.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.entity.CostDetail;
import com.pelvonix.smp.net.NetResponsBody;

/** 专车订单费用 */
public class ResBodyGetOrderCost extends NetResponsBody {
    CostDetail ordercost;

    public CostDetail getOrdercost() { return ordercost; }
}
