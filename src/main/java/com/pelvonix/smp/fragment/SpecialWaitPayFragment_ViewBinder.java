package com.pelvonix.smp.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for SpecialWaitPayFragment. Each bind call returns a new
 * SpecialWaitPayFragment_ViewBinding as its Unbinder.
 */
public final class SpecialWaitPayFragment_ViewBinder implements ViewBinder<SpecialWaitPayFragment> {
  @Override
  public Unbinder bind(Finder finder, SpecialWaitPayFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, SpecialWaitPayFragment target, Object source) {
    return new SpecialWaitPayFragment_ViewBinding<>(target, finder, source);
  }
}
