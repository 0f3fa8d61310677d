/*
 * Binding entry point for OrderListActivity: bind casts the target to that activity, and
 * bindActivity returns a new OrderListBinding for it as the Unbinder.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 自动构造的绑定新代理
 *
 */
public final class OrderListActivity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (OrderListActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, OrderListActivity target, Object source) {
    return new OrderListBinding<>(target, finder, source);
  }
}
