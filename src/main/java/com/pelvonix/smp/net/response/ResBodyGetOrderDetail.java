/*
 * Order detail reply; order is a public field with no getter, unlike its sibling classes.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.entity.OrderDetail;
import com.pelvonix.smp.net.NetResponsBody;

/** 专车订单详情 */
public class ResBodyGetOrderDetail extends NetResponsBody {
    public OrderDetail order;
}
