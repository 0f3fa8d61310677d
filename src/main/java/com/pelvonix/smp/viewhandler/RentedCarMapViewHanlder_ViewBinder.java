/*
 * ButterKnife ViewBinder for RentedCarMapViewHanlder: bind simply returns the Unbinder that
 * createUnbinder builds from the target, the Finder and the source object.
 */
package com.pelvonix.smp.viewhandler;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RentedCarMapViewHanlder_ViewBinder implements ViewBinder<RentedCarMapViewHanlder> {
  @Override public Unbinder bind(Finder finder, RentedCarMapViewHanlder target,
      Object source) {
    // No work happens here beyond delegating, so all binding behaviour lives in the unbinder type.
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      RentedCarMapViewHanlder target, Object source) {
    return new RentedCarMapViewHanlderUnbinder<>(target, finder,
        source);
  }
}
