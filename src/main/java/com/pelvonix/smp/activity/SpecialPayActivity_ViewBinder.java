/*
 * Connects ButterKnife's ViewBinder lookup for SpecialPayActivity to
 * SpecialPayActivity_ViewBinding. bind delegates to createBinding, which builds a new binding over
 * the target, finder and source.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialPayActivity_ViewBinder implements ViewBinder<SpecialPayActivity> {
  @Override public Unbinder bind(Finder finder, SpecialPayActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, SpecialPayActivity target, Object source) {
    return new SpecialPayActivity_ViewBinding<>(target, finder, source);
  }
}
