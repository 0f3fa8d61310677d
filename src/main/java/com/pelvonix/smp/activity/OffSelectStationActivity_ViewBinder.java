/*
 * ButterKnife view binder for OffSelectStationActivity. bind forwards to bindActivity, which
 * returns a new OffSelectStationBinding built from target, finder and source as the Unbinder.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OffSelectStationActivity_ViewBinder implements ViewBinder<OffSelectStationActivity> {
  @Override
  public Unbinder bind(Finder finder, OffSelectStationActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, OffSelectStationActivity target, Object source) {
    return new OffSelectStationBinding<>(target, finder, source);
  }
}
