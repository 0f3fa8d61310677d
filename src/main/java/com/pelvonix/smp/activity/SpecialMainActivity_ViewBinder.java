/*
 * Connects ButterKnife's ViewBinder lookup for SpecialMainActivity to SpecialMainActivityBinding.
 * bind only delegates to createBinding, which builds a new binding from the target, finder and
 * source.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialMainActivity_ViewBinder implements ViewBinder<SpecialMainActivity> {
  @Override public Unbinder bind(Finder finder, SpecialMainActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, SpecialMainActivity target, Object source) {
    return new SpecialMainActivityBinding<>(target, finder, source);
  }
}
