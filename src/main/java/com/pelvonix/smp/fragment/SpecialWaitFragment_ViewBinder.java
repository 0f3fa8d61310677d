/*
 * Butter Knife ViewBinder for SpecialWaitFragment. bind forwards to bindFragment, which creates a
 * SpecialWaitFragment_ViewBinding for the target and view source and returns it as the Unbinder
 * that later releases those bindings.
 */
package com.pelvonix.smp.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialWaitFragment_ViewBinder implements ViewBinder<SpecialWaitFragment> {
  @Override
  public Unbinder bind(Finder finder, SpecialWaitFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, SpecialWaitFragment target, Object source) {
    return new SpecialWaitFragment_ViewBinding<>(target, finder, source);
  }
}
