/*
 * Hands ButterKnife binding of OffCarCarControlFragment to a new
 * OffCarCarControlFragment_ViewBinding made from the target, finder and source.
 */
package com.pelvonix.smp.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OffCarCarControlFragment_ViewBinder implements ViewBinder<OffCarCarControlFragment> {
  @Override
  public Unbinder bind(Finder finder, OffCarCarControlFragment target, Object source) {
    return new OffCarCarControlFragment_ViewBinding<>(target, finder, source);
  }
}
