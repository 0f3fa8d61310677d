/*
 * ButterKnife view binder for OffCarOrderDetailActivity. bind forwards to bindActivity, which
 * builds an OffCarOrderDetailBinding from target, finder and source and returns it as the
 * Unbinder.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OffCarOrderDetailActivity_ViewBinder implements ViewBinder<OffCarOrderDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, OffCarOrderDetailActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, OffCarOrderDetailActivity target, Object source) {
    return new OffCarOrderDetailBinding<>(target, finder, source);
  }
}
