/*
 * Connects ButterKnife's ViewBinder lookup for SpecialOrderDetailActivity to
 * SpecialOrderDetailActivityBinding. bind delegates to createBinding, which builds a new binding
 * from the given target, finder and source.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialOrderDetailActivity_ViewBinder implements ViewBinder<SpecialOrderDetailActivity> {
  @Override public Unbinder bind(Finder finder, SpecialOrderDetailActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, SpecialOrderDetailActivity target, Object source) {
    return new SpecialOrderDetailActivityBinding<>(target, finder, source);
  }
}
