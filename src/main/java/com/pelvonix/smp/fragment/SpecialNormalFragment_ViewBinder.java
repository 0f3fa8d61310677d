/*
 * Binds SpecialNormalFragment's views: bind casts the target to that fragment, and createUnbinder
 * returns a SpecialNormalFragment_ViewBinding, whose unbinder the caller keeps.
 */
package com.pelvonix.smp.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialNormalFragment_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (SpecialNormalFragment) target, source);
  }

  public Unbinder createUnbinder(Finder finder, SpecialNormalFragment target, Object source) {
    return new SpecialNormalFragment_ViewBinding<>(target, finder, source);
  }
}
