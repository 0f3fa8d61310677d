/*
 * Binds SpecialWaitCarFragment's views: bind casts the target, and createUnbinder returns a
 * SpecialWaitCarFragment_ViewBinding, whose unbinder the caller keeps.
 */
package com.pelvonix.smp.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialWaitCarFragment_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (SpecialWaitCarFragment) target, source);
  }

  public Unbinder createUnbinder(Finder finder, SpecialWaitCarFragment target, Object source) {
    return new SpecialWaitCarFragment_ViewBinding<>(target, finder, source);
  }
}
