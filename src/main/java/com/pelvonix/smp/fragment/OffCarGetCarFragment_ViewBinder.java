package com.pelvonix.smp.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point for OffCarGetCarFragment. The actual binding is done by
 * OffCarGetCarFragmentBinder.
 */
public final class OffCarGetCarFragment_ViewBinder implements ViewBinder<OffCarGetCarFragment> {
  @Override
  public Unbinder bind(Finder finder, OffCarGetCarFragment target, Object source) {
    return new OffCarGetCarFragmentBinder<>(target, finder, source);
  }
}
