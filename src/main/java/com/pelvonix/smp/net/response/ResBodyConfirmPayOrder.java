/*
 * Payment confirmation reply wrapping one ConfirmPayOrder, read from the order key.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.entity.ConfirmPayOrder;
import com.pelvonix.smp.net.NetResponsBody;

/** 专车确认支付 */
public class ResBodyConfirmPayOrder extends NetResponsBody {
    ConfirmPayOrder order;

    public ConfirmPayOrder getOrder() { return order; }
}
