/*
 * Binding entry point for OrderSelecterActivity: bind casts the target to that activity, and
 * bindActivity returns a new OrderSelecterBinding for it as the Unbinder.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 自动构造的绑定新代理
 *
 */
public final class OrderSelecterActivity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (OrderSelecterActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, OrderSelecterActivity target, Object source) {
    return new OrderSelecterBinding<>(target, finder, source);
  }
}
