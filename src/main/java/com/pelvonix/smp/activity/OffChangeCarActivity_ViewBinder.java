/*
 * ButterKnife view binder for OffChangeCarActivity. bind forwards to bindActivity, which returns a
 * new OffChangeCarBinding built from target, finder and source as the Unbinder.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OffChangeCarActivity_ViewBinder implements ViewBinder<OffChangeCarActivity> {
  @Override
  public Unbinder bind(Finder finder, OffChangeCarActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, OffChangeCarActivity target, Object source) {
    return new OffChangeCarBinding<>(target, finder, source);
  }
}
