/*
 * ButterKnife entry point that returns a new OffCarOrderListFragmentBinder for the target, finder
 * and source it receives.
 */
package com.pelvonix.smp.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OffCarOrderListFragment_ViewBinder
    implements ViewBinder<OffCarOrderListFragment> {
  @Override
  public Unbinder bind(Finder finder, OffCarOrderListFragment target, Object source) {
    return new OffCarOrderListFragmentBinder<>(target, finder, source);
  }
}
