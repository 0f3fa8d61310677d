/*
 * Connects ButterKnife to DepositFragment: bind forwards to bindFragment, which wraps the target,
 * finder and source in a new DepositFragmentBinder returned as the Unbinder.
 */
package com.pelvonix.smp.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DepositFragment_ViewBinder implements ViewBinder<DepositFragment> {
  @Override
  public Unbinder bind(final Finder finder, final DepositFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(final Finder finder, final DepositFragment target,
      Object source) {
    return new DepositFragmentBinder<>(target, finder, source);
  }
}
