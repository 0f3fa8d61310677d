/*
 * Connects ButterKnife to MessageDialogFragment: bind forwards to bindFragment, which wraps the
 * target, the finder and the source object in a new MessageDialogFragmentBinder returned as the
 * Unbinder.
 */
package com.pelvonix.smp.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDialogFragment_ViewBinder implements ViewBinder<MessageDialogFragment> {
  @Override
  public Unbinder bind(final Finder finder, final MessageDialogFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(final Finder finder, final MessageDialogFragment target,
      Object source) {
    return new MessageDialogFragmentBinder<>(target, finder, source);
  }
}
