/*
 * Order operations against SpecialNetApi: confirming payment, paging the order list, and fetching
 * detail, cost and the current order. Each method passes the inherited customerId and sessionKey
 * fields and enqueues an asynchronous call with a callback wrapping this instance and the
 * listener. No method checks the credentials first, so requests go out with whatever values the
 * fields hold.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.ConfirmPayOrderListener;
import com.pelvonix.smp.listener.CurrentOrderListener;
import com.pelvonix.smp.listener.FeeDetailCallback;
import com.pelvonix.smp.listener.OrderDetailListener;
import com.pelvonix.smp.listener.OrderListListener;
import com.pelvonix.smp.net.SpecialNetApi;

public class SpecialOrderBusiness extends SessionBase {

    /**
     * The reply reaches ConfirmPayOrderCallback, which passes true and the order, or false and the
     * error.
     */
    public void confirmPayOrder2(final String orderid,
                                 final ConfirmPayOrderListener listener) {
        SpecialNetApi
                .getInstance().confirmPayOrder(customerId,
                        sessionKey, orderid)
                .enqueue(new ConfirmPayOrderCallback(this, listener));
    }

    /**
     * current and pageSize are sent as given; no range check is made here.
     */
    public void getOrderList2(final int current, final int pageSize,
                              final OrderListListener listener) {
        SpecialNetApi
                .getInstance().getOrderList(customerId, sessionKey,
                        current, pageSize)
                .enqueue(new OrderListCallback(this, listener));
    }

    /**
     * The reply reaches OrderDetailCallback, which reads the order from the body.
     */
    public void getOrderDetail2(String orderid,
                                final OrderDetailListener listener) {
        SpecialNetApi
                .getInstance().getOrderDetail(customerId, sessionKey,
                        orderid)
                .enqueue(new OrderDetailCallback(this, listener));
    }

    /**
     * Fee details come back through OrderCostCallback to the FeeDetailCallback listener.
     */
    public void getOrderCost2(String orderid, FeeDetailCallback listener) {

        SpecialNetApi
                .getInstance().getOrderCost(customerId, sessionKey,
                        orderid)
                .enqueue(new OrderCostCallback(this, listener));

    }

    /**
     * Only the session is sent; no order id is needed to find the current order.
     */
    public void getCurrentOrder2(CurrentOrderListener listener) {

        SpecialNetApi
                .getInstance().getCurrentOrder(customerId, sessionKey)
                .enqueue(new CurrentOrderCallback(this, listener));


    }
}
