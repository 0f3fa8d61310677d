/*
 * Order list reply: OrderInfo entries under the orders key, which getOrders returns as they are.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.entity.OrderInfo;
import com.pelvonix.smp.net.NetResponsBody;
import java.util.List;

/** 专车订单列表 */
public class ResBodyGetSpecialOrderList extends NetResponsBody {
    List<OrderInfo> orders;

    public List<OrderInfo> getOrders() { return orders; }
}
