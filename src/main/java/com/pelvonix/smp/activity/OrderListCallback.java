/*
 * Receives order list and message callbacks for WelcomeAcitvity and passes both straight to the
 * OrderListHandler base behaviour without touching the activity.
 */
package com.pelvonix.smp.activity;

import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.service.order.OrderListHandler;

import java.util.List;

class OrderListCallback extends OrderListHandler {
  final WelcomeAcitvity activity;

  OrderListCallback(final WelcomeAcitvity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onMyOrdersLoaded(List<MyOrderBody.Orders> orders) {
    super.onMyOrdersLoaded(orders);
  }

  @Override
  public void onMessage(String msg) {
    super.onMessage(msg);
  }
}
