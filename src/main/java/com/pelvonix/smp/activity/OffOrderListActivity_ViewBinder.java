/*
 * ButterKnife view binder for OffOrderListActivity. bind forwards to bindActivity, which returns a
 * new OffOrderListBinding built from target, finder and source as the Unbinder.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OffOrderListActivity_ViewBinder implements ViewBinder<OffOrderListActivity> {
  @Override
  public Unbinder bind(Finder finder, OffOrderListActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, OffOrderListActivity target, Object source) {
    return new OffOrderListBinding<>(target, finder, source);
  }
}
