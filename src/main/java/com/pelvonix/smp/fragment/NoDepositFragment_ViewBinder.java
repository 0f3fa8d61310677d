/*
 * Connects ButterKnife to NoDepositFragment: bind forwards to bindFragment, which wraps the
 * target, finder and source in a new NoDepositFragmentBinder returned as the Unbinder.
 */
package com.pelvonix.smp.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoDepositFragment_ViewBinder implements ViewBinder<NoDepositFragment> {
  @Override
  public Unbinder bind(final Finder finder, final NoDepositFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(final Finder finder, final NoDepositFragment target,
      Object source) {
    return new NoDepositFragmentBinder<>(target, finder, source);
  }
}
